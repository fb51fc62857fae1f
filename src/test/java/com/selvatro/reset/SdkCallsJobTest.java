/*
 * Calls SDK use cases straight through AppConfig.endpoints, with no screen involved, and checks
 * each answer against the backend's State. Order matters. A client_credentials login lets the
 * security code be requested, and the password login with that code makes the later calls act for
 * +18095550101. A card is registered and requested before it is activated. The card's status is
 * then changed by hand before the transfer, countries, KYC and NFC tag calls.
 */
package com.selvatro.reset;

import static com.renvilia.consumer.JobHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.ResetCardsApi;
import backend.State;

import com.selvatro.reset.entities.*;
import com.selvatro.reset.exceptions.CardAlreadyActivatedException;
import com.selvatro.reset.useCase.addresses.CountriesGetListUseCase;
import com.selvatro.reset.useCase.kyc.KycServiceValidationUseCase;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.useCase.login.SecurityCodeCreateUseCase;
import com.selvatro.reset.useCase.nfc.NfcDeleteTagUseCase;
import com.selvatro.reset.useCase.nfc.NfcEditTagStatusUseCase;
import com.selvatro.reset.useCase.nfc.NfcGetTagListUseCase;
import com.selvatro.reset.useCase.resetCards.ActivateResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.RegisterResetCardUseCase;
import com.selvatro.reset.useCase.resetCards.RequestNewPhysicalResetCardUseCase;
import com.selvatro.reset.useCase.transfers.ConsumerTransferUseCase;

import config.AppConfig;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK calls no screen makes, through the ServerGateway that Application builds. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsJobTest {

    @Test
    public void callsAnswerWithTheStandInsState() {
        ServerGateway g = AppConfig.endpoints;
        State s = backend().state();
        LoginUseCase login = new LoginUseCase(g.loginEndpoint);
        // The backend serves client_credentials without a user and returns no refresh token. That
        // is enough for security_code, which is a client-level path.
        login.execute(new LoginUseCase.Request(new Login("client_credentials", AppConfig.clientId, AppConfig.clientSecret, null, null, null)));
        new SecurityCodeCreateUseCase(g.securityCodeEndpoint).execute(new SecurityCodeCreateUseCase.Request(new UserName("+18095550101")));
        // A grant name ending in /user/password counts as a password grant. The code sent along
        // must match the one just issued, which is read back through backend().securityCode.
        login.execute(new LoginUseCase.Request(new Login("https://changeit.provider.example/user/password",
                AppConfig.clientId, AppConfig.clientSecret, "+18095550101", "1234", backend().securityCode("+18095550101"))));

        new RegisterResetCardUseCase(g.registerResetCardEndpoint).execute(new RegisterResetCardUseCase.Request(
                new RegisterResetCard(1001, "+1", "+18095550101", "ES", "Ana", "Pérez")));
        new RequestNewPhysicalResetCardUseCase(g.newPhysicalResetResetCardEndpoint).execute(
                new RequestNewPhysicalResetCardUseCase.Request(new PhysicalCard(1001, "ES", "RC-9001", true)));
        ResetCardsApi.Card card;
        // Locks the State as Backend's hooks do, because the server handles requests on other
        // threads.
        synchronized (s) {
            card = ResetCardsApi.liveCard(s, s.consumerByPhone("+18095550101"));
        }
        ActivateResetCardUseCase activate = new ActivateResetCardUseCase(g.activateResetCardEndpoint);
        activate.execute(new ActivateResetCardUseCase.Request(new ActivateResetCard(1001, card.id)));
        assertEquals("ACTIVE", card.status);
        try {
            activate.execute(new ActivateResetCardUseCase.Request(new ActivateResetCard(1001, card.id)));
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through if the second activation succeeds.
            throw new AssertionError("activated twice");
        } catch (RuntimeException e) {
            // The SDK wraps the refusal twice, so the mapped exception sits at
            // getCause().getCause().
            assertTrue(String.valueOf(e), e.getCause().getCause() instanceof CardAlreadyActivatedException);
        }
        card.status = "CANCELLED";

        BigDecimal before = s.consumerByPhone("+18095550101").balance;
        OrderTopUp order = new ConsumerTransferUseCase(g.consumerTransferEndpoint).execute(new ConsumerTransferUseCase.Request(
                new TransferBank("wallet_transfer", new Amount(150.0)))).orderTopUp;
        assertEquals(150.0, order.amount.amount, 0);
        // compareTo ignores scale, so 350.00 against 350 still matches. The balance must drop by
        // exactly 150, for example from 500.00 to 350.00.
        assertEquals(before.subtract(new BigDecimal("150")).compareTo(s.consumerByPhone("+18095550101").balance), 0);

        List<Country> countries = new CountriesGetListUseCase(g.countriesGetListEndpoint).execute(
                new CountriesGetListUseCase.Request(new VoidEntity())).countryList;
        // Passes if any one entry has code "40" and that description; the rest of the list is not
        // checked.
        assertTrue(countries.stream().anyMatch(c -> "40".equals(c.code) && "REPUBLICA DOMINICANA".equals(c.description)));

        KycServiceValidationResponse kyc = new KycServiceValidationUseCase(g.kycServiceValidationEndpoint).execute(
                new KycServiceValidationUseCase.Request(new KycServiceValidationRequest("ID_CARD", "ID_CARD", "aGVsbG8=", "aGVsbG8=", "aGVsbG8="))).kycServiceValidationResponse;
        assertEquals("00112345678 Ana María", kyc.document_id + " " + kyc.first_name);

        NfcGetTagListUseCase tags = new NfcGetTagListUseCase(g.nfcGetTagListEndpoint);
        new NfcEditTagStatusUseCase(g.nfcEditTagStatusEndpoint).execute(new NfcEditTagStatusUseCase.Request(new NfcEditTagStatus("1001", "04A2245B9C6E80", "INACTIVE")));
        new NfcDeleteTagUseCase(g.nfcDeleteTagEndpoint).execute(new NfcDeleteTagUseCase.Request(new NfcEditTagStatus("1001", "04B7713C2A5D81", "")));
        // The tag list use case was built before the edit and the delete but runs after them. The
        // list must hold only the tag set INACTIVE, in NfcTag's toString form.
        assertEquals("[NfcTag(tagId=04A2245B9C6E80, alias=Llavero, status=INACTIVE)]",
                String.valueOf(tags.execute(new NfcGetTagListUseCase.Request(new UserId("1001"))).nfcTags));
    }
}
