/*
 * Exercises the profile area for the consumer with phone 8095550102: name, email, PIN and
 * security-question edits, beneficiaries, KYC document pictures, and a credit card that is added,
 * validated, named and deleted. Tests log in through profile() and move between screens with tap()
 * and Dashboard.showFragment. They check both the dialogs and the consumer record in the backend
 * State. The fields snapshot that record when the test instance is built, and restoreLuis writes
 * it back after each test and empties documents, payees and cards, so a changed PIN or an added
 * item does not carry into later tests. takePicture and addCardOnGateway play the parts a real
 * camera and the card gateway's page would play.
 */
package com.renvilia.consumer.profile;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.follow;
import static com.renvilia.consumer.JobHarness.login;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static com.renvilia.consumer.JobHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import backend.State;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSetAmount;
import com.renvilia.consumer.home.HomeJobTest;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.login.resetPassword.ResetPasswordQuestions;
import com.renvilia.consumer.profile.creditCards.ProfileAddCreditCardWebView;
import com.renvilia.consumer.profile.creditCards.ProfileCreditCardList;
import com.renvilia.consumer.profile.creditCards.ProfileValidateCreditCard;
import com.renvilia.consumer.profile.kyc.KycDriverDocument;
import com.renvilia.consumer.profile.kyc.KycPreViewMessage;
import com.renvilia.consumer.profile.kyc.KycSelectDocument;
import com.renvilia.consumer.profile.managementBeneficiaries.AddBeneficiary;
import com.renvilia.consumer.profile.managementBeneficiaries.EditBeneficiary;
import com.renvilia.consumer.profile.managementBeneficiaries.ListBeneficiaries;
import com.renvilia.consumer.utils.camera.CameraActivity;
import com.andreabaccega.widget.FormEditText;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Luis's profile edits, beneficiaries, KYC documents and credit cards. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private static final String PHONE = "8095550102";

    /**
     * JUnit builds a new instance for each test method, so these initialisers snapshot the record
     * just before each test. The answers are copied into a separate map because restoreLuis clears
     * the live one and then refills it.
     */
    private final State.Consumer luis = backend().state().consumerByPhone(PHONE);
    private final String[] saved = {luis.name, luis.surname, luis.pin, luis.kycLevel, luis.secondaryDocumentStatus, luis.nationality, luis.email};
    private final Map<Integer, String> answers = new LinkedHashMap<>(luis.answers);

    @After
    public void restoreLuis() {
        // Scalar fields and answers are put back under the State's lock. Documents, payees and
        // cards are simply emptied, which matches the empty lists the tests expect at the start.
        synchronized (backend().state()) {
            luis.name = saved[0];
            luis.surname = saved[1];
            luis.pin = saved[2];
            luis.kycLevel = saved[3];
            luis.secondaryDocumentStatus = saved[4];
            luis.nationality = saved[5];
            luis.email = saved[6];
            luis.answers.clear();
            luis.answers.putAll(answers);
            luis.documents.clear();
            luis.payees.clear();
            luis.cards.clear();
        }
    }

    /** Profile, opened from Home's avatar after logging in with this PIN. */
    private static Profile profile(String pin) {
        // Logs in with the given PIN, taps Home's avatar and returns the Profile that the
        // Dashboard then shows; the cast fails if any other screen appears.
        Dashboard dashboard = login(PHONE, pin);
        click(HomeJobTest.home(dashboard).getView().findViewById(R.id.avatar));
        return (Profile) shown(dashboard);
    }

    /** Taps a view of the screen Dashboard shows and returns the screen shown next. */
    private static Object tap(Dashboard dashboard, int id) {
        // Returns whatever Dashboard shows after the tap, which callers cast to the screen they
        // expect.
        click(shown(dashboard).getView().findViewById(id));
        return shown(dashboard);
    }

    /**
     * Returns the first child whose text contains content, or null when none does. For a ListView
     * only the rows it has already created are searched.
     */
    private static View row(ViewGroup list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(content)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void nameContactAddressPinAndQuestionsAreChanged() {
        Profile profile = profile("5678");
        Dashboard dashboard = profile.dashboard;
        assertEquals("Luis Alberto Martínez Gómez", profile.name.getText().toString());

        ProfileName name = (ProfileName) tap(dashboard, R.id.showName);
        name.firstName.setText("Luis Miguel");
        name.lastName.setText("Martínez");
        assertTrue(name.email.isEnabled());
        name.email.setText("luis.miguel@example.com");
        click(name.getView().findViewById(R.id.save));
        assertTrue(dialogText(), dialogText().contains(name.getString(R.string.edit_profile_success)));
        // The backend record is checked directly, which shows the save reached the state and not
        // just the form.
        assertEquals("luis.miguel@example.com", luis.email);
        clickInDialog(R.id.confirm);

        assertTrue(tap(dashboard, R.id.contact) instanceof ProfileContact);
        // Each tap replaces the shown screen, so showFragment goes back to Profile before the next
        // entry is tapped.
        dashboard.showFragment(Profile.class);
        ProfileAddress address = (ProfileAddress) tap(dashboard, R.id.showAddress);
        assertEquals("Calle del Sol", address.addressStreet.getText().toString());
        assertEquals("Santiago", address.addressProvince.getText().toString());
        dashboard.showFragment(Profile.class);
        assertTrue(tap(dashboard, R.id.support) instanceof ProfileSupport);
        dashboard.showFragment(Profile.class);

        ProfileChangePin pin = (ProfileChangePin) tap(dashboard, R.id.changePin);
        // The first attempt is wrong twice, with a wrong current PIN and a mismatched
        // confirmation. The mismatch is reported on confirmPin before anything else. Once it is
        // corrected, the old-PIN error comes back in a dialog, and the right current PIN 5678 then
        // succeeds.
        pin.actualPin.setText("0000");
        pin.newPin.setText("2468");
        pin.confirmPin.setText("2469");
        click(pin.getView().findViewById(R.id.changePin));
        assertEquals(pin.getString(R.string.input_pin_compare_error), String.valueOf(pin.confirmPin.getError()));
        pin.confirmPin.setText("2468");
        click(pin.getView().findViewById(R.id.changePin));
        assertTrue(dialogText(), dialogText().contains(pin.getString(R.string.error_invalid_old_pin)));
        clickInDialog(R.id.confirm);
        pin.actualPin.setText("5678");
        click(pin.getView().findViewById(R.id.changePin));
        assertTrue(dialogText(), dialogText().contains(pin.getString(R.string.edit_pin_success)));
        clickInDialog(R.id.confirm);

        ProfileChangeQuestions questions = (ProfileChangeQuestions) tap(dashboard, R.id.changeQuestions);
        // Spinner positions 0 and 4 must correspond to the questions that the reset screen later
        // shows as securityQuestions entries 1 and 5.
        questions.firstSpinner.setSelection(0);
        questions.secondSpinner.setSelection(4);
        questions.firstQuestion.setText("Firulais");
        questions.secondQuestion.setText("José");
        click(questions.next);
        assertTrue(dialogText(), dialogText().contains(questions.getString(R.string.edit_security_questions_success)));
        clickInDialog(R.id.confirm);
        click(((Profile) shown(dashboard)).getView().findViewById(R.id.logout));

        // Only the new PIN logs in, and the profile shows the new name.
        JobHarness.submitLogin((LoginActivity) JobHarness.startApp(), PHONE, "5678");
        assertTrue(dialogText(), dialogText().contains("PIN incorrecto."));
        clickInDialog(R.id.confirm);
        profile = profile("2468");
        assertEquals("Luis Miguel Martínez", profile.name.getText().toString());
        click(profile.getView().findViewById(R.id.logout));

        // Resetting the PIN asks the new questions.
        LoginActivity login = (LoginActivity) JobHarness.startApp();
        login.mobileNumber.setText(PHONE);
        click(login.findViewById(R.id.problemPin));
        ResetPasswordQuestions reset = follow(login, ResetPasswordQuestions.class);
        assertEquals(backend().state().securityQuestions.get(1), reset.firstQuestion.getText().toString());
        assertEquals(backend().state().securityQuestions.get(5), reset.secondQuestion.getText().toString());
    }

    @Test
    public void beneficiaryIsAddedEditedAndDeleted() {
        Dashboard dashboard = profile("5678").dashboard;
        ListBeneficiaries list = (ListBeneficiaries) tap(dashboard, R.id.addBeneficiary);
        // The list starts empty because restoreLuis clears the payees after every test.
        assertEquals(View.VISIBLE, list.emptyList.getVisibility());

        AddBeneficiary add = (AddBeneficiary) tap(dashboard, R.id.addBeneficiary);
        add.firstName.setText("Pedro");
        add.lastName.setText("Gómez");
        // The three cedula parts 001, 1234567 and 8 are saved joined as the documentId
        // 00112345678.
        add.cedula.setText("001");
        add.cedula2.setText("1234567");
        add.cedula3.setText("8");
        add.email.setText("pedro.gomez@example.com");
        add.accountType.setSelection(2);
        click(add.getView().findViewById(R.id.addBeneficiary));
        // With every field but iban filled, tapping add must put an error on iban and save
        // nothing.
        assertNotNull(add.iban.getError());
        add.iban.setText("123456789");
        click(add.getView().findViewById(R.id.addBeneficiary));
        assertTrue(dialogText(), dialogText().contains(add.getString(R.string.add_beneficiary_success)));
        clickInDialog(R.id.confirm);
        State.Payee payee = luis.payees.get(0);
        // The saved payee's institution is BHD, and its row lists the name, Banco BHD and the
        // account on separate lines.
        assertEquals("BHD", payee.institutionCode);
        assertEquals("00112345678", payee.documentId);
        list = (ListBeneficiaries) shown(dashboard);
        assertTrue(text(list.beneficiaryList).contains("Pedro Gómez\nBanco BHD\n123456789"));

        // The payee is offered for a withdrawal by bank transfer.
        click(row(list.beneficiaryList, "Pedro Gómez").findViewById(R.id.payee));
        assertTrue(text(((WithdrawalElectronicTransferSetAmount) shown(dashboard)).getView()).contains("Pedro Gómez"));
        dashboard.showFragment(ListBeneficiaries.class);
        settle();

        click(row(list.beneficiaryList, "Pedro Gómez").findViewById(R.id.edit));
        EditBeneficiary edit = (EditBeneficiary) shown(dashboard);
        assertEquals("1234567", edit.cedula2.getText().toString());
        edit.iban.setText("555000111");
        // bankPaymentTypes position 1 must be saved as the checking account type.
        edit.bankPaymentTypes.setSelection(1);
        click(edit.getView().findViewById(R.id.addBeneficiary));
        assertTrue(dialogText(), dialogText().contains(edit.getString(R.string.edit_beneficiary_success)));
        clickInDialog(R.id.confirm);
        assertEquals("555000111", payee.accountNumber);
        assertEquals("checking", payee.accountType);
        assertTrue(text(list.beneficiaryList).contains("555000111"));

        // The row is found by the new account number, so this also shows the list displays the
        // edit.
        click(row(list.beneficiaryList, "555000111").findViewById(R.id.delete));
        clickInDialog(R.id.confirm);
        assertTrue(luis.payees.isEmpty());
        assertEquals(View.VISIBLE, list.emptyList.getVisibility());
    }

    /** A camera picture of 1600x1000 handed to the listener CameraActivity registers, then cropped. */
    private static void takePicture(Dashboard dashboard) throws Exception {
        click(shown(dashboard).getView().findViewById(R.id.takePhoto));
        // The KYC screen starts the camera for a result; that intent is used to build a real
        // CameraActivity.
        Intent camera = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // A 1600x1000 RGB image with a filled oval, encoded as JPEG, gives the listeners real
        // picture bytes to decode.
        BufferedImage image = new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillOval(300, 100, 1000, 800);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        // ReflectionHelpers builds the Stub and the PictureResult, and the stub carries the JPEG
        // bytes.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = jpeg.toByteArray();
        PictureResult picture = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        // The camera's mListeners field is read so that every listener CameraActivity registered
        // gets the picture, as after a real shot.
        for (CameraListener listener : ReflectionHelpers.<List<CameraListener>>getField(screen.camera, "mListeners")) {
            listener.onPictureTaken(picture);
        }
        // The camera activity's result code and intent are handed back to the Dashboard, which
        // then starts a cropping activity.
        shadowOf(dashboard).receiveResult(camera, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        Intent crop = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // The cropper class comes from the intent's component, so whichever crop activity is
        // started is built and its result returned the same way.
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        shadowOf(dashboard).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
    }

    @Test
    public void twoDocumentPicturesAreSentAndTheLevelUpgradeIsAsked() throws Exception {
        Profile profile = profile("5678");
        Dashboard dashboard = profile.dashboard;
        // The permissions in requiredPermissionsApi33 are granted before the document screens
        // open.
        shadowOf(dashboard.getApplication()).grantPermissions(AppConfig.requiredPermissionsApi33);
        assertEquals(View.VISIBLE, profile.kyc.getVisibility());
        assertTrue(tap(dashboard, R.id.kyc) instanceof KycPreViewMessage);
        assertTrue(tap(dashboard, R.id.verify) instanceof KycSelectDocument);
        KycDriverDocument document = (KycDriverDocument) tap(dashboard, R.id.document_2);
        assertEquals(document.getString(R.string.scan_drive_licence_front), document.message.getText().toString());

        takePicture(dashboard);
        click(document.confirm);
        // Confirming the front picture moves the message on to the back side, and a second picture
        // is taken for it.
        assertEquals(document.getString(R.string.scan_drive_licence_back), document.message.getText().toString());
        takePicture(dashboard);
        click(document.confirm);
        assertTrue(dialogText(), dialogText().contains(document.getString(R.string.kyc_success_2)));
        clickInDialog(R.id.confirm);

        assertEquals("PENDING", luis.secondaryDocumentStatus);
        assertEquals("FULL_DUE_DILIGENCE_PENDING", luis.kycLevel);
        for (String side : new String[]{"complementary_document", "complementary_document_back"}) {
            // Each side is stored as base64 JPEG. Both sides must decode to 960x720, so the
            // 1600x1000 picture was resized before sending.
            BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(luis.documents.get(side))));
            assertEquals(960, sent.getWidth());
            assertEquals(720, sent.getHeight());
        }
        profile = (Profile) shown(dashboard);
        // Once the upgrade is pending, the profile hides its KYC entry.
        assertEquals(View.GONE, profile.kyc.getVisibility());
    }

    @Test
    public void anExpiredSecondDocumentIsAskedAgain() {
        // With the second document EXPIRED and nationality DOM, only the second document is
        // offered again. The Dominican ID line and document_1 are hidden, and the passport label
        // uses the Dominican text.
        luis.secondaryDocumentStatus = "EXPIRED";
        luis.nationality = "DOM";
        Dashboard dashboard = profile("5678").dashboard;
        KycPreViewMessage preview = (KycPreViewMessage) tap(dashboard, R.id.kyc);
        assertEquals(View.GONE, preview.cedulaDominicana.getVisibility());
        assertEquals(preview.getString(R.string.passport_dominicano), preview.passport.getText().toString());
        KycSelectDocument select = (KycSelectDocument) tap(dashboard, R.id.verify);
        assertEquals(View.GONE, select.document_1.getVisibility());
        assertEquals(View.VISIBLE, select.document_2.getVisibility());
    }

    private static String get(String url) throws Exception {
        // Fetches the URL with the JDK's own URL connection, outside the web view, and reads the
        // whole body as UTF-8 text.
        try (InputStream in = URI.create(url).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The card form of the gateway's page filled and sent, and the web view sent back to urlOk. */
    private static void addCardOnGateway(WebView webView) throws Exception {
        // The web view's last loaded URL is the gateway's card page. Its form action is resolved
        // against that URL and requested with the test card fields as query parameters.
        String page = shadowOf(webView).getLastLoadedUrl();
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(get(page));
        assertTrue(form.find());
        // The reply must contain a localhost url link. Passing it to the WebViewClient's
        // onPageStarted is how the app sees the gateway send the user back.
        Matcher back = Pattern.compile("http://localhost/url\\w+").matcher(get(URI.create(page).resolve(form.group(1))
                + "?holder=Luis&number=4111111111111111&expiry=12/39&cvv=123"));
        assertTrue(back.find());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, back.group(), null);
        settle();
    }

    /** One row of the card list, built as the list shows it. */
    private static View card(Dashboard dashboard) {
        ListView cards = ((ProfileCreditCardList) shown(dashboard)).creditCardsList;
        // The adapter builds row 0 fresh with no view to reuse, so its text and buttons are
        // available without layout having run.
        return cards.getAdapter().getView(0, null, cards);
    }

    @Test
    public void cardIsAddedValidatedRenamedAndDeleted() throws Exception {
        Dashboard dashboard = profile("5678").dashboard;
        ProfileCreditCardList list = (ProfileCreditCardList) tap(dashboard, R.id.creditCards);
        assertEquals(View.VISIBLE, list.emptyList.getVisibility());
        // Adding a card first asks for confirmation, and confirming opens the gateway web view.
        click(list.addCard);
        clickInDialog(R.id.confirm);
        addCardOnGateway(((ProfileAddCreditCardWebView) shown(dashboard)).mWebView);
        assertTrue(dialogText(), dialogText().contains(dashboard.getString(R.string.add_credit_card_success)));
        clickInDialog(R.id.confirm);
        State.Card added = luis.cards.get(0);
        // A new card starts PENDING, and its row shows only the last four digits, 1111.
        assertEquals("PENDING", added.status);
        assertTrue(text(card(dashboard)).contains("**** **** **** 1111"));

        click(card(dashboard).findViewById(R.id.validate));
        ProfileValidateCreditCard validate = (ProfileValidateCreditCard) shown(dashboard);
        click(validate.getView().findViewById(R.id.validateCard));
        // Validating with no amount must put an error on the amount field.
        assertNotNull(validate.amount.getError());
        // One more than the card's validationAmount must be refused; for example, 1.37 becomes
        // 2.37.
        validate.amount.setText(added.validationAmount.add(java.math.BigDecimal.ONE).toPlainString());
        click(validate.getView().findViewById(R.id.validateCard));
        assertTrue(dialogText(), dialogText().contains(validate.getString(R.string.credit_card_validate_error)));
        clickInDialog(R.id.confirm);
        validate.amount.setText(added.validationAmount.toPlainString());
        click(validate.getView().findViewById(R.id.validateCard));
        // The exact amount activates the card and opens the alias dialog used next.
        assertEquals("ACTIVE", added.status);
        FormEditText alias = ShadowDialog.getLatestDialog().findViewById(R.id.alias);
        alias.setText("Visa de Luis");
        clickInDialog(R.id.add);
        assertTrue(dialogText(), dialogText().contains(validate.getString(R.string.alias_success)));
        clickInDialog(R.id.confirm);
        assertEquals("Visa de Luis", added.alias);
        assertTrue(text(card(dashboard)).contains("Visa de Luis"));

        click(card(dashboard).findViewById(R.id.delete));
        clickInDialog(R.id.confirm);
        // Deleting removes the card from the state and from the list adapter.
        assertFalse(luis.cards.contains(added));
        assertEquals(0, ((ProfileCreditCardList) shown(dashboard)).creditCardsList.getAdapter().getCount());
    }
}
