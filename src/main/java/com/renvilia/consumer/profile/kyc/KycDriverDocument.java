/*
 * Runs the photo capture of one identity document in the KYC flow. It reads the KycDocumentation
 * argument, decides whether the primary or the secondary slot is being filled, and labels the
 * screen for the chosen document type. Each photo goes through a permission check, the camera
 * screen (request 9875) and a UCrop crop (request 69). The crop result is encoded and stored as
 * the front or back image. Confirm either switches the screen to back-side mode or uploads the
 * images through EditUserDocumentsUseCase, then refetches the profile and moves on to
 * KycSelectDocument or Profile. The fields documentFront, documentBack and isFrontSide hold the
 * capture state shared by these steps; they are reset on view creation, on success and on going
 * back.
 */
package com.renvilia.consumer.profile.kyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.EditUserDocuments;
import com.selvatro.reset.useCase.edit.EditUserDocumentsUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.profile.Profile;
import com.renvilia.consumer.utils.camera.CameraActivity;
import com.yalantis.ucrop.UCrop;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import app.dialogs.ModalDialogs;

import app.session.ConsumerProfileStorage;

import androidx.core.content.ContextCompat;

import config.AppConfig;

import base.BaseFragment;

import model.KycDocumentation;

import images.BitmapLoader;

import java.util.Map;

/**
 * KycDriverDocument_ViewBinding assigns the view fields directly, so they must stay accessible to
 * it.
 */
public class KycDriverDocument extends BaseFragment {

    @BindView(R.id.bankImage)
    public ImageView bankImage;

    /**
     * Holds the string returned by BitmapLoader.encodeBitmap for the latest crop, not a file path.
     * storeCapturedImage moves it into documentFront or documentBack and then sets it back to
     * null.
     */
    public String               capturedImagePath = null;
    public LoadingDialog        progressDialog;
    public Dashboard            dashboard;
    /**
     * File URI built in onCreate from AppConfig.cameraImageFile. UCrop writes the cropped image
     * here and the crop-result branch reads it back, so both stages depend on this same URI.
     */
    public Uri                  photoUri;
    public KycDocumentation     documentation;
    public ConsumerProfileStorage session;
    /**
     * Recomputed in onCreateView. It is true only when a primary type is set and the secondary
     * type is still null.
     */
    public Boolean              isFirstDocument   = true;
    /**
     * Tells storeCapturedImage which side the next capture fills. confirm sets it to false when a
     * back image is still required.
     */
    public Boolean              isFrontSide       = true;
    /**
     * Encoded images for the current document. A null back is what confirm uses to decide whether
     * to ask for the back side.
     */
    public String               documentFront     = null;
    public String               documentBack      = null;

