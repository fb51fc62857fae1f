/*
 * Lists the user's saved bank payees for an electronic-transfer withdrawal and lets the user pick,
 * edit, delete or add one. onCreateView hides the list and calls loadPayees, which asks
 * GetBankPayeesUseCase for the payees of the stored user id. onPayeesLoaded then shows either the
 * rows built by renderPayees or the empty-list text. Tapping a row opens
 * WithdrawalElectronicTransferSetAmount with that payee, and a confirmed delete runs
 * DeleteBankPayeesUseCase and reloads the list through loadPayees. onCreate must run first, since
 * it sets the dashboard and progress dialog that the other methods use.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.DeletePayee;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.bank.DeleteBankPayeesUseCase;
import com.selvatro.reset.useCase.bank.GetBankPayeesUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.managementBeneficiaries.AddBeneficiary;
import com.renvilia.consumer.profile.managementBeneficiaries.EditBeneficiary;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import java.util.List;

import config.AppConfig;

import base.BaseFragment;

public class WithdrawalElectronicTransferSelectBeneficiary extends BaseFragment {
  
  @BindView(R.id.beneficiaryList)
  public LinearLayout beneficiaryList;
  
  @BindView(R.id.emptyList)
  public TextView emptyList;
  
  /**
   * Shared dialog for loading the list; deletions use a dialog of their own.
   */
  public LoadingDialog progressDialog;
  public Dashboard dashboard;
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    dashboard = (Dashboard) getActivity();
    progressDialog = new LoadingDialog(dashboard);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.withdrawal_with_electronic_transfer, container, false);
    ButterKnife.bind(this, view);
    
    // Kept hidden until the first response decides between the list and the empty message.
    beneficiaryList.setVisibility(View.GONE);
    loadPayees();
    return view;
  }
  
  @OnClick(R.id.back)
  public void back() {
    goBack();
  }
  
  @Override
  public void goBack() {
    dashboard.showFragment(WithdrawalSelectMethod.class);
  }
  
  @OnClick(R.id.addBeneficiary)
  public void addBeneficiary() {
    final Bundle bundle = new Bundle();
    bundle.putBoolean("addFunds", true);
    dashboard.showFragmentWithArgs(AddBeneficiary.class, bundle);
  }
  
  public final void loadPayees() {
    // isAdded keeps the dialog from being shown once the fragment has been removed from the
    // activity.
    if (isAdded()) {
      progressDialog.show();
    }
    
    // The user id comes from the stored consumer profile and is sent as a decimal string, e.g. 42
    // becomes "42".
    final Integer id = new ConsumerProfileStorage(dashboard).getConsumer().userId;
    final GetBankPayeesUseCase useCase = new GetBankPayeesUseCase(AppConfig.endpoints.getBankPayeesEndpoint);
    final GetBankPayeesUseCase.Request request = new GetBankPayeesUseCase.Request(new UserId(String.valueOf(id)));
    new UseCaseExecutor<>(useCase, response -> onPayeesLoaded(response), (exception) -> onPayeesLoadFailed(exception))
        .execute(request);
  }
  
  private void onPayeesLoaded(final GetBankPayeesUseCase.Response response) {
    if (isAdded()) {
      progressDialog.dismiss();
    }
    // An empty list shows the emptyList text instead of rows; in either case the progress dialog
    // is dismissed first if the fragment is attached.
    if (response.payeesList.isEmpty()) {
      beneficiaryList.setVisibility(View.GONE);
      emptyList.setVisibility(View.VISIBLE);
    } else {
      beneficiaryList.setVisibility(View.VISIBLE);
      emptyList.setVisibility(View.GONE);
      renderPayees(response.payeesList);
    }
  }
  
  private void onPayeesLoadFailed(final Exception ex) {
    if (AppConfig.DEBUG) {
      ex.printStackTrace();
    }
    // Both the dismissal and the error action are skipped when the fragment is no longer attached.
    if (isAdded()) {
      progressDialog.dismiss();
      new ExceptionActionHandler(ex, dashboard).performAction();
    }
  }
  
  public final void renderPayees(final List<Payees> payees) {
    // Clearing first keeps rows from a previous load from piling up when the list is reloaded
    // after a delete.
    beneficiaryList.removeAllViews();
    
    for (int i = 0; i < payees.size(); i++) {
      final Payees payee = payees.get(i);
      // Inflated with the list as parent but not attached, so layout params come from
      // beneficiaryList and the addView below does the attaching.
      final View rowView = dashboard.getLayoutInflater().inflate(R.layout.item_beneficiary, beneficiaryList, false);
      
      final LinearLayout layaout = rowView.findViewById(R.id.payee);
      final TextView name = rowView.findViewById(R.id.name);
      final TextView bank = rowView.findViewById(R.id.bank);
      final TextView account = rowView.findViewById(R.id.account);
      final ImageView edit = rowView.findViewById(R.id.edit);
      final ImageView remove = rowView.findViewById(R.id.delete);
      
      name.setText(payee.name);
      bank.setText(payee.institution_name);
      // The backend may send the literal text "null" for a missing account number
      account.setText(payee.account_number.equals("null") ? "" : payee.account_number);
      // Each lambda captures its own payee, so every row acts on the payee it shows.
      layaout.setOnClickListener(view -> openSetAmount(payee, view));
      edit.setOnClickListener(view -> openEditBeneficiary(payee, view));
      remove.setOnClickListener(view -> showDeleteConfirmation(payee, view));
      beneficiaryList.addView(rowView);
    }
  }
  
  private void openSetAmount(final Payees payee, final View view) {
    final Bundle bundle = new Bundle();
    bundle.putSerializable("payees", payee);
    dashboard.showFragmentWithArgs(WithdrawalElectronicTransferSetAmount.class, bundle);
  }
  
  private void openEditBeneficiary(final Payees payee, final View view) {
    final Bundle bundle = new Bundle();
    AppHelper.logDebug("BENEFICIRY== " + payee.toString());
    bundle.putSerializable("beneficiary", payee);
    dashboard.showFragmentWithArgs(EditBeneficiary.class, bundle);
  }
  
  private void showDeleteConfirmation(final Payees payee, final View view) {
    ModalDialogs.showSimpleConfirm(
        this.dashboard,
        dashboard.getString(R.string.delete_beneficiary),
        dashboard.getString(R.string.delete_beneficiary_message),
        () -> onDeleteConfirmed(payee)
    );
  }
  
  private void onDeleteConfirmed(final Payees payee) {
    deletePayee(dashboard, payee);
  }
  
  private void onPayeeDeleted(final DeleteBankPayeesUseCase.Response response) {
    // Fetches the list again from the server rather than removing the row locally.
    loadPayees();
  }
  
  /**
   * Takes the dialog and dashboard as parameters, so it needs no fragment state; the dismiss and
   * the error action run even when the fragment is detached.
   */
  public static void onPayeeDeleteError(final LoadingDialog loadingDialog, final Dashboard dashboard, final Exception ex) {
    if (AppConfig.DEBUG) {
      ex.printStackTrace();
    }
    loadingDialog.dismiss();
    new ExceptionActionHandler(ex, dashboard).performAction();
  }
  
  public final void deletePayee(final Dashboard dashboard, final Payees payee) {
    // A fresh dialog for each delete, dismissed by the success or failure callback below.
    final LoadingDialog loadingDialog = new LoadingDialog(dashboard);
    loadingDialog.show();
    
    final DeleteBankPayeesUseCase useCase = new DeleteBankPayeesUseCase(AppConfig.endpoints.deleteBankPayeeEndpoint);
    final DeleteBankPayeesUseCase.Request request = new DeleteBankPayeesUseCase.Request(new DeletePayee(new ConsumerProfileStorage(dashboard).getConsumer().userId, payee.id));
    new UseCaseExecutor<>(useCase, response -> {
      // Dismissed before loadPayees shows the shared progress dialog for the reload.
      loadingDialog.dismiss();
      onPayeeDeleted(response);
    }, (exception) -> onPayeeDeleteError(loadingDialog, dashboard, exception))
        .execute(request);
  }
}
