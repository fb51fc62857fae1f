/*
 * Runs the video identity check of registration inside a WebView and turns its outcome into the
 * next screen. onCreate takes the RegisterBasic carried in the intent, asks for runtime
 * permissions, configures the WebView and loads the identification page. VideoWebViewClient then
 * watches each page start for a path containing /OK/ or /KO/. An OK redirect yields a validation
 * id that, after a delay, is sent to the KYC service. An approved result fills basicRegister from
 * the KYC data and opens RegisterSetName, while rejections and errors go through showAccountError;
 * back returns to the PIN step with the same registration data.
 */
package com.renvilia.consumer.register.videoId;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.KycServiceValidationRequestId;
import com.selvatro.reset.entities.KycServiceValidationResponse;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.exceptions.KycDocumentTypeValidationMatchException;
import com.selvatro.reset.useCase.kyc.KycServiceValidationRequestIdUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.register.RegisterAccountValidationError;
import com.renvilia.consumer.register.RegisterSetMobile;
import com.renvilia.consumer.register.RegisterSetName;
import com.renvilia.consumer.register.RegisterSetPin;

import app.error.UseCaseExecutor;

import androidx.core.app.ActivityCompat;

import app.consumer.LoadingDialog;
import app.consumer.AppHelper;
import app.consumer.ConsumerActions;

import config.AppConfig;

import app.dialogs.ModalDialogs;

