// Backend stand-in for the wallet's server (not the real server): tokens, security codes, app version check.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/** Paths of the SDK's endpoints/login (LoginEndpoint, SecurityCodeEndpoint, CheckAppVersionEndpoint). */
final class AuthApi {

    private AuthApi() {
    }

    static void register(Router r, State s) {
        // The token path reads no bearer: the SDK sends its stored (maybe expired) token along.
        r.add("POST", "oauth/v2/token", Auth.NONE, c -> token(s, c));
        r.add("POST", "security_code", Auth.CLIENT, c -> securityCode(s, c));
        r.add("POST", "device_version_stability", Auth.CLIENT, c -> versionCheck(s, c));
    }

    /** The app names its password grant with a URI ending in "/user/password"; "password" is the plain form. */
    static boolean isPasswordGrant(String grant) {
        return grant.equals("password") || grant.endsWith("/user/password");
    }

    static JSONObject token(State s, Call c) {
        String grant = c.body.optString("grant_type", "");
        String clientId = c.optional("client_id");
        if (!s.clientValid(clientId, c.optional("client_secret"))) {
            throw ApiError.of(401, "invalid_client", "the client id or secret is wrong");
        }
        State.Token t;
        if (grant.equals("client_credentials")) {
            t = s.issue(clientId, null);
        } else if (grant.equals("refresh_token")) {
            t = s.refresh(clientId, c.optional("refresh_token"));
        } else if (isPasswordGrant(grant)) {
            t = s.issue(clientId, checkPassword(s, c));
        } else {
            throw ApiError.of(400, "unsupported_grant_type", "grant_type not served: " + grant);
        }
        JSONObject reply = obj(
                "access_token", t.access,
                "expires_in", State.ACCESS_TTL_SECONDS,
                "token_type", "bearer",
                "roles", new JSONArray().put(t.consumer == null ? "role_client" : t.consumer.role));
        if (t.session.refresh != null) {
            Router.put(reply, "refresh_token", t.session.refresh); // client tokens get none
        }
        return reply;
    }

    /** username = phone, password = PIN; a "code" sent along must be the consumer's security code. */
    private static State.Consumer checkPassword(State s, Call c) {
        State.Consumer consumer = s.consumerByPhone(c.required("username"));
        if (consumer == null) {
            throw ApiError.of(401, "non_existent_username", "no consumer has this phone number");
        }
        if (!consumer.pin.equals(c.optional("password"))) {
            throw ApiError.of(401, "incorrect_username_or_password", "wrong phone number or PIN");
        }
        if (c.body.has("code")) {
            String code = c.body.optString("code", "").trim();
            if (consumer.securityCode == null) {
                throw ApiError.of(401, "security_code_not_found", "no security code was issued for this consumer");
            }
            if (!consumer.securityCode.equals(code)) {
                throw ApiError.of(401, "incorrect_security_code", "the security code does not match");
            }
        }
        return consumer;
    }

    /** Issues a new 6-digit code (replacing the previous one) and "sends" it: printed, and kept for tests. */
    static JSONObject securityCode(State s, Call c) {
        // Without a username (a card PIN reset), the code is for the consumer signed in.
        State.Consumer consumer = c.body.has("username") || c.consumer() == null
                ? s.consumerByPhone(c.required("username")) : c.consumer();
        if (consumer == null) {
            throw ApiError.of(401, "non_existent_username", "no consumer has this phone number");
        }
        consumer.securityCode = s.randomDigits(6);
        consumer.securityCodeIssuedAt = System.currentTimeMillis();
        System.out.println("[backend] SMS to " + consumer.phone + ": security code " + consumer.securityCode);
        return obj("username", consumer.phone, "sent", true);
    }

    /** Stable when the version is at least the minimum kept for its device_os and app_type. */
    static JSONObject versionCheck(State s, Call c) {
        String version = c.required("version");
        String key = c.required("device_os").toLowerCase() + "/" + c.required("app_type").toLowerCase();
        String minimum = s.minimumAppVersions.get(key);
        if (minimum == null) {
            throw ApiError.badRequest("unknown device_os or app_type: " + key);
        }
        if (compareVersions(version, minimum) >= 0) {
            return obj("is_stable", true);
        }
        return obj("is_stable", false,
                "service_message", "Hay una nueva versión disponible (" + minimum
                        + " o superior). Actualice la aplicación para continuar.");
    }

    /** Compares the digit groups of two version texts ("Versión 2.3.1" vs "2.3"), missing groups as 0. */
    static int compareVersions(String a, String b) {
        List<Integer> x = numbers(a), y = numbers(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            int d = Integer.compare(i < x.size() ? x.get(i) : 0, i < y.size() ? y.get(i) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static List<Integer> numbers(String text) {
        List<Integer> list = new ArrayList<>();
        Matcher m = Pattern.compile("\\d{1,9}").matcher(text);
        while (m.find()) {
            list.add(Integer.parseInt(m.group()));
        }
        return list;
    }
}
