/*
 * Shows a fetched bill and lets the user pay either the full amount or the minimum, optionally
 * saving the service under an alias. The arguments bundle supplies bill, contract, billerName and
 * fromHome in onCreateView, and showBill then renders them with the locally stored wallet balance.
 * next() compares the chosen amount against that balance and validates the alias only when saving
 * is on. submitPayment posts the payment and, on success, opens PayServiceSuccess with the receipt
 * data. fromHome decides both whether the add-service switch is visible and where back leads.
 */
package com.renvilia.consumer.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.Bill;
import com.selvatro.reset.entities.PayBill;
import com.selvatro.reset.useCase.payServices.PayBillUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import validation.FormValidator;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.text.ParseException;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import config.AppConfig;

import base.BaseFragment;
import base.ArgumentsAware;

import app.dialogs.ModalDialogs;

import app.session.WalletBalanceStorage;

public class PayServiceShowData extends BaseFragment implements ArgumentsAware {

    @BindView(R.id.serviceTitle) public TextView serviceTitle;
    @BindView(R.id.ownerName) public TextView ownerName;
    @BindView(R.id.amountToPayMinLayout) public LinearLayout amountToPayMinLayout;
    @BindView(R.id.amountToPay) public TextView amountToPay;
    @BindView(R.id.amountToPayMin) public TextView amountToPayMin;
    @BindView(R.id.dateLimit) public TextView dateLimit;
    @BindView(R.id.balance) public TextView balance;
    @BindView(R.id.myRadioGroup) public RadioGroup myRadioGroup;
    @BindView(R.id.payTotal) public RadioButton payTotal;
    @BindView(R.id.payMin) public RadioButton payMin;
    @BindView(R.id.addService) public Switch addService;
    @BindView(R.id.alias) public FormEditText alias;
    @BindView(R.id.aliasLayout) public LinearLayout aliasLayout;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;
    /**
     * Source of the wallet total, used both for the displayed balance and for the funds check in
     * next().
     */
    public WalletBalanceStorage balanceStore;

    public Bill bill;
    public String contract;
    public String billerName;
    /**
     * Set from Bundle.getBoolean, which yields false when the key is absent.
     */
    public Boolean fromHome;


    @OnClick(R.id.back) public void back() {
        goBack();
    }

    @Override
    public void onNewArguments(Bundle state) {
        // Resets only the form inputs; bill, contract, billerName and fromHome keep the values
        // read in onCreateView.
        resetForm();
    }


    @Override
    public void goBack() {
        if(fromHome){
            dashboard.showFragment(PayServicesHome.class);
        }else{
            dashboard.showFragment(PayServiceSelectService.class);
        }
    }


