// Backend stand-in for the wallet's server (not the real server): the consumer's profile, PIN, security
// questions, KYC documents, payees (create, edit), institutions and card validation, alias and delete.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's edit (consumer info, documents, password, security questions, card alias),
 * kyc upgrade notice, bank (payee create and edit, institutions) and creditCards (validate, delete)
 * endpoints. Payees and cards live on State.Consumer, shared with FundsApi (list, delete, add).
 */
final class ProfileApi {

    /** Wrong validation amounts a card takes before it is rejected. */
    static final int VALIDATION_ATTEMPTS = 3;

    /** The banks a payee's account can be in: code -> name. */
    static final Map<String, String> INSTITUTIONS = new LinkedHashMap<>();

    static {
        INSTITUTIONS.put("BPD", "Banco Popular Dominicano");
        INSTITUTIONS.put("BRD", "Banreservas");
        INSTITUTIONS.put("BHD", "Banco BHD");
        INSTITUTIONS.put("SCB", "Scotiabank República Dominicana");
        INSTITUTIONS.put("PRM", "Banco Promerica");
        INSTITUTIONS.put("APAP", "Asociación Popular de Ahorros y Préstamos");
    }

    /** The document picture keys of PATCH me/profile, the first two being the primary document's. */
    static final String[] DOCUMENTS = {"national_identity_document", "national_identity_document_back",
            "complementary_document", "complementary_document_back", "proof_of_residence"};

    private ProfileApi() {
    }

    static void register(Router r, State s) {
        r.add("PATCH", "me/profile", Auth.CONSUMER, c -> editProfile(s, c));
        r.add("PATCH", "me/password", Auth.CONSUMER, c -> editPin(c));
        r.add("PUT", "me/security_questions", Auth.CONSUMER, c -> editQuestions(s, c));
        r.add("POST", "me/notify_kyc_level_upgrade", Auth.CONSUMER, c -> notifyUpgrade(c.consumer()));
        r.add("GET", "static/reset/institutions", Auth.CLIENT, c -> institutions(c));
        r.add("POST", "consumer/{id}/payees", Auth.CONSUMER, c -> createPayee(s, c));
        r.add("PUT", "consumer/{id}/payees", Auth.CONSUMER, c -> editPayee(c));
        r.add("POST", "consumer/{id}/validate_credit_card", Auth.CONSUMER, c -> validateCard(c));
        r.add("PATCH", "me/credit_card/{card}", Auth.CONSUMER, c -> renameCard(c));
        r.add("DELETE", "me/credit_card/{card}", Auth.CONSUMER, c -> deleteCard(c));
    }

    // ---- profile and KYC ----

