/*
 * Final confirmation step of an electronic-transfer withdrawal. onCreateView reads the amount,
 * fee, total, description and payee that WithdrawalElectronicTransferSetAmount put in the
 * arguments, and shows them. The transfer button sends a CreateBankTransferUseCase request through
 * UseCaseExecutor. On success the same values, plus the returned transfer id, go to
 * WithdrawalElectronicTransferSuccess; on failure ExceptionActionHandler decides what the user
 * sees. The transfer and navigation methods use the dashboard and progress dialog created in
 * onCreate.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.BankTransfer;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.useCase.bank.CreateBankTransferUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import config.AppConfig;

import base.BaseFragment;

public class WithdrawalElectronicTransferConfirm extends BaseFragment {
  @BindView(R.id.calculateAmountStr)
  public TextView calculateAmountStr;
  @BindView(R.id.name)
  public TextView name;
  @BindView(R.id.bank)
  public TextView bank;
  @BindView(R.id.accountNumber)
  public TextView accountNumber;
  @BindView(R.id.amountStr)
  public TextView amountStr;
  @BindView(R.id.amountFeeStr)
  public TextView amountFeeStr;
  @BindView(R.id.descriptionStr)
  public TextView descriptionStr;
  
  /**
   * Raw amount entered on the previous screen, without fees; this is the value sent as the
   * transfer amount.
   */
  public String totalAmount;
  /**
   * Amount plus fees, already formatted by AppHelper.formatMoney on the previous screen, so it is
   * shown here without further formatting.
   */
  public String calculateAmount;
  public String fee;
  /**
   * Payee first name, then "ZZ", then the user's text, as built in
   * WithdrawalElectronicTransferSetAmount.next.
   */
  public String description;
  public Payees payee;
  public LoadingDialog progressDialog;
  public Dashboard dashboard;
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    dashboard = (Dashboard) getActivity();
    progressDialog = new LoadingDialog(dashboard);
  }
  
  private void onTransferSuccess(final CreateBankTransferUseCase.Response response) {
    // The callback can arrive after the fragment has left the activity; dismissing the dialog and
    // navigating are skipped then.
    if (isAdded()) {
      progressDialog.dismiss();
      
      final Bundle arguments = new Bundle();
      arguments.putString("totalAmount", totalAmount);
      arguments.putString("fee", fee);
      arguments.putString("description", description);
      arguments.putString("calculateAmount", calculateAmount);
      arguments.putString("reference", response.bankTransferReference.transfer_id);
      arguments.putSerializable("payees", this.payee);
      dashboard.showFragmentWithArgs(WithdrawalElectronicTransferSuccess.class, arguments);
    }
  }
  
  private void onTransferFailed(final Exception ex) {
    if (AppConfig.DEBUG) {
      ex.printStackTrace();
    }
    if (isAdded()) {
      progressDialog.dismiss();
    }
    // Runs whether or not the fragment is still added, using the dashboard captured in onCreate.
    new ExceptionActionHandler(ex, dashboard).performAction();
  }
  
  @OnClick(R.id.back)
  public void back() {
    goBack();
  }
  
  @Override
  public void goBack() {
    final Bundle arguments = new Bundle();
    // Only the payee is passed back; the amount and description entered earlier are not.
    arguments.putSerializable("payees", this.payee);
    dashboard.showFragmentWithArgs(WithdrawalElectronicTransferSetAmount.class, arguments);
  }
  
  @OnClick(R.id.transfer)
  public void transfer() {
    submitTransfer();
  }
  
  public void submitTransfer() {
    if (isAdded()) {
      progressDialog.show();
    }
    
    final CreateBankTransferUseCase useCase = new CreateBankTransferUseCase(AppConfig.endpoints.createBankTransferEndpoint);
    
    // The entered amount, not the total with fees, is parsed with AppHelper.parseAmountWithScale
    // and sent, and the payee is identified by its id.
    final BankTransfer transfer = new BankTransfer(payee.id, AppHelper.parseAmountWithScale(totalAmount, false), description);
    final CreateBankTransferUseCase.Request request = new CreateBankTransferUseCase.Request(transfer);
    
    new UseCaseExecutor<>(useCase, response -> onTransferSuccess(response), (exception) -> onTransferFailed(exception))
        .execute(request);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.withdrawal_electronic_transfer_confirm, container, false);
    ButterKnife.bind(this, view);
    
    Bundle args = getArguments();
    totalAmount = args.getString("totalAmount");
    calculateAmount = args.getString("calculateAmount");
    description = args.getString("description");
    fee = args.getString("fee");
    payee = (Payees) args.getSerializable("payees");
    AppHelper.logDebug("name = " + AppHelper.beforeSeparator(description));
    AppHelper.logDebug("description = " + AppHelper.afterSeparator(description));
    
    name.setText(payee.name);
    bank.setText(payee.institution_name);
    accountNumber.setText(payee.account_number);
    // Shows what AppHelper.afterSeparator extracts from the combined description, not the whole
    // string.
    descriptionStr.setText(AppHelper.afterSeparator(description));
    calculateAmountStr.setText(String.format("%s%s", "$", calculateAmount));
    amountStr.setText(String.format("%s%s", "$", AppHelper.formatAmount(totalAmount)));
    amountFeeStr.setText(String.format("%s%s", "$", AppHelper.formatAmount(fee)));
    
    return view;
  }
}
