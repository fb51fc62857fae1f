/*
 * Shows support links: terms, politics and tarifario. Each button opens its page through
 * AppHelper.openUrl with dashboard as the context, and back returns to Profile. dashboard is set
 * in onCreate, so every handler depends on onCreate having run.
 */
package com.renvilia.consumer.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.AppHelper;

import base.BaseFragment;

public class ProfileSupport extends BaseFragment {

    public Dashboard dashboard;

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Profile.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a Dashboard, or this cast throws ClassCastException.
        dashboard = (Dashboard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_support, container, false);
        // Binding attaches the click handlers below; this screen binds no fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.terms)
    public void terms() {
        // This link uses the www host; the other two use the bare host.
        AppHelper.openUrl(dashboard, Uri.parse("http://www.provider.example/terminosycondiciones"));
    }


    @OnClick(R.id.politics)
    public void politics() {
        AppHelper.openUrl(dashboard, Uri.parse("http://provider.example/politicadeprivacidad"));
    }

    @OnClick(R.id.tarifario)
    public void tarifario() {
        AppHelper.openUrl(dashboard, Uri.parse("http://provider.example/tarifario"));
    }

}
