/*
 * Runs the login and profile use cases through AppConfig.endpoints against the backend harness,
 * and feeds ExceptionFilter a hand-made response. The helpers log in with the plain "password"
 * grant and return the phone from the consumer profile. Each backend test calls
 * JobHarness.backend() before any SDK call.
 */
package com.selvatro.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renvilia.consumer.JobHarness;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.exceptions.IncorrectUsernameOrPasswordException;
import com.selvatro.reset.exceptions.UnExistingUserNameException;
import com.selvatro.reset.exceptions.UnavailableGatewayException;
import com.selvatro.reset.useCase.consumer.ConsumerProfileUseCase;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import config.AppConfig;

import http.Response;

import requester.BasicResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK as the app's Application builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerGatewayTest {

    private static void login(String phone, String pin) {
        new LoginUseCase(AppConfig.endpoints.loginEndpoint).execute(new LoginUseCase.Request(
                new Login("password", AppConfig.clientId, AppConfig.clientSecret, phone, pin, null)));
    }

    private static String profilePhone() {
        return new ConsumerProfileUseCase(AppConfig.endpoints.consumerProfileEndpoint)
                .execute(new ConsumerProfileUseCase.Request(new VoidEntity())).consumer.phone;
    }

    @Test
    public void logsInAndReadsTheConsumersProfile() {
        JobHarness.backend();
        login("+18095550102", "5678");
        assertEquals("+18095550102", profilePhone());
    }

    @Test
    public void renewsAnExpiredTokenAndRetries() {
        JobHarness.backend();
        login("+18095550101", "1234");
        // Every access token issued so far now fails with expired_token, so the profile read
        // passes only if the SDK gets a new token and repeats the request.
        JobHarness.backend().expireTokens();
        assertEquals("+18095550101", profilePhone());
    }

    @Test
    public void refusedLoginsEndInTheMappedExceptions() {
        JobHarness.backend();
        // 0000 is the wrong PIN for this phone, so the backend answers 401
        // incorrect_username_or_password.
        RuntimeException wrongPin = assertThrows(RuntimeException.class, () -> login("+18095550102", "0000"));
        assertTrue(wrongPin.getCause().getCause() instanceof IncorrectUsernameOrPasswordException);
        // No consumer has +18095559999, so the backend answers 401 non_existent_username before
        // any PIN is checked.
        RuntimeException unknown = assertThrows(RuntimeException.class, () -> login("+18095559999", "0000"));
        assertTrue(unknown.getCause().getCause() instanceof UnExistingUserNameException);
    }

    @Test
    public void anErrorPageWithoutJsonEndsInItsStatusException() {
        Response page = new BasicResponse(503, "<html><body>Service Unavailable</body></html>");
        // A 503 with an HTML body and no JSON, so the exception must come from the status alone.
        // It is thrown as is, not wrapped like the use-case failures above.
        assertThrows(UnavailableGatewayException.class, () -> ExceptionFilter.exceptionFilterForStatusCode(page));
    }
}
