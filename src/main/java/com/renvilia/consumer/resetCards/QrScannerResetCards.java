/*
 * Scans a QR code with the camera, requests a physical reset card with it, then lets the user set
 * that card's PIN. In register mode, read from the "register" argument, a scan first registers the
 * consumer and requests the card only on success; otherwise it requests the card directly. A
 * successful request shows a dialog whose callback loads the card info and opens a PIN dialog, and
 * assignPin sends the validated PIN. The chained calls share one loadingDialog, and the scanner
 * pauses on each scan and resumes when a request fails.
 */
package com.renvilia.consumer.resetCards;

import com.andreabaccega.formedittextvalidator.AndValidator;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import app.dialogs.ModalDialogs;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.session.ConsumerProfileStorage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.selvatro.reset.entities.PhysicalCard;
import com.selvatro.reset.entities.RegisterResetCard;
import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.entities.ResetPinVirtualCard;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.exceptions.CardActivationException;
import com.selvatro.reset.exceptions.CardAlreadyActivatedException;
import com.selvatro.reset.useCase.resetCards.AssignPinResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.GetResetCardInfoUseCase;
import com.selvatro.reset.useCase.resetCards.RegisterResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.RequestNewPhysicalResetCardUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import java.util.List;
import java.util.Map;

import config.AppConfig;

import base.BaseFragment;

import validation.FormValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import validation.MinLengthValidator;

public class QrScannerResetCards extends BaseFragment {

    @BindView(R.id.reference)
    public LinearLayout reference;