    @BindView(R.id.takePhoto)
    public TextView takePhoto;
    @BindView(R.id.confirm)
    public TextView confirm;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Registered in a field initializer so it happens before the fragment is created, as the
     * Activity Result API requires. Results go to onPermissionsResult.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult
    );
    /**
     * Runs after the refreshed profile is loaded. After a primary upload, the user is sent back to
     * KycSelectDocument with an empty KycDocumentation when the checked statuses match. In every
     * other case, including every secondary upload, the document update is announced and Profile
     * is shown.
     */
    private void goToNextStep() {
        if (isFirstDocument) {
            // Example: with the secondary status null, the first test short-circuits to true and
            // the user goes on to pick a second document.
            if (session.getConsumer().kycStatusSecondaryDocument == null || session.getConsumer().kycStatusSecondaryDocument.equals("REJECTED") ||
                    session.getConsumer().kycStatusPrimaryDocument.equals("EXPIRED") || session.getConsumer().kycStatusSecondaryDocument.equals("NOT_USED")) {

                Bundle args = new Bundle();
                // All six fields are null because KycSelectDocument decides primary versus
                // secondary from the session statuses, not from this object.
                args.putSerializable("kycDocumentation", new KycDocumentation(null, null, null, null, null, null));
                dashboard.showFragmentWithArgs(KycSelectDocument.class, args);
                return;
            }
        }
        AppHelper.notifyUpdateDocuments(dashboard);
        dashboard.showFragment(Profile.class);
    }

    /**
     * Reloads the consumer profile, passing the dialog and session, and only then runs
     * goToNextStep, which reads the KYC statuses from session.
     */
    private void continueAfterSuccess() {
        ConsumerActions.fetchConsumerProfileThen(dashboard, progressDialog, session, this::goToNextStep);
    }

    /**
     * Success callback. It clears the capture state so the next capture starts at the front side,
     * and shows a success dialog whose appended text depends on which slot was sent. Closing the
     * dialog continues through continueAfterSuccess.
     */
    private void onDocumentsSaved(EditUserDocumentsUseCase.Response response) {
        // The upload finishes asynchronously and the fragment may no longer be attached, so the
        // dialog is dismissed only while it is added.
        if (isAdded()) progressDialog.dismiss();
        documentFront = null;
        documentBack = null;
        isFrontSide = true;
        String extraMessage = dashboard.getString(isFirstDocument ? R.string.kyc_success_4 : R.string.kyc_success_2);
        ModalDialogs.showInfoWithCallback(
                dashboard,
                dashboard.getString(R.string.success),
                dashboard.getString(R.string.kyc_success) + ", " + extraMessage,
                this::continueAfterSuccess
        );
    }

    /**
     * Failure callback. It leaves error handling to ExceptionActionHandler and keeps documentFront
     * and documentBack, so confirm can send the same images again.
     */
    private void onDocumentsError(Exception error) {
        if (AppConfig.DEBUG) error.printStackTrace();
        if (isAdded()) progressDialog.dismiss();
        new ExceptionActionHandler(error, dashboard).performAction();
    }


    /**
     * Receives a map from each permission to its granted flag. Any false value shows a dialog
     * whose confirm asks again and whose cancel leaves through back. If every permission is
     * granted, takePhoto runs the camera check again.
     */
    private void onPermissionsResult(Map permissionsRequested) {
        if (permissionsRequested.containsValue(false)) {
            ModalDialogs.showSimpleConfirmWithCancel(dashboard,
                    getString(R.string.error),
                    getString(R.string.error_permission_repeat),
                    this::requestPermissions,
                    this::back
            );

        } else {
            takePhoto();
        }
    }

    /**
     * Discards the captured images and returns to KycSelectDocument with a copy of the current
     * documentation, so the types chosen so far reach the selection screen.
     */
    @Override
    public void goBack() {
        documentFront = null;
        documentBack = null;
        isFrontSide = true;
        Bundle args = new Bundle();
        args.putSerializable("kycDocumentation", new KycDocumentation(
                documentation.primaryDocument, documentation.primaryFront,
                documentation.primaryBack, documentation.secondaryDocument,
                documentation.secondaryFront, documentation.secondaryBack
        ));
        dashboard.showFragmentWithArgs(KycSelectDocument.class, args);
    }

    /**
     * The four strings are sent as two pairs. Call sites fill the first pair for the primary
     * document and the second pair for the secondary document, leaving the other pair null. The
     * use case reports to onDocumentsSaved or onDocumentsError.
     */
    public final void sendDocuments(EditUserDocuments editDocuments) {
        if (this.isAdded()) progressDialog.show();

        EditUserDocumentsUseCase useCase = new EditUserDocumentsUseCase(AppConfig.endpoints.editUserDocumentsEndpoint);
        EditUserDocumentsUseCase.Request request = new EditUserDocumentsUseCase.Request(editDocuments);
        new UseCaseExecutor<>(useCase, this::onDocumentsSaved, this::onDocumentsError).execute(request);
    }

    @OnClick
    public void back() {
        goBack();
    }
    /**
     * Serves as the retry action of the permission dialog and asks for the full set returned by
     * AppHelper.getRequiredPermissions.
     */
    public final void requestPermissions() {
        permissionLauncher.launch(AppHelper.getRequiredPermissions());
    }

    /**
     * Two-sided types still missing a back image put the screen into back-side mode and return
     * without uploading. Example: primary DOCUMENT_1 with only a front shows the back prompt; once
     * the back is stored, confirm uploads both images in the primary pair. As primary, DOCUMENT_2,
     * DOCUMENT_3 and DOCUMENT_4 upload at once with a null back. As secondary, DOCUMENT_2 and
     * DOCUMENT_3 ask for a back, while DOCUMENT_1 and DOCUMENT_4 upload at once.
     */
    @OnClick
    public void confirm() {
        AppHelper.logDebug("kycDocumentation en FOTOGRAFIAR DOCUMENTO== "+documentation.toString());
        AppHelper.logDebug("documentFront en FOTOGRAFIAR DOCUMENTO== "+documentFront);
        AppHelper.logDebug("documentBack en FOTOGRAFIAR DOCUMENTO== "+documentBack);
        AppHelper.logDebug("isFirstDocument en FOTOGRAFIAR DOCUMENTO== "+isFirstDocument);

        if (isFirstDocument){
            if (documentation.primaryDocument.equals("DOCUMENT_1") && documentBack == null){
                message.setText(getString(R.string.scan_cedula_back));
                bankImage.setImageDrawable(ContextCompat.getDrawable(dashboard, R.mipmap.passport_big));
                // Confirm stays hidden until storeCapturedImage shows it again, so the back side
                // cannot be skipped.
                confirm.setVisibility(View.INVISIBLE);
                isFrontSide = false;
                return;
            }
            sendDocuments(new EditUserDocuments(documentFront, documentBack, null, null));
        }else {
            if (documentation.secondaryDocument.equals("DOCUMENT_2") && documentBack == null){
                message.setText(getString(R.string.scan_drive_licence_back));
                bankImage.setImageDrawable(ContextCompat.getDrawable(dashboard, R.mipmap.passport_big));
                confirm.setVisibility(View.INVISIBLE);
                isFrontSide = false;
                return;
            }else if (documentation.secondaryDocument.equals("DOCUMENT_3") && documentBack == null){
                message.setText(getString(R.string.scan_cedula_back));
                bankImage.setImageDrawable(ContextCompat.getDrawable(dashboard, R.mipmap.passport_big));
                confirm.setVisibility(View.INVISIBLE);
                isFrontSide = false;
                return;
            }
            sendDocuments(new EditUserDocuments(null, null, documentFront, documentBack));
            AppHelper.logDebug("kycDocumentation en ANTES DE ENVIAR== "+documentation.toString());

        }
    }

    /**
     * DOCUMENT_4 in the active slot always fills the front. Other types fill the front or the back
     * according to isFrontSide. Taking another photo of the same side overwrites the earlier
     * image.
     */
    public final void storeCapturedImage() {
        // Store captured image in the appropriate field based on document state
        if ((isFirstDocument && documentation.primaryDocument.equals("DOCUMENT_4"))
                || (!isFirstDocument && documentation.secondaryDocument.equals("DOCUMENT_4"))) {
            documentFront = capturedImagePath;
        } else if (isFrontSide) {
            documentFront = capturedImagePath;
        } else {
            documentBack = capturedImagePath;
        }

        // Reset and allow confirmation
        capturedImagePath = null;
        confirm.setVisibility(View.VISIBLE);

        // Debug logs
        AppHelper.logDebug("kycDocumentation en FOTOGRAFIAR DOCUMENTO== " + documentation);
        AppHelper.logDebug("documentFront en FOTOGRAFIAR DOCUMENTO== " + documentFront);
        AppHelper.logDebug("documentBack en FOTOGRAFIAR DOCUMENTO== " + documentBack);
        AppHelper.logDebug("isFirstDocument en FOTOGRAFIAR DOCUMENTO== " + isFirstDocument);
    }
    /**
     * Sets the title and prompt for the active slot's type. A value other than DOCUMENT_1 to
     * DOCUMENT_4 matches no case and leaves the layout texts unchanged. Switching on a null string
     * throws NullPointerException.
     */
    public final void setupLabels() {
        String documentType = isFirstDocument
                ? documentation.primaryDocument
                : documentation.secondaryDocument;

        switch (documentType) {
            case "DOCUMENT_1":
                title.setText(getString(R.string.cedula_dominicana));
                message.setText(getString(R.string.scan_cedula_front));
                break;

            case "DOCUMENT_2":
                title.setText(getString(R.string.identity_verification_message_4));
                message.setText(getString(R.string.scan_drive_licence_front));
                break;

            case "DOCUMENT_3":
                title.setText(getString(R.string.cedula_venezolana));
                message.setText(getString(R.string.scan_cedula_front));
                break;

            case "DOCUMENT_4":
                // Two specific nationality codes select dedicated passport titles; any other value
                // gets the generic passport title. The prompt is the same for all passports.
                String nationality = session.getConsumer().address.nationality;
                if (nationality.equals("40")) {
                    title.setText(getString(R.string.passport_dominicano));
                } else if (nationality.equals("233")) {
                    title.setText(getString(R.string.passport_venezolano));
                } else {
                    title.setText(getString(R.string.passport_document));
                }
                message.setText(getString(R.string.scan_alternative_message));
                break;
        }
    }

    /**
     * Opens the camera screen under request 9875 when the permissions are already granted.
     * Otherwise it launches the permission request, whose full grant calls takePhoto and so comes
     * back here.
     */
    public final void openCamera() {

        if (AppHelper.hasRequiredPermissions(dashboard)) {
            startActivityForResult(new Intent(dashboard, CameraActivity.class), 9875);
        } else {
            permissionLauncher.launch(AppHelper.getRequiredPermissions());
        }
    }


    /**
     * Handles the result in two stages. Request 9875 carries a temp file path from the camera
     * screen, which is handed to UCrop with photoUri as the output. The crop result then loads the
     * image from photoUri, encodes it, shows it and stores it. A result other than RESULT_OK in
     * either stage changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent responseIntent) {
        UCrop.Options builder = new UCrop.Options();
        Bitmap picture;
        Uri resultUri;
        // The PNG option is built on every call, but only the crop started in the 9875 branch uses
        // it.
        builder.setCompressionFormat(Bitmap.CompressFormat.PNG);

        switch (requestCode){
            // cropped image is ready
            case 69:
                if (resultCode == Activity.RESULT_OK){
                    picture = BitmapLoader.loadBitmap(dashboard, photoUri);
                    capturedImagePath = BitmapLoader.encodeBitmap(picture);
                    bankImage.setImageBitmap(picture);
                    storeCapturedImage();
                }
                break;

            // photo taken by the camera screen, send it to cropping
            case 9875:
                if (resultCode == Activity.RESULT_OK){
                    String tmpFile = responseIntent.getStringExtra("result");
                    // Without the result extra, an error dialog is shown and no crop is started.
                    if (tmpFile == null) {
                        ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_image_not_found));
                        return;
                    }
                    resultUri = Uri.parse("file://storage" + tmpFile);
                    UCrop croppedImage = UCrop.of(resultUri, photoUri).withMaxResultSize(1200, 720).withOptions(builder);
                    // Passing this fragment makes the crop result come back to this
                    // onActivityResult.
                    croppedImage.useSourceImageAspectRatio().withAspectRatio(4, 3).start(dashboard, this);
                }
                break;
        }
    }

    /**
     * The cast requires the host activity to be a Dashboard. photoUri is fixed here for every crop
     * made by this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard)getActivity();
        progressDialog = new LoadingDialog(dashboard);
        photoUri = Uri.parse("file://" + BitmapLoader.resolveFilePath(dashboard, AppConfig.cameraImageFile));
        session = new ConsumerProfileStorage(dashboard);
    }

    @OnClick
    public void takePhoto() {
        openCamera();
    }

    /**
     * isFirstDocument is derived from which types are set. Example: (DOCUMENT_1, secondary null)
     * captures the primary pair, while (DOCUMENT_1, DOCUMENT_2) or (null, DOCUMENT_2) captures the
     * secondary pair.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.kyc_identity_document, container, false);
        ButterKnife.bind(this, rootView);
        documentFront = null;
        documentBack = null;
        isFrontSide = true;
        documentation = (KycDocumentation)getArguments().getSerializable("kycDocumentation");
        isFirstDocument = documentation.primaryDocument != null && documentation.secondaryDocument == null;
        AppHelper.logDebug("kycDocumentation en FOTOGRAFIAR DOCUMENTO== "+documentation.toString());
        AppHelper.logDebug("isFirstDocument en FOTOGRAFIAR DOCUMENTO== "+isFirstDocument);

        setupLabels();

        return rootView;
    }
}