public class RegisterVideoIdentification extends Activity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    public Activity activity;
    public LoadingDialog progressDialog;
    /**
     * Registration data carried between screens. Every exit passes it on, and toBasicRegister
     * writes the KYC results into it.
     */
    public RegisterBasic basicRegister;
    /**
     * Set false by the first KO redirect, so later KO page starts do not open the error screen
     * again.
     */
    public boolean firstLoad = true;

    /**
     * An inner class so it can reach progressDialog, mWebView, activity and basicRegister of the
     * enclosing screen; only onPageStarted branches on the URL.
     */
    public class VideoWebViewClient extends WebViewClient {
        public static void proceedSsl(SslErrorHandler handler, DialogInterface dialogInterface, int i) {
            handler.proceed();
        }

        public static void cancelSsl(SslErrorHandler handler, DialogInterface dialogInterface, int i) {
            handler.cancel();
        }

        public VideoWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppHelper.logDebug("START WITH URL===  " + url);
            // Any page start dismisses the loading dialog shown in onCreate.
            progressDialog.dismiss();
            if (url.contains("/OK/")) {
                mWebView.setVisibility(View.INVISIBLE);
                mWebView.stopLoading();
                AppHelper.logEventWithLocation(activity, AppConfig.EVENT_VIDEO_ID_OK, basicRegister.phone, null);
                AppHelper.logDebug("URL OK== " + url.split("=")[1]);
                // The validation id is the value after '=' in the redirect URL
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        ConsumerActions.loginClient(activity, progressDialog, () -> {
                            // With "a=b=c" the id taken is "b", the piece between the first and
                            // second '='. The call runs on the main looper 3000 ms after the
                            // redirect, inside ConsumerActions.loginClient.
                            requestKycValidation(url.split("=")[1]);
                        }), 3000);
            } else if (url.contains("/KO/")) {
                if (firstLoad) {
                    firstLoad = false;
                    mWebView.setVisibility(View.INVISIBLE);
                    mWebView.stopLoading();
                    showErrorFromUrl(url);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppHelper.logDebug("FINISH WITH URL===  " + url);
            progressDialog.dismiss();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the base WebViewClient, which cancels the load on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_id_web_view);
        activity = this;
        progressDialog = new LoadingDialog(activity);
        ButterKnife.bind(this);
        // Serializable extra from the previous step. Without it nothing below runs, and the
        // dialog's callback sends the user to RegisterSetMobile.
        basicRegister = (RegisterBasic) getIntent().getSerializableExtra("basicRegister");
        if (basicRegister == null) {
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error),
                    getString(R.string.register_basic_not_fund_error),
                    this::openSetMobile);
            return;
        }
        AppHelper.logEventWithLocation(activity, AppConfig.EVENT_VIDEO_ID_OPENED, basicRegister.phone, null);
        // Stays up until the first page start or finish, both of which dismiss it.
        progressDialog.show();
        title.setText(R.string.video_id);
        // Request code 3 ties this to onRequestPermissionsResult; the page loads below without
        // waiting for the answer.
        ActivityCompat.requestPermissions(activity, AppHelper.getRequiredPermissions(), 3);
        AppHelper.logEventWithLocation(activity, AppConfig.EVENT_VIDEO_ID_SETTINGS, basicRegister.phone, null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // No caching, together with clearCache below, makes each visit fetch the page afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Lets the page start media without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants the page every resource it asks for, such as camera or microphone, with
                // no prompt inside the WebView.
                request.grant(request.getResources());
            }
        });
        // Replaces the plain client set above; this client is the one that sees the OK and KO
        // redirects.
        mWebView.setWebViewClient(new VideoWebViewClient());
        // The page receives the app's application id as a query parameter.
        String url = AppConfig.videoIdUrl + "?application_id=" + AppConfig.applicationId;
        mWebView.loadUrl(url);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // Only the first result is checked, and an empty array counts as denied. The dialog
            // informs the user but does not stop the page.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ModalDialogs.showInfo(activity, getString(R.string.error), getString(R.string.error_permission));
            }
        }
    }

    /**
     * Decides the KYC outcome. Any action other than APPROVED shows the generic error with a null
     * message. An approved PASSPORT whose nationality is not "VEN" shows the nationality error.
     * Everything else continues to RegisterSetName with the mapped data.
     */
    private void onKycResponse(KycServiceValidationRequestIdUseCase.Response response) {
        progressDialog.dismiss();
        AppHelper.logDebug("KycServiceValidation === " + response.kycServiceValidationResponse.toString());
        if (!"APPROVED".equals(response.kycServiceValidationResponse.action)) {
            showAccountError(null);
        } else {
            if ("PASSPORT".equals(response.kycServiceValidationResponse.document_type) &&
                    !"VEN".equals(response.kycServiceValidationResponse.nationality)) {
                showAccountError(getString(R.string.nationality_error));
            } else {
                AppHelper.logEventWithLocation(activity, AppConfig.EVENT_VIDEO_ID_APPROVED, basicRegister.phone, null);
                Intent intent = new Intent(activity, RegisterSetName.class);
                intent.putExtra("basicRegister", toBasicRegister(response.kycServiceValidationResponse));
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * The document-type message is chosen only when the exception two causes down is
     * KycDocumentTypeValidationMatchException; any other failure shows the generic error.
     */
    private void onKycError(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        progressDialog.dismiss();
        if (e.getCause().getCause() instanceof KycDocumentTypeValidationMatchException) {
            showAccountError(getString(R.string.kyc_document_type_validation_match_error));
        } else {
            showAccountError(null);
        }
    }

    /**
     * Maps a KO URL to a message by substring tests in a fixed order, and the first hit wins. For
     * example, a URL containing both "302" and "904" shows error_302. A URL with none of the
     * listed codes keeps verify_identity_error.
     */
    public final void showErrorFromUrl(String url) {
        String error = getString(R.string.verify_identity_error);
        if (url.contains("101")) {
            error = getString(R.string.error_101);
        } else if (url.contains("102")) {
            error = getString(R.string.error_102);
        } else if (url.contains("103")) {
            error = getString(R.string.error_103);
        } else if (url.contains("104")) {
            error = getString(R.string.error_104);
        } else if (url.contains("105")) {
            error = getString(R.string.error_105);
        } else if (url.contains("106")) {
            error = getString(R.string.error_106);
        } else if (url.contains("107")) {
            error = getString(R.string.error_107);
        } else if (url.contains("301")) {
            error = getString(R.string.error_301);
        } else if (url.contains("302")) {
            error = getString(R.string.error_302);
        } else if (url.contains("401")) {
            error = getString(R.string.error_401);
        } else if (url.contains("402")) {
            error = getString(R.string.error_402);
        } else if (url.contains("403")) {
            error = getString(R.string.error_403);
        } else if (url.contains("404")) {
            error = getString(R.string.error_404);
        } else if (url.contains("504")) {
            error = getString(R.string.error_504);
        } else if (url.contains("505")) {
            error = getString(R.string.error_505);
        } else if (url.contains("506")) {
            error = getString(R.string.error_506);
        } else if (url.contains("507")) {
            error = getString(R.string.error_507);
        } else if (url.contains("508")) {
            error = getString(R.string.error_508);
        } else if (url.contains("509")) {
            error = getString(R.string.error_509);
        } else if (url.contains("510")) {
            error = getString(R.string.error_510);
        } else if (url.contains("511")) {
            error = getString(R.string.error_511);
        } else if (url.contains("603")) {
            error = getString(R.string.error_603);
        } else if (url.contains("604")) {
            error = getString(R.string.error_604);
        } else if (url.contains("605")) {
            error = getString(R.string.error_605);
        } else if (url.contains("701")) {
            error = getString(R.string.error_701);
        } else if (url.contains("801")) {
            error = getString(R.string.error_801);
        } else if (url.contains("802")) {
            error = getString(R.string.error_802);
        } else if (url.contains("901")) {
            error = getString(R.string.error_901);
        } else if (url.contains("902")) {
            error = getString(R.string.error_902);
        } else if (url.contains("903")) {
            error = getString(R.string.error_903);
        } else if (url.contains("904")) {
            error = getString(R.string.error_904);
        } else if (url.contains("905")) {
            error = getString(R.string.error_905);
        }
        showAccountError(error);
    }

    /**
     * Only the validation document id is filled in the request, and its first field is null;
     * results go to onKycResponse or onKycError.
     */
    public final void requestKycValidation(String validationDocumentId) {
        KycServiceValidationRequestIdUseCase registerKycValidationRequestIdUseCase = new KycServiceValidationRequestIdUseCase(AppConfig.endpoints.kycServiceValidationRequestIdEndpoint);
        KycServiceValidationRequestIdUseCase.Request request = new KycServiceValidationRequestIdUseCase.Request(new KycServiceValidationRequestId(null, validationDocumentId));
        new UseCaseExecutor<>(registerKycValidationRequestIdUseCase,
                this::onKycResponse, this::onKycError).execute(request);
    }

    @OnClick(R.id.back)
    public void back() {
        // The layout's back view shares the system back path.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hands basicRegister back to RegisterSetPin with fromReset false, and deletes tokens
        // before finishing.
        Intent intent = new Intent(activity, RegisterSetPin.class);
        intent.putExtra("basicRegister", basicRegister);
        intent.putExtra("fromReset", false);
        startActivity(intent);
        AppHelper.deleteTokens(activity);
        finish();
        super.onBackPressed();
    }

    /**
     * Writes the KYC data into basicRegister and returns a fresh RegisterBasic built from its
     * fields, so both the activity's copy and the result carry the update. Example: first_name
     * "Ana Maria Luz" gives name "Ana" and middle_name "Maria Luz". Without a space, middle_name
     * keeps its earlier value.
     */
    public final RegisterBasic toBasicRegister(KycServiceValidationResponse kycResponse) {
        if (kycResponse.first_name.contains(" ")) {
            basicRegister.name = kycResponse.first_name.split(" ")[0];
            basicRegister.middle_name = kycResponse.first_name.split(" ", 2)[1];
        } else {
            basicRegister.name = kycResponse.first_name;
        }
        // last_name is split only when family_name is empty: "Perez Gomez" with family_name ""
        // gives surname "Perez" and family_name "Gomez". When family_name is set, surname keeps
        // the whole last_name and the next check copies family_name.
        if (kycResponse.last_name.contains(" ") && "".equals(kycResponse.family_name)) {
            basicRegister.surname = kycResponse.last_name.split(" ")[0];
            basicRegister.family_name = kycResponse.last_name.split(" ", 2)[1];
        } else {
            basicRegister.surname = kycResponse.last_name;
        }
        if (!"".equals(kycResponse.family_name))
            basicRegister.family_name = kycResponse.family_name;
        basicRegister.idNum = kycResponse.document_id;
        basicRegister.birthDate = kycResponse.birthday;
        basicRegister.typeDocument = kycResponse.document_type;
        // An absent or empty nationality becomes "DOM", but nationality_id comes from the raw KYC
        // value. So a null nationality yields "40", and only exactly "VEN" yields "233".
        basicRegister.nationality = (kycResponse.nationality == null || "".equals(kycResponse.nationality)) ? "DOM" : kycResponse.nationality;
        basicRegister.nationality_id = "VEN".equals(kycResponse.nationality) ? "233" : "40";
        // Any gender other than "F" maps to MALE.
        basicRegister.gender = kycResponse.gender.equals("F") ? "FEMALE" : "MALE";
        basicRegister.validation_document_id = kycResponse.validation_document_id;
        RegisterBasic param = new RegisterBasic(basicRegister.name, basicRegister.middle_name, basicRegister.surname, basicRegister.family_name,
                basicRegister.password, basicRegister.prefix, basicRegister.phone, basicRegister.email, basicRegister.countryOfBirth,
                basicRegister.nationality, basicRegister.nationality_id, basicRegister.country, basicRegister.country_id, basicRegister.province,
                basicRegister.province_id, basicRegister.city, basicRegister.city_id, basicRegister.sector, basicRegister.sector_id,
                basicRegister.street, basicRegister.number, basicRegister.buildingName, basicRegister.birthDate, basicRegister.gender,
                basicRegister.idNum, basicRegister.typeDocument, basicRegister.avatar, basicRegister.national_identity_document,
                basicRegister.national_identity_document_back, basicRegister.validation_document_id, basicRegister.job);
        AppHelper.logDebug("REGISTER BASIC ==== " + param.toString());
        return param;
    }

    public final void showAccountError(String message) {
        // message may be null; the error screen gets it as the "error" extra alongside
        // basicRegister. This screen finishes, so back does not return to the WebView.
        progressDialog.dismiss();
        Intent intent = new Intent(activity, RegisterAccountValidationError.class);
        intent.putExtra("basicRegister", basicRegister);
        intent.putExtra("error", message);
        startActivity(intent);
        finish();
    }

    /**
     * Used only when the intent lacked registration data, restarting from the phone step.
     */
    private void openSetMobile() {
        startActivity(new Intent(activity, RegisterSetMobile.class));
        finish();
    }
}
