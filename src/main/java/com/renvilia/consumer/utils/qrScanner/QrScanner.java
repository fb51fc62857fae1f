/*
 * Fragment that runs a continuous camera barcode decoder, requests camera permissions when they
 * are missing, and routes each decoded text. Texts that start with a slash are parsed as a
 * six-part path leading to a payment, friend or merchant lookup. Texts that carry the TPago marker
 * fetch payment info, and any other text opens a send flow. Lookups run through UseCaseExecutor
 * with one success callback and one error callback each; these dismiss a loading dialog and
 * navigate through dashboard. dashboard and progressDialog are set in onCreate and barcodeView in
 * onCreateView, so both must run before any scan or handler.
 */
package com.renvilia.consumer.utils.qrScanner;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.FriendList;
import com.selvatro.reset.entities.MerchantCode;
import com.selvatro.reset.entities.QrBlue;
import com.selvatro.reset.useCase.friends.FriendsConsumerUseCase;
import com.selvatro.reset.useCase.paymentTPago.ExternalPaymentTPagoInfoUseCase;
import com.selvatro.reset.useCase.payments.PayBillGetMerchantInfoByLocationIdUseCase;
import com.selvatro.reset.useCase.payments.PayBillGetMerchantInfoByReferenceUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.payment.PayBillSetAmount;
import com.renvilia.consumer.payment.Payment;
import com.renvilia.consumer.payment.PaymentTPago;
import com.renvilia.consumer.payment.PaymentTPagoSetAmount;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.util.List;
import java.util.Map;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import config.AppConfig;

import app.dialogs.ModalDialogs;

import validation.FormValidator;

import contacts.ContactDetails;
import contacts.TextSplitter;

/**
 * Scans QR codes and routes them by content. Each lookup pauses barcodeView before it starts,
 * and the error and close paths resume it.
 */
public class QrScanner extends Fragment {

    /**
     * Assigned in onCreateView. onPause, onResume and every lookup call pause or resume on it.
     */
    public CompoundBarcodeView barcodeView;
    /**
     * Shared by the TPago and merchant lookups; the friend lookup creates its own dialog instead.
     */
    public LoadingDialog progressDialog;
    public Dashboard dashboard;

    /**
     * Registered during field initialisation, so registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionResult
    );

    /**
     * The map holds one granted flag per permission. Any false shows a dialog whose confirm asks
     * again and whose cancel goes back to Home. An empty map has no false value, so it starts the
     * scanner.
     */
    private void onPermissionResult(Map result) {
        if (result.containsValue(false)) {
            ModalDialogs.showSimpleConfirmWithCancel(
                    dashboard,
                    getString(R.string.error),
                    getString(R.string.error_permission_repeat),
                    this::requestCameraPermission,
                    this::back
            );
        } else {
            startScanner();
        }
    }

    /**
     * decodeContinuous keeps calling scanCallback for every decode rather than stopping after the
     * first one. The scan intent from IntentIntegrator supplies the default decoder settings.
     */
    public final void startScanner() {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        barcodeView.setStatusText("");
        barcodeView.decodeContinuous(scanCallback);
        barcodeView.initializeFromIntent(integrator.createScanIntent());
    }

    public final void requestCameraPermission() {
        permissionLauncher.launch(AppHelper.getRequiredPermissions());
    }

