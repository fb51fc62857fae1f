/*
 * Builds one endpoint object for each server operation the app calls and exposes them as public
 * fields, all wired into the same request pipeline. For each endpoint, the constructor creates a
 * response interpreter and a request composer. It then creates a RequesterAction whose handler is
 * wrapRequest applied to the result of createTokenRequester. The only thing that changes from
 * endpoint to endpoint is which of the five RequestHandlers the token requester is built on. Every
 * requester gets the same TokensStorage, Client and HttpTransport, and each one's token chain also
 * runs through refreshHandler. Because createTokenRequester reads the tokensStorage and
 * refreshHandler fields, those two fields must be assigned before any endpoint is built.
 */
package com.selvatro.reset;

import com.selvatro.reset.endpoints.OPT.CreateOTPCodeEndpoint;
import com.selvatro.reset.endpoints.addresses.CitiesGetListEndpoint;
import com.selvatro.reset.endpoints.addresses.CountriesGetListEndpoint;
import com.selvatro.reset.endpoints.addresses.DistrictGetListEndpoint;
import com.selvatro.reset.endpoints.addresses.ProvincesGetListEndpoint;
import com.selvatro.reset.endpoints.bank.CreateBankTransferEndpoint;
import com.selvatro.reset.endpoints.bank.CreateNewBankPayeesEndpoint;
import com.selvatro.reset.endpoints.bank.DeleteBankPayeeEndpoint;
import com.selvatro.reset.endpoints.bank.EditBankPayeesEndpoint;
import com.selvatro.reset.endpoints.bank.GetBankPayeesEndpoint;
import com.selvatro.reset.endpoints.bank.GetInstitutionsListEndpoint;
import com.selvatro.reset.endpoints.consumer.ConsumerProfileEndpoint;
import com.selvatro.reset.endpoints.consumerTransactions.TransactionsConsumerEndpoint;
import com.selvatro.reset.endpoints.creditCards.AddCreditCardEndpoint;
import com.selvatro.reset.endpoints.creditCards.CreditCardDeleteEndpoint;
import com.selvatro.reset.endpoints.creditCards.CreditCardGetListEndpoint;
import com.selvatro.reset.endpoints.creditCards.ValidateCreditCardEndpoint;
import com.selvatro.reset.endpoints.edit.EditConsumerInfoEndpoint;
import com.selvatro.reset.endpoints.edit.EditCreditCardEndpoint;
import com.selvatro.reset.endpoints.edit.EditGoogleIdEndpoint;
import com.selvatro.reset.endpoints.edit.EditPasswordEndpoint;
import com.selvatro.reset.endpoints.edit.EditSecurityQuestionEndpoint;
import com.selvatro.reset.endpoints.edit.EditUserDocumentsEndpoint;
import com.selvatro.reset.endpoints.edit.NotifyUpdateDocumentsEndpoint;
import com.selvatro.reset.endpoints.friends.FriendsConsumerEndpoint;
import com.selvatro.reset.endpoints.getCommercesInfoPosition.GetAtmInfoPositionEndpoint;
import com.selvatro.reset.endpoints.getCommercesInfoPosition.GetCommercesInfoPositionEndpoint;
import com.selvatro.reset.endpoints.kyc.KycServiceValidationEndpoint;
import com.selvatro.reset.endpoints.kyc.KycServiceValidationRequestIdEndpoint;
import com.selvatro.reset.endpoints.login.CheckAppVersionEndpoint;
import com.selvatro.reset.endpoints.login.CheckPinResetValidationEndpoint;
import com.selvatro.reset.endpoints.login.ConsumerSecurityQuestionsEndpoint;
import com.selvatro.reset.endpoints.login.LoginEndpoint;
import com.selvatro.reset.endpoints.login.ResetPasswordLoginEndpoint;
import com.selvatro.reset.endpoints.login.SecurityCodeEndpoint;
import com.selvatro.reset.endpoints.login.ValidateAnswersSecurityQuestionsEndpoint;
import com.selvatro.reset.endpoints.loyalties.LoyaltiesChangePointsEndpoint;
import com.selvatro.reset.endpoints.loyalties.LoyaltiesConsumerInfoEndpoint;
import com.selvatro.reset.endpoints.loyalties.LoyaltiesMovementsEndpoint;
import com.selvatro.reset.endpoints.loyalties.LoyaltiesSendReferredEndpoint;
import com.selvatro.reset.endpoints.nfc.NfcDeleteTagEndpoint;
import com.selvatro.reset.endpoints.nfc.NfcEditTagStatusEndpoint;
import com.selvatro.reset.endpoints.nfc.NfcGetTagListEndpoint;
import com.selvatro.reset.endpoints.payServices.DeleteBillEndpoint;
import com.selvatro.reset.endpoints.payServices.EditBillEndpoint;
import com.selvatro.reset.endpoints.payServices.GetBillEndpoint;
import com.selvatro.reset.endpoints.payServices.GetBillersByBillerTypeEndpoint;
import com.selvatro.reset.endpoints.payServices.GetBillersTypeEndpoint;
import com.selvatro.reset.endpoints.payServices.GetInvoicesEndpoint;
import com.selvatro.reset.endpoints.payServices.GetSavedBillersEndpoint;
import com.selvatro.reset.endpoints.payServices.PayBillEndpoint;
import com.selvatro.reset.endpoints.paymentTPago.ExternalPaymentTPagoConfirmEndpoint;
import com.selvatro.reset.endpoints.paymentTPago.ExternalPaymentTPagoInfoEndpoint;
import com.selvatro.reset.endpoints.payments.FindOperationByIdEndpoint;
import com.selvatro.reset.endpoints.payments.FindOrderByIdEndpoint;
import com.selvatro.reset.endpoints.payments.PayBillGetMerchantInfoByLocationIdEndpoint;
import com.selvatro.reset.endpoints.payments.PayBillGetMerchantInfoByReferenceEndpoint;
import com.selvatro.reset.endpoints.payments.PayBillPaymentEndpoint;
import com.selvatro.reset.endpoints.payments.TransferByOrderIdEndpoint;
import com.selvatro.reset.endpoints.refunds.ConsumerRefundInfoStatusEndpoint;
import com.selvatro.reset.endpoints.refunds.ConsumerRefundTransactionsEndpoint;
import com.selvatro.reset.endpoints.register.RegisterAdmissionQuestionsEndpoint;
import com.selvatro.reset.endpoints.register.RegisterAdmissionQuestionsExtraEndpoint;
import com.selvatro.reset.endpoints.register.RegisterBasicEndpoint;
import com.selvatro.reset.endpoints.register.RegisterCheckMailEndpoint;
import com.selvatro.reset.endpoints.register.RegisterCompleteEndpoint;
import com.selvatro.reset.endpoints.register.RegisterGetAllSecretQuestionsEndpoint;
import com.selvatro.reset.endpoints.register.RegisterResendSmsValidationEndpoint;
import com.selvatro.reset.endpoints.register.RegisterValidationPhoneEndpoint;
import com.selvatro.reset.endpoints.register.ValidatePhoneNumberToRegisterEndpoint;
import com.selvatro.reset.endpoints.resetCard.ActivateResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.AssignPinResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.CancelResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.ChangePinResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.ChangeStatusResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.CreateCardOrderEndpoint;
import com.selvatro.reset.endpoints.resetCard.GetCardInfoEndpoint;
import com.selvatro.reset.endpoints.resetCard.GetCardOrderEndpoint;
import com.selvatro.reset.endpoints.resetCard.GetResetCardInfoEndpoint;
import com.selvatro.reset.endpoints.resetCard.RegisterResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.RequestNewPhysicalResetResetCardEndpoint;
import com.selvatro.reset.endpoints.resetCard.ResetPinResetCardEndpoint;
import com.selvatro.reset.endpoints.topUpMobile.TopUpMobileWithCreditCardEndpoint;
import com.selvatro.reset.endpoints.transfers.ConsumerSendMoneyEndpoint;
import com.selvatro.reset.endpoints.transfers.ConsumerTransferCashEndpoint;
import com.selvatro.reset.endpoints.transfers.ConsumerTransferEndpoint;
import com.selvatro.reset.endpoints.transfers.GetAccountBankNumberEndpoint;
import com.selvatro.reset.endpoints.walletTotalBalance.WalletTotalBalanceEndpoint;
import com.selvatro.reset.oauth.Client;
import com.selvatro.reset.oauth.Requester;
import com.selvatro.reset.oauth.TokensStorage;

import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import transport.ChainedHandler;
import transport.HttpTransport;
import transport.TransportAdapter;

