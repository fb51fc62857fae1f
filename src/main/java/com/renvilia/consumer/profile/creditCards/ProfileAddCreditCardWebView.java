/*
 * Hosts the card-entry web page in a WebView, loading the URL from the "ulrToken" argument with
 * JavaScript enabled. Each time a page finishes, a javascript: URL fills the CardPNPCardHolder
 * element with the consumer's name and surname, and the loading dialog is hidden. onPageStarted
 * watches for redirects to the localhost urlOk and urlKo addresses. Either one hides and stops the
 * WebView and then shows a success dialog or an error dialog. The "fromRecharge" argument decides
 * whether goBack lands on the recharge card list or the profile card list.
 */
package com.renvilia.consumer.profile.creditCards;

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

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.recharge.RechargeWithCreditCardFromList;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.session.ConsumerProfileStorage;

import base.BaseFragment;

import app.dialogs.ModalDialogs;

//VISTA DEL WEB VIEW SEGURO PARA AÑADIR UNA TARJETA
public class ProfileAddCreditCardWebView extends BaseFragment {

    /**
     * Null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.mWebView) public WebView mWebView;
    @BindView(R.id.title) public TextView title;

    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    public Dashboard dashboard;
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userProvider;
    /**
     * Address of the card-entry page, loaded once in onCreateView.
     */
    public String urlToken;


    /**
     * The default is overwritten in onCreateView, and Bundle.getBoolean returns false for a
     * missing key, so arguments without it lead back to the profile card list.
     */
    public boolean fromRecharge = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dashboard = (Dashboard) getActivity();
        this.progressDialog = new LoadingDialog(this.dashboard);
        this.userProvider = new ConsumerProfileStorage(this.dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_with_credit_card, container, false);
        ButterKnife.bind(this, view);

        // The dialog is dismissed by the first onPageStarted or onPageFinished callback.
        if (isAdded()) progressDialog.show();

        Bundle arguments = getArguments();
        // Arguments must be present, because a null bundle throws here.
        urlToken = arguments.getString("ulrToken");

        fromRecharge = arguments.getBoolean("fromRecharge");


        final WebSettings webSettings = mWebView.getSettings();
        // Both the page itself and the holder-name injection in onPageFinished need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The client is set before loadUrl so the first page's start, finish and SSL callbacks
        // reach it.
        mWebView.setWebViewClient(new SecureWebViewClient());
        mWebView.loadUrl(urlToken);

        return view;
    }

    /**
     * An inner class, so it can use the fragment's fields, isAdded and goBack.
     */
    public class SecureWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppHelper.logDebug("FINISH WITH URL===  " + url);

            // Name and surname are joined with one space, so "A" and "B" give "A B".
            String name = userProvider.getConsumer().name + " " + userProvider.getConsumer().surname;

            // Runs after every finished page, not only the first, and only while the fragment is
            // attached. Quoting escapes quotes and backslashes so the name cannot end the JS
            // literal early.
            if (isAdded()) {
                // The holder name is passed as a quoted JS string literal
                mWebView.loadUrl("javascript: (function() {document.getElementById('CardPNPCardHolder').value= "+JSONObject.quote(name)+";}) ();");
                progressDialog.dismiss();
            }


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppHelper.logDebug("START WITH URL===  " + url);
            // Dismissing at the start of any navigation closes the dialog that was opened in
            // onCreateView.
            if (isAdded()) progressDialog.dismiss();


            if (url.startsWith("http://localhost/urlOk"))
            {
                // Hiding and stopping keeps the localhost result page from rendering.
                mWebView.setVisibility(View.INVISIBLE);
                mWebView.stopLoading();

                // goBack runs only when the user presses the dialog's button.
                ModalDialogs.showInfoDetailed(dashboard, "", getString(R.string.add_credit_card_success), getString(R.string.go_to), ProfileAddCreditCardWebView.this::goBack);
            }
            else if (url.startsWith("http://localhost/urlKo"))
            {
                mWebView.setVisibility(View.INVISIBLE);
                mWebView.stopLoading();
                // On failure goBack runs right after the info dialog is shown, without waiting for
                // the user.
                if (isAdded()) {
                    ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.add_credit_card_error));
                    goBack();
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
            String message = "SSL Certificate error.";
            // Any other error code keeps the generic message.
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

            // Pages with an invalid certificate are never loaded
            handler.cancel();

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);

            final AlertDialog dialog = builder.create();
            // The dialog only informs the user and has no buttons; the load stays cancelled.
            dialog.show();
        }
    }


    @OnClick(R.id.back) public void back(){
        goBack();
    }

    @Override
    public void goBack() {
        // Chosen by the fromRecharge argument.
        if (this.fromRecharge){
            this.dashboard.showFragment(RechargeWithCreditCardFromList.class);
        }
        else {
            this.dashboard.showFragment(ProfileCreditCardList.class);
        }
    }
}
