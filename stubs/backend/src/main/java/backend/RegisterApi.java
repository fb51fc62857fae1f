// Backend stand-in for the wallet's server (not the real server): registering a new consumer.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's endpoints/register, endpoints/addresses, the KYC document validation and the
 * loyalty card a new consumer asks for with a referral code. A registration runs step by step:
 * the identity checked by video (a video request id), the admission answers for that document,
 * the basic data (a pending registration and an SMS code for its phone), the code checked (the
 * consumer is created and may sign in with phone, PIN and that code), then the security answers.
 */
public final class RegisterApi {

    private RegisterApi() {
    }

    /** The monthly income range that, with a PEP answer, makes an applicant high risk. */
    static final String TOP_SALARY_RANGE = "Más de RD$ 100,000";

    /** An identity checked by the video identification service, by its video request id. */
    public static final class VideoIdentification {
        public String id, documentId, documentType, nationality, firstName, lastName, familyName,
                birthday, gender, action;
    }

    /** The admission answers given for one document. */
    static final class Admission {
        boolean pep, mediumRisk;
        String salaryRange, workPosition, workplace;
        int provinceCode, occupationCode;
    }

    /** Basic data sent for a phone whose SMS code is not yet checked. */
    static final class Registration {
        JSONObject data;
        String smsCode;
    }

    /** What registration keeps, in State.registration. */
    public static final class Store {
        final Map<String, VideoIdentification> videos = new HashMap<>();
        final Map<String, Admission> admissions = new HashMap<>();
        final Map<String, Registration> pending = new HashMap<>();
        /** userId of a consumer who asked for a loyalty card with a referral code -> the referrer's phone. */
        public final Map<Integer, String> referrals = new LinkedHashMap<>();

        /** The last SMS code "sent" to a phone that is registering, or null. */
        public String smsCode(String phone) {
            Registration r = pending.get(State.normalizePhone(phone));
            return r == null ? null : r.smsCode;
        }

        /**
         * The video identification service's part: records a person it identified (action APPROVED
         * or REJECTED) and gives the video request id its page hands back to the app.
         */
        public String identify(String documentId, String firstName, String lastName, String birthday,
                               String gender, String action) {
            VideoIdentification v = new VideoIdentification();
            v.id = "VID-" + (videos.size() + 1) + "-" + documentId;
            v.documentId = documentId;
            v.documentType = "ID_CARD";
            v.nationality = "DOM";
            v.firstName = firstName;
            v.lastName = lastName;
            v.familyName = "";
            v.birthday = birthday;
            v.gender = gender;
            v.action = action;
            videos.put(v.id, v);
            return v.id;
        }
    }

    static void register(Router r, State s) {
        r.add("GET", "check_username", Auth.CLIENT, c -> checkUsername(s, c));
        r.add("GET", "check_email", Auth.CLIENT, c -> checkEmail(s, c));
        r.add("GET", "kyc-service/document_validation", Auth.CLIENT, c -> documentValidation(s, c));
        r.add("POST", "security_data", Auth.CLIENT, c -> admission(s, c));
        r.add("PATCH", "security_data", Auth.CLIENT, c -> extraAdmission(s, c));
        r.add("POST", "consumers", Auth.CLIENT, c -> basic(s, c));
        r.add("GET", "consumer/{phone}/resend_register_validation_code", Auth.CLIENT, c -> resend(s, c));
        r.add("PATCH", "consumer/{phone}/register_validation", Auth.CLIENT, c -> validatePhone(s, c));
        r.add("GET", "consumers/security_questions", Auth.CLIENT, c -> questionCatalogue(s));
        r.add("POST", "consumer/{id}/loyalty_card", Auth.CONSUMER, c -> loyaltyCard(s, c));
        r.add("GET", "static/reset/countries", Auth.CLIENT, c -> list(COUNTRIES, null));
        r.add("GET", "static/reset/provinces", Auth.CLIENT, c -> list(PROVINCES, c.query.get("country")));
        r.add("GET", "static/reset/cities", Auth.CLIENT, c -> list(CITIES, c.query.get("province")));
        r.add("GET", "static/reset/districts", Auth.CLIENT, c -> list(DISTRICTS, c.query.get("city")));
    }

    static JSONObject checkUsername(State s, Call c) {
        String phone = State.normalizePhone(c.query.get("username"));
        return obj("registered", s.consumerByPhone(phone) != null, "is_valid", phone.length() == 12);
    }

