/*
 * Shows the bank account number held in BankInfoStorage. When the storage is empty, it asks
 * ConsumerActions to load the bank data and fills the field in a callback; otherwise it fills the
 * field at once. Back returns to the method selection screen and close goes Home.
 */
package com.renvilia.consumer.funds.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.consumer.ConsumerActions;
import app.session.BankInfoStorage;

import base.BaseFragment;

public class RechargeWithElectronicTransfer extends BaseFragment {

    public Dashboard dashboard;
    public BankInfoStorage transferInfo;

    @BindView(R.id.bank)
    public TextView bank;
    @BindView(R.id.accountNumber)
    public TextView accountNumber;
    @BindView(R.id.accountType)
    public TextView accountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        dashboard = (Dashboard) getActivity();

        transferInfo = new BankInfoStorage(dashboard);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recharge_with_electronic_cash, container, false);

        ButterKnife.bind(this, view);

        // The storage object is created in onCreate, so it exists by this point. The callback
        // re-reads storage, so loadBankNumberThen must have saved the data before calling it.
        if (transferInfo.isEmpty()) {
            ConsumerActions.loadBankNumberThen(dashboard, this::showAccountNumber);
        } else {
            accountNumber.setText(transferInfo.getBankInfo().bankAccount);
        }

        return view;

    }

    private void showAccountNumber() {

        accountNumber.setText(transferInfo.getBankInfo().bankAccount);

    }

    @Override
    public void goBack() {
        dashboard.showFragment(RechargeSelectMethod.class);
    }

    /**
     * Para dashboard SELECCIONAR MÉTODO
     */
    @OnClick
    public void back() {
        goBack();
    }

    /**
     * Para dashboard HOME
     */
    @OnClick
    public void close() {
        dashboard.showFragment(Home.class);
    }

}
