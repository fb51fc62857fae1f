// Backend stand-in for the wallet's server (not the real server): money sent from one consumer to another,
// and the profiles of other consumers (friends) looked up by phone or by id.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONObject;

/** Paths of the SDK's ConsumerSendMoneyEndpoint and FriendsConsumerEndpoint. */
final class SendMoneyApi {

    private SendMoneyApi() {
    }

    static void register(Router r, State s) {
        r.add("POST", "consumers/p2p_transfer", Auth.CONSUMER, c -> send(s, c));
        r.add("POST", "consumers/profiles", Auth.CONSUMER, c -> profiles(s, c));
    }

    /** A positive amount of the body (in units, "150.5"), else the code the SDK maps to a minimum amount. */
    static BigDecimal amount(Call c) {
        BigDecimal amount = BigDecimal.valueOf(c.body.optDouble("amount", 0)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw ApiError.of(409, "zero_amount_error", "the amount must be more than zero");
        }
        return amount;
    }

    /**
     * Sends to the consumer of recipient_consumer_id, or else of recipient_phone: the money leaves the
     * sender and reaches the recipient, and both see the movement.
     */
    static JSONObject send(State s, Call c) {
        State.Consumer me = c.consumer();
        String id = c.optional("recipient_consumer_id");
        String phone = c.optional("recipient_phone");
        if ((id == null || id.isEmpty()) && (phone == null || phone.trim().isEmpty())) {
            throw ApiError.badRequest("missing field: recipient_phone or recipient_consumer_id");
        }
        State.Consumer to;
        if (id != null && !id.isEmpty()) {
            to = id.matches("\\d+") ? s.consumerById(Integer.parseInt(id)) : null;
        } else {
            to = s.consumerByPhone(phone);
        }
        if (to == null) {
            throw ApiError.of(409, "non_existent_user", "no consumer with this phone or id");
        }
        if (to == me) {
            throw ApiError.of(409, "self_p2p_transfer_error", "a consumer can't send money to itself");
        }
        BigDecimal amount = amount(c);
        if (me.balance.compareTo(amount) < 0) {
            throw ApiError.of(409, "insufficient_funds_p2p_error", "the balance does not cover the amount");
        }
        String description = c.optional("description");
        State.Movement sent = s.transfer(me, to, amount, "P2P_TRANSFER", description == null ? "" : description);
        return obj("transaction_id", sent.id, "amount", amount.doubleValue());
    }

    /** The profiles of the consumers with one of the phones, or with consumer_id; unknown ones are left out. */
    static JSONObject profiles(State s, Call c) {
        JSONArray found = new JSONArray();
        JSONArray phones = c.body.optJSONArray("phones");
        String id = c.optional("consumer_id");
        for (State.Consumer other : s.consumers) {
            boolean wanted = id != null && id.equals(String.valueOf(other.userId));
            for (int i = 0; phones != null && i < phones.length() && !wanted; i++) {
                wanted = other.phone.equals(State.normalizePhone(phones.optString(i)));
            }
            if (wanted) {
                found.put(obj(
                        "profile_id", other.profileId,
                        "name", other.name,
                        "surname", other.surname,
                        "phone", other.phone,
                        "avatar", other.avatar));
            }
        }
        return obj("profiles", found);
    }
}