    public LoadingDialog loadingDialog;
    public Dashboard dashboard;
    public ConsumerProfileStorage userSession;
    public CompoundBarcodeView barcodeView;
    /**
     * Set from the "register" argument in onCreateView; read at scan time to choose registration
     * first, and sent in the physical card request.
     */
    public Boolean registerMode = false;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; results go to onPermissionResult.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult
    );
    public BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // The decoded text is passed on unchanged as qrVersion.
            String qrVersion = result.getText();
            AppHelper.logDebug("QR SCANER version= " + qrVersion);
            if (qrVersion != null) {
                // Pausing stops continuous decoding, so one code triggers one request; the error
                // handlers resume it.
                barcodeView.pause();
                if (registerMode) {
                    registerResetCard(qrVersion);
                } else {
                    requestPhysicalCard(qrVersion);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    /**
     * Shows loadingDialog, which onAssignPinSuccess or onAssignPinError dismisses when the use
     * case returns.
     */
    public final void assignPin(ResetCardInfo resetCard, String pin){
        if (isAdded()) {
            loadingDialog.show();
        }
        AssignPinResetCardUseCase assignPinResetCardUseCase = new AssignPinResetCardUseCase(AppConfig.endpoints.assignPinResetCardEndpoint);

        // The fourth field of ResetPinVirtualCard is passed as null.
        AssignPinResetCardUseCase.Request request = new AssignPinResetCardUseCase.Request(
                new ResetPinVirtualCard(
                        userSession.getConsumer().userId,
                        resetCard.id,
                        pin,
                        null
                )
        );

        new UseCaseExecutor<>(assignPinResetCardUseCase, response -> onAssignPinSuccess(response), e -> onAssignPinError(e)).execute(request);
    }

    private void onAssignPinSuccess(AssignPinResetCardUseCase.Response response) {
        // Callbacks can arrive after the fragment is detached; the isAdded check skips getString
        // and dialogs then, which would otherwise fail. Closing this success dialog returns to
        // ResetCardsHome.
        if(isAdded()){
            loadingDialog.dismiss();
            ModalDialogs.showInfoWithCallback(
                    dashboard,
                    getString(R.string.success),
                    getString(R.string.assign_pin_card_success),
                    this::goBack
            );
        }
    }

    private void onAssignPinError(Exception e){
        if(isAdded()){
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
            ExceptionActionHandler actionHandler = new ExceptionActionHandler(e, dashboard);
            actionHandler.performAction();
        }
    }

    public final void showPinDialog(ResetCardInfo resetCard) {
        final Dialog dialog = new Dialog(dashboard);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_assign_pin_virtual_card);
        // Only the confirm or close controls end the dialog; taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        FormEditText newPin = dialog.findViewById(R.id.newPin);
        FormEditText repeatNewPin = dialog.findViewById(R.id.repeatNewPin);
        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView close = dialog.findViewById(R.id.close);

        confirm.setOnClickListener(v -> onConfirmPin(newPin, repeatNewPin, resetCard, dialog, v));
        close.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    /**
     * The view argument is unused; it only matches the listener lambda's shape.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onConfirmPin(FormEditText newPin, FormEditText repeatNewPin, ResetCardInfo resetCard, Dialog dialog, View v) {
        FormEditText[] formEditTexts = {newPin, repeatNewPin};
        // Validators are attached just before the check, on each confirm press, not when the
        // dialog is built.
        validatePinFields(newPin, repeatNewPin);
        // Example: "1234" in both fields passes; "123" fails the 4-character minimum; "1234" then
        // "1243" fails the match. Only a passing form sends the PIN and closes the dialog.
        if (FormValidator.validate(formEditTexts)) {
            assignPin(resetCard, newPin.getText().toString());
            dialog.dismiss();
        }
    }

    public final void loadResetCardInfo(){
        // The isShowing check keeps the shared dialog from being shown twice when a caller left it
        // open.
        if (isAdded() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        GetResetCardInfoUseCase getResetCardInfoUseCase = new GetResetCardInfoUseCase(AppConfig.endpoints.getResetCardInfoEndpoint);
        GetResetCardInfoUseCase.Request request = new GetResetCardInfoUseCase.Request(new UserId(userSession.getConsumer().userId.toString()));
        new UseCaseExecutor<>(getResetCardInfoUseCase, response -> onResetCardInfoSuccess(response), e -> onResetCardInfoError(e)).execute(request);
    }

    private void onResetCardInfoSuccess(GetResetCardInfoUseCase.Response response) {
        if (isAdded()) {
            loadingDialog.dismiss();
            // Only the first entry of the returned list gets a PIN dialog.
            showPinDialog(response.resetCardInfo.get(0));
        }
    }

    private void onResetCardInfoError(Exception e) {
        if (isAdded()) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
            ExceptionActionHandler actionHandler = new ExceptionActionHandler(e, dashboard);
            actionHandler.performAction();
            // After the error action runs, the fragment navigates back to ResetCardsHome.
            goBack();
        }
    }

    private void onPermissionResult(Map<String, Boolean> permissions) {
        // A single denied permission counts as failure; the dialog offers to ask again through
        // requestPermissions or to leave through back.
        if (permissions.containsValue(false)) {
            ModalDialogs.showSimpleConfirmWithCancel(dashboard, getString(R.string.error),
                    getString(R.string.error_permission_repeat),
                    this::requestPermissions, this::back);
        } else {
            startScanner();
        }
    }

    public final void requestPermissions() {
        permissionLauncher.launch(AppHelper.getRequiredPermissions());
    }

    public final void startScanner() {
        // forSupportFragment only supplies the scan settings; initializeFromIntent applies them to
        // the embedded barcodeView, which keeps delivering results to scanCallback.
        IntentIntegrator scannerConfig = IntentIntegrator.forSupportFragment(this);
        barcodeView.setStatusText("");
        barcodeView.decodeContinuous(scanCallback);
        barcodeView.initializeFromIntent(scannerConfig.createScanIntent());
    }

    private void onRegisterSuccess(String qrVersion, RegisterResetCardUseCase.Response response) {
        if (isAdded()) {
            // The loading dialog shown by registerResetCard is still open here, so
            // requestPhysicalCard's isShowing check does not show it again.
            requestPhysicalCard(qrVersion);
        }
    }

    private void onRegisterError(Exception e) {
        if (isAdded()) {
            // Resumes scanning so the user can try another code.
            barcodeView.resume();
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
            ExceptionActionHandler actionHandler = new ExceptionActionHandler(e, dashboard);
            actionHandler.performAction();
        }
    }

    public final void registerResetCard(String qrVersion) {
        if (isAdded()) {
            loadingDialog.show();
        }

        RegisterResetCardUseCase registerResetCardUseCase = new RegisterResetCardUseCase(AppConfig.endpoints.registerResetCardEndpoint);

        // "+1" and "ES" are fixed in the request; the other fields come from the stored consumer
        // profile.
        RegisterResetCardUseCase.Request request = new RegisterResetCardUseCase.Request(
                new RegisterResetCard(
                        userSession.getConsumer().userId,
                        "+1",
                        userSession.getConsumer().phone,
                        "ES",
                        userSession.getConsumer().name,
                        userSession.getConsumer().surname)
        );

        new UseCaseExecutor<>(registerResetCardUseCase, response -> onRegisterSuccess(qrVersion, response), e -> onRegisterError(e)).execute(request);
    }

    private void onPhysicalCardSuccess(RequestNewPhysicalResetCardUseCase.Response response) {
        if (isAdded()) {
            loadingDialog.dismiss();
            ModalDialogs.showInfoWithCallback(
                    dashboard,
                    getString(R.string.success),
                    getString(R.string.request_physical_card_success),
                    this::loadResetCardInfo);
        }
    }

    private void onPhysicalCardError(Exception e) {
        if (isAdded()) {
            barcodeView.resume();
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
            // The card exceptions are matched two levels down the cause chain; each known one gets
            // its own message, and anything else goes to ExceptionActionHandler.
            if (e.getCause().getCause() instanceof CardAlreadyActivatedException) {
                ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.card_already_activated_exception));
            } else if (e.getCause().getCause() instanceof CardActivationException) {
                ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.card_activation_error));
            } else {
                ExceptionActionHandler actionHandler = new ExceptionActionHandler(e, dashboard);
                actionHandler.performAction();
            }
        }
    }

    public final void requestPhysicalCard(String qrVersion) {
        if (isAdded() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        RequestNewPhysicalResetCardUseCase requestNewPhysicalResetCardUseCase = new RequestNewPhysicalResetCardUseCase(AppConfig.endpoints.newPhysicalResetResetCardEndpoint);
        // registerMode travels with the card request, so it also records whether registration ran
        // first.
        RequestNewPhysicalResetCardUseCase.Request request = new RequestNewPhysicalResetCardUseCase.Request(
                new PhysicalCard(
                        userSession.getConsumer().userId,
                        "ES",
                        qrVersion,
                        registerMode
                )
        );
        new UseCaseExecutor<>(requestNewPhysicalResetCardUseCase, response -> onPhysicalCardSuccess(response), e -> onPhysicalCardError(e)).execute(request);
    }

    public final void validatePinFields(FormEditText newPin, FormEditText repeatNewPin) {
        // AndValidator wraps a single validator here; the minimum PIN length is 4 characters.
        newPin.addValidator(new AndValidator(new MinLengthValidator(getString(R.string.input_pin_min_length_error), (Integer) 4)));
        // Compares repeatNewPin's text with newPin's.
        repeatNewPin.addValidator(new AndValidator(new SameValueValidator(newPin, getString(R.string.input_pin_compare_error))));
    }

    @Override
    public void goBack() {
        // Target of the back button, the PIN success dialog and card-info errors.
        dashboard.showFragment(ResetCardsHome.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is detached, and the cast requires a Dashboard
        // host.
        dashboard = (Dashboard) requireActivity();
        loadingDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.qr_scanner, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // Requires arguments; a missing "register" key reads as false, the direct-request mode.
        registerMode = args.getBoolean("register");

        barcodeView = rootView.findViewById(R.id.barcode_scanner);

        // The reference layout is hidden on this screen.
        reference.setVisibility(View.GONE);

        // Starts scanning at once when permissions are already held; otherwise onPermissionResult
        // starts it after the grant.
        if (AppHelper.hasRequiredPermissions(dashboard)) {
            startScanner();
        } else {
            permissionLauncher.launch(AppHelper.getRequiredPermissions());
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Stops the camera while the fragment is not visible; onResume restarts it.
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        barcodeView.resume();
        super.onResume();
    }

}
