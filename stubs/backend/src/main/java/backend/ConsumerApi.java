// Backend stand-in for the wallet's server (not the real server): the signed-in consumer's own data.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Paths of the SDK's endpoints/consumer. */
final class ConsumerApi {

    private ConsumerApi() {
    }

    static void register(Router r, State s) {
        // ConsumerProfileEndpoint composes "me" and is built on the read handler (GET); POST is accepted too.
        r.add("GET|POST", "me", Auth.CONSUMER, c -> profile(s, c.consumer()));
    }

    /** The shape ResponseParser.consumerProfileParser reads: top-level id, "profile" and "user". */
    static JSONObject profile(State s, State.Consumer c) {
        JSONArray questions = new JSONArray();
        for (Map.Entry<Integer, String> answer : c.answers.entrySet()) {
            questions.put(obj("id", answer.getKey(), "question", s.securityQuestions.get(answer.getKey())));
        }
        JSONObject profile = obj(
                "id", c.profileId,
                "name", c.name,
                "surname", c.surname,
                "phone", c.phone,
                "birth_date", c.birthDate,
                "email", c.email,
                "avatar", c.avatar,
                "push_id", c.pushId,
                "security_questions", questions);
        State.Address a = c.address;
        JSONObject user = obj(
                "wallet_id", c.walletId,
                "wallet_account_id", c.walletAccountId,
                "nationality", c.nationality,
                "accept_terms", c.acceptTerms,
                "address", obj(
                        "street_name", a.streetName,
                        "street_number", a.streetNumber,
                        "city", a.city,
                        "province", a.province,
                        "country", a.country,
                        "zip_code", a.zipCode),
                "kyc", obj(
                        "national_identity_document", c.document,
                        "kyc_level", c.kycLevel,
                        "national_identity_status", c.primaryDocumentStatus,
                        "complementary_document_status", c.secondaryDocumentStatus));
        return obj("id", c.userId, "profile", profile, "user", user);
    }
}
