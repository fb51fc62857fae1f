/*
 * Walks one new phone number through every registration screen under Robolectric, from the login
 * screen's register button to the dashboard, and then logs in with it. Along the way it takes the
 * wrong turns first: a phone that is already taken, a PIN confirmation that differs, an
 * identification without a first name that the server refuses (the test backs up to the video step
 * and identifies again), and an SMS code that is wrong before the right one. The test reads and
 * writes the backend's shared State directly, always inside synchronized on that object. At the
 * end it checks what the backend stored for the new consumer and that a fresh login with the new
 * phone and PIN works.
 */
package com.renvilia.consumer.register;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.follow;
import static com.renvilia.consumer.JobHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.register.videoId.RegisterVideoIdentification;

import app.consumer.AppHelper;
import backend.State;
import config.AppConfig;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new phone number registered step by step, up to the account's success and a login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Typed without a country prefix, the way the mobile screen takes it; smsCode looks the
     * registration up by this same string.
     */
    private static final String PHONE = "8295550300";

    /**
     * Goes through JobHarness.backend() on each call, so every lock and read below uses the State
     * that the harness's backend holds at that moment.
     */
    private static State state() {
        return JobHarness.backend().state();
    }

    /**
     * The code changes when the app asks for a resend, so the test calls this again after
     * resendCode instead of keeping the first value.
     */
    private static String smsCode() {
        synchronized (state()) {
            return state().registration.smsCode(PHONE);
        }
    }

    /**
     * The video identification service identifies the person (its page is outside the app) and
     * redirects to its OK address; the screens then go on to the user data step.
     */
    private static RegisterSetUserDataRegister identifyAndFill(RegisterVideoIdentification video,
                                                               String firstName, int pep) {
        // Records an identification result in the backend and gets its id back; the document's
        // birth date is the 15th, so the 20th asserted at the end can only come from the date
        // picked on the name screen.
        String id;
        synchronized (state()) {
            id = state().registration.identify("00134567890", firstName, "Santos Díaz", "15/06/1992", "M", "APPROVED");
        }
        // Calls the WebView's client as if the page had started loading the OK address with the id
        // as its query parameter, which is the redirect the service's page makes when it finishes.
        shadowOf(video.mWebView).getWebViewClient().onPageStarted(video.mWebView,
                AppConfig.videoIdUrl + "/OK/?video_request_id=" + id, null);
        // Runs the main looper's tasks that are due within three seconds, so any delayed work the
        // redirect posts has run before the next screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        RegisterSetName name = follow(video, RegisterSetName.class);
        // The identified number is 00134567890, and this field holds its middle part: characters 4
        // to 10, that is 3456789.
        assertEquals("3456789", name.cedula2.getText().toString());
        JobHarness.pickDate(name.birthDate, new GregorianCalendar(1992, Calendar.JUNE, 20)); // the document said the 15th
        click(name.findViewById(R.id.next));
        RegisterSetAddress address = follow(name, RegisterSetAddress.class);
        // Each selection loads the next spinner's items, so settle runs before city and district
        // are set; setting them earlier would select in a list that has not been filled yet.
        address.province.setSelection(1);
        settle();
        address.city.setSelection(1);
        settle();
        address.district.setSelection(1);
        settle();
        address.street.setText("Calle Duarte");
        address.number.setText("12");
        click(address.findViewById(R.id.next));
        RegisterSetUserDataRegister data = follow(address, RegisterSetUserDataRegister.class);
        data.email.setText("juan.santos@example.com");
        // Index 0 is used for the refused run and 1 for the run that leads to the medium-risk
        // questions.
        data.pep.setSelection(pep);
        click(data.findViewById(R.id.next));
        // The data screen is returned whatever the server answered; the caller checks the dialog
        // or follows on to the next screen.
        return data;
    }

    @Test
    public void aNewPhoneGoesThroughEveryStepAndThenLogsIn() {
        LoginActivity login = (LoginActivity) JobHarness.startApp();
        shadowOf(login.getApplication()).grantPermissions(AppConfig.REQUIRED_PERMISSIONS);
        click(login.findViewById(R.id.register));
        RegisterSetMobile mobile = follow(login, RegisterSetMobile.class);
        mobile.accept_terms.setChecked(true);
        // This number already belongs to a consumer (it logs in elsewhere and is the referral
        // below), so the server answers that the user exists and the screen stays.
        mobile.mobileNumber.setText("8095550101");
        click(mobile.findViewById(R.id.next));
        assertTrue(dialogText(), dialogText().contains("Ya existe un usuario con este número."));
        clickInDialog(R.id.confirm);
        mobile.mobileNumber.setText(PHONE);
        click(mobile.findViewById(R.id.next));

        RegisterSetPin pin = follow(mobile, RegisterSetPin.class);
        pin.keyboardNumeric.setText("4321");
        click(pin.next);
        // The second entry is the confirmation: setting the text is enough for the comparison to
        // run, with no click on next.
        pin.keyboardNumeric.setText("4312");
        assertTrue(dialogText(), dialogText().contains(pin.getString(R.string.error_credential_not_equals)));
        clickInDialog(R.id.confirm);
        pin.keyboardNumeric.setText("4321"); // the first PIN still stands
        settle();
        RegisterVideoIdentification video = follow(pin, RegisterVideoIdentification.class);

        // An identification without a first name: the server refuses the basic data.
        RegisterSetUserDataRegister data = identifyAndFill(video, "", 0);
        // With an empty first name the server refuses the basic data; after the dialog, three back
        // presses lead from data to address to name and back to the video screen.
        assertTrue(dialogText(), dialogText().contains("Usuario no registrado."));
        clickInDialog(R.id.confirm);
        data.onBackPressed();
        RegisterSetAddress address = follow(data, RegisterSetAddress.class);
        address.onBackPressed();
        RegisterSetName name = follow(address, RegisterSetName.class);
        name.onBackPressed();
        video = follow(name, RegisterVideoIdentification.class);

        // A PEP answer is medium risk: two more questions before the basic data.
        data = identifyAndFill(video, "Juan Carlos", 1);
        RegisterMediumRiskQuestions risk = follow(data, RegisterMediumRiskQuestions.class);
        risk.firstQuestion.setText("Regidor");
        risk.secondQuestion.setText("Ayuntamiento de Moca");
        click(risk.findViewById(R.id.next));

        RegisterValidationCode check = follow(risk, RegisterValidationCode.class);
        // The wrong code always differs from the real one in its first digit: a real 912345 gets
        // 000000, and any code not starting with 9 gets 999999.
        check.keyboardNumeric.setText(smsCode().startsWith("9") ? "000000" : "999999");
        settle();
        assertEquals("Código incorrecto.", check.responseText.getText().toString());
        // The resend asks for confirmation first and then reports that the code was sent, hence
        // two dialog clicks.
        click(check.findViewById(R.id.resendCode));
        clickInDialog(R.id.confirm);
        assertTrue(dialogText(), dialogText().contains("Código enviado."));
        clickInDialog(R.id.confirm);
        check.keyboardNumeric.setText(smsCode());
        settle();
        assertEquals("Teléfono verificado", check.responseText.getText().toString());
        click(check.next);

        RegisterContractMessage contract = follow(check, RegisterContractMessage.class);
        click(contract.findViewById(R.id.enter));
        RegisterReferredNumber referred = follow(contract, RegisterReferredNumber.class);
        // Typed as a local number; the backend stores it with its +1 prefix, as checked at the
        // end.
        referred.referral.setText("8095550101");
        click(referred.findViewById(R.id.next));
        assertTrue(dialogText(), dialogText().contains("Referido registrado."));
        clickInDialog(R.id.confirm);

        RegisterSetSecurityQuestions questions = follow(referred, RegisterSetSecurityQuestions.class);
        questions.firstQuestion.setText("Moca");
        questions.secondQuestion.setText("Mangú");
        click(questions.findViewById(R.id.next));
        RegisterAccountSuccess success = follow(questions, RegisterAccountSuccess.class);
        click(success.findViewById(R.id.enter));
        follow(success, com.renvilia.consumer.Dashboard.class);

        // Name, birth date and street come from the second run through the screens, the two
        // answers from the security questions, and the referral is keyed by the new consumer's
        // user id.
        synchronized (state()) {
            State.Consumer created = state().consumerByPhone(PHONE);
            assertEquals("Juan Carlos", created.name);
            assertEquals("1992-06-20", created.birthDate);
            assertEquals("Calle Duarte", created.address.streetName);
            assertEquals(2, created.answers.size());
            assertEquals("+18095550101", state().registration.referrals.get(created.userId));
        }
        // Removes the tokens saved by this session before JobHarness.login runs with the new phone
        // and PIN.
        AppHelper.deleteTokens(login);
        JobHarness.login(PHONE, "4321");
    }
}
