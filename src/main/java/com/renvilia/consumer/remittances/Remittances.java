/*
 * Shows the consumer's wallet account id and copies it to the clipboard when the user taps either
 * the id text or its copy control. Other controls lead to a help dialog, the home screen or the
 * remittance web page. The host activity is captured in onCreate and the toast is built in
 * onCreateView, so both must have run before any click handler fires.
 */
package com.renvilia.consumer.remittances;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;

import base.BaseFragment;

public class Remittances extends BaseFragment {

    @BindView(R.id.remittance)
    public TextView remittance;
    /**
     * Host activity, set in onCreate; the cast fails if the fragment is placed in any other
     * activity.
     */
    public Dashboard dashboard;
    public Toast toast;

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }

    /**
     * Reads the id from profile storage on every call rather than from the text view, and labels
     * the clip with the same string the toast shows.
     */
    public final void copyWalletAccountId() {
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.copy), new ConsumerProfileStorage(dashboard).getConsumer().walletAccountId);
        clipboard.setPrimaryClip(clip);
        toast.show();
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @OnClick(R.id.info)
    public void info() {
        ModalDialogs.showRemittanceNumber(dashboard);
    }

    @OnClick(R.id.next)
    public void next() {
        Bundle args = new Bundle();
        // False makes RemittancesWebView take its encrypted-phone branch instead of loading the
        // info page.
        args.putBoolean("isInfo", false);
        dashboard.showFragmentWithArgs(RemittancesWebView.class, args);
    }

    @OnClick(R.id.remittance)
    public void remittance() {
        copyWalletAccountId();
    }

    @OnClick(R.id.remittance_copy)
    public void remittance_copy() {
        copyWalletAccountId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remittances, container, false);
        ButterKnife.bind(this, rootView);
        remittance.setText(new ConsumerProfileStorage(dashboard).getConsumer().walletAccountId);
        toast = Toast.makeText(dashboard, getString(R.string.copy), Toast.LENGTH_SHORT);
        return rootView;
    }
}
