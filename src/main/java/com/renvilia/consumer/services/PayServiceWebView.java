/*
 * Shows a secure payment web page inside a WebView hosted by the Dashboard activity, and goes back
 * to the payment-method picker. onCreate must run first, because it stores the host activity that
 * goBack and the SSL dialog use. onCreateView then binds the views, configures the WebView,
 * installs the clients and starts loading a fixed HTTPS address. The inner WebViewClient logs each
 * page start and finish. On a certificate error it lets the default handling cancel the load, then
 * shows a dialog that names the cause.
 */
package com.renvilia.consumer.services;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import base.BaseFragment;

import app.consumer.AppHelper;

public class PayServiceWebView extends BaseFragment {
    @BindView(R.id.mWebView)
    public WebView mWebView;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Host activity, set in onCreate and null before then; goBack and the SSL dialog both read it.
     */
    public Dashboard dashboard;

    /**
     * Static accessor that the inner client uses to reach the host activity as the dialog context;
     * it reads the field on each call, so it returns null if called before onCreate.
     */
    public static Dashboard getDashboard(PayServiceWebView fragment) {
        return fragment.dashboard;
    }

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        // Back always leads to PayServicesSelectMethod, whichever screen opened this one.
        dashboard.showFragment(PayServicesSelectMethod.class);
    }

    // Keeps a reference to the hosting dashboard
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast assumes this fragment is only attached to a Dashboard; any other host throws
        // ClassCastException here.
        dashboard = (Dashboard) getActivity();
    }

    // Inflates the layout and loads the payment page
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_with_credit_card, container, false);
        // Binding must come before the settings below, because mWebView and title stay null until
        // it runs.
        ButterKnife.bind(this, view);

        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page; wide view port plus overview
        // mode make the page fit the screen width rather than open zoomed in.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Both clients are set before loadUrl, so the first page's start, finish and any SSL error
        // already reach SslAwareWebViewClient.
        mWebView.setWebViewClient(new SslAwareWebViewClient());

        title.setText(getString(R.string.unit_secure));

        // Loading starts on every view creation, so coming back to this fragment reloads the page
        // from the beginning.
        mWebView.loadUrl("https://webpay.example/partners/");

        return view;
    }

//***************************************************************************************
//*                                                                                     *
//*                                INNER CLASSES                                        *
//*                                                                                     *
//***************************************************************************************
    /**
     * Logs page loads and stops the page load on SSL certificate errors, telling the user why
     */
    public class SslAwareWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only logs the URL; nothing else in the screen reacts to page completion.
            AppHelper.logDebug("FINISH WITH URL===  " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppHelper.logDebug("START WITH URL===  " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            // Calling super runs the default WebViewClient handling, which cancels the request, so
            // the page is never shown over a bad certificate and the dialog only informs.
            super.onReceivedSslError(view, handler, error);
            // The dialog context is the host activity from getDashboard, so this relies on
            // onCreate having run before the error arrives.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getDashboard(PayServiceWebView.this));

            // This default text covers any primary error not matched below, such as
            // SSL_DATE_INVALID or SSL_INVALID; getPrimaryError reports the most severe error when
            // several apply.
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }

            dialogBuilder.setTitle("SSL Certificate Error");
            dialogBuilder.setMessage(message);
            // Only a negative button exists, so the user can dismiss the dialog but cannot
            // continue to the page; handler.proceed is never called.
            dialogBuilder.setNegativeButton("cancel", (dialog, which) -> dismissSslErrorDialog(dialog, which));
            dialogBuilder.create().show();
        }

        /**
         * Ignores which button was pressed, since dismissing is the only action.
         */
        private void dismissSslErrorDialog(DialogInterface dialog, int which) {
            // The page load has already been cancelled
            dialog.dismiss();
        }
    }
}