    /**
     * Runs once per decoded code; a null text is ignored and scanning continues.
     */
    public BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            String text = result.getText();
            AppHelper.logDebug("QR SCANER version= " + text);
            if (text != null) {

                if (text.startsWith("/")) {

                    handleQrCode(text);

                } else if (text.contains("com.tpago.www") && text.length() > 15) {
                    fetchTPagoInfo(text);
                } else {
                    // The raw text fills the same constructor slot that onFriendFound fills with a
                    // consumer's phone.
                    ContactDetails externalPayment = new ContactDetails(null, null, text, null, null);
                    TextSplitter.openSendDescription(dashboard, externalPayment, null);
                }

            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    // Expected format: /<header>/<version>/<action>/<data>/<value>
    public final void handleQrCode(String rawQrCode) {

        // The leading slash yields an empty first element: "/H/1/P/D/V" splits into "", "H", "1",
        // "P", "D", "V", which is six parts. split drops trailing empty strings, so "/H/1/P/D/"
        // gives five parts and is rejected.
        String[] splitList = rawQrCode.split("/");

        // The length check guards the index: "/" alone splits into an empty array and returns
        // here.
        if (splitList.length < 2 || !splitList[1].equals(AppConfig.QR_HEADER)) return;

        // Exactly six parts are required; a code with extra segments is ignored and not cut short.
        if (splitList.length != 6) return;

        String version = splitList[2];
        String action = splitList[3];
        String targetUser = splitList[4];
        String pin = splitList[5];

        AppHelper.logDebug("QR SCANER version= " + version);
        AppHelper.logDebug("QR SCANER action= " + action);
        AppHelper.logDebug("QR SCANER data= " + targetUser);
        AppHelper.logDebug("QR SCANER value= " + pin);

        // Both the action and the data part must match a known pair. Any other pair does nothing,
        // and since nothing paused barcodeView, scanning simply continues.
        if (action.equals(AppConfig.QR_ACTION_PAY)) {

            if (targetUser.equals(AppConfig.QR_DATA_PAYMENT)) {
                Bundle b = new Bundle();
                b.putString("qrCode", pin);
                b.putBoolean("fromWeb", false);
                // The last segment goes to Payment under "qrCode", with fromWeb set to false.
                dashboard.showFragmentWithArgs(Payment.class, b);
            }

        } else if (action.equals(AppConfig.QR_ACTION_FRIEND)) {

            if (targetUser.equals(AppConfig.QR_DATA_FRIEND)) {
                searchFriend(pin);
            }
        } else if (action.equals(AppConfig.QR_ACTION_MERCHANT)) {

            if (targetUser.equals(AppConfig.QR_DATA_LOCATION)) {
                searchMerchantByLocation(pin);
            } else if (targetUser.equals(AppConfig.QR_DATA_REFERENCE)) {
                searchMerchantByReference(pin);
            }
        }
    }

    public final void searchFriend(String reference) {

        barcodeView.pause();

        // Created per call and handed to both callbacks so each can dismiss it; progressDialog is
        // not used on this path.
        LoadingDialog dialog = new LoadingDialog(dashboard);
        // The dialog is shown only while the fragment is attached, which avoids showing it for a
        // detached fragment.
        if (isAdded()) {
            dialog.show();
        }

        FriendsConsumerUseCase friendsConsumerUseCase = new FriendsConsumerUseCase(AppConfig.endpoints.friendsConsumerEndpoint);
        FriendsConsumerUseCase.Request request =
                new FriendsConsumerUseCase.Request(
                        new FriendList(null, reference)
                );

        new UseCaseExecutor<>(
                friendsConsumerUseCase,
                (result) -> onFriendFound(dialog, reference, result),
                (e) -> onFriendError(dialog, e))
                .execute(request);
    }

    /**
     * The whole scanned text is sent as the QrBlue value, not only the part after the marker.
     */
    public final void fetchTPagoInfo(String rawQr) {

        barcodeView.pause();
        if (isAdded()) {
            progressDialog.show();
        }

        ExternalPaymentTPagoInfoUseCase externalPaymentTPagoInfoUseCase = new ExternalPaymentTPagoInfoUseCase(AppConfig.endpoints.externalPaymentTPagoInfoEndpoint);
        ExternalPaymentTPagoInfoUseCase.Request request = new ExternalPaymentTPagoInfoUseCase.Request(new QrBlue(rawQr));

        new UseCaseExecutor<>(
                externalPaymentTPagoInfoUseCase,
                (result) -> onTPagoInfoLoaded(result),
                (e) -> onTPagoInfoError(e))
                .execute(request);


    }

    private void onFriendFound(LoadingDialog dialog, String reference, FriendsConsumerUseCase.Response result) {

        if (isAdded()) {
            dialog.dismiss();
        }

        // An empty result shows an error and scanning goes on. Otherwise only the first consumer in
        // the list is used.
        if (result.basicConsumerList.isEmpty()) {
            barcodeView.resume();
            ModalDialogs.showInfo(dashboard, dashboard.getString(R.string.error), dashboard.getString(R.string.error_non_existing_user));
        } else {

            // Only element 0 is used, supplying its phone, avatar and name. On this success path
            // barcodeView stays paused.
            ContactDetails externalPayment = new ContactDetails(null, null, result.basicConsumerList.get(0).phone,
                    result.basicConsumerList.get(0).avatar, result.basicConsumerList.get(0).name);

            // The scanned value is passed along as the third argument; the non-QR path passes null
            // there.
            TextSplitter.openSendDescription(dashboard, externalPayment, reference);

        }
    }

    /**
     * The scanner resumes before the dialog closes and before ExceptionActionHandler acts on the
     * error.
     */
    private void onFriendError(LoadingDialog dialog, Exception e) {


        barcodeView.resume();

        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        if (isAdded()) {
            dialog.dismiss();
        }

        new ExceptionActionHandler(e, dashboard).performAction();
    }

    private void onTPagoInfoLoaded(ExternalPaymentTPagoInfoUseCase.Response result) {

        if (isAdded()) {
            progressDialog.dismiss();
        }

        AppHelper.logDebug("AMOUNT=== " + AppHelper.parseAmount(result.externalPaymentTPagoInfo.amount));
        // An amount that parses to zero opens PaymentTPagoSetAmount so the user can enter one; any
        // other amount opens PaymentTPago. For example "0.00" goes to the set-amount screen. Both
        // screens get the same info under the same key.
        if (AppHelper.parseAmount(result.externalPaymentTPagoInfo.amount).doubleValue() == 0.0) {
            Bundle b = new Bundle();
            b.putSerializable("externalPaymentTPagoInfo", result.externalPaymentTPagoInfo);
            dashboard.showFragmentWithArgs(PaymentTPagoSetAmount.class, b);
        } else {
            Bundle b = new Bundle();
            b.putSerializable("externalPaymentTPagoInfo", result.externalPaymentTPagoInfo);
            dashboard.showFragmentWithArgs(PaymentTPago.class, b);
        }
    }

    /**
     * Unlike onFriendError, this handler resumes the scanner only after ExceptionActionHandler has
     * run.
     */
    private void onTPagoInfoError(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        if (isAdded()) {
            progressDialog.dismiss();
        }

        new ExceptionActionHandler(e, dashboard).performAction();
        barcodeView.resume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires getActivity() to return a Dashboard. Every handler depends on dashboard and
        // progressDialog being set here.
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.qr_scanner, container, false);

        // Binding wires the back and reference click handlers through QrScanner_ViewBinding; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this, rootView);

        // Must be assigned before startScanner below, which uses barcodeView.
        barcodeView = rootView.findViewById(R.id.barcode_scanner);

        if (AppHelper.hasRequiredPermissions(dashboard)) {
            startScanner();
        } else {
            // Same launch as requestCameraPermission; the result arrives in onPermissionResult.
            permissionLauncher.launch(AppHelper.getRequiredPermissions());
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // The camera is paused while the fragment is not in the foreground and resumed in
        // onResume.
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        barcodeView.resume();
        super.onResume();
    }

    /**
     * The view id for this handler is given in QrScanner_ViewBinding, which maps R.id.back here.
     */
    @OnClick
    public void back() {
        dashboard.showFragment(Home.class);
    }

    @OnClick
    public void reference() {
        showReferenceDialog();
    }

    public final void showReferenceDialog() {

        // Paused while the modal is open; the close button resumes it.
        barcodeView.pause();
        Dialog modal = new Dialog(dashboard);
        modal.requestWindowFeature(Window.FEATURE_NO_TITLE);

        modal.getWindow().setBackgroundDrawableResource(R.color.transparent_99);
        modal.setContentView(R.layout.modal_get_merchant_by_reference);
        // Taps outside the modal do not dismiss it, so the close and search buttons are its exits.
        modal.setCanceledOnTouchOutside(false);

        FormEditText reference = modal.findViewById(R.id.reference);
        TextView close = modal.findViewById(R.id.close);
        TextView search = modal.findViewById(R.id.search);

        close.setOnClickListener(v -> onReferenceDialogClosed(modal, v));
        search.setOnClickListener(v -> onReferenceSearch(reference, modal, v));

        modal.show();
    }

    private void onReferenceDialogClosed(Dialog modal, View v) {

        modal.dismiss();
        barcodeView.resume();
    }

    private void onReferenceSearch(FormEditText reference, Dialog modal, View v) {

        // Invalid input leaves the dialog open. On valid input the trimmed text starts a reference
        // lookup, which pauses barcodeView itself, and only after that do the dismiss and the
        // resume below run.
        if (FormValidator.validate(new FormEditText[]{reference})) {

            searchMerchantByReference(reference.getText().toString().trim());
            modal.dismiss();
            barcodeView.resume();
        }


    }


    /**
     * The argument carries the location id that handleQrCode took from the last QR segment; it is
     * wrapped in MerchantCode.
     */
    public final void searchMerchantByLocation(String reference) {

        barcodeView.pause();
        if (isAdded()) {
            progressDialog.show();
        }

        PayBillGetMerchantInfoByLocationIdUseCase payBillGetMerchantInfoByLocationIdUseCase = new PayBillGetMerchantInfoByLocationIdUseCase(AppConfig.endpoints.payBillGetMerchantInfoByLocationIdEndpoint);
        PayBillGetMerchantInfoByLocationIdUseCase.Request request =
                new PayBillGetMerchantInfoByLocationIdUseCase.Request(new MerchantCode(reference));

        new UseCaseExecutor<>(
                payBillGetMerchantInfoByLocationIdUseCase,
                (result) -> onMerchantLocationLoaded(result),
                (e) -> onMerchantLocationError(e))
                .execute(request);

    }

    /**
     * The scanner resumes before ExceptionActionHandler runs; the dialog is dismissed without the
     * isAdded check used on the TPago path.
     */
    private void onMerchantLocationError(Exception e) {

        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        progressDialog.dismiss();
        barcodeView.resume();
        new ExceptionActionHandler(e,dashboard).performAction();
    }

    /**
     * The merchant goes to PayBillSetAmount under "basicMerchant", the same key and screen the
     * reference path uses.
     */
    private void onMerchantLocationLoaded(PayBillGetMerchantInfoByLocationIdUseCase.Response result) {

        progressDialog.dismiss();
        BasicMerchant basicMerchant = result.basicMerchant;
        Bundle b = new Bundle();
        b.putSerializable("basicMerchant", basicMerchant);
        dashboard.showFragmentWithArgs(PayBillSetAmount.class, b);

    }

    /**
     * Reached from a scanned QR code and from the manual reference dialog; it differs from the
     * location lookup only in the use case and endpoint.
     */
    public final void searchMerchantByReference(String reference) {

        barcodeView.pause();
        if (isAdded()) {
            progressDialog.show();
        }

        PayBillGetMerchantInfoByReferenceUseCase payBillGetMerchantInfoByReferenceUseCase = new PayBillGetMerchantInfoByReferenceUseCase(AppConfig.endpoints.payBillGetMerchantInfoByReferenceEndpoint);
        PayBillGetMerchantInfoByReferenceUseCase.Request request =
                new PayBillGetMerchantInfoByReferenceUseCase.Request(new MerchantCode(reference));

        new UseCaseExecutor<>(
                payBillGetMerchantInfoByReferenceUseCase,
                (result) -> onMerchantReferenceLoaded(result),
                (e) -> onMerchantReferenceError(e))
                .execute(request);

    }

    private void onMerchantReferenceError(Exception e) {

        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        barcodeView.resume();
        progressDialog.dismiss();
        new ExceptionActionHandler(e,dashboard).performAction();

    }

    /**
     * Success leaves barcodeView paused while navigation moves on to PayBillSetAmount.
     */
    private void onMerchantReferenceLoaded(PayBillGetMerchantInfoByReferenceUseCase.Response result) {

        progressDialog.dismiss();
        BasicMerchant basicMerchant = result.basicMerchant;
        Bundle b = new Bundle();
        b.putSerializable("basicMerchant", basicMerchant);
        dashboard.showFragmentWithArgs(PayBillSetAmount.class, b);


    }

}