    /**
     * The partial profile edit of EditConsumerInfo and the pictures of EditUserDocuments; the
     * registration's last step (security answers) is RegisterApi's. A primary or complementary
     * picture puts that document under review (PENDING).
     */
    static JSONObject editProfile(State s, Call c) throws IOException {
        if (c.body.has("security_answers")) {
            return RegisterApi.complete(s, c);
        }
        State.Consumer me = c.consumer();
        String name = text(c, "name");
        String surname = text(c, "surname");
        String email = text(c, "email");
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                throw ApiError.of(409, "invalid_email_format_exception", "not an email address");
            }
            for (State.Consumer other : s.consumers) {
                if (other != me && email.equalsIgnoreCase(other.email)) {
                    throw ApiError.of(409, "email_already_registered_error", "another consumer has this email");
                }
            }
        }
        Map<String, String> pictures = new LinkedHashMap<>();
        for (String key : DOCUMENTS) {
            String picture = text(c, key);
            if (picture != null) {
                pictures.put(key, picture(picture));
            }
        }
        if (name != null) me.name = name;
        if (surname != null) me.surname = surname;
        if (email != null) me.email = email;
        if (text(c, "birth_date") != null) me.birthDate = text(c, "birth_date");
        if (text(c, "avatar") != null) me.avatar = text(c, "avatar");
        if (text(c, "push_id") != null) me.pushId = text(c, "push_id"); // EditGoogleId's push token
        if (text(c, "nationality") != null) me.nationality = text(c, "nationality");
        if (text(c, "document_id") != null) me.document = text(c, "document_id");
        if (c.body.has("accept_terms")) me.acceptTerms = c.body.optBoolean("accept_terms");
        JSONObject address = c.body.optJSONObject("address");
        if (address != null) {
            me.address.streetName = address.optString("street_name", me.address.streetName);
            me.address.streetNumber = address.optString("street_number", me.address.streetNumber);
            me.address.city = address.optString("city", me.address.city);
            me.address.province = address.optString("province", me.address.province);
            me.address.zipCode = address.optString("zip_code", me.address.zipCode);
            me.address.country = address.optString("country", me.address.country);
        }
        me.documents.putAll(pictures);
        if (pictures.containsKey(DOCUMENTS[0]) || pictures.containsKey(DOCUMENTS[1])) {
            me.primaryDocumentStatus = "PENDING";
        }
        if (pictures.containsKey(DOCUMENTS[2]) || pictures.containsKey(DOCUMENTS[3])) {
            me.secondaryDocumentStatus = "PENDING";
        }
        return obj();
    }

    /** A trimmed non-empty string field, or null when absent, JSON null or blank. */
    private static String text(Call c, String key) {
        String value = c.optional(key);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** A document must be a picture in Base64 (JPEG, PNG ...), as the app encodes it. */
    private static String picture(String base64) throws IOException {
        try {
            if (ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64))) != null) {
                return base64;
            }
        } catch (IllegalArgumentException e) {
            // not Base64: refused below
        }
        throw ApiError.of(409, "kyc_document_type_validation_match_error", "the document is not a picture");
    }

    /**
     * With both documents sent (under review or approved) and one of them new, the consumer's
     * level waits for the full due diligence review.
     */
    static JSONObject notifyUpgrade(State.Consumer me) {
        boolean primary = "PENDING".equals(me.primaryDocumentStatus) || "APPROVED".equals(me.primaryDocumentStatus);
        boolean secondary = "PENDING".equals(me.secondaryDocumentStatus) || "APPROVED".equals(me.secondaryDocumentStatus);
        boolean news = "PENDING".equals(me.primaryDocumentStatus) || "PENDING".equals(me.secondaryDocumentStatus);
        if (!primary || !secondary || !news) {
            throw ApiError.of(409, "notify_kyc_level_upgrade_exception", "no new documents to review");
        }
        me.kycLevel = "FULL_DUE_DILIGENCE_PENDING";
        return obj();
    }

    // ---- PIN and security questions ----

    /** The current PIN must be right; the new one takes effect at the next login. */
    static JSONObject editPin(Call c) {
        State.Consumer me = c.consumer();
        if (!me.pin.equals(c.optional("password"))) {
            throw ApiError.of(422, "invalid_old_pin", "the current PIN is wrong");
        }
        String pin = c.required("new_password");
        if (!pin.matches("\\d{4}")) {
            throw ApiError.of(409, "field_invalid_entry_error", "the PIN must be 4 digits");
        }
        me.pin = pin;
        return obj();
    }

    /** The body's security_answers: each a question of the catalogue with a non-empty answer. */
    static Map<Integer, String> answers(State s, Call c) {
        JSONArray given = c.body.optJSONArray("security_answers");
        Map<Integer, String> answers = new LinkedHashMap<>();
        for (int i = 0; given != null && i < given.length(); i++) {
            JSONObject item = given.optJSONObject(i);
            int id = item == null ? 0 : item.optInt("id");
            String answer = item == null ? "" : item.optString("answer").trim();
            if (!s.securityQuestions.containsKey(id) || answer.isEmpty()) {
                throw ApiError.of(409, "required_field_null_value_error", "each answer needs a question and a text");
            }
            answers.put(id, answer);
        }
        return answers;
    }

    /** Two different questions of the catalogue, each with an answer, replace the consumer's. */
    static JSONObject editQuestions(State s, Call c) {
        Map<Integer, String> answers = answers(s, c);
        if (answers.size() != 2) {
            throw ApiError.of(409, "field_invalid_entry_error", "two different security questions are needed");
        }
        c.consumer().answers.clear();
        c.consumer().answers.putAll(answers);
        return obj();
    }

    // ---- institutions and payees ----

    /** The bare array ResponseParser.getInstitutionsListParser reads, paged by limit and offset. */
    static JSONArray institutions(Call c) {
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "100"));
        JSONArray list = new JSONArray();
        int i = 0;
        for (Map.Entry<String, String> bank : INSTITUTIONS.entrySet()) {
            if (i >= offset && i < offset + limit) {
                list.put(obj("id", bank.getKey(), "name", bank.getValue()));
            }
            i++;
        }
        return list;
    }

    static Reply createPayee(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        State.Payee payee = new State.Payee();
        fill(me, payee, c, "identity_document_type", "account_type");
        payee.id = String.valueOf(s.nextId++);
        me.payees.add(payee);
        return new Reply(201, obj("id", payee.id));
    }

    /** A full replacement of the payee named by beneficiary_id (fields left out become empty). */
    static JSONObject editPayee(Call c) {
        State.Consumer me = HomeApi.own(c);
        String id = c.required("beneficiary_id");
        State.Payee payee = me.payees.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
        if (payee == null) {
            throw ApiError.badRequest("no payee with this id");
        }
        fill(me, payee, c, "document_id_type", "product_type");
        return obj();
    }

    /** Checks the payee fields (create and edit name two of them differently) and sets them. */
    private static void fill(State.Consumer me, State.Payee payee, Call c, String documentTypeKey, String accountTypeKey) {
        String name = c.required("name");
        String documentType = c.required(documentTypeKey);
        String documentId = c.required("document_id");
        String account = c.required("account_number").replaceAll("[\\s-]", "");
        String institution = c.required("institution_code");
        String accountType = c.required(accountTypeKey);
        String email = text(c, "email");
        if (!INSTITUTIONS.containsKey(institution)) {
            throw ApiError.badRequest("no institution with this code");
        }
        if (!accountType.matches("savings|checking|credit_cards|loans")) {
            throw ApiError.badRequest("unknown account type");
        }
        boolean documentOk;
        switch (documentType) {
            case "nin":
                documentOk = documentId.matches("\\d{11}");
                break;
            case "tax_id":
                documentOk = documentId.matches("\\d-\\d{2}-\\d{5}-\\d");
                break;
            case "passport":
                documentOk = documentId.matches("[A-Za-z0-9]{5,20}");
                break;
            default:
                throw ApiError.badRequest("unknown document type");
        }
        if (!documentOk) {
            throw ApiError.of(409, "invalid_document_or_phone_format", "the document number does not fit its type");
        }
        if (!account.matches("[A-Za-z0-9]{6,30}")) {
            throw ApiError.of(409, "invalid_account_number_error", "not an account number");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            throw ApiError.of(409, "invalid_email_format_exception", "not an email address");
        }
        for (State.Payee other : me.payees) {
            if (other != payee && other.institutionCode.equals(institution) && other.accountNumber.equals(account)) {
                throw ApiError.of(409, "payee_already_registered_error", "this account is already a payee");
            }
        }
        payee.name = name;
        payee.surname = text(c, "surname");
        payee.documentType = documentType;
        payee.documentId = documentId;
        payee.email = email;
        payee.accountNumber = account;
        payee.institutionCode = institution;
        payee.institutionName = INSTITUTIONS.get(institution);
        payee.accountType = accountType;
    }

    // ---- cards: validation, alias, delete (FundsApi lists and adds them) ----

    private static State.Card card(State.Consumer me, String id) {
        return me.cards.stream().filter(k -> k.id.equals(id)).findFirst()
                .orElseThrow(() -> ApiError.of(409, "credit_card_not_found", "no saved card with this id"));
    }

    /**
     * The amount the gateway charged activates a pending card; a wrong one counts as an attempt,
     * and the last attempt rejects the card.
     */
    static JSONObject validateCard(Call c) {
        State.Consumer me = HomeApi.own(c);
        State.Card card = card(me, c.required("credit_card_id"));
        if (!card.status.equals("PENDING")) {
            throw ApiError.of(409, "credit_card_validate_error", "the card is " + card.status);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.required("amount").replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount != null && card.validationAmount != null && amount.compareTo(card.validationAmount) == 0) {
            card.status = "ACTIVE";
            return obj();
        }
        card.validationAttempts++;
        if (card.validationAttempts >= VALIDATION_ATTEMPTS) {
            card.status = "REJECTED";
            throw ApiError.of(409, "credit_card_rejected_error", "too many wrong amounts: the card is rejected");
        }
        throw ApiError.of(409, "credit_card_validate_error", "the amount is not the one charged");
    }

    static JSONObject renameCard(Call c) {
        State.Card card = card(c.consumer(), c.params.get("card"));
        String alias = text(c, "alias");
        if (alias == null) {
            throw ApiError.of(409, "required_field_null_value_error", "the alias is empty");
        }
        card.alias = alias;
        return obj();
    }

    /** Only a card in use (active or expired) can be deleted; a pending or rejected one stays. */
    static JSONObject deleteCard(Call c) {
        State.Consumer me = c.consumer();
        State.Card card = card(me, c.params.get("card"));
        if (!card.status.equals("ACTIVE") && !card.status.equals("EXPIRED")) {
            throw ApiError.of(409, "credit_card_can_not_be_deleted", "a " + card.status + " card can't be deleted");
        }
        me.cards.remove(card);
        return obj();
    }
}
