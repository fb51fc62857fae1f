/*
 * Converts the bodies of HTTP responses into entity objects. Almost every public method takes a
 * Response, parses getBody() as either a JSON object or a top-level JSON array, reads named keys
 * and passes them in a fixed order to an entity constructor. List parsers produce one entity per
 * array element, in array order, and return an empty list for an empty array. Values are read in
 * one of two ways: through the GettersFromJsonWithOutNulls helpers, or through get calls guarded
 * by has() that leave null when a key is absent. A body that is not valid JSON, or that lacks a
 * container the code fetches with getJSONObject or getJSONArray, raises a JSONException that
 * reaches the caller.
 */
package com.selvatro.reset.utils;

import com.selvatro.reset.entities.AccountTypeBank;
import com.selvatro.reset.entities.AddCreditCardFromPasarela;
import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.BankInfo;
import com.selvatro.reset.entities.BankTransferReference;
import com.selvatro.reset.entities.BasicConsumer;
import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.Bill;
import com.selvatro.reset.entities.BillSaved;
import com.selvatro.reset.entities.Biller;
import com.selvatro.reset.entities.BillerType;
import com.selvatro.reset.entities.CardOrder;
import com.selvatro.reset.entities.City;
import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.Consumer;
import com.selvatro.reset.entities.ConsumerRefundInfo;
import com.selvatro.reset.entities.Country;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.District;
import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.selvatro.reset.entities.Invoice;
import com.selvatro.reset.entities.IsValidVersion;
import com.selvatro.reset.entities.KycServiceValidationResponse;
import com.selvatro.reset.entities.LoyaltiesMovements;
import com.selvatro.reset.entities.LoyaltyInfo;
import com.selvatro.reset.entities.NfcTag;
import com.selvatro.reset.entities.OrderInfo;
import com.selvatro.reset.entities.OrderTopUp;
import com.selvatro.reset.entities.PaidBill;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.Province;
import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.entities.ResetPinToken;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.TopUpMobileTokenFromPasarela;
import com.selvatro.reset.entities.TotalBalance;
import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.ValidationIsRegistered;

import http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, and every method is static and uses only its arguments, so no call
 * depends on an earlier one or on the order of calls.
 */
public class ResponseParser {
	
	
	
	/**
	 * Success is the half-open range 200 to 299: 200 and 204 give true, while 199 and 300 give
	 * false. The Integer is unboxed for the comparison, so a null status code throws
	 * NullPointerException instead of returning false.
	 */
	public static Boolean ifSuccess(Integer status_code) {
		if (status_code >= 200 && status_code < 300) {
			return true;
		}
		return false;
	}

	
	/**
	 * Works on an already parsed object rather than on a Response. This lets orderInfoParser pass
	 * a nested merchant_location and lets basicMerchantParser pass a whole body. Whatever the
	 * helpers return for id, name and logo goes to the BasicMerchant constructor unchanged.
	 */
	public static BasicMerchant parseBasicMerchant(JSONObject basic_merchant_json) {
		Integer id = GettersFromJsonWithOutNulls.optInt(basic_merchant_json, "id");
		String name = GettersFromJsonWithOutNulls.optString(basic_merchant_json, "name");
		String logo = GettersFromJsonWithOutNulls.optString(basic_merchant_json, "logo");
		
		BasicMerchant basicMerchant = new BasicMerchant(id, name, logo);
		
		return basicMerchant;
	}