import org.json.JSONException;

/**
 * This is the starting point of the REST API.
 * This class contains the endpoints and builds each of them with the
 * request handler that matches the kind of operation.
 */
public class  ServerGateway {

    /*
     * Storage for the accessToken and refreshToken for the current connected user.
     */
    public TokensStorage tokensStorage;

    /*
     * Handler used by every token requester to obtain new tokens.
     */
    public RequestHandler refreshHandler;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public LoginEndpoint loginEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public RegisterBasicEndpoint registerBasicEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public RegisterValidationPhoneEndpoint registerValidationPhoneEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public RegisterResendSmsValidationEndpoint registerResendSmsValidationEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public RegisterGetAllSecretQuestionsEndpoint registerGetAllSecretQuestionsEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public RegisterCompleteEndpoint registerCompleteEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ConsumerProfileEndpoint consumerProfileEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public WalletTotalBalanceEndpoint walletTotalBalanceEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ConsumerSecurityQuestionsEndpoint consumerSecurityQuestionsEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ValidateAnswersSecurityQuestionsEndpoint validateAnswersSecurityQuestionsEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public CheckPinResetValidationEndpoint checkPinResetValidationEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ResetPasswordLoginEndpoint resetPasswordLoginEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public EditConsumerInfoEndpoint editConsumerInfoEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public EditUserDocumentsEndpoint editUserDocumentsEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public EditSecurityQuestionEndpoint editSecurityQuestionEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public EditPasswordEndpoint editPasswordEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public FriendsConsumerEndpoint friendsConsumerEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ConsumerTransferEndpoint consumerTransferEndpoint;

    /**
     * Endpoint that launches the petition and parses the response.
     */
    public ConsumerSendMoneyEndpoint consumerSendMoneyEndpoint;

    /**
     * Assigned once in the constructor, where its token requester is built on readHandler. Like
     * every endpoint field here it is public and not final, so callers reach it directly and any
     * later assignment replaces the constructor's instance.
     */
    public TransactionsConsumerEndpoint transactionsConsumerEndpoint;

    /**
     * Built over readHandler, like findOperationByIdEndpoint below, while
     * transferByOrderIdEndpoint, two fields further on, is built over refreshHandler.
     */
    public FindOrderByIdEndpoint findOrderByIdEndpoint;

    /**
     * Read endpoint; its calls pass through readHandler inside its own Requester, which is chained
     * with a TransportAdapter over the shared HttpTransport.
     */
    public FindOperationByIdEndpoint findOperationByIdEndpoint;

    /**
     * Built over refreshHandler, the same handler the constructor also places inside every
     * Requester's token chain.
     */
    public TransferByOrderIdEndpoint transferByOrderIdEndpoint;

    /**
     * Built over refreshHandler, whereas the refund status field just below is built over
     * readHandler.
     */
    public ConsumerRefundTransactionsEndpoint consumerRefundTransactionsEndpoint;

    /**
     * Read endpoint on readHandler, the companion lookup to consumerRefundTransactionsEndpoint
     * above.
     */
    public ConsumerRefundInfoStatusEndpoint consumerRefundInfoStatusEndpoint;

    /**
     * Built over refreshHandler, the handler the constructor's parameter docs give for payment
     * operations.
     */
    public TopUpMobileWithCreditCardEndpoint topUpMobileWithCreditCardEndpoint;

    /**
     * The card list is read through readHandler. Among the other card endpoints, edit uses
     * writeHandler, delete uses deleteHandler, and add and validate both use refreshHandler.
     */
    public CreditCardGetListEndpoint creditCardGetListEndpoint;

    /**
     * Tag list read through readHandler; the two other tag endpoints below use updateHandler and
     * deleteHandler.
     */
    public NfcGetTagListEndpoint nfcGetTagListEndpoint;

    /**
     * One of three endpoints built on updateHandler; the other two are
     * editSecurityQuestionEndpoint and editBankPayeesEndpoint.
     */
    public NfcEditTagStatusEndpoint nfcEditTagStatusEndpoint;

    /**
     * One of four endpoints built on deleteHandler, together with creditCardDeleteEndpoint,
     * deleteBillEndpoint and deleteBankPayeeEndpoint.
     */
    public NfcDeleteTagEndpoint nfcDeleteTagEndpoint;

    /**
     * Built on deleteHandler, the same handler as the tag delete above.
     */
    public CreditCardDeleteEndpoint creditCardDeleteEndpoint;

    /**
     * Built over readHandler, unlike registerValidationPhoneEndpoint, which the constructor builds
     * over writeHandler.
     */
    public ValidatePhoneNumberToRegisterEndpoint validatePhoneNumberToRegisterEndpoint;

    /**
     * First of four address lookups (countries, provinces, cities, districts), all of which the
     * constructor builds over readHandler.
     */
    public CountriesGetListEndpoint countriesGetListEndpoint;

    /**
     * Address lookup on readHandler, built the same way as the countries list.
     */
    public ProvincesGetListEndpoint provincesGetListEndpoint;

    /**
     * Address lookup on readHandler.
     */
    public CitiesGetListEndpoint citiesGetListEndpoint;

    /**
     * Last address lookup, also on readHandler.
     */
    public DistrictGetListEndpoint districtGetListEndpoint;

    /**
     * Read endpoint on readHandler, grouped with the transfer endpoints, which otherwise all use
     * refreshHandler.
     */
    public GetAccountBankNumberEndpoint getAccountBankNumberEndpoint;

    /**
     * Position lookup on readHandler, built the same way as getAtmInfoPositionEndpoint below.
     */
    public GetCommercesInfoPositionEndpoint getCommercesInfoPositionEndpoint;

    /**
     * Position lookup on readHandler.
     */
    public GetAtmInfoPositionEndpoint getAtmInfoPositionEndpoint;

    /**
     * Registration check on readHandler, like validatePhoneNumberToRegisterEndpoint.
     */
    public RegisterCheckMailEndpoint registerCheckMailEndpoint;

    /**
     * Built over refreshHandler, not readHandler, even though it is grouped with the login
     * lookups.
     */
    public CheckAppVersionEndpoint checkAppVersionEndpoint;

    /**
     * The four payee endpoints each use a different handler: this list uses readHandler, create
     * uses refreshHandler, edit uses updateHandler and delete uses deleteHandler.
     */
    public GetBankPayeesEndpoint getBankPayeesEndpoint;

    /**
     * Payee creation built over refreshHandler, the handler documented for create operations.
     */
    public CreateNewBankPayeesEndpoint createNewBankPayeesEndpoint;

    /**
     * Institution list read through readHandler.
     */
    public GetInstitutionsListEndpoint getInstitutionsListEndpoint;

    /**
     * Bank transfer built over refreshHandler.
     */
    public CreateBankTransferEndpoint createBankTransferEndpoint;

    /**
     * Built over refreshHandler, while the extra questions field below is built over writeHandler.
     */
    public RegisterAdmissionQuestionsEndpoint registerAdmissionQuestionsEndpoint;

    /**
     * Built over writeHandler.
     */
    public RegisterAdmissionQuestionsExtraEndpoint registerAdmissionQuestionsExtraEndpoint;

    /**
     * Built over refreshHandler, whereas editUserDocumentsEndpoint is built over writeHandler.
     */
    public NotifyUpdateDocumentsEndpoint notifyUpdateDocumentsEndpoint;

    /**
     * Merchant lookup by location on readHandler.
     */
    public PayBillGetMerchantInfoByLocationIdEndpoint payBillGetMerchantInfoByLocationIdEndpoint;

    /**
     * Merchant lookup by reference on readHandler, like the location variant.
     */
    public PayBillGetMerchantInfoByReferenceEndpoint payBillGetMerchantInfoByReferenceEndpoint;

    /**
     * The payment step of this pay-bill group, built over refreshHandler, while both merchant
     * lookups before it use readHandler.
     */
    public PayBillPaymentEndpoint payBillPaymentEndpoint;

    /**
     * Built over refreshHandler, like loyaltiesChangePointsEndpoint; the two loyalty reads use
     * readHandler.
     */
    public LoyaltiesSendReferredEndpoint loyaltiesSendReferredEndpoint;

    /**
     * Loyalty read on readHandler.
     */
    public LoyaltiesConsumerInfoEndpoint loyaltiesConsumerInfoEndpoint;

    /**
     * Loyalty read on readHandler.
     */
    public LoyaltiesMovementsEndpoint loyaltiesMovementsEndpoint;