    static JSONObject checkEmail(State s, Call c) {
        String email = c.query.getOrDefault("email", "").trim();
        boolean used = false;
        for (State.Consumer consumer : s.consumers) {
            used |= email.equalsIgnoreCase(consumer.email);
        }
        return obj("registered", used, "is_valid", email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
    }

    static JSONObject documentValidation(State s, Call c) {
        String id = c.query.containsKey("video_request_id") ? c.query.get("video_request_id") : c.query.get("request_id");
        VideoIdentification v = s.registration.videos.get(id);
        if (v == null) {
            throw ApiError.of(409, "validation_not_available", "no identification has this id: " + id);
        }
        return obj("validation_document_id", v.id, "document_id", v.documentId, "document_type", v.documentType,
                "nationality", v.nationality, "first_name", v.firstName, "last_name", v.lastName,
                "family_name", v.familyName, "birthday", v.birthday, "gender", v.gender, "action", v.action,
                "document_issue_country", v.nationality);
    }

    /** PEP is medium risk (extra questions follow); PEP with the top income range is high risk. */
    static JSONObject admission(State s, Call c) {
        Admission a = new Admission();
        a.pep = c.body.optBoolean("is_pep", false);
        a.salaryRange = c.required("salary_range");
        a.provinceCode = c.body.optInt("province_code");
        a.occupationCode = c.body.optInt("occupation_code");
        String document = c.required("document_id");
        c.required("name");
        c.required("surname");
        if (a.pep && TOP_SALARY_RANGE.equals(a.salaryRange)) {
            throw ApiError.of(409, "high_risk_user", "the applicant's risk is high");
        }
        a.mediumRisk = a.pep;
        s.registration.admissions.put(document, a);
        if (a.mediumRisk) {
            throw ApiError.of(409, "medium_risk_user", "the applicant must answer the extra questions");
        }
        return obj();
    }

    static JSONObject extraAdmission(State s, Call c) {
        Admission a = s.registration.admissions.get(c.required("document_id"));
        if (a == null || !a.mediumRisk) {
            throw ApiError.of(409, "kyc_validation_has_not_passed", "no medium-risk admission for this document");
        }
        a.workPosition = required(c, "work_position");
        a.workplace = required(c, "workplace");
        return obj();
    }

    /** Keeps the basic data of a phone until its SMS code is checked. */
    static Reply basic(State s, Call c) {
        String phone = State.normalizePhone(c.body.optString("phone_number"));
        if (s.consumerByPhone(phone) != null) {
            throw ApiError.of(409, "duplicated", "a consumer already has this phone number");
        }
        for (String key : new String[]{"name", "surname", "password", "email", "identity_document"}) {
            required(c, key);
        }
        if (!c.body.optString("password").matches("\\d{4}")) {
            throw ApiError.of(409, "field_invalid_entry_error", "the PIN must be 4 digits");
        }
        String email = c.body.optString("email").trim();
        for (State.Consumer consumer : s.consumers) {
            if (email.equalsIgnoreCase(consumer.email)) {
                throw ApiError.of(409, "email_already_exists", "another consumer has this email");
            }
        }
        String document = c.body.optString("identity_document");
        VideoIdentification v = s.registration.videos.get(c.body.optString("video_validation_id"));
        if (v == null || !"APPROVED".equals(v.action) || !document.endsWith(v.documentId)) {
            throw ApiError.of(409, "kyc_validation_match_error", "the data does not match the identified document");
        }
        Admission a = s.registration.admissions.get(document);
        if (a == null || (a.mediumRisk && a.workplace == null)) {
            throw ApiError.of(409, "kyc_validation_has_not_passed", "the admission questions are missing");
        }
        Registration reg = new Registration();
        reg.data = c.body;
        s.registration.pending.put(phone, reg);
        sendSms(s, phone, reg);
        return new Reply(201, obj());
    }

    static JSONObject resend(State s, Call c) {
        String phone = State.normalizePhone(c.params.get("phone"));
        Registration reg = s.registration.pending.get(phone);
        if (reg == null) {
            throw ApiError.of(409, "non_existent_username", "no registration is waiting for this phone");
        }
        sendSms(s, phone, reg);
        return obj();
    }

    private static void sendSms(State s, String phone, Registration reg) {
        reg.smsCode = s.randomDigits(6);
        System.out.println("[backend] SMS to " + phone + ": registration code " + reg.smsCode);
    }

    /** The right code creates the consumer; the code then serves as this device's security code. */
    static JSONObject validatePhone(State s, Call c) {
        String phone = State.normalizePhone(c.params.get("phone"));
        if (s.consumerByPhone(phone) != null) {
            throw ApiError.of(409, "duplicated_wallet_service_register", "this phone is already registered");
        }
        Registration reg = s.registration.pending.get(phone);
        String code = c.query.getOrDefault("code", "");
        if (reg == null || !reg.smsCode.equals(code)) {
            throw ApiError.of(409, "invalid_validation_code", "the code does not match");
        }
        s.registration.pending.remove(phone);
        s.consumers.add(newConsumer(s, phone, reg.data, code));
        return obj();
    }

    private static State.Consumer newConsumer(State s, String phone, JSONObject d, String code) {
        State.Consumer c = new State.Consumer();
        for (State.Consumer other : s.consumers) {
            c.userId = Math.max(c.userId, other.userId);
            c.profileId = Math.max(c.profileId, other.profileId);
            c.walletId = Math.max(c.walletId, other.walletId);
        }
        c.userId++;
        c.profileId++;
        c.walletId++;
        c.walletAccountId = "96000" + c.userId + "0";
        c.phone = phone;
        c.pin = d.optString("password");
        c.name = join(d.optString("name"), d.optString("middle_name"));
        c.surname = join(d.optString("surname"), d.optString("family_name"));
        c.email = d.optString("email").trim();
        c.birthDate = d.optString("birth_date");
        c.nationality = d.optString("nationality");
        c.address = new State.Address(d.optString("street"), d.optString("number"), d.optString("city"),
                d.optString("province"), d.optString("country"), d.optString("district"));
        c.document = d.optString("identity_document");
        c.kycLevel = "SIMPLIFIED_DUE_DILIGENCE";
        c.primaryDocumentStatus = "APPROVED";
        c.secondaryDocumentStatus = "NOT_USED";
        c.balance = BigDecimal.ZERO.setScale(2);
        c.securityCode = code;
        return c;
    }

    private static String join(String first, String second) {
        return second.isEmpty() ? first : first + " " + second;
    }

    static JSONArray questionCatalogue(State s) {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> q : s.securityQuestions.entrySet()) {
            list.put(obj("id", q.getKey(), "question", q.getValue()));
        }
        return list;
    }

