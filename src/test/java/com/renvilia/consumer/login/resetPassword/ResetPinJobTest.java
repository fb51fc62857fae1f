/*
 * Drives the forgotten-PIN flow end to end against the backend that JobHarness exposes. It starts
 * at LoginActivity's problem-PIN link and goes through the security questions, where blank and
 * wrong answers are rejected. The validation code screen then refuses a wrong code and accepts the
 * one the backend stored. RegisterSetPin sets the new PIN, and after the reset only that PIN signs
 * in. signIn covers the extra security-code step a first sign-in on the device needs. The finally
 * block puts the backend PIN back to 5678, the PIN that ProfileJobTest logs this phone in with.
 */
package com.renvilia.consumer.login.resetPassword;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.follow;
import static com.renvilia.consumer.JobHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.register.RegisterSetPin;

import backend.State;
import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten PIN reset with the security answers and the code sent, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPinJobTest {

    private static final String PHONE = "8095550102";

    /**
     * Looks the consumer up again through the backend state on each call, so callers read the
     * record as it is at that moment.
     */
    private static State.Consumer luis() {
        return JobHarness.backend().state().consumerByPhone(PHONE);
    }

    /** Types the PIN and, the first time on this device, the security code the server sends. */
    private static void signIn(LoginActivity login, String pin) {
        login.pin.setText(pin);
        // An empty security-code field means this device still needs the code. Next opens a
        // confirmation, the backend's code for this phone is typed in and confirmed, and only then
        // does the final next submit the PIN.
        if (login.securityCodeText.getText().length() == 0) {
            click(login.findViewById(R.id.next));
            clickInDialog(R.id.confirm);
            login.securityCodeText.setText(JobHarness.backend().securityCode(PHONE));
            clickInDialog(R.id.confirm);
        }
        click(login.findViewById(R.id.next));
    }

    @Test
    public void answersAndCodeLeadToANewPinThatLogsIn() {
        try {
            LoginActivity login = (LoginActivity) JobHarness.startApp();
            shadowOf(login.getApplication()).grantPermissions(AppConfig.REQUIRED_PERMISSIONS);
            login.mobileNumber.setText(PHONE);
            click(login.findViewById(R.id.problemPin));
            ResetPasswordQuestions questions = follow(login, ResetPasswordQuestions.class);
            assertEquals("¿En qué ciudad nació su madre?", questions.firstQuestion.getText().toString());
            assertEquals("¿Cuál es su comida favorita?", questions.secondQuestion.getText().toString());

            click(questions.findViewById(R.id.next));
            // Tapping next with both answers blank must put an error on the first answer field
            // instead of submitting.
            assertNotNull(questions.firstResponse.getError());

            questions.firstResponse.setText("Moca");
            questions.secondResponse.setText("Sancocho");
            click(questions.findViewById(R.id.next));
            // dialogText is also passed as the assertion message, so a failing run shows the
            // dialog that actually appeared.
            assertTrue(dialogText(), dialogText().contains("Respuestas incorrectas."));
            clickInDialog(R.id.confirm);

            // Only the first answer changes, given with a leading space and in lower case;
            // reaching the code screen shows this form is accepted together with Sancocho.
            questions.firstResponse.setText(" santiago");
            click(questions.findViewById(R.id.next));
            ResetPasswordValidationCode code = follow(questions, ResetPasswordValidationCode.class);
            String sent = luis().pinResetCode;
            // The wrong code is chosen so it can never equal the sent one: a sent 912345 gives
            // 000000, and a sent 482913 gives 999999. No tap follows, and settle lets the screen's
            // handling of the typed code finish before the dialog is read.
            code.keyboardNumeric.setText(sent.startsWith("9") ? "000000" : "999999");
            settle();
            assertTrue(dialogText(), dialogText().contains("El código de validación no existe."));
            clickInDialog(R.id.confirm);
            code.keyboardNumeric.setText(sent);
            settle();

            RegisterSetPin pin = follow(code, RegisterSetPin.class);
            // The new PIN is typed once before next and again as the confirmation, and the
            // matching pair leads to the reset message.
            pin.keyboardNumeric.setText("2468");
            click(pin.next);
            pin.keyboardNumeric.setText("2468");
            settle();
            assertTrue(dialogText(), dialogText().contains("PIN restablecido."));
            clickInDialog(R.id.confirm);

            LoginActivity again = follow(pin, LoginActivity.class);
            // The old PIN must now fail, which shows that the reset replaced it.
            signIn(again, "5678");
            assertTrue(dialogText(), dialogText().contains("PIN incorrecto."));
            clickInDialog(R.id.confirm);
            signIn(again, "2468");
            follow(again, Dashboard.class);
        } finally {
            luis().pin = "5678";
        }
    }
}