    /**
     * Built over refreshHandler.
     */
    public LoyaltiesChangePointsEndpoint loyaltiesChangePointsEndpoint;

    /**
     * Cash transfer built over refreshHandler, like the other transfer operations.
     */
    public ConsumerTransferCashEndpoint consumerTransferCashEndpoint;

    /**
     * Both TPago endpoints, this info one and the confirm one below, are built over
     * refreshHandler.
     */
    public ExternalPaymentTPagoInfoEndpoint externalPaymentTPagoInfoEndpoint;

    /**
     * Built over refreshHandler.
     */
    public ExternalPaymentTPagoConfirmEndpoint externalPaymentTPagoConfirmEndpoint;

    /**
     * Built over refreshHandler, while the request-id variant below is built over readHandler.
     */
    public KycServiceValidationEndpoint kycServiceValidationEndpoint;

    /**
     * Built over readHandler.
     */
    public KycServiceValidationRequestIdEndpoint kycServiceValidationRequestIdEndpoint;

    /**
     * Built over refreshHandler.
     */
    public SecurityCodeEndpoint securityCodeEndpoint;

    /**
     * Built over writeHandler, like the other edit endpoints in the constructor apart from
     * editSecurityQuestionEndpoint.
     */
    public EditGoogleIdEndpoint editGoogleIdEndpoint;

    /**
     * Biller lookup on readHandler; the five biller and bill reads from here to
     * getInvoicesEndpoint all use readHandler.
     */
    public GetBillersByBillerTypeEndpoint getBillersByBillerTypeEndpoint;

    /**
     * Biller type list on readHandler.
     */
    public GetBillersTypeEndpoint getBillersTypeEndpoint;

    /**
     * Bill read on readHandler.
     */
    public GetBillEndpoint getBillEndpoint;

    /**
     * Saved billers read on readHandler.
     */
    public GetSavedBillersEndpoint getSavedBillersEndpoint;

    /**
     * Invoice read on readHandler.
     */
    public GetInvoicesEndpoint getInvoicesEndpoint;

    /**
     * Bill payment built over refreshHandler, unlike the reads above it.
     */
    public PayBillEndpoint payBillEndpoint;

    /**
     * Bill edit built over writeHandler.
     */
    public EditBillEndpoint editBillEndpoint;

    /**
     * Bill delete built over deleteHandler.
     */
    public DeleteBillEndpoint deleteBillEndpoint;

    /**
     * Card edit built over writeHandler.
     */
    public EditCreditCardEndpoint editCreditCardEndpoint;

    /**
     * Card add built over refreshHandler.
     */
    public AddCreditCardEndpoint addCreditCardEndpoint;

    /**
     * Card validation built over refreshHandler, the same as card add.
     */
    public ValidateCreditCardEndpoint validateCreditCardEndpoint;

    /**
     * Last of the three endpoints on updateHandler.
     */
    public EditBankPayeesEndpoint editBankPayeesEndpoint;

    /**
     * Last of the four endpoints on deleteHandler.
     */
    public DeleteBankPayeeEndpoint deleteBankPayeeEndpoint;

    /**
     * Card info read on readHandler, unlike getCardInfoEndpoint, which is built over
     * refreshHandler.
     */
    public GetResetCardInfoEndpoint getResetCardInfoEndpoint;

    /**
     * Card registration built over refreshHandler.
     */
    public RegisterResetCardEndpoint registerResetCardEndpoint;

    /**
     * Status change built over writeHandler.
     */
    public ChangeStatusResetCardEndpoint changeStatusResetCardEndpoint;

    /**
     * PIN change built over writeHandler, while resetPinResetCardEndpoint and
     * assignPinResetCardEndpoint use refreshHandler.
     */
    public ChangePinResetCardEndpoint changePinResetCardEndpoint;

    /**
     * The field name lacks the leading Request of its type name; the constructor assigns it from
     * the block using requestNewPhysicalResetResetCardEndpointInterpreter, built over
     * refreshHandler.
     */
    public RequestNewPhysicalResetResetCardEndpoint newPhysicalResetResetCardEndpoint;

    /**
     * Cancellation built over writeHandler.
     */
    public CancelResetCardEndpoint cancelResetCardEndpoint;

    /**
     * Built over refreshHandler.
     */
    public CreateOTPCodeEndpoint createOTPCodeEndpoint;

    /**
     * Activation built over refreshHandler.
     */
    public ActivateResetCardEndpoint activateResetCardEndpoint;

    /**
     * PIN reset built over refreshHandler.
     */
    public ResetPinResetCardEndpoint resetPinResetCardEndpoint;

    /**
     * Order creation built over refreshHandler, while getCardOrderEndpoint is built over
     * readHandler.
     */
    public CreateCardOrderEndpoint createCardOrderEndpoint;

    /**
     * Order read on readHandler.
     */
    public GetCardOrderEndpoint getCardOrderEndpoint;

    /**
     * Built over refreshHandler, while getResetCardInfoEndpoint is built over readHandler.
     */
    public GetCardInfoEndpoint getCardInfoEndpoint;

    /**
     * Last endpoint field; built over refreshHandler.
     */
    public AssignPinResetCardEndpoint assignPinResetCardEndpoint;

    /**
     * Main entry to send requests to the server. Every endpoint gets a token requester
     * built on one of the given handlers, chosen by the kind of operation.
     *
     * @param httpTransport     the transport used to send the requests through the network
     * @param client            the oauth client used to obtain access tokens
     * @param tokensStorage     the storage that keeps the access and refresh tokens
     * @param refreshHandler    handler used for token requests and for login, create and payment operations
     * @param readHandler       handler used for read requests
     * @param updateHandler     handler used for some update requests
     * @param writeHandler      handler used for edit requests
     * @param deleteHandler     handler used for delete requests
     */
    public ServerGateway(
            HttpTransport httpTransport,
            Client client,
            TokensStorage tokensStorage,
            RequestHandler refreshHandler,
            RequestHandler readHandler,
            RequestHandler updateHandler,
            RequestHandler writeHandler,
            RequestHandler deleteHandler) {
        // This assignment must stay ahead of the first createTokenRequester call below, because
        // that method reads this.tokensStorage. If it ran later, every Requester built before it
        // would receive the field's default null.
        this.tokensStorage = tokensStorage;
        // This assignment must also come before any endpoint is built, because
        // createTokenRequester puts this.refreshHandler into each Requester's token chain. Every
        // endpoint therefore depends on refreshHandler, not only those that also pass it as their
        // kind handler.
        this.refreshHandler = refreshHandler;

        /*
         * The interpreter converts a response into an object that the app can use.
         */
        LoginEndpoint.LoginInterpreter interpreter = new LoginEndpoint.LoginInterpreter(tokensStorage);

        /*
         * The endpoint is the object that launches the request and parses the result.
         */
        loginEndpoint = new LoginEndpoint(
                new LoginEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new LoginEndpoint.RequestComposer(),
                        interpreter
                )
        );

