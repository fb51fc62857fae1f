/*
 * Full-screen activity that loads the URL from the intent extra "ulr" into a WebView with
 * JavaScript on and caching off, under an empty title and a back button. The back button hides the
 * keyboard and finishes the activity. A keyboard listener scrolls the page down toward its end
 * whenever the keyboard state changes. Certificate errors bring up a dialog whose two buttons both
 * cancel the load, so neither button lets the page go ahead.
 */
package com.renvilia.consumer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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

import com.renvilia.consumer.R;

import app.consumer.AppHelper;
import keyboard.KeyboardListener;

public class GenericWebView extends Activity {

    @BindView(R.id.mWebView)
    public WebView mWebView;

    @BindView(R.id.title)
    public TextView title;

    public String url;
    /**
     * Self-reference used as the Context for the keyboard helpers and for the SSL dialog built
     * inside the inner client.
     */
    public GenericWebView activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_generic);

        activity = this;

        ButterKnife.bind(this);

        // Get the url
        url = getIntent().getExtras().getString("ulr");

        title.setText("");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE together with clearCache(true) below makes each load come from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new SslWebViewClient());
        mWebView.clearCache(true);

        // The keyboard is toggled through AppHelper as the page opens; scrollPage toggles it again
        // when the listener reports it closed.
        AppHelper.toggleKeyboard(activity);

        KeyboardListener.observe(activity, this::scrollPage);
        mWebView.loadUrl(url);
    }

    /**
     * Called with the keyboard state. When it reports closed, the keyboard is toggled through
     * AppHelper, and in both cases the view pages down to the end and then scrolls by the content
     * height.
     */
    private void scrollPage(boolean isOpen) {
        if (!isOpen) {
            AppHelper.toggleKeyboard(activity);
        }
        int contentHeight = mWebView.getContentHeight();
        mWebView.pageDown(true);
        mWebView.scrollBy(0, contentHeight);
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard against the WebView before finishing so it does not stay over the
        // previous screen.
        AppHelper.hideKeyboard(activity, mWebView);
        finish();
    }


    /**
     * Logs the URL at page start and finish and handles certificate errors; it is an inner,
     * non-static class because it uses the outer activity.
     */
    public class SslWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppHelper.logDebug("FINISH WITH URL===  " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppHelper.logDebug("START WITH URL===  " + url);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = "SSL Certificate error.";
            // Error codes not listed keep the generic text, and the suffix is added in every case,
            // e.g. SSL_EXPIRED gives "The certificate has expired. The page cannot be loaded."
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
            message += " The page cannot be loaded.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // Both buttons call handler.cancel(), so the load stops whichever one is chosen.
            builder.setPositiveButton("OK", (dialog, which) -> handler.cancel());
            builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
