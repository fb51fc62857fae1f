/*
 * Loads a remittance web page inside a WebView: either a fixed info page, or a page whose address
 * ends with the consumer's phone number, AES-encrypted and Base64-encoded. onCreate prepares the
 * host and the loading dialog. onCreateView configures the WebView and picks the page from the
 * isInfo argument. SslWebViewClient closes the loading dialog when a page finishes and cancels
 * loads that hit certificate errors, and if encryption throws, an error dialog returns the user to
 * Remittances.
 */
package com.renvilia.consumer.remittances;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Base64;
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

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;

import config.AppConfig;

import base.BaseFragment;

public class RemittancesWebView extends BaseFragment {
    @BindView(R.id.mWebView)
    public WebView mWebView;

    @BindView(R.id.title)
    public TextView title;

    public Dashboard dashboard;

    public LoadingDialog progressDialog;

    /**
     * Inner (non-static) class, so it can reach isAdded, progressDialog and dashboard of the
     * enclosing fragment.
     */
    public class SslWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppHelper.logDebug("FINISH WITH URL===  " + url);
            // Skips the dismiss when the page finishes after the fragment was detached, when the
            // dialog's window may be gone.
            if (isAdded()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppHelper.logDebug("START WITH URL===  " + url);
        }

        // Tells the user about the certificate problem and does not load the page.
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling first means the load stops whatever the user then does with the dialog,
            // which only offers a dismiss button.
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
            // Fallback text for primary errors not matched below, such as SSL_DATE_INVALID or
            // SSL_INVALID.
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
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Remittances.class);
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) requireActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recharge_with_credit_card, container, false);
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        // Requires the fragment to have arguments; a missing isInfo key reads as false and selects
        // the remittance branch.
        Boolean isInfo = args.getBoolean("isInfo");
        if (isAdded()) {
            progressDialog.show();
        }

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages; wide viewport with overview
        // mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new SslWebViewClient());


        if (isInfo) {
            title.setText(getString(R.string.frequent_questions));
            mWebView.loadUrl("https://widget.remittances.example/info");
        } else {
            title.setText(getString(R.string.remittances));
            // Strips every plus sign, so a stored phone such as "+15550100" becomes "15550100"
            // before encryption.
            String phone = new ConsumerProfileStorage(dashboard).getConsumer().phone.replaceAll("\\+", "");
            try {
                String encryptedPhone = encryptPhone(phone);
                // The encoded ciphertext is appended straight to the base URL, with no separator
                // and no URL encoding.
                mWebView.loadUrl(AppConfig.baseUrl + encryptedPhone);
            } catch (InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException | BadPaddingException |
                    IllegalBlockSizeException | InvalidAlgorithmParameterException ex) {
                if (AppConfig.DEBUG) {
                    ex.printStackTrace();
                }
                // The dialog's callback returns to Remittances.
                ModalDialogs.showInfoWithCallback(dashboard, getString(R.string.error), getString(R.string.encrypt_phone_to_remittances), this::goBack);

            }
        }


        return rootView;
    }

    // AES/CBC encryption of the phone number, the same value serving as key and IV.
    public final String encryptPhone(String phone) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String initVectorString = "AES_KEY_16_BYTES";
        // The constant's 16 UTF-8 bytes meet the IV length AES/CBC requires and give a 128-bit
        // key; any other length makes init throw.
        IvParameterSpec initVector = new IvParameterSpec(initVectorString.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec skeySpec = new SecretKeySpec(initVectorString.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initVector);
        // PKCS5 padding rounds up to whole 16-byte blocks: "15550100" is 8 bytes, padded with 8
        // more to one block, giving 16 bytes of ciphertext. getBytes here uses the platform
        // default charset.
        byte[] encrypted = cipher.doFinal(phone.getBytes());
        // With Base64.DEFAULT, a 16-byte block becomes 24 characters followed by a newline, since
        // DEFAULT adds line terminators.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
}