        // From here on, each interpreter is created with no arguments, unlike LoginInterpreter
        // above, which is the only one given tokensStorage.
        RegisterBasicEndpoint.ResponseInterpreter registerBasicEndpointInterpreter = new RegisterBasicEndpoint.ResponseInterpreter();
        // The nested calls run innermost first. createTokenRequester(refreshHandler, ...) makes a
        // new Requester, and wrapRequest chains that Requester with a new TransportAdapter.
        // RequesterAction then receives the resulting handler, a fresh RequestComposer and the
        // interpreter above.
        registerBasicEndpoint = new RegisterBasicEndpoint(
                new RegisterBasicEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterBasicEndpoint.RequestComposer(),
                        registerBasicEndpointInterpreter
                )
        );

        // Phone validation during registration uses writeHandler, the handler the constructor
        // documents for edit requests.
        RegisterValidationPhoneEndpoint.ResponseInterpreter registerValidationPhoneEndpointInterpreter = new RegisterValidationPhoneEndpoint.ResponseInterpreter();
        // Even on writeHandler, this endpoint's Requester still has refreshHandler in its token
        // chain, because createTokenRequester always adds it whatever kind handler is passed.
        registerValidationPhoneEndpoint = new RegisterValidationPhoneEndpoint(
                new RegisterValidationPhoneEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterValidationPhoneEndpoint.RequestComposer(),
                        registerValidationPhoneEndpointInterpreter
                )
        );

        // Resending the SMS uses readHandler, unlike the phone validation just above, which uses
        // writeHandler. Moving it to another handler means changing only the first
        // createTokenRequester argument.
        RegisterResendSmsValidationEndpoint.ResponseInterpreter registerResendSmsValidationEndpointInterpreter = new RegisterResendSmsValidationEndpoint.ResponseInterpreter();
        registerResendSmsValidationEndpoint = new RegisterResendSmsValidationEndpoint(
                new RegisterResendSmsValidationEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterResendSmsValidationEndpoint.RequestComposer(),
                        registerResendSmsValidationEndpointInterpreter
                )
        );

        // The secret question list for registration is read through readHandler.
        RegisterGetAllSecretQuestionsEndpoint.ResponseInterpreter registerGetAllSecretQuestionsEndpointInterpreter = new RegisterGetAllSecretQuestionsEndpoint.ResponseInterpreter();
        registerGetAllSecretQuestionsEndpoint = new RegisterGetAllSecretQuestionsEndpoint(
                new RegisterGetAllSecretQuestionsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterGetAllSecretQuestionsEndpoint.RequestComposer(),
                        registerGetAllSecretQuestionsEndpointInterpreter
                )
        );

        // Completing registration uses writeHandler, like the phone validation step, while the
        // basic registration step uses refreshHandler.
        RegisterCompleteEndpoint.ResponseInterpreter registerCompleteEndpointInterpreter = new RegisterCompleteEndpoint.ResponseInterpreter();
        registerCompleteEndpoint = new RegisterCompleteEndpoint(
                new RegisterCompleteEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterCompleteEndpoint.RequestComposer(),
                        registerCompleteEndpointInterpreter
                )
        );

        // Profile read through readHandler.
        ConsumerProfileEndpoint.ResponseInterpreter consumerProfileEndpointInterpreter = new ConsumerProfileEndpoint.ResponseInterpreter();
        consumerProfileEndpoint = new ConsumerProfileEndpoint(
                new ConsumerProfileEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerProfileEndpoint.RequestComposer(),
                        consumerProfileEndpointInterpreter
                )
        );

        // Balance read through readHandler. Like every endpoint here, it gets its own Requester
        // instance; the TokensStorage, Client and HttpTransport are the objects shared by all of
        // them.
        WalletTotalBalanceEndpoint.ResponseInterpreter walletTotalBalanceEndpointInterpreter = new WalletTotalBalanceEndpoint.ResponseInterpreter();
        walletTotalBalanceEndpoint = new WalletTotalBalanceEndpoint(
                new WalletTotalBalanceEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new WalletTotalBalanceEndpoint.RequestComposer(),
                        walletTotalBalanceEndpointInterpreter
                )
        );

        // Question list read through readHandler.
        ConsumerSecurityQuestionsEndpoint.ResponseInterpreter consumerSecurityQuestionsEndpointInterpreter = new ConsumerSecurityQuestionsEndpoint.ResponseInterpreter();
        consumerSecurityQuestionsEndpoint = new ConsumerSecurityQuestionsEndpoint(
                new ConsumerSecurityQuestionsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerSecurityQuestionsEndpoint.RequestComposer(),
                        consumerSecurityQuestionsEndpointInterpreter
                )
        );

        // Answer validation uses refreshHandler, whereas fetching the questions just above uses
        // readHandler.
        ValidateAnswersSecurityQuestionsEndpoint.ResponseInterpreter validateAnswersSecurityQuestionsEndpointInterpreter = new ValidateAnswersSecurityQuestionsEndpoint.ResponseInterpreter();
        validateAnswersSecurityQuestionsEndpoint = new ValidateAnswersSecurityQuestionsEndpoint(
                new ValidateAnswersSecurityQuestionsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ValidateAnswersSecurityQuestionsEndpoint.RequestComposer(),
                        validateAnswersSecurityQuestionsEndpointInterpreter
                )
        );

        // Read through readHandler.
        CheckPinResetValidationEndpoint.ResponseInterpreter checkPinResetValidationEndpointInterpreter = new CheckPinResetValidationEndpoint.ResponseInterpreter();
        checkPinResetValidationEndpoint = new CheckPinResetValidationEndpoint(
                new CheckPinResetValidationEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CheckPinResetValidationEndpoint.RequestComposer(),
                        checkPinResetValidationEndpointInterpreter
                )
        );

        // Uses refreshHandler, the same handler as login.
        ResetPasswordLoginEndpoint.ResponseInterpreter resetPasswordLoginEndpointInterpreter = new ResetPasswordLoginEndpoint.ResponseInterpreter();
        resetPasswordLoginEndpoint = new ResetPasswordLoginEndpoint(
                new ResetPasswordLoginEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ResetPasswordLoginEndpoint.RequestComposer(),
                        resetPasswordLoginEndpointInterpreter
                )
        );

        // Consumer info edit uses writeHandler.
        EditConsumerInfoEndpoint.ResponseInterpreter editConsumerInfoEndpointInterpreter = new EditConsumerInfoEndpoint.ResponseInterpreter();
        editConsumerInfoEndpoint = new EditConsumerInfoEndpoint(
                new EditConsumerInfoEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditConsumerInfoEndpoint.RequestComposer(),
                        editConsumerInfoEndpointInterpreter
                )
        );

        // Document edit uses writeHandler, while the document update notification built later uses
        // refreshHandler.
        EditUserDocumentsEndpoint.ResponseInterpreter editUserDocumentsEndpointInterpreter = new EditUserDocumentsEndpoint.ResponseInterpreter();
        editUserDocumentsEndpoint = new EditUserDocumentsEndpoint(
                new EditUserDocumentsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditUserDocumentsEndpoint.RequestComposer(),
                        editUserDocumentsEndpointInterpreter
                )
        );

        // Uses updateHandler rather than the writeHandler used by the neighbouring edit endpoints.
        // It is the first of three endpoints built on updateHandler.
        EditSecurityQuestionEndpoint.ResponseInterpreter editSecurityQuestionEndpointInterpreter = new EditSecurityQuestionEndpoint.ResponseInterpreter();
        editSecurityQuestionEndpoint = new EditSecurityQuestionEndpoint(
                new EditSecurityQuestionEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        updateHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditSecurityQuestionEndpoint.RequestComposer(),
                        editSecurityQuestionEndpointInterpreter
                )
        );

        // Password edit uses writeHandler.
        EditPasswordEndpoint.ResponseInterpreter editPasswordEndpointInterpreter = new EditPasswordEndpoint.ResponseInterpreter();
        editPasswordEndpoint = new EditPasswordEndpoint(
                new EditPasswordEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditPasswordEndpoint.RequestComposer(),
                        editPasswordEndpointInterpreter
                )
        );

        // Uses refreshHandler.
        FriendsConsumerEndpoint.ResponseInterpreter friendsConsumerEndpointInterpreter = new FriendsConsumerEndpoint.ResponseInterpreter();
        friendsConsumerEndpoint = new FriendsConsumerEndpoint(
                new FriendsConsumerEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new FriendsConsumerEndpoint.RequestComposer(),
                        friendsConsumerEndpointInterpreter
                )
        );

        // Transfer uses refreshHandler.
        ConsumerTransferEndpoint.ResponseInterpreter consumerTransferEndpointInterpreter = new ConsumerTransferEndpoint.ResponseInterpreter();
        consumerTransferEndpoint = new ConsumerTransferEndpoint(
                new ConsumerTransferEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerTransferEndpoint.RequestComposer(),
                        consumerTransferEndpointInterpreter
                )
        );

        // Send money uses refreshHandler, like the transfer above.
        ConsumerSendMoneyEndpoint.ResponseInterpreter consumerSendMoneyEndpointInterpreter = new ConsumerSendMoneyEndpoint.ResponseInterpreter();
        consumerSendMoneyEndpoint = new ConsumerSendMoneyEndpoint(
                new ConsumerSendMoneyEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerSendMoneyEndpoint.RequestComposer(),
                        consumerSendMoneyEndpointInterpreter
                )
        );

        // Transaction list read through readHandler.
        TransactionsConsumerEndpoint.ResponseInterpreter transactionsConsumerEndpointInterpreter = new TransactionsConsumerEndpoint.ResponseInterpreter();
        transactionsConsumerEndpoint = new TransactionsConsumerEndpoint(
                new TransactionsConsumerEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new TransactionsConsumerEndpoint.RequestComposer(),
                        transactionsConsumerEndpointInterpreter
                )
        );

        // Order lookup read through readHandler.
        FindOrderByIdEndpoint.ResponseInterpreter findOrderByIdEndpointInterpreter = new FindOrderByIdEndpoint.ResponseInterpreter();
        findOrderByIdEndpoint = new FindOrderByIdEndpoint(
                new FindOrderByIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new FindOrderByIdEndpoint.RequestComposer(),
                        findOrderByIdEndpointInterpreter
                )
        );

        // Operation lookup read through readHandler.
        FindOperationByIdEndpoint.ResponseInterpreter findOperationByIdEndpointInterpreter = new FindOperationByIdEndpoint.ResponseInterpreter();
        findOperationByIdEndpoint = new FindOperationByIdEndpoint(
                new FindOperationByIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new FindOperationByIdEndpoint.RequestComposer(),
                        findOperationByIdEndpointInterpreter
                )
        );

        // Transfer by order uses refreshHandler, though the two lookups just above use
        // readHandler.
        TransferByOrderIdEndpoint.ResponseInterpreter transferByOrderIdEndpointInterpreter = new TransferByOrderIdEndpoint.ResponseInterpreter();
        transferByOrderIdEndpoint = new TransferByOrderIdEndpoint(
                new TransferByOrderIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new TransferByOrderIdEndpoint.RequestComposer(),
                        transferByOrderIdEndpointInterpreter
                )
        );

        // Refund transactions use refreshHandler.
        ConsumerRefundTransactionsEndpoint.ResponseInterpreter consumerRefundTransactionsEndpointInterpreter = new ConsumerRefundTransactionsEndpoint.ResponseInterpreter();
        consumerRefundTransactionsEndpoint = new ConsumerRefundTransactionsEndpoint(
                new ConsumerRefundTransactionsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerRefundTransactionsEndpoint.RequestComposer(),
                        consumerRefundTransactionsEndpointInterpreter
                )
        );

        // Refund status read through readHandler.
        ConsumerRefundInfoStatusEndpoint.ResponseInterpreter consumerRefundInfoStatusEndpointInterpreter = new ConsumerRefundInfoStatusEndpoint.ResponseInterpreter();
        consumerRefundInfoStatusEndpoint = new ConsumerRefundInfoStatusEndpoint(
                new ConsumerRefundInfoStatusEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerRefundInfoStatusEndpoint.RequestComposer(),
                        consumerRefundInfoStatusEndpointInterpreter
                )
        );

        // Top-up uses refreshHandler.
        TopUpMobileWithCreditCardEndpoint.ResponseInterpreter topUpMobileWithCreditCardEndpointInterpreter = new TopUpMobileWithCreditCardEndpoint.ResponseInterpreter();
        topUpMobileWithCreditCardEndpoint = new TopUpMobileWithCreditCardEndpoint(
                new TopUpMobileWithCreditCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new TopUpMobileWithCreditCardEndpoint.RequestComposer(),
                        topUpMobileWithCreditCardEndpointInterpreter
                )
        );

        // Card list read through readHandler.
        CreditCardGetListEndpoint.ResponseInterpreter creditCardGetListEndpointInterpreter = new CreditCardGetListEndpoint.ResponseInterpreter();
        creditCardGetListEndpoint = new CreditCardGetListEndpoint(
                new CreditCardGetListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreditCardGetListEndpoint.RequestComposer(),
                        creditCardGetListEndpointInterpreter
                )
        );

        // Tag list read through readHandler.
        NfcGetTagListEndpoint.ResponseInterpreter nfcGetTagListEndpointInterpreter = new NfcGetTagListEndpoint.ResponseInterpreter();
        nfcGetTagListEndpoint = new NfcGetTagListEndpoint(
                new NfcGetTagListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new NfcGetTagListEndpoint.RequestComposer(),
                        nfcGetTagListEndpointInterpreter
                )
        );

        // Tag status change uses updateHandler.
        NfcEditTagStatusEndpoint.ResponseInterpreter nfcEditTagStatusEndpointInterpreter = new NfcEditTagStatusEndpoint.ResponseInterpreter();
        nfcEditTagStatusEndpoint = new NfcEditTagStatusEndpoint(
                new NfcEditTagStatusEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        updateHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new NfcEditTagStatusEndpoint.RequestComposer(),
                        nfcEditTagStatusEndpointInterpreter
                )
        );

        // First endpoint built on deleteHandler; the remaining three are the card, bill and payee
        // deletes.
        NfcDeleteTagEndpoint.ResponseInterpreter nfcDeleteTagEndpointInterpreter = new NfcDeleteTagEndpoint.ResponseInterpreter();
        nfcDeleteTagEndpoint = new NfcDeleteTagEndpoint(
                new NfcDeleteTagEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        deleteHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new NfcDeleteTagEndpoint.RequestComposer(),
                        nfcDeleteTagEndpointInterpreter
                )
        );

        // Card delete uses deleteHandler.
        CreditCardDeleteEndpoint.ResponseInterpreter creditCardDeleteEndpointInterpreter = new CreditCardDeleteEndpoint.ResponseInterpreter();
        creditCardDeleteEndpoint = new CreditCardDeleteEndpoint(
                new CreditCardDeleteEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        deleteHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreditCardDeleteEndpoint.RequestComposer(),
                        creditCardDeleteEndpointInterpreter
                )
        );

        // Registration phone check read through readHandler.
        ValidatePhoneNumberToRegisterEndpoint.ResponseInterpreter validatePhoneNumberToRegisterEndpointInterpreter = new ValidatePhoneNumberToRegisterEndpoint.ResponseInterpreter();
        validatePhoneNumberToRegisterEndpoint = new ValidatePhoneNumberToRegisterEndpoint(
                new ValidatePhoneNumberToRegisterEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ValidatePhoneNumberToRegisterEndpoint.RequestComposer(),
                        validatePhoneNumberToRegisterEndpointInterpreter
                )
        );

        // The four address lookups from here to the district list all use readHandler and differ
        // only in their endpoint class.
        CountriesGetListEndpoint.ResponseInterpreter countriesGetListEndpointInterpreter = new CountriesGetListEndpoint.ResponseInterpreter();
        countriesGetListEndpoint = new CountriesGetListEndpoint(
                new CountriesGetListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CountriesGetListEndpoint.RequestComposer(),
                        countriesGetListEndpointInterpreter
                )
        );

        // Province list read through readHandler.
        ProvincesGetListEndpoint.ResponseInterpreter provincesGetListEndpointInterpreter = new ProvincesGetListEndpoint.ResponseInterpreter();
        provincesGetListEndpoint = new ProvincesGetListEndpoint(
                new ProvincesGetListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ProvincesGetListEndpoint.RequestComposer(),
                        provincesGetListEndpointInterpreter
                )
        );

        // City list read through readHandler.
        CitiesGetListEndpoint.ResponseInterpreter citiesGetListEndpointInterpreter = new CitiesGetListEndpoint.ResponseInterpreter();
        citiesGetListEndpoint = new CitiesGetListEndpoint(
                new CitiesGetListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CitiesGetListEndpoint.RequestComposer(),
                        citiesGetListEndpointInterpreter
                )
        );

        // District list read through readHandler.
        DistrictGetListEndpoint.ResponseInterpreter districtGetListEndpointInterpreter = new DistrictGetListEndpoint.ResponseInterpreter();
        districtGetListEndpoint = new DistrictGetListEndpoint(
                new DistrictGetListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new DistrictGetListEndpoint.RequestComposer(),
                        districtGetListEndpointInterpreter
                )
        );

        // Bank account number read through readHandler.
        GetAccountBankNumberEndpoint.ResponseInterpreter getAccountBankNumberEndpointInterpreter = new GetAccountBankNumberEndpoint.ResponseInterpreter();
        getAccountBankNumberEndpoint = new GetAccountBankNumberEndpoint(
                new GetAccountBankNumberEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetAccountBankNumberEndpoint.RequestComposer(),
                        getAccountBankNumberEndpointInterpreter
                )
        );

        // Commerce positions read through readHandler.
        GetCommercesInfoPositionEndpoint.ResponseInterpreter getCommercesInfoPositionEndpointInterpreter = new GetCommercesInfoPositionEndpoint.ResponseInterpreter();
        getCommercesInfoPositionEndpoint = new GetCommercesInfoPositionEndpoint(
                new GetCommercesInfoPositionEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetCommercesInfoPositionEndpoint.RequestComposer(),
                        getCommercesInfoPositionEndpointInterpreter
                )
        );

        // ATM positions read through readHandler.
        GetAtmInfoPositionEndpoint.ResponseInterpreter getAtmInfoPositionEndpointInterpreter = new GetAtmInfoPositionEndpoint.ResponseInterpreter();
        getAtmInfoPositionEndpoint = new GetAtmInfoPositionEndpoint(
                new GetAtmInfoPositionEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetAtmInfoPositionEndpoint.RequestComposer(),
                        getAtmInfoPositionEndpointInterpreter
                )
        );

        // Mail check read through readHandler.
        RegisterCheckMailEndpoint.ResponseInterpreter registerCheckMailEndpointInterpreter = new RegisterCheckMailEndpoint.ResponseInterpreter();
        registerCheckMailEndpoint = new RegisterCheckMailEndpoint(
                new RegisterCheckMailEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterCheckMailEndpoint.RequestComposer(),
                        registerCheckMailEndpointInterpreter
                )
        );

        // App version check uses refreshHandler.
        CheckAppVersionEndpoint.ResponseInterpreter checkAppVersionEndpointInterpreter = new CheckAppVersionEndpoint.ResponseInterpreter();
        checkAppVersionEndpoint = new CheckAppVersionEndpoint(
                new CheckAppVersionEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CheckAppVersionEndpoint.RequestComposer(),
                        checkAppVersionEndpointInterpreter
                )
        );

        // Payee list read through readHandler.
        GetBankPayeesEndpoint.ResponseInterpreter getBankPayeesEndpointInterpreter = new GetBankPayeesEndpoint.ResponseInterpreter();
        getBankPayeesEndpoint = new GetBankPayeesEndpoint(
                new GetBankPayeesEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetBankPayeesEndpoint.RequestComposer(),
                        getBankPayeesEndpointInterpreter
                )
        );

        // Payee creation uses refreshHandler.
        CreateNewBankPayeesEndpoint.ResponseInterpreter createNewBankPayeesEndpointInterpreter = new CreateNewBankPayeesEndpoint.ResponseInterpreter();
        createNewBankPayeesEndpoint = new CreateNewBankPayeesEndpoint(
                new CreateNewBankPayeesEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreateNewBankPayeesEndpoint.RequestComposer(),
                        createNewBankPayeesEndpointInterpreter
                )
        );

        // Institution list read through readHandler.
        GetInstitutionsListEndpoint.ResponseInterpreter getInstitutionsListEndpointInterpreter = new GetInstitutionsListEndpoint.ResponseInterpreter();
        getInstitutionsListEndpoint = new GetInstitutionsListEndpoint(
                new GetInstitutionsListEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetInstitutionsListEndpoint.RequestComposer(),
                        getInstitutionsListEndpointInterpreter
                )
        );

        // Bank transfer uses refreshHandler.
        CreateBankTransferEndpoint.ResponseInterpreter createBankTransferEndpointInterpreter = new CreateBankTransferEndpoint.ResponseInterpreter();
        createBankTransferEndpoint = new CreateBankTransferEndpoint(
                new CreateBankTransferEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreateBankTransferEndpoint.RequestComposer(),
                        createBankTransferEndpointInterpreter
                )
        );

        // Admission questions use refreshHandler.
        RegisterAdmissionQuestionsEndpoint.ResponseInterpreter registerAdmissionQuestionsEndpointInterpreter = new RegisterAdmissionQuestionsEndpoint.ResponseInterpreter();
        registerAdmissionQuestionsEndpoint = new RegisterAdmissionQuestionsEndpoint(
                new RegisterAdmissionQuestionsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterAdmissionQuestionsEndpoint.RequestComposer(),
                        registerAdmissionQuestionsEndpointInterpreter
                )
        );

        // Extra admission questions use writeHandler, unlike the refreshHandler step just above.
        RegisterAdmissionQuestionsExtraEndpoint.ResponseInterpreter registerAdmissionQuestionsExtraEndpointInterpreter = new RegisterAdmissionQuestionsExtraEndpoint.ResponseInterpreter();
        registerAdmissionQuestionsExtraEndpoint = new RegisterAdmissionQuestionsExtraEndpoint(
                new RegisterAdmissionQuestionsExtraEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterAdmissionQuestionsExtraEndpoint.RequestComposer(),
                        registerAdmissionQuestionsExtraEndpointInterpreter
                )
        );

        // Document update notification uses refreshHandler.
        NotifyUpdateDocumentsEndpoint.ResponseInterpreter notifyUpdateDocumentsEndpointInterpreter = new NotifyUpdateDocumentsEndpoint.ResponseInterpreter();
        notifyUpdateDocumentsEndpoint = new NotifyUpdateDocumentsEndpoint(
                new NotifyUpdateDocumentsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new NotifyUpdateDocumentsEndpoint.RequestComposer(),
                        notifyUpdateDocumentsEndpointInterpreter
                )
        );

        // Merchant lookup by location read through readHandler.
        PayBillGetMerchantInfoByLocationIdEndpoint.ResponseInterpreter payBillGetMerchantInfoByLocationIdEndpointInterpreter = new PayBillGetMerchantInfoByLocationIdEndpoint.ResponseInterpreter();
        payBillGetMerchantInfoByLocationIdEndpoint = new PayBillGetMerchantInfoByLocationIdEndpoint(
                new PayBillGetMerchantInfoByLocationIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new PayBillGetMerchantInfoByLocationIdEndpoint.RequestComposer(),
                        payBillGetMerchantInfoByLocationIdEndpointInterpreter
                )
        );

        // Merchant lookup by reference read through readHandler.
        PayBillGetMerchantInfoByReferenceEndpoint.ResponseInterpreter payBillGetMerchantInfoByReferenceEndpointInterpreter = new PayBillGetMerchantInfoByReferenceEndpoint.ResponseInterpreter();
        payBillGetMerchantInfoByReferenceEndpoint = new PayBillGetMerchantInfoByReferenceEndpoint(
                new PayBillGetMerchantInfoByReferenceEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new PayBillGetMerchantInfoByReferenceEndpoint.RequestComposer(),
                        payBillGetMerchantInfoByReferenceEndpointInterpreter
                )
        );

        // Merchant payment uses refreshHandler.
        PayBillPaymentEndpoint.ResponseInterpreter payBillPaymentEndpointInterpreter = new PayBillPaymentEndpoint.ResponseInterpreter();
        payBillPaymentEndpoint = new PayBillPaymentEndpoint(
                new PayBillPaymentEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new PayBillPaymentEndpoint.RequestComposer(),
                        payBillPaymentEndpointInterpreter
                )
        );

        // Referral send uses refreshHandler.
        LoyaltiesSendReferredEndpoint.ResponseInterpreter loyaltiesSendReferredEndpointInterpreter = new LoyaltiesSendReferredEndpoint.ResponseInterpreter();
        loyaltiesSendReferredEndpoint = new LoyaltiesSendReferredEndpoint(
                new LoyaltiesSendReferredEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new LoyaltiesSendReferredEndpoint.RequestComposer(),
                        loyaltiesSendReferredEndpointInterpreter
                )
        );

        // Loyalty info read through readHandler.
        LoyaltiesConsumerInfoEndpoint.ResponseInterpreter loyaltiesConsumerInfoEndpointInterpreter = new LoyaltiesConsumerInfoEndpoint.ResponseInterpreter();
        loyaltiesConsumerInfoEndpoint = new LoyaltiesConsumerInfoEndpoint(
                new LoyaltiesConsumerInfoEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new LoyaltiesConsumerInfoEndpoint.RequestComposer(),
                        loyaltiesConsumerInfoEndpointInterpreter
                )
        );

        // Loyalty movements read through readHandler.
        LoyaltiesMovementsEndpoint.ResponseInterpreter loyaltiesMovementsEndpointInterpreter = new LoyaltiesMovementsEndpoint.ResponseInterpreter();
        loyaltiesMovementsEndpoint = new LoyaltiesMovementsEndpoint(
                new LoyaltiesMovementsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new LoyaltiesMovementsEndpoint.RequestComposer(),
                        loyaltiesMovementsEndpointInterpreter
                )
        );

        // Points change uses refreshHandler.
        LoyaltiesChangePointsEndpoint.ResponseInterpreter loyaltiesChangePointsEndpointInterpreter = new LoyaltiesChangePointsEndpoint.ResponseInterpreter();
        loyaltiesChangePointsEndpoint = new LoyaltiesChangePointsEndpoint(
                new LoyaltiesChangePointsEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new LoyaltiesChangePointsEndpoint.RequestComposer(),
                        loyaltiesChangePointsEndpointInterpreter
                )
        );

        // Cash transfer uses refreshHandler.
        ConsumerTransferCashEndpoint.ResponseInterpreter consumerTransferCashEndpointInterpreter = new ConsumerTransferCashEndpoint.ResponseInterpreter();
        consumerTransferCashEndpoint = new ConsumerTransferCashEndpoint(
                new ConsumerTransferCashEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ConsumerTransferCashEndpoint.RequestComposer(),
                        consumerTransferCashEndpointInterpreter
                )
        );

        // TPago info uses refreshHandler.
        ExternalPaymentTPagoInfoEndpoint.ResponseInterpreter externalPaymentTPagoInfoEndpointInterpreter = new ExternalPaymentTPagoInfoEndpoint.ResponseInterpreter();
        externalPaymentTPagoInfoEndpoint = new ExternalPaymentTPagoInfoEndpoint(
                new ExternalPaymentTPagoInfoEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ExternalPaymentTPagoInfoEndpoint.RequestComposer(),
                        externalPaymentTPagoInfoEndpointInterpreter
                )
        );

        // TPago confirm uses refreshHandler, like the info step.
        ExternalPaymentTPagoConfirmEndpoint.ResponseInterpreter externalPaymentTPagoConfirmEndpointInterpreter = new ExternalPaymentTPagoConfirmEndpoint.ResponseInterpreter();
        externalPaymentTPagoConfirmEndpoint = new ExternalPaymentTPagoConfirmEndpoint(
                new ExternalPaymentTPagoConfirmEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ExternalPaymentTPagoConfirmEndpoint.RequestComposer(),
                        externalPaymentTPagoConfirmEndpointInterpreter
                )
        );

        // KYC validation uses refreshHandler.
        KycServiceValidationEndpoint.ResponseInterpreter kycServiceValidationEndpointInterpreter = new KycServiceValidationEndpoint.ResponseInterpreter();
        kycServiceValidationEndpoint = new KycServiceValidationEndpoint(
                new KycServiceValidationEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new KycServiceValidationEndpoint.RequestComposer(),
                        kycServiceValidationEndpointInterpreter
                )
        );

        // KYC request-id variant read through readHandler.
        KycServiceValidationRequestIdEndpoint.ResponseInterpreter kycServiceValidationRequestIdEndpointInterpreter = new KycServiceValidationRequestIdEndpoint.ResponseInterpreter();
        kycServiceValidationRequestIdEndpoint = new KycServiceValidationRequestIdEndpoint(
                new KycServiceValidationRequestIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new KycServiceValidationRequestIdEndpoint.RequestComposer(),
                        kycServiceValidationRequestIdEndpointInterpreter
                )
        );

        // Security code uses refreshHandler.
        SecurityCodeEndpoint.ResponseInterpreter securityCodeEndpointInterpreter = new SecurityCodeEndpoint.ResponseInterpreter();
        securityCodeEndpoint = new SecurityCodeEndpoint(
                new SecurityCodeEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new SecurityCodeEndpoint.RequestComposer(),
                        securityCodeEndpointInterpreter
                )
        );

        // Edit uses writeHandler.
        EditGoogleIdEndpoint.ResponseInterpreter editGoogleIdEndpointInterpreter = new EditGoogleIdEndpoint.ResponseInterpreter();
        editGoogleIdEndpoint = new EditGoogleIdEndpoint(
                new EditGoogleIdEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditGoogleIdEndpoint.RequestComposer(),
                        editGoogleIdEndpointInterpreter
                )
        );

        // The five biller and bill reads from here to the invoice list all use readHandler.
        GetBillersByBillerTypeEndpoint.ResponseInterpreter getBillersByBillerTypeEndpointInterpreter = new GetBillersByBillerTypeEndpoint.ResponseInterpreter();
        getBillersByBillerTypeEndpoint = new GetBillersByBillerTypeEndpoint(
                new GetBillersByBillerTypeEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetBillersByBillerTypeEndpoint.RequestComposer(),
                        getBillersByBillerTypeEndpointInterpreter
                )
        );

        // Biller types read through readHandler.
        GetBillersTypeEndpoint.ResponseInterpreter getBillersTypeEndpointInterpreter = new GetBillersTypeEndpoint.ResponseInterpreter();
        getBillersTypeEndpoint = new GetBillersTypeEndpoint(
                new GetBillersTypeEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetBillersTypeEndpoint.RequestComposer(),
                        getBillersTypeEndpointInterpreter
                )
        );

        // Bill read through readHandler.
        GetBillEndpoint.ResponseInterpreter getBillEndpointInterpreter = new GetBillEndpoint.ResponseInterpreter();
        getBillEndpoint = new GetBillEndpoint(
                new GetBillEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetBillEndpoint.RequestComposer(),
                        getBillEndpointInterpreter
                )
        );

        // Saved billers read through readHandler.
        GetSavedBillersEndpoint.ResponseInterpreter getSavedBillersEndpointInterpreter = new GetSavedBillersEndpoint.ResponseInterpreter();
        getSavedBillersEndpoint = new GetSavedBillersEndpoint(
                new GetSavedBillersEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetSavedBillersEndpoint.RequestComposer(),
                        getSavedBillersEndpointInterpreter
                )
        );

        // Invoices read through readHandler.
        GetInvoicesEndpoint.ResponseInterpreter getInvoicesEndpointInterpreter = new GetInvoicesEndpoint.ResponseInterpreter();
        getInvoicesEndpoint = new GetInvoicesEndpoint(
                new GetInvoicesEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetInvoicesEndpoint.RequestComposer(),
                        getInvoicesEndpointInterpreter
                )
        );

        // Bill payment uses refreshHandler.
        PayBillEndpoint.ResponseInterpreter payBillEndpointInterpreter = new PayBillEndpoint.ResponseInterpreter();
        payBillEndpoint = new PayBillEndpoint(
                new PayBillEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new PayBillEndpoint.RequestComposer(),
                        payBillEndpointInterpreter
                )
        );

        // Bill edit uses writeHandler.
        EditBillEndpoint.ResponseInterpreter editBillEndpointInterpreter = new EditBillEndpoint.ResponseInterpreter();
        editBillEndpoint = new EditBillEndpoint(
                new EditBillEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditBillEndpoint.RequestComposer(),
                        editBillEndpointInterpreter
                )
        );

        // Bill delete uses deleteHandler.
        DeleteBillEndpoint.ResponseInterpreter deleteBillEndpointInterpreter = new DeleteBillEndpoint.ResponseInterpreter();
        deleteBillEndpoint = new DeleteBillEndpoint(
                new DeleteBillEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        deleteHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new DeleteBillEndpoint.RequestComposer(),
                        deleteBillEndpointInterpreter
                )
        );

        // Card edit uses writeHandler.
        EditCreditCardEndpoint.ResponseInterpreter editCreditCardEndpointInterpreter = new EditCreditCardEndpoint.ResponseInterpreter();
        editCreditCardEndpoint = new EditCreditCardEndpoint(
                new EditCreditCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditCreditCardEndpoint.RequestComposer(),
                        editCreditCardEndpointInterpreter
                )
        );

        // Card add uses refreshHandler.
        AddCreditCardEndpoint.ResponseInterpreter addCreditCardEndpointInterpreter = new AddCreditCardEndpoint.ResponseInterpreter();
        addCreditCardEndpoint = new AddCreditCardEndpoint(
                new AddCreditCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new AddCreditCardEndpoint.RequestComposer(),
                        addCreditCardEndpointInterpreter
                )
        );

        // Card validation uses refreshHandler.
        ValidateCreditCardEndpoint.ResponseInterpreter validateCreditCardEndpointInterpreter = new ValidateCreditCardEndpoint.ResponseInterpreter();
        validateCreditCardEndpoint = new ValidateCreditCardEndpoint(
                new ValidateCreditCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ValidateCreditCardEndpoint.RequestComposer(),
                        validateCreditCardEndpointInterpreter
                )
        );

        // Payee edit uses updateHandler, the last of the three endpoints on that handler.
        EditBankPayeesEndpoint.ResponseInterpreter editBankPayeesEndpointInterpreter = new EditBankPayeesEndpoint.ResponseInterpreter();
        editBankPayeesEndpoint = new EditBankPayeesEndpoint(
                new EditBankPayeesEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        updateHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new EditBankPayeesEndpoint.RequestComposer(),
                        editBankPayeesEndpointInterpreter
                )
        );

        // Payee delete uses deleteHandler, the last of the four endpoints on that handler.
        DeleteBankPayeeEndpoint.ResponseInterpreter deleteBankPayeeEndpointInterpreter = new DeleteBankPayeeEndpoint.ResponseInterpreter();
        deleteBankPayeeEndpoint = new DeleteBankPayeeEndpoint(
                new DeleteBankPayeeEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        deleteHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new DeleteBankPayeeEndpoint.RequestComposer(),
                        deleteBankPayeeEndpointInterpreter
                )
        );

        // Card info read through readHandler.
        GetResetCardInfoEndpoint.ResponseInterpreter getResetCardInfoEndpointInterpreter = new GetResetCardInfoEndpoint.ResponseInterpreter();
        getResetCardInfoEndpoint = new GetResetCardInfoEndpoint(
                new GetResetCardInfoEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetResetCardInfoEndpoint.RequestComposer(),
                        getResetCardInfoEndpointInterpreter
                )
        );

        // Card registration uses refreshHandler.
        RegisterResetCardEndpoint.ResponseInterpreter registerResetCardEndpointInterpreter = new RegisterResetCardEndpoint.ResponseInterpreter();
        registerResetCardEndpoint = new RegisterResetCardEndpoint(
                new RegisterResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RegisterResetCardEndpoint.RequestComposer(),
                        registerResetCardEndpointInterpreter
                )
        );

        // Status change uses writeHandler.
        ChangeStatusResetCardEndpoint.ResponseInterpreter changeStatusResetCardEndpointInterpreter = new ChangeStatusResetCardEndpoint.ResponseInterpreter();
        changeStatusResetCardEndpoint = new ChangeStatusResetCardEndpoint(
                new ChangeStatusResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ChangeStatusResetCardEndpoint.RequestComposer(),
                        changeStatusResetCardEndpointInterpreter
                )
        );

        // PIN change uses writeHandler.
        ChangePinResetCardEndpoint.ResponseInterpreter changePinResetCardEndpointInterpreter = new ChangePinResetCardEndpoint.ResponseInterpreter();
        changePinResetCardEndpoint = new ChangePinResetCardEndpoint(
                new ChangePinResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ChangePinResetCardEndpoint.RequestComposer(),
                        changePinResetCardEndpointInterpreter
                )
        );

        // Assigned to newPhysicalResetResetCardEndpoint, a field name that differs from the type
        // and local names; uses refreshHandler.
        RequestNewPhysicalResetResetCardEndpoint.ResponseInterpreter requestNewPhysicalResetResetCardEndpointInterpreter = new RequestNewPhysicalResetResetCardEndpoint.ResponseInterpreter();
        newPhysicalResetResetCardEndpoint = new RequestNewPhysicalResetResetCardEndpoint(
                new RequestNewPhysicalResetResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new RequestNewPhysicalResetResetCardEndpoint.RequestComposer(),
                        requestNewPhysicalResetResetCardEndpointInterpreter
                )
        );

        // Cancellation uses writeHandler.
        CancelResetCardEndpoint.ResponseInterpreter cancelResetCardEndpointInterpreter = new CancelResetCardEndpoint.ResponseInterpreter();
        cancelResetCardEndpoint = new CancelResetCardEndpoint(
                new CancelResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        writeHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CancelResetCardEndpoint.RequestComposer(),
                        cancelResetCardEndpointInterpreter
                )
        );

        // Uses refreshHandler.
        CreateOTPCodeEndpoint.ResponseInterpreter createOTPCodeEndpointInterpreter = new CreateOTPCodeEndpoint.ResponseInterpreter();
        createOTPCodeEndpoint = new CreateOTPCodeEndpoint(
                new CreateOTPCodeEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreateOTPCodeEndpoint.RequestComposer(),
                        createOTPCodeEndpointInterpreter
                )
        );

        // Activation uses refreshHandler.
        ActivateResetCardEndpoint.ResponseInterpreter activateResetCardEndpointInterpreter = new ActivateResetCardEndpoint.ResponseInterpreter();
        activateResetCardEndpoint = new ActivateResetCardEndpoint(
                new ActivateResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ActivateResetCardEndpoint.RequestComposer(),
                        activateResetCardEndpointInterpreter
                )
        );

        // PIN reset uses refreshHandler, unlike the PIN change above, which uses writeHandler.
        ResetPinResetCardEndpoint.ResponseInterpreter resetPinResetCardEndpointInterpreter = new ResetPinResetCardEndpoint.ResponseInterpreter();
        resetPinResetCardEndpoint = new ResetPinResetCardEndpoint(
                new ResetPinResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new ResetPinResetCardEndpoint.RequestComposer(),
                        resetPinResetCardEndpointInterpreter
                )
        );

        // Order creation uses refreshHandler.
        CreateCardOrderEndpoint.ResponseInterpreter createCardOrderEndpointInterpreter = new CreateCardOrderEndpoint.ResponseInterpreter();
        createCardOrderEndpoint = new CreateCardOrderEndpoint(
                new CreateCardOrderEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new CreateCardOrderEndpoint.RequestComposer(),
                        createCardOrderEndpointInterpreter
                )
        );

        // Order read through readHandler.
        GetCardOrderEndpoint.ResponseInterpreter getCardOrderEndpointInterpreter = new GetCardOrderEndpoint.ResponseInterpreter();
        getCardOrderEndpoint = new GetCardOrderEndpoint(
                new GetCardOrderEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        readHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetCardOrderEndpoint.RequestComposer(),
                        getCardOrderEndpointInterpreter
                )
        );

        // Uses refreshHandler, unlike getResetCardInfoEndpoint, which reads through readHandler.
        GetCardInfoEndpoint.ResponseInterpreter getCardInfoEndpointInterpreter = new GetCardInfoEndpoint.ResponseInterpreter();
        getCardInfoEndpoint = new GetCardInfoEndpoint(
                new GetCardInfoEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new GetCardInfoEndpoint.RequestComposer(),
                        getCardInfoEndpointInterpreter
                )
        );

        // Last endpoint built, on refreshHandler. When this block finishes, all 88 public endpoint
        // fields have been assigned.
        AssignPinResetCardEndpoint.ResponseInterpreter assignPinResetCardEndpointInterpreter = new AssignPinResetCardEndpoint.ResponseInterpreter();
        assignPinResetCardEndpoint = new AssignPinResetCardEndpoint(
                new AssignPinResetCardEndpoint.RequesterAction(
                        wrapRequest(
                                httpTransport,
                                createTokenRequester(
                                        refreshHandler,
                                        httpTransport,
                                        client
                                )
                        ),
                        new AssignPinResetCardEndpoint.RequestComposer(),
                        assignPinResetCardEndpointInterpreter
                )
        );
    }

    /**
     * Pairs a handler with a TransportAdapter over the given transport in a ChainedHandler and
     * exposes the pair as a plain RequestHandler. It is static and reads no fields, so unlike
     * createTokenRequester it does not depend on the order of the constructor's assignments. Each
     * call builds a new ChainedHandler and TransportAdapter, while the HttpTransport passed in is
     * the same object every time.
     */
    public static RequestHandler wrapRequest(
            final HttpTransport httpTransport,
            final RequestHandler httpHandler) {

        // A new chain is built on each call and captured by the anonymous class below. The
        // constructor calls this method once per endpoint, so no two endpoints share a wrapper.
        final ChainedHandler wrapper = new ChainedHandler(
                httpHandler,
                new TransportAdapter(httpTransport));

        // An anonymous RequestHandler is returned instead of the ChainedHandler itself, so callers
        // see only the RequestHandler type.
        return new RequestHandler() {
            @Override
            public Response run(Request request) throws WrapperException, JSONException {
                // Delegates directly to the captured chain. Nothing here catches anything, so a
                // WrapperException or JSONException from the chain reaches the caller unchanged.
                return wrapper.run(request);
            }
        };
    }

    /**
     * Creates the requester that obtains the oauth token before running requests.
     * @param authorizationHandler the handler the requests are sent through.
     * @param httpTransport the transport used to send the requests.
     * @param client the oauth client used to obtain the token.
     * @return the requester handler.
     */
    public final RequestHandler createTokenRequester(
            RequestHandler authorizationHandler,
            HttpTransport httpTransport,
            Client client) {

        // The first argument is the kind handler chosen by the caller. The second is a separate
        // ChainedHandler over refreshHandler and a new TransportAdapter, built on every call, so
        // each requester's token chain runs through refreshHandler whatever kind handler it was
        // given. The storage, client and fixed path oauth/v2/token are the same for every
        // requester the constructor creates. Because this reads fields, it gets null for both if
        // it is called before the constructor assigns them.
        RequestHandler requester = new Requester(
                authorizationHandler,
                new ChainedHandler(
                        refreshHandler,
                        new TransportAdapter(httpTransport)),
                tokensStorage,
                client,
                "oauth/v2/token");

        // Returned as a RequestHandler; the constructor passes it straight into wrapRequest, which
        // places it in that endpoint's ChainedHandler ahead of the TransportAdapter.
        return requester;
    }
}
