/*
 * Shows the three recharge options and sends each to its own flow. creditCard and
 * electronicTransfer swap fragments in the host Dashboard, while cash starts the BranchOfficesMap
 * activity with from="add" and getCommerces=true as extras. Every handler depends on the Dashboard
 * taken from the activity in onCreate. The on-screen back button and goBack both lead to Home.
 */
package com.renvilia.consumer.funds.recharge;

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

public class RechargeSelectMethod extends BaseFragment {

    public Dashboard dashboard;

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void cash() {
        // Launched as a separate activity rather than a Dashboard fragment; the two extras are its
        // only input from this screen.
        Intent branchOfficesMap = new Intent(dashboard, BranchOfficesMap.class);
        branchOfficesMap.putExtra("from", "add");
        branchOfficesMap.putExtra("getCommerces", true);
        startActivity(branchOfficesMap);
    }

    @OnClick
    public void creditCard() {
        dashboard.showFragment(RechargeWithCreditCardFromList.class);
    }

    @OnClick
    public void electronicTransfer() {
        dashboard.showFragment(RechargeWithElectronicTransfer.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_select_method, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