    /**
     * Completes the registration (PATCH me/profile with security_answers, routed here by ProfileApi):
     * two different questions of the catalogue, each answered.
     */
    static JSONObject complete(State s, Call c) {
        Map<Integer, String> answers = ProfileApi.answers(s, c);
        if (answers.size() < 2) {
            throw ApiError.of(409, "field_invalid_entry_error", "two different security questions are needed");
        }
        State.Consumer me = c.consumer();
        me.answers.clear();
        me.answers.putAll(answers);
        if (c.body.has("avatar")) {
            me.avatar = c.body.optString("avatar");
        }
        return obj();
    }

    /** The signed-in consumer's loyalty card; a referral code is another consumer's (its phone). */
    static Reply loyaltyCard(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        if (s.loyalties.containsKey(me.userId)) {
            throw ApiError.of(409, "user_already_has_loyalty_card", "this consumer has a loyalty card");
        }
        String code = c.optional("referral_code");
        State.Consumer referrer = code == null ? null : s.consumerByPhone(code);
        if (code != null && (referrer == null || referrer == me)) {
            throw ApiError.of(409, "non_existent_user_loyalty", "no consumer has this referral code");
        }
        LoyaltyApi.of(s, me);
        if (referrer != null) {
            s.registration.referrals.put(me.userId, LoyaltyApi.of(s, referrer).referralCode);
        }
        return new Reply(201, obj());
    }

    private static String required(Call c, String key) {
        String value = c.body.isNull(key) ? "" : c.body.optString(key, "").trim();
        if (value.isEmpty()) {
            throw ApiError.of(409, "required_field_null_value_error", "missing field: " + key);
        }
        return value;
    }

    // ---- the address lists the server keeps: {parent code, code, description} ----

    private static final String[][] COUNTRIES = {
            {null, "40", "REPUBLICA DOMINICANA", "DO"}, {null, "80", "COLOMBIA", "CO"},
            {null, "95", "ESPAÑA", "ES"}, {null, "121", "HAITÍ", "HT"},
            {null, "229", "ESTADOS UNIDOS", "US"}, {null, "233", "VENEZUELA", "VE"}};
    private static final String[][] PROVINCES = {
            {"40", "1", "Distrito Nacional"}, {"40", "2", "Santo Domingo"}, {"40", "3", "Santiago"},
            {"40", "4", "La Altagracia"}, {"40", "5", "Puerto Plata"}};
    private static final String[][] CITIES = {
            {"1", "101", "Santo Domingo"},
            {"2", "201", "Santo Domingo Este"}, {"2", "202", "Santo Domingo Norte"}, {"2", "203", "Santo Domingo Oeste"},
            {"3", "301", "Santiago de los Caballeros"}, {"3", "302", "Villa González"},
            {"4", "401", "Higüey"}, {"4", "402", "San Rafael del Yuma"},
            {"5", "501", "Puerto Plata"}, {"5", "502", "Sosúa"}};
    private static final String[][] DISTRICTS = {
            {"101", "10101", "Piantini"}, {"101", "10102", "Naco"}, {"101", "10103", "Gazcue"},
            {"101", "10104", "Zona Colonial"}, {"201", "20101", "Los Mina"}, {"201", "20102", "Villa Duarte"},
            {"202", "20201", "Villa Mella"}, {"203", "20301", "Herrera"}, {"301", "30101", "Los Jardines"},
            {"301", "30102", "Cienfuegos"}, {"302", "30201", "Centro"}, {"401", "40101", "Centro"},
            {"402", "40201", "Boca de Yuma"}, {"501", "50101", "Centro"}, {"502", "50201", "Cabarete"}};

    /** The entries under parent (all when parent is null), as [{code, description}]. */
    static JSONArray list(String[][] table, String parent) {
        JSONArray list = new JSONArray();
        for (String[] row : table) {
            if (parent == null || parent.equals(row[0])) {
                JSONObject item = obj("code", row[1], "description", row[2]);
                if (row.length > 3) {
                    Router.put(item, "subTypeDescription", row[3]);
                }
                list.put(item);
            }
        }
        return list;
    }
}
