/*
 * Menu from which the user picks a withdrawal method. cash opens the BranchOfficesMap activity,
 * electronicCash and electronicTransfer swap the Dashboard to the amount or beneficiary fragment,
 * and back returns to Home. dashboard is taken from the host activity in onCreate.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.maps.BranchOfficesMap;

import base.BaseFragment;
import app.consumer.AppHelper;

public class WithdrawalSelectMethod extends BaseFragment {

    public Dashboard dashboard;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.withdrawal_select_method, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @OnClick(R.id.cash)
    public void cash() {
        Intent branchOfficesMap = new Intent(dashboard, BranchOfficesMap.class);
        // The map is started as a separate activity with these two extras, rather than shown as a
        // Dashboard fragment like the other choices.
        branchOfficesMap.putExtra("from", "withdrawal");
        branchOfficesMap.putExtra("getCommerces", false);
        startActivity(branchOfficesMap);
    }

    @OnClick(R.id.electronicCash)
    public void electronicCash() {
        // A balance load is started, with its four other arguments null, before the amount screen
        // opens; that screen reads its limit from WalletBalanceStorage when its view is built.
        AppHelper.loadBalance(dashboard, null, null, null, null);
        dashboard.showFragment(WithdrawalTransferCashAmount.class);
    }

    @OnClick(R.id.electronicTransfer)
    public void electronicTransfer() {
        dashboard.showFragment(WithdrawalElectronicTransferSelectBeneficiary.class);
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }
}
