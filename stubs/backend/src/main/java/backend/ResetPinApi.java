// Backend stand-in for the wallet's server (not the real server): resetting a forgotten PIN.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's login reset endpoints: the consumer's security questions, the answers checked
 * (a reset code is then "sent by SMS"), the code checked, and the new PIN stored with that code.
 */
final class ResetPinApi {

    private ResetPinApi() {
    }

    static void register(Router r, State s) {
        r.add("GET", "consumer/{phone}/security_questions", Auth.CLIENT, c -> questions(s, c));
        r.add("POST", "consumer/{phone}/password_reset_request", Auth.CLIENT, c -> checkAnswers(s, c));
        r.add("GET", "consumer/{phone}/validation_code/{code}", Auth.CLIENT, c -> checkCode(s, c));
        r.add("POST", "consumer/{phone}/reset_password/{code}", Auth.CLIENT, c -> newPin(s, c));
    }

    private static State.Consumer consumer(State s, Call c) {
        State.Consumer consumer = s.consumerByPhone(c.params.get("phone"));
        if (consumer == null) {
            throw ApiError.of(409, "non_existent_username", "no consumer has this phone number");
        }
        return consumer;
    }

    static JSONArray questions(State s, Call c) {
        JSONArray list = new JSONArray();
        for (Integer id : consumer(s, c).answers.keySet()) {
            list.put(obj("id", id, "question", s.securityQuestions.get(id)));
        }
        return list;
    }

    /** Every question of the consumer answered alike (ignoring case and outer spaces) issues a new code. */
    static JSONObject checkAnswers(State s, Call c) {
        State.Consumer consumer = consumer(s, c);
        JSONArray given = c.body.optJSONArray("security_questions");
        int right = 0;
        for (int i = 0; given != null && i < given.length(); i++) {
            JSONObject item = given.optJSONObject(i);
            String expected = item == null ? null : consumer.answers.get(item.optInt("id"));
            if (expected != null && expected.trim().equalsIgnoreCase(item.optString("answer").trim())) {
                right++;
            }
        }
        if (consumer.answers.isEmpty() || right != consumer.answers.size()) {
            throw ApiError.of(409, "wrong_answers", "the answers do not match");
        }
        consumer.pinResetCode = s.randomDigits(6);
        System.out.println("[backend] SMS to " + consumer.phone + ": PIN reset code " + consumer.pinResetCode);
        return obj();
    }

    private static State.Consumer withCode(State s, Call c) {
        State.Consumer consumer = consumer(s, c);
        if (consumer.pinResetCode == null || !consumer.pinResetCode.equals(c.params.get("code"))) {
            throw ApiError.of(409, "non_existent_validation_token", "no such reset code for this consumer");
        }
        return consumer;
    }

    static JSONObject checkCode(State s, Call c) {
        withCode(s, c);
        return obj();
    }

    static JSONObject newPin(State s, Call c) {
        State.Consumer consumer = withCode(s, c);
        String pin = c.required("password");
        if (!pin.matches("\\d{4}")) {
            throw ApiError.of(409, "field_invalid_entry_error", "the PIN must be 4 digits");
        }
        consumer.pin = pin;
        consumer.pinResetCode = null;
        return obj();
    }
}