    @OnClick(R.id.next) public void next() {
        // The amount follows the radio choice: bill.amount unless payMin is checked. When the
        // minimum row is hidden because minimum_amount is empty, resetForm has left payTotal
        // checked, so the full amount is used.
        String amount = bill.amount;
        if (payMin.isChecked()){
            amount = bill.minimum_amount;
        }
        // The string amount is parsed by AppHelper.parseAmountWithScale and compared with the
        // stored wallet total. A total strictly below it shows the insufficient-funds dialog, and
        // nothing is sent; an equal total passes.
        if (balanceStore.getWalletTotalBalance() < AppHelper.parseAmountWithScale(amount, false)){
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_insufficient_funds));
            return;
        }
        // The alias field is passed for validation only while the add-service switch is on.
        if (FormValidator.validate(addService.isChecked() ? new FormEditText[] {alias} : new FormEditText[] {})) {
            submitPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        // Built after dashboard is assigned, since it takes the dashboard as its context.
        balanceStore = new WalletBalanceStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_service_show_data, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // The keys match those written by PayServiceSelectService.onBillLoaded; if getArguments()
        // returns null, the call here throws NullPointerException.
        bill = (Bill) bundle.getSerializable("bill");
        contract = bundle.getString("contract");
        billerName = bundle.getString("billerName");
        fromHome = bundle.getBoolean("fromHome");
        // resetForm runs before the toggle listener is attached, so its setChecked(false) does not
        // hide aliasLayout on first creation. Later calls from onNewArguments do trigger the
        // listener.
        resetForm();
        if(fromHome){
            addService.setVisibility(View.GONE);
        }else{
            addService.setVisibility(View.VISIBLE);
        }

        addService.setOnCheckedChangeListener(this::onAliasToggled);

        showBill(bill);

        return view;
    }


    public final void showBill(Bill bill){
        // Builds the title from the paid label, the biller name and the contract, separated by
        // spaces.
        serviceTitle.setText(String.format("%s %s %s", getString(R.string.paid), billerName, contract));
        ownerName.setText(bill.owner_name);
        amountToPay.setText(String.format("%s%s", "$", AppHelper.formatAmount(bill.amount)));
        // An empty minimum_amount means there is no minimum-payment option, so both the minimum
        // row and the radio group are hidden.
        if(bill.minimum_amount.equals("")){
            amountToPayMinLayout.setVisibility(View.GONE);
            myRadioGroup.setVisibility(View.GONE);
        }else{
            amountToPayMinLayout.setVisibility(View.VISIBLE);
            myRadioGroup.setVisibility(View.VISIBLE);
            amountToPayMin.setText(String.format("%s%s", "$", AppHelper.formatAmount(bill.minimum_amount)));
        }
        try{
            // If the expiration date does not parse as yyyy-MM-dd, the raw string is shown
            // instead.
            dateLimit.setText(AppHelper.convertDate(bill.expiration_date, "yyyy-MM-dd", "MMM dd, yyyy"));
        }catch (ParseException e){
            if(AppConfig.DEBUG) e.printStackTrace();
            dateLimit.setText(bill.expiration_date);
        }

        // The balance is a number from storage, so it goes through formatMoney; the bill amounts
        // are strings and use formatAmount.
        balance.setText(String.format("%s%s", "$", AppHelper.formatMoney(balanceStore.getWalletTotalBalance())));
    }

    /**
     * Defaults: alias empty, full amount selected, saving off.
     */
    public final void resetForm() {
        alias.setText("");
        payTotal.setChecked(true);
        payMin.setChecked(false);
        addService.setChecked(false);
    }

    /**
     * Listener for addService; it shows the alias row only while saving is on.
     */
    private void onAliasToggled(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            aliasLayout.setVisibility(View.VISIBLE);
        }else {
            aliasLayout.setVisibility(View.GONE);
        }
    }


    public final void submitPayment() {
        if(isAdded()) progressDialog.show();
        // The alias is null when saving is off, so text typed earlier and then switched off is not
        // sent.
        String aliasUsed = addService.isChecked() ? alias.getText().toString() : null;
        String paidAmount = bill.amount;
        if (payMin.isChecked()){
            paidAmount = bill.minimum_amount;
        }
        PayBillUseCase useCase = new PayBillUseCase(AppConfig.endpoints.payBillEndpoint);
        // PayBill receives the biller id, the chosen amount, the contract, the alias or null, and
        // the save flag.
        PayBillUseCase.Request request = new PayBillUseCase.Request(new PayBill(bill.external_biller_id, paidAmount, contract, aliasUsed, addService.isChecked()));
        // paidAmount is reassigned above, so an effectively final copy is needed for the lambda to
        // capture it.
        String finalPaidAmount = paidAmount;
        new UseCaseExecutor<>(useCase, response -> onPaymentSucceeded(finalPaidAmount, response), this::onPaymentFailed).execute(request);
    }

    private void onPaymentSucceeded(String paidAmount, PayBillUseCase.Response response) {
        if(isAdded()) progressDialog.dismiss();

        Bundle bundle = new Bundle();
        bundle.putSerializable("paidBill", response.paidBill);
        bundle.putSerializable("bill", bill);
        // The key spelling "paiedAmount" must match the key PayServiceSuccess reads.
        bundle.putString("paiedAmount", paidAmount);
        // The total is always the full bill.amount, so when the minimum is paid, the receipt shows
        // both figures.
        bundle.putString("totalAmount", bill.amount);
        bundle.putString("contract", contract);
        bundle.putString("billerName", billerName);
        dashboard.showFragmentWithArgs(PayServiceSuccess.class, bundle);
    }
    private void onPaymentFailed(Exception e) {
        if(AppConfig.DEBUG) e.printStackTrace();
        if(isAdded()) progressDialog.dismiss();
        new ExceptionActionHandler(e, dashboard).performAction();
    }

}