	/**
	 * Expects a body with a top-level id plus nested profile and user objects, where address and
	 * kyc sit inside user. profile and user are fetched with getJSONObject, so a body lacking
	 * either one throws JSONException before any field is read.
	 */
	public static Consumer consumerProfileParser(Response response)
			throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);
		JSONObject pf = js.getJSONObject("profile");
		JSONObject usr = js.getJSONObject("user");

		JSONObject address = GettersFromJsonWithOutNulls.optJSONObject(usr, "address");
		JSONObject kyc = GettersFromJsonWithOutNulls.optJSONObject(usr, "kyc");


		List<SecurityQuestions> listSecurityQuestions = new ArrayList<SecurityQuestions>();
		// Two different ids are read here: id comes from profile and account comes from the
		// top-level object. Swapping them would put the wrong values into the first two Consumer
		// arguments.
		Integer id = GettersFromJsonWithOutNulls.optInt(pf, "id");
		Integer account = GettersFromJsonWithOutNulls.optInt(js, "id");
		Integer walletId = GettersFromJsonWithOutNulls.optInt(usr, "wallet_id");
		String name = GettersFromJsonWithOutNulls.optString(pf, "name");
		String surname = GettersFromJsonWithOutNulls.optString(pf, "surname");
		String phone = GettersFromJsonWithOutNulls.optString(pf, "phone");
		String streetName = GettersFromJsonWithOutNulls.optString(address, "street_name");
		String streetNumber = GettersFromJsonWithOutNulls.optString(address, "street_number");
		String city = GettersFromJsonWithOutNulls.optString(address, "city");
		String province = GettersFromJsonWithOutNulls.optString(address, "province");
		// country is taken from user.nationality, while countryResidence on the next line comes
		// from address.country. Both go into the same Address.
		String country = GettersFromJsonWithOutNulls.optString(usr, "nationality");
		String countryResidence = GettersFromJsonWithOutNulls.optString(address, "country");
		String zipCode = GettersFromJsonWithOutNulls.optString(address, "zip_code");
		String nationalIdentityDocument = GettersFromJsonWithOutNulls.optString(kyc, "national_identity_document");
		String birthdate = GettersFromJsonWithOutNulls.optString(pf, "birth_date");
		String email = GettersFromJsonWithOutNulls.optString(pf, "email");
		String avatar = GettersFromJsonWithOutNulls.optString(pf, "avatar");
		String kycLevel = GettersFromJsonWithOutNulls.optString(kyc, "kyc_level");
		
		
		// These are declared before the branch so each question keeps null for any key its element
		// lacks. For example, an element holding only a question yields a SecurityQuestions with a
		// null id.
		Integer q1_id = null;
		Integer q2_id = null;
		String q1_question = null;
		String q2_question = null;
		
		// At most the first two elements of security_questions are read, and any later element is
		// ignored. has() is true even for an explicit JSON null, and getJSONArray throws
		// JSONException if the value is not an array. An empty array leaves the list empty.
		if(pf.has("security_questions") && pf.getJSONArray("security_questions").length() > 0) {
			JSONArray SecurityQuestions_array = pf.getJSONArray("security_questions");

			if(SecurityQuestions_array.getJSONObject(0).has("id")) {
				q1_id = SecurityQuestions_array.getJSONObject(0).getInt("id");
			}
			
			if(SecurityQuestions_array.getJSONObject(0).has("question")) {
				q1_question = SecurityQuestions_array.getJSONObject(0).getString("question");
			}

			
			// The third argument, which is the answer slot, is always null because the profile
			// supplies only questions.
			listSecurityQuestions.add(new SecurityQuestions(q1_id,q1_question, null));
			
			// The second question is added only when the array has two or more elements, so the
			// list ends up with zero, one or two entries.
			if(pf.getJSONArray("security_questions").length() > 1) {
				
				if(SecurityQuestions_array.getJSONObject(1).has("id")) {
					q2_id = SecurityQuestions_array.getJSONObject(1).getInt("id");
				}
				if(SecurityQuestions_array.getJSONObject(1).has("question")) {
					q2_question = SecurityQuestions_array.getJSONObject(1).getString("question");
				}
		
				listSecurityQuestions.add(new SecurityQuestions(q2_id,q2_question, null));
			}
		}		
		
		
		//kyc
		String national_identity_status = GettersFromJsonWithOutNulls.optString(kyc, "national_identity_status");
		String complementary_document_status = GettersFromJsonWithOutNulls.optString(kyc, "complementary_document_status");
		String wallet_account_id = GettersFromJsonWithOutNulls.optString(usr, "wallet_account_id");
		String pushId = GettersFromJsonWithOutNulls.optString(pf, "push_id");
		// acceptTerms comes from user, whereas pushId on the line above comes from profile.
		Boolean acceptTerms = GettersFromJsonWithOutNulls.optBoolean(usr, "accept_terms");

		// The arguments are positional and the Address is built inline as the seventh one. Any
		// field that is added or moved must follow the Consumer constructor's parameter order
		// exactly.
		return new Consumer(
				id,
				account,
				walletId,
				name,
				surname,
				phone,
				new Address(streetName, streetNumber, city, province, country,
						countryResidence, zipCode), birthdate, email,
						listSecurityQuestions, avatar, nationalIdentityDocument,
						kycLevel, national_identity_status, complementary_document_status, wallet_account_id, pushId, acceptTerms);
	}

	/**
	 * Reads the profiles array and maps each element to a BasicConsumer in array order. The
	 * identifier key here is profile_id, not id, and the fourth constructor argument is phone. A
	 * body without profiles throws JSONException.
	 */
	public static List<BasicConsumer> friendConsumerListFilterParser(Response response)
			throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		JSONArray j = js.getJSONArray("profiles");

		List<BasicConsumer> list = new ArrayList<BasicConsumer>();

		for (int i = 0; i < j.length(); i++) {
			JSONObject results = j.getJSONObject(i);
			Integer profile_id =  GettersFromJsonWithOutNulls.optInt(results, "profile_id"); 
			String name = GettersFromJsonWithOutNulls.optString(results, "name");
			String surname = GettersFromJsonWithOutNulls.optString(results, "surname");
			String phone = GettersFromJsonWithOutNulls.optString(results, "phone");
			String avatar = GettersFromJsonWithOutNulls.optString(results, "avatar");

			list.add(new BasicConsumer(profile_id , name, surname, phone, avatar));
		}

		return list;
	}

	/**
	 * Expects one flat object and wraps the numeric amount in Amount. For example, a code of X
	 * with amount 12.5 becomes an OrderTopUp holding X and Amount(12.5).
	 */
	public static OrderTopUp consumerTopupParser(Response response)
			throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		String code = GettersFromJsonWithOutNulls.optString(js, "code");
		Double amount = GettersFromJsonWithOutNulls.optDouble(js, "amount");

		return new OrderTopUp(code, new Amount(amount));
	}
	
	/**
	 * Walks the transactions array and builds one Transaction per element, keeping their order.
	 * amount is the only value read as a number, and it is wrapped in Amount; fee and all other
	 * fields are read as strings.
	 */
	public static List<Transaction> transactionsConsumerParser(Response response) throws JSONException {

		String body = response.getBody();
		JSONObject bodyObj = new JSONObject(body);
		JSONArray transactions = bodyObj.getJSONArray("transactions");

		List<Transaction> list = new ArrayList<Transaction>();

		for (int i = 0; i < transactions.length(); i++) {
			JSONObject t = transactions.getJSONObject(i);

			String transaction_id = GettersFromJsonWithOutNulls.optString(t, "transaction_id");
			String terminal_id = GettersFromJsonWithOutNulls.optString(t, "terminal_id");
			String source_wallet_id = GettersFromJsonWithOutNulls.optString(t, ("source_wallet_id"));
			String source_name = GettersFromJsonWithOutNulls.optString(t, ("source_name"));
			String destination_wallet_id = GettersFromJsonWithOutNulls.optString(t, ("destination_wallet_id"));
			String destination_name = GettersFromJsonWithOutNulls.optString(t, ("destination_name"));
			Double amountValue = GettersFromJsonWithOutNulls.optDouble(t, "amount");
			Amount amount = new Amount(amountValue);
			String location_id = GettersFromJsonWithOutNulls.optString(t, ("location_id"));
			String location_name = GettersFromJsonWithOutNulls.optString(t, ("location_name"));
			String type = GettersFromJsonWithOutNulls.optString(t, ("type"));
			String created = GettersFromJsonWithOutNulls.optString(t, ("created"));
			String source_user_type = GettersFromJsonWithOutNulls.optString(t, ("source_user_type"));
			String destination_user_type = GettersFromJsonWithOutNulls.optString(t, ("destination_user_type"));
			String description = GettersFromJsonWithOutNulls.optString(t, ("description"));
			String reference_number = GettersFromJsonWithOutNulls.optString(t, ("reference_number"));
			String original_transaction_uid = GettersFromJsonWithOutNulls.optString(t, ("original_transaction_uid"));
			String fee = GettersFromJsonWithOutNulls.optString(t, ("fee"));

			// The argument order mirrors the reads above and must match the Transaction
			// constructor's seventeen positional parameters.
			list.add(new Transaction(transaction_id, terminal_id,
					source_wallet_id, source_name, destination_wallet_id,
					destination_name, amount, location_id, location_name, type,
					created, source_user_type, destination_user_type,
					description, reference_number, original_transaction_uid,
					fee));
		}

		return list;
	}

	/**
	 * Reads a flat order object in which code comes from reference_id. The merchant and consumer
	 * parts are optional and stay null unless their keys pass the checks below, so the two can be
	 * null independently of each other.
	 */
	public static OrderInfo orderInfoParser(Response response) throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		String walletId = GettersFromJsonWithOutNulls.optString(js, "wallet_id");
		String code = GettersFromJsonWithOutNulls.optString(js, "reference_id");
		Double amount = GettersFromJsonWithOutNulls.optDouble(js, "amount");
		String created = GettersFromJsonWithOutNulls.optString(js, "created");
		String operationType = GettersFromJsonWithOutNulls.optString(js, "operation_type");
		String name = GettersFromJsonWithOutNulls.optString(js, "name");
		String description = GettersFromJsonWithOutNulls.optString(js, "description");	
		String transactionId = GettersFromJsonWithOutNulls.optString(js, "transaction_id");	
		String status = GettersFromJsonWithOutNulls.optString(js, "status");

		BasicConsumer basicConsumer = null;
		BasicMerchant basicMerchant = null;
				
		//merchant_location puede faltar o venir como null
		if(js.has("merchant_location") && !js.getString("merchant_location").equals("null")) {
			// Reached only when merchant_location exists and its string is not "null".
			// getJSONObject still throws JSONException if the value is some other non-object, such
			// as a plain string.
			JSONObject basic_merchant_json = js.getJSONObject("merchant_location");
			basicMerchant = ResponseParser.parseBasicMerchant(basic_merchant_json);
		}
		
		// The conditions short-circuit from left to right: consumer is present, its string is not
		// "null", it holds a profile key, and then that profile is fetched. A BasicConsumer is
		// built only when every step passes.
		if(js.has("consumer") && !js.getString("consumer").equals("null") && js.getJSONObject("consumer").has("profile") && js.getJSONObject("consumer").getJSONObject("profile") != null) {
			JSONObject auxConsumer = js.getJSONObject("consumer").getJSONObject("profile");
			Integer userId = GettersFromJsonWithOutNulls.optInt(auxConsumer, "id");
			String nameConsumer = GettersFromJsonWithOutNulls.optString(auxConsumer, "name");
			String surnameConsumer = GettersFromJsonWithOutNulls.optString(auxConsumer, "surname");
			// The fourth BasicConsumer argument comes from the camel-case key userName inside the
			// profile, unlike the snake_case keys used in the rest of this class.
			String userName = GettersFromJsonWithOutNulls.optString(auxConsumer, "userName");
			String avatar = GettersFromJsonWithOutNulls.optString(auxConsumer, "avatar");
			basicConsumer =new BasicConsumer (userId, nameConsumer, surnameConsumer, userName, avatar);
		}

		return new OrderInfo(walletId, code , amount, created, operationType, name, description, transactionId, basicConsumer, basicMerchant, status);
	}
	
	
	/**
	 * When their keys are absent, isStable defaults to false and serviceMessage to null, so an
	 * empty object yields IsValidVersion(false, null). An is_stable value that getBoolean cannot
	 * read as a boolean throws JSONException.
	 */
	public static IsValidVersion isValidVersionParser(Response response) throws JSONException {
		String body = response.getBody();
		JSONObject Jsresponse = new JSONObject(body);

		Boolean isStable = false;
		if(Jsresponse.has("is_stable")) {
			isStable = Jsresponse.getBoolean("is_stable");
		}
		
		String serviceMessage = null;
		if(Jsresponse.has("service_message")) {
			serviceMessage = Jsresponse.getString("service_message");
		}		
		
		return new IsValidVersion(isStable, serviceMessage);
	}

	/**
	 * The two defaults differ: registered falls back to true and is_valid falls back to false. For
	 * example, an object holding only is_valid true yields registered true and valid true, while
	 * an empty object yields true and false.
	 */
	public static ValidationIsRegistered validationIsRegistered(Response response)
			throws JSONException {

		String body = response.getBody();
		JSONObject Jsresponse = new JSONObject(body);

		Boolean dataRegistered = true;
		Boolean dataIsValid = false;
		if(Jsresponse.has("registered")) {
			dataRegistered = Jsresponse.getBoolean("registered");
		}
		
        if(Jsresponse.has("is_valid")) {
        	dataIsValid = Jsresponse.getBoolean("is_valid");
		}

		return new ValidationIsRegistered(dataRegistered, dataIsValid);
	}
	
	/**
	 * Reads two flat string fields, the account and its IBAN form, from a single object.
	 */
	public static BankInfo bankInfoParser(Response response)
			throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		String external_bank_account =GettersFromJsonWithOutNulls.optString(js, "external_bank_account");
		String external_bank_account_iban =GettersFromJsonWithOutNulls.optString(js, "external_bank_account_iban");

		return new BankInfo(external_bank_account, external_bank_account_iban);
	}

	/**
	 * Requires a refund object and reads its code, which is null when the key is absent. A body
	 * without refund throws JSONException.
	 */
	public static RefundCodeReference refundCodeReference(Response response) throws JSONException {
		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		JSONObject refund = js.getJSONObject("refund");
		String code = refund.has("code") ? refund.getString("code") : null;

		return new RefundCodeReference(code);
	}
	
	/**
	 * Wraps the transfer_id of the top-level object in a BankTransferReference.
	 */
	public static BankTransferReference getTransferReference(Response response) throws JSONException {
		String body = response.getBody();

		JSONObject js = new JSONObject(body);
		String transferId =GettersFromJsonWithOutNulls.optString(js, "transfer_id");

		return new BankTransferReference(transferId);
	}

	/**
	 * gateway_url and token each become null when absent; present values are read with getString.
	 */
	public static TopUpMobileTokenFromPasarela topUptokenParser(Response response)
			throws JSONException {

		String body = response.getBody();
		JSONObject js = new JSONObject(body);

		String gatewayUrl = js.has("gateway_url") ? js.getString("gateway_url") : null;
		String token = js.has("token") ? js.getString("token") : null;

		return new TopUpMobileTokenFromPasarela(gatewayUrl, token);
	}

	/**
	 * Unlike topUptokenParser, this reads its values through the helper and also takes html and
	 * online_topup_reference. The latter is passed as the fourth constructor argument.
	 */
	public static AddCreditCardFromPasarela addCreditCardFromPasarelaParser(Response response)
			throws JSONException {

		String body = response.getBody();
		JSONObject js = new JSONObject(body);

		String gatewayUrl = GettersFromJsonWithOutNulls.optString(js, "gateway_url");
		String token = GettersFromJsonWithOutNulls.optString(js, "token");
		String html = GettersFromJsonWithOutNulls.optString(js, "html");
		String onlineRechargeReference = GettersFromJsonWithOutNulls.optString(js, "online_topup_reference");

		return new AddCreditCardFromPasarela(gatewayUrl, token, html, onlineRechargeReference);
	}

	/**
	 * The body is a top-level JSON array rather than an object, and each element becomes one
	 * CreditCardInfo in array order.
	 */
	public static List<CreditCardInfo> topUpListCreditCardsParser(
			Response response) throws JSONException {
		String body = response.getBody();
		JSONArray Jsresponse = new JSONArray(body);

		List<CreditCardInfo> list = new ArrayList<CreditCardInfo>();

		for (int i = 0; i < Jsresponse.length(); i++) {
			JSONObject cc = Jsresponse.getJSONObject(i);

			// id, hashed_card, last_four_digits and user_id are null when absent. alias instead
			// falls back to an empty string both when it is absent and when it is explicitly null,
			// because isNull covers both cases.
			String id = cc.has("id") ? cc.getString("id") : null;
			String hashedCard = cc.has("hashed_card") ? cc.getString("hashed_card"): null;
			String lastFourDigits = cc.has("last_four_digits") ? cc.getString("last_four_digits"): null;
			String userId = cc.has("user_id") ? cc.getString("user_id") : null;
			String alias = cc.has("alias") && !cc.isNull("alias") ? cc.getString("alias") : "";
			
			String cardType = GettersFromJsonWithOutNulls.optString(cc, "card_type");
			String status = GettersFromJsonWithOutNulls.optString(cc, "status");
			String validationAttempts = GettersFromJsonWithOutNulls.optString(cc, "validation_attempts");
			String onlineRechargeReference = GettersFromJsonWithOutNulls.optString(cc, "online_recharge_reference");

			// The constructor takes cardType before alias, even though alias is read first, so the
			// positional order has to follow the constructor and not the reads.
			list.add(new CreditCardInfo(id, hashedCard, lastFourDigits, userId, cardType, alias, status, validationAttempts, onlineRechargeReference));
		}
		return list;
	}

	/**
	 * Returns a ResetPinToken whose token is null when the key is absent.
	 */
	public static ResetPinToken validateAnswerSecurityParser(Response response) throws JSONException {
		String body = response.getBody();
		JSONObject Jsresponse = new JSONObject(body);

		String token = Jsresponse.has("token") ? Jsresponse.getString("token") : null;
		
		return new ResetPinToken(token);
	}

	/**
	 * Reads flat loyalty fields. points is an integer here, whereas loyaltyMovementsParser reads
	 * each movement's points as a string.
	 */
	public static LoyaltyInfo loyaltyInfoParser(Response response)
			throws JSONException {

		String body = response.getBody();
		JSONObject Jsresponse = new JSONObject(body);

		Integer userLoyaltyId =GettersFromJsonWithOutNulls.optInt(Jsresponse, "user_loyalty_id");
		Integer externalUserId =GettersFromJsonWithOutNulls.optInt(Jsresponse, "external_user_id");
		String reference =GettersFromJsonWithOutNulls.optString(Jsresponse, "reference");
		Integer points =GettersFromJsonWithOutNulls.optInt(Jsresponse, "points");
		String referralCode =GettersFromJsonWithOutNulls.optString(Jsresponse, "referral_code");

		return new LoyaltyInfo(userLoyaltyId, externalUserId, reference, points, referralCode);
	}

	/**
	 * Expects an object holding a movements array and maps each element to a LoyaltiesMovements in
	 * array order. A body without movements throws JSONException.
	 */
	public static List<LoyaltiesMovements> loyaltyMovementsParser(Response response)
			throws JSONException {
		String body = response.getBody();

		JSONArray movementsArray = new JSONObject(body)
				.getJSONArray("movements");

		List<LoyaltiesMovements> list = new ArrayList<LoyaltiesMovements>();

		for (int i = 0; i < movementsArray.length(); i++) {

			String movementType = GettersFromJsonWithOutNulls.optString(movementsArray.getJSONObject(i), "movement_type");
			String points = GettersFromJsonWithOutNulls.optString(movementsArray.getJSONObject(i), "points");
			String commerceName = GettersFromJsonWithOutNulls.optString(movementsArray.getJSONObject(i), "commerce_name");
			String created = GettersFromJsonWithOutNulls.optString(movementsArray.getJSONObject(i), "created");
			String campaignType = GettersFromJsonWithOutNulls.optString(movementsArray.getJSONObject(i), "campaign_type");

			list.add(new LoyaltiesMovements(movementType, points, commerceName, created, campaignType));
		}
		return list;
	}

	/**
	 * Every field, including amount and minimum_amount, is kept as a string, so no numeric parsing
	 * or rounding happens here.
	 */
	public static Bill billParser(Response response) throws JSONException {
		String body = response.getBody();

		JSONObject bill = new JSONObject(body);

		String externalBillerId = GettersFromJsonWithOutNulls.optString(bill, "external_biller_id");
		String amount = GettersFromJsonWithOutNulls.optString(bill, "amount");
		String status = GettersFromJsonWithOutNulls.optString(bill, "status");
		String productName = GettersFromJsonWithOutNulls.optString(bill, "product_name");
		String contractReference = GettersFromJsonWithOutNulls.optString(bill, "contract_reference");
		String billReference = GettersFromJsonWithOutNulls.optString(bill, "bill_reference");
		String minimumAmount = GettersFromJsonWithOutNulls.optString(bill, "minimum_amount");
		String expirationDate = GettersFromJsonWithOutNulls.optString(bill, "expiration_date");
		String creationDate = GettersFromJsonWithOutNulls.optString(bill, "creation_date");
		String ownerName = GettersFromJsonWithOutNulls.optString(bill, "owner_name");

		return new Bill(externalBillerId, amount, status, productName,
				contractReference, billReference, minimumAmount, expirationDate,
				creationDate, ownerName);
	}

	/**
	 * The body is a top-level array, and biller_id is the only field read through the integer
	 * helper. The element is fetched again for each field, but it is always element i.
	 */
	public static List<Biller> billersParser(Response response) throws JSONException {

		List<Biller> billers = new ArrayList<Biller>();

		JSONArray bills = new JSONArray(response.getBody());

		for (int i = 0; i < bills.length(); i++) {

			Integer billerId = GettersFromJsonWithOutNulls.optInt(bills.getJSONObject(i), "biller_id");
			String name = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "name");
			String image = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "image");
			String providerType = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "provider_type");
			String externalBillerId = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "external_biller_id");

			billers.add(new Biller(billerId, name, image, providerType, externalBillerId));

		}

		return billers;
	}

	/**
	 * Has the same array shape as billersParser but maps id, name and description to a BillerType.
	 */
	public static List<BillerType> billersTypeParser(Response response)
			throws JSONException {

		List<BillerType> btypes = new ArrayList<BillerType>();

		JSONArray bills = new JSONArray(response.getBody());

		for (int i = 0; i < bills.length(); i++) {

			Integer id = GettersFromJsonWithOutNulls.optInt(bills.getJSONObject(i), "id");
			String name = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "name");
			String description = GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "description");

			btypes.add(new BillerType(id, name, description));

		}

		return btypes;
	}

	/**
	 * Reads the three paid-bill identifiers from a single object, all as strings.
	 */
	public static PaidBill paidBillParser(Response response) throws JSONException {

		String body = response.getBody();

		JSONObject object = new JSONObject(body);

		String paidBillId = GettersFromJsonWithOutNulls.optString(object, "paid_bill_id");
		String paidBillExternalReference = GettersFromJsonWithOutNulls.optString(object, "paid_bill_external_reference");
		String paidBillExternalId = GettersFromJsonWithOutNulls.optString(object, "paid_bill_external_id");

		return new PaidBill(paidBillId, paidBillExternalReference,
				paidBillExternalId);
	}

	/**
	 * Reads a top-level array with billParser's string fields plus bill_transaction_number.
	 * Invoice takes status after creationDate, whereas Bill takes it third.
	 */
	public static List<Invoice> invoicesParser(Response response) throws JSONException {


		List<Invoice> invoices = new ArrayList<Invoice>();

		JSONArray invs = new JSONArray(response.getBody());

		for (int i = 0; i < invs.length(); i++) {
			String externalBillerId =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "external_biller_id");
			String amount =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "amount");
			String productName =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "product_name");
			String contractReference =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "contract_reference");
			String billReference =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "bill_reference");
			String minimumAmount =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "minimum_amount");
			String expirationDate =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "expiration_date");
			String creationDate =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "creation_date");
			String status =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "status");
			String ownerName =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "owner_name");
			String billTransactionNumber =GettersFromJsonWithOutNulls.optString(invs.getJSONObject(i), "bill_transaction_number");

			invoices.add(new Invoice(externalBillerId, amount, productName,
					contractReference, billReference, minimumAmount,
					expirationDate, creationDate, status, ownerName,
					billTransactionNumber));

		}

		return invoices;
	}

	/**
	 * Reads a top-level array of saved contracts; all six fields are strings.
	 */
	public static List<BillSaved> savedBillersParser(Response response)
			throws JSONException {

		List<BillSaved> savedBillers = new ArrayList<BillSaved>();

		JSONArray bills = new JSONArray(response.getBody());

		for (int i = 0; i < bills.length(); i++) {

			String contractId =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "contract_id");
			String externalContractId =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "external_contract_id");
			String alias =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "alias");
			String billerName =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "biller_name");
			String externalBillerName =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "external_biller_name");
			String providerName =GettersFromJsonWithOutNulls.optString(bills.getJSONObject(i), "provider_name");

			savedBillers.add(new BillSaved(contractId, externalContractId,
					alias, billerName, externalBillerName, providerName));

		}

		return savedBillers;
	}
	
	/**
	 * Reads a flat object in which amount and currency are both kept as strings.
	 */
	public static ExternalPaymentTPagoInfo externalPaymentTPagoInfoParser(Response response) throws JSONException {

		String body = response.getBody();

		JSONObject js = new JSONObject(body);

		String paymentId = GettersFromJsonWithOutNulls.optString(js, "payment_id");
		String processId = GettersFromJsonWithOutNulls.optString(js, "process_id");
		String amount = GettersFromJsonWithOutNulls.optString(js, "amount");
		String currency = GettersFromJsonWithOutNulls.optString(js, "currency");
		String externalMerchantId = GettersFromJsonWithOutNulls.optString(js, "external_merchant_id");
		String externalMerchantName = GettersFromJsonWithOutNulls.optString(js, "external_merchant_name");

		return new ExternalPaymentTPagoInfo(paymentId, processId, amount, currency, externalMerchantId, externalMerchantName);
	}
	
	/**
	 * The array sits under card_orders inside an object. card_order_id and user_id are integers,
	 * and address is read as one string rather than as a nested object.
	 */
	public static List<CardOrder> getCardOrder(Response response) throws JSONException {

		List<CardOrder> cardOrderList = new ArrayList<CardOrder>();

		JSONObject responseObj = new JSONObject(response.getBody());
		JSONArray card_orders = responseObj.getJSONArray("card_orders");

		for (int i = 0; i < card_orders.length(); i++) {

			Integer card_order_id = GettersFromJsonWithOutNulls.optInt(card_orders.getJSONObject(i), "card_order_id");
			Integer user_id = GettersFromJsonWithOutNulls.optInt(card_orders.getJSONObject(i), "user_id");
			String user_name = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "user_name");
			String user_surname = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "user_surname");
			String user_avatar = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "user_avatar");
			String order_status = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "order_status");
			String order_type = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "order_type");
			String user_nationality = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "user_nationality");
			String user_country_residence = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "user_country_residence");
			String address = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "address");
			String description = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "description");
			String created_at = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "created_at");
			String updated_at = GettersFromJsonWithOutNulls.optString(card_orders.getJSONObject(i), "updated_at");

			cardOrderList.add(new CardOrder(card_order_id, user_id, user_name, user_surname, user_avatar, 
					order_status, order_type, user_nationality, user_country_residence, address, description, created_at, updated_at));
		}

		return cardOrderList;
	}

	/**
	 * Reads one card object under card. getResetCardInfo reads the same nine keys from each
	 * element of a cards array, so a field added to ResetCardInfo has to be read in both places.
	 */
	public static ResetCardInfo getCardsParser(Response response) throws JSONException {

		JSONObject responseObj = new JSONObject(response.getBody());
		JSONObject card = responseObj.getJSONObject("card");

		Integer id = GettersFromJsonWithOutNulls.optInt(card, "id"); 
		String service_card_id = GettersFromJsonWithOutNulls.optString(card, "service_card_id");
		String created_at = GettersFromJsonWithOutNulls.optString(card, "created_at");
		String status = GettersFromJsonWithOutNulls.optString(card, "status");
		String card_number = GettersFromJsonWithOutNulls.optString(card, "card_number");
		String issue_date = GettersFromJsonWithOutNulls.optString(card, "issue_date");
		String expiration_date = GettersFromJsonWithOutNulls.optString(card, "expiration_date");
		String cvv = GettersFromJsonWithOutNulls.optString(card, "cvv");
		String card_type = GettersFromJsonWithOutNulls.optString(card, "card_type");

		return new ResetCardInfo(id, service_card_id, created_at, status, 
				card_number, issue_date, expiration_date, cvv, card_type);
	}

	public static List<ResetCardInfo> getResetCardInfo(Response response) throws JSONException {
		List<ResetCardInfo> resetCardInfoList = new ArrayList<ResetCardInfo>();

		JSONObject responseObj = new JSONObject(response.getBody());
		// Each element of the cards array carries the same keys as the single card read by
		// getCardsParser.
		JSONArray refund_codes = responseObj.getJSONArray("cards");

		for (int i = 0; i < refund_codes.length(); i++) {

			Integer id = GettersFromJsonWithOutNulls.optInt(refund_codes.getJSONObject(i), "id"); 
			String service_card_id = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "service_card_id");
			String created_at = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "created_at");
			String status = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "status");
			String card_number = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "card_number");
			String issue_date = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "issue_date");
			String expiration_date = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "expiration_date");
			String cvv = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "cvv");
			String card_type = GettersFromJsonWithOutNulls.optString(refund_codes.getJSONObject(i), "card_type");

			resetCardInfoList.add(new ResetCardInfo(id, service_card_id, created_at, status, 
					card_number, issue_date, expiration_date, cvv, card_type));
		}

		return resetCardInfoList;
	}

	/**
	 * Reads balance as a number through the double helper and wraps it in TotalBalance.
	 */
	public static TotalBalance totalBalanceParser(Response response) throws JSONException {

		String body = response.getBody();
		JSONObject js = new JSONObject(body);

		Double balance = GettersFromJsonWithOutNulls.optDouble(js, "balance");

		return new TotalBalance(balance);
	}

	/**
	 * The body is a top-level array. Unlike consumerProfileParser, which stops after two entries,
	 * this turns every element into a SecurityQuestions; id or question is null when its key is
	 * absent, and the answer is always null.
	 */
	public static List<SecurityQuestions> securityQuestionsGelAllParser(Response response) throws JSONException {

		JSONArray questions_array = new JSONArray(response.getBody());
		
		List<SecurityQuestions> listSecurityQuestions = new ArrayList<SecurityQuestions>();
		
		for(int i=0;i<questions_array.length();i++) {
			Integer id = null;
			String question = null;
			if(questions_array.getJSONObject(i).has("id")) {
				id = questions_array.getJSONObject(i).getInt("id");
			}
			if(questions_array.getJSONObject(i).has("question")) {
				question = questions_array.getJSONObject(i).getString("question");
			}
			listSecurityQuestions.add(new SecurityQuestions(id, question, null));
		}
		
		return listSecurityQuestions;
	}
	
	/**
	 * Reads fifteen values from one flat object, all as strings, including face, id_front and
	 * id_back. They are passed positionally in read order.
	 */
	public static KycServiceValidationResponse kycServiceValidationParser(Response response) throws JSONException {

		String body = response.getBody();
		JSONObject js = new JSONObject(body);

		String validation_document_id = GettersFromJsonWithOutNulls.optString(js, "validation_document_id");
		String document_id = GettersFromJsonWithOutNulls.optString(js, "document_id");
		String document_expiry_date = GettersFromJsonWithOutNulls.optString(js, "document_expiry_date");
		String nationality = GettersFromJsonWithOutNulls.optString(js, "nationality");
		String first_name = GettersFromJsonWithOutNulls.optString(js, "first_name");
		String last_name = GettersFromJsonWithOutNulls.optString(js, "last_name");
		String birthday = GettersFromJsonWithOutNulls.optString(js, "birthday");
		String action = GettersFromJsonWithOutNulls.optString(js, "action");
		String document_type = GettersFromJsonWithOutNulls.optString(js, "document_type");
		String document_issue_country = GettersFromJsonWithOutNulls.optString(js, "document_issue_country");
		String face = GettersFromJsonWithOutNulls.optString(js, "face");
		String id_front = GettersFromJsonWithOutNulls.optString(js, "id_front");
		String id_back = GettersFromJsonWithOutNulls.optString(js, "id_back");
		String gender = GettersFromJsonWithOutNulls.optString(js, "gender");
		String family_name = GettersFromJsonWithOutNulls.optString(js, "family_name");
		
		return new KycServiceValidationResponse(validation_document_id, document_id, document_expiry_date, nationality, first_name, last_name, 
				birthday, action, document_type, document_issue_country, face, id_front, id_back, gender, family_name);
	}
	
	/**
	 * Top-level array; tag_id, alias and status each stay null when their key is absent in an
	 * element.
	 */
	public static List<NfcTag> getNfcListParser(Response response) throws JSONException {

		JSONArray nfc_tag_array = new JSONArray(response.getBody());
		
		List<NfcTag> listNfcTag = new ArrayList<NfcTag>();
		
		for(int i=0;i<nfc_tag_array.length();i++) {
			String tag_id = null;
			String alias = null;
			String status = null;
			if(nfc_tag_array.getJSONObject(i).has("tag_id")) {
				tag_id = nfc_tag_array.getJSONObject(i).getString("tag_id");
			}
			if(nfc_tag_array.getJSONObject(i).has("alias")) {
				alias = nfc_tag_array.getJSONObject(i).getString("alias");
			}
			if(nfc_tag_array.getJSONObject(i).has("status")) {
				status = nfc_tag_array.getJSONObject(i).getString("status");
			}
			listNfcTag.add(new NfcTag(tag_id, alias, status));
		}
		return listNfcTag;
	}
	
	/**
	 * Treats the whole body as the merchant object and hands it to parseBasicMerchant.
	 */
	public static BasicMerchant basicMerchantParser(Response response) throws JSONException {
		JSONObject basic_merchant_json = new JSONObject(response.getBody());
		
		return ResponseParser.parseBasicMerchant(basic_merchant_json);
	}

	/**
	 * Builds the merchant inline with has() checks instead of calling parseBasicMerchant, so an
	 * absent id, name or logo becomes null here. amount is read with getDouble and boxed, or is
	 * null when the key is absent.
	 */
	public static ConsumerRefundInfo refundInfoParser(Response response) throws JSONException {
		
		JSONObject js = new JSONObject(response.getBody());
		
		String code = js.has("code") ? js.getString("code") : null;
		String status = js.has("status") ? js.getString("status") : null;
		Double amount = js.has("amount") ? js.getDouble("amount") : null;
		BasicMerchant basicMerchant = null;

		//merchant_location puede faltar o venir como null
		if(js.has("merchant_location") && !js.getString("merchant_location").equals("null")) {
			// Reached only when the key exists and its string is not "null". A value that is not
			// an object still throws JSONException.
			JSONObject merchant_location_json = js.getJSONObject("merchant_location");
			
			Integer merchant_location_id = merchant_location_json.has("id") ? merchant_location_json.getInt("id") : null; 
			String name = merchant_location_json.has("name") ? merchant_location_json.getString("name") : null;
			String logo = merchant_location_json.has("logo") ? merchant_location_json.getString("logo") : null;
			
			basicMerchant = new BasicMerchant(merchant_location_id, name, logo);
		}
		
		return new ConsumerRefundInfo(code, status, amount, basicMerchant);
	}

	/**
	 * Top-level array of commerce locations, each kept together with its coordinates and an
	 * optional address.
	 */
	public static List<CommercesInfoPosition> commercesInfoPositionsParser(
			Response response) throws JSONException {
		JSONArray commercesInfoPositionsArray = new JSONArray(response.getBody());
		
		List<CommercesInfoPosition> commercesInfoPositionsList = new ArrayList<CommercesInfoPosition>();
		
		for (int i = 0; i < commercesInfoPositionsArray.length(); i++) {

			JSONObject json = commercesInfoPositionsArray.getJSONObject(i);
			
			String name = GettersFromJsonWithOutNulls.optString(json, "name");
			String phone = GettersFromJsonWithOutNulls.optString(json, "phone");
			String description = GettersFromJsonWithOutNulls.optString(json, "description");
			// The same optDoubleLat helper reads both latitude and longitude.
			Double latitude = GettersFromJsonWithOutNulls.optDoubleLat(json, "latitude");
			Double longitude = GettersFromJsonWithOutNulls.optDoubleLat(json, "longitude");
			
			// An element is kept only when both coordinates are non-null; otherwise it is skipped
			// without error, so the result can be shorter than the array. For example, three
			// elements where the second element's longitude comes back null yield a two-entry
			// list.
			if(latitude != null && longitude != null) {
				
				String street_name = null;
				String city = null;
				String province = null;
				String zip_code = null;
				String country = null;
				
				// The address fields stay null unless address is present and its string is not
				// "null". Inside the address, each field is null when its own key is absent.
				if(json.has("address") && !json.getString("address").equals("null")) {
					JSONObject address = json.getJSONObject("address");
					street_name = address.has("street_name") ? address.getString("street_name") : null;
					city = address.has("city") ? address.getString("city") : null;
					province = address.has("province") ? address.getString("province") : null;
					zip_code = address.has("zip_code") ? address.getString("zip_code") : null;
					country = address.has("country") ? address.getString("country") : null;
				}
				
				// The constructor order differs from the reads: the address parts follow name,
				// then come the coordinates, and phone and description come last.
				commercesInfoPositionsList.add(new CommercesInfoPosition(
						name, street_name, city, province, zip_code, 
						country, latitude, longitude, phone, description));
			}
		}	
		
		return commercesInfoPositionsList;
	}

	/**
	 * Top-level array of countries; subTypeDescription uses a camel-case key, unlike most keys in
	 * this class.
	 */
	public static List<Country> getCountriesListParser(Response response) throws JSONException {
		
		JSONArray countriesListArray = new JSONArray(response.getBody());
		
		List<Country> countriesList = new ArrayList<Country>();
		
		for (int i = 0; i < countriesListArray.length(); i++) {

			JSONObject json = countriesListArray.getJSONObject(i);
			
			String code = json.has("code") ? json.getString("code") : null;
			String description = json.has("description") ? json.getString("description") : null;
			String subTypeDescription = json.has("subTypeDescription") ? json.getString("subTypeDescription") : null;
			
			countriesList.add(new Country(code, description, subTypeDescription));
		}
		
		return countriesList;
	}

	/**
	 * Has the same code and description shape as the city and district parsers. Each field is null
	 * when its key is absent.
	 */
	public static List<Province> getProvinceListParser(Response response) throws JSONException {
		
		JSONArray countriesListArray = new JSONArray(response.getBody());
		
		List<Province> provinceList = new ArrayList<Province>();
		
		for (int i = 0; i < countriesListArray.length(); i++) {

			JSONObject json = countriesListArray.getJSONObject(i);
			
			String code = json.has("code") ? json.getString("code") : null;
			String description = json.has("description") ? json.getString("description") : null;
			
			provinceList.add(new Province(code, description));
		}
		
		return provinceList;
	}

	/**
	 * Same pattern as the province parser, producing a City per element in array order.
	 */
	public static List<City> getCityListParser(Response response) throws JSONException {
		
		JSONArray countriesListArray = new JSONArray(response.getBody());
		
		List<City> cityList = new ArrayList<City>();
		
		for (int i = 0; i < countriesListArray.length(); i++) {

			JSONObject json = countriesListArray.getJSONObject(i);
			
			String code = json.has("code") ? json.getString("code") : null;
			String description = json.has("description") ? json.getString("description") : null;
			
			cityList.add(new City(code, description));
		}
		
		return cityList;
	}

	/**
	 * Same pattern as the province parser, producing a District per element in array order.
	 */
	public static List<District> getDistrictListParser(Response response) throws JSONException {
		
		JSONArray countriesListArray = new JSONArray(response.getBody());
		
		List<District> districtList = new ArrayList<District>();
		
		for (int i = 0; i < countriesListArray.length(); i++) {

			JSONObject json = countriesListArray.getJSONObject(i);
			
			String code = json.has("code") ? json.getString("code") : null;
			String description = json.has("description") ? json.getString("description") : null;
			
			districtList.add(new District(code, description));
		}
		
		return districtList;
	}
	
	/**
	 * Each array element becomes an AccountTypeBank built from id and name, each null when absent;
	 * present values are read with getString.
	 */
	public static List<AccountTypeBank> getInstitutionsListParser(Response response) throws JSONException {
		
		List<AccountTypeBank> listtypeBankAccounts = new ArrayList<>();
		
		JSONArray json_account_type_array = new JSONArray(response.getBody());
		
		for (int i = 0; i < json_account_type_array.length(); i++) {

			JSONObject jsonAccountType = json_account_type_array.getJSONObject(i);
			
			String id = jsonAccountType.has("id") ? jsonAccountType.getString("id") : null;
			String name = jsonAccountType.has("name") ? jsonAccountType.getString("name") : null;
			
			listtypeBankAccounts.add(new AccountTypeBank(id,name));
		}
		
		return listtypeBankAccounts ;
	}

	/**
	 * Reads ten string fields per payee through the helper and passes them in the same order as
	 * they are read.
	 */
	public static List<Payees> getPayeesListParser(Response response) throws JSONException {

		List<Payees> listPayeess = new ArrayList<Payees>();
		
		JSONArray json_payee_array = new JSONArray(response.getBody());
		
		for (int i = 0; i < json_payee_array.length(); i++) {

			JSONObject json_payee = json_payee_array.getJSONObject(i);

			String id = GettersFromJsonWithOutNulls.optString(json_payee, "id");
			String name = GettersFromJsonWithOutNulls.optString(json_payee, "name");
			String institution_name = GettersFromJsonWithOutNulls.optString(json_payee, "institution_name");
			String institution_code = GettersFromJsonWithOutNulls.optString(json_payee, "institution_code");
			String account_number = GettersFromJsonWithOutNulls.optString(json_payee, "account_number");
			String status = GettersFromJsonWithOutNulls.optString(json_payee, "status");
			String email = GettersFromJsonWithOutNulls.optString(json_payee, "email");
			String account_type = GettersFromJsonWithOutNulls.optString(json_payee, "account_type");
			String document_id = GettersFromJsonWithOutNulls.optString(json_payee, "document_id");
			String identity_document_type = GettersFromJsonWithOutNulls.optString(json_payee, "identity_document_type");
			
			listPayeess.add(new Payees(id, name, institution_name,institution_code, account_number, status, email, account_type,document_id,identity_document_type));
		}
		
		return listPayeess;
	}

}
