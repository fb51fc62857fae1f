// Backend stand-in for the wallet's server (not the real server): balance, movements and refunds.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's walletTotalBalance, consumerTransactions and refunds endpoints, computed from the
 * consumer's movements in {@link State}: a payment or transfer made on another path shows here.
 */
public final class HomeApi {

    /** Debits to a merchant that the merchant can give back. */
    static final List<String> REFUNDABLE = Arrays.asList("PURCHASE", "QR_PAYMENT", "EXTERNAL_PURCHASE", "CARD_PAYMENT");

    /** A refund asked for by a consumer; the merchant accepts or refuses it (settle). */
    static final class Refund {
        final String code;
        final State.Consumer consumer;
        final State.Movement movement;
        /** "Pending" until settled, then "Finalished" or "Cancelled" (the words the app matches). */
        String status = "Pending";

        Refund(String code, State.Consumer consumer, State.Movement movement) {
            this.code = code;
            this.consumer = consumer;
            this.movement = movement;
        }
    }

    private HomeApi() {
    }

    static void register(Router r, State s) {
        r.add("GET", "me/balance", Auth.CONSUMER, c -> obj("balance", c.consumer().balance.doubleValue()));
        r.add("GET", "consumer/{id}/transactions", Auth.CONSUMER, c -> transactions(s, c));
        r.add("POST", "consumers/transaction/{id}/refunds", Auth.CONSUMER, c -> askRefund(s, c));
        r.add("GET", "refund/{code}", Auth.CONSUMER, c -> refundStatus(s, c));
    }

    /** The consumer of a "consumer/{id}/..." path, which must be the token's own. */
    static State.Consumer own(Call c) {
        if (!String.valueOf(c.consumer().userId).equals(c.params.get("id"))) {
            throw ApiError.of(403, "access_denied", "the path names another consumer");
        }
        return c.consumer();
    }

    /** Newest first; start_date and end_date (yyyy-MM-dd) are inclusive, then offset and limit apply. */
    static JSONObject transactions(State s, Call c) {
        State.Consumer me = own(c);
        String from = c.query.get("start_date");
        String to = c.query.get("end_date");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<State.Movement> picked = new ArrayList<>();
        for (int i = me.movements.size() - 1; i >= 0; i--) {
            State.Movement m = me.movements.get(i);
            String d = day.format(new Date(m.createdAt));
            if ((from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0)) {
                picked.add(m);
            }
        }
        int offset = number(c.query.get("offset"), 0);
        int limit = number(c.query.get("limit"), picked.size());
        JSONArray list = new JSONArray();
        for (int i = offset; i < picked.size() && i < offset + limit; i++) {
            list.put(transaction(s, me, picked.get(i)));
        }
        return obj("transactions", list);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("not a number: " + value);
        }
    }

    /** The shape ResponseParser.transactionsConsumerParser reads; the amount is unsigned, as the app shows it. */
    static JSONObject transaction(State s, State.Consumer me, State.Movement m) {
        State.Consumer other = m.counterpart == null ? null : s.consumerByPhone(m.counterpart);
        String mine = String.valueOf(me.walletId);
        String theirs = other == null ? null : String.valueOf(other.walletId);
        String theirName = other == null ? m.counterpart : other.name + " " + other.surname;
        boolean out = m.amount.signum() < 0;
        return obj(
                "transaction_id", m.id,
                "source_wallet_id", out ? mine : theirs,
                "source_name", out ? me.name + " " + me.surname : theirName,
                "destination_wallet_id", out ? theirs : mine,
                "destination_name", out ? theirName : me.name + " " + me.surname,
                "amount", m.amount.abs().doubleValue(),
                "type", m.type,
                "created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(m.createdAt)),
                "source_user_type", out || other != null ? "CONSUMER" : "MERCHANT",
                "destination_user_type", !out || other != null ? "CONSUMER" : "MERCHANT",
                "description", m.description,
                "reference_number", m.id);
    }

    /** Asks the merchant to give a payment back; asking again while it is open answers the same code. */
    static JSONObject askRefund(State s, Call c) {
        State.Consumer me = c.consumer();
        State.Movement paid = null;
        for (State.Movement m : me.movements) {
            if (m.id.equals(c.params.get("id"))) {
                paid = m;
            }
        }
        if (paid == null || paid.amount.signum() >= 0 || !REFUNDABLE.contains(paid.type)) {
            throw ApiError.badRequest("no payment to a merchant with this id");
        }
        for (Refund open : s.refunds.values()) {
            if (open.movement == paid && !open.status.equals("Cancelled")) {
                if (open.status.equals("Finalished")) {
                    throw ApiError.of(409, "order_already_paid", "this payment was already refunded");
                }
                return obj("refund", obj("code", open.code));
            }
        }
        Refund refund = new Refund("R" + (s.nextId++) + s.randomDigits(4), me, paid);
        s.refunds.put(refund.code, refund);
        return obj("refund", obj("code", refund.code));
    }

    /** The shape ResponseParser.refundInfoParser reads. */
    static JSONObject refundStatus(State s, Call c) {
        Refund refund = s.refunds.get(c.params.get("code"));
        if (refund == null || refund.consumer != c.consumer()) {
            throw ApiError.badRequest("no refund with this code");
        }
        return obj(
                "code", refund.code,
                "status", refund.status,
                "amount", refund.movement.amount.abs().doubleValue(),
                "merchant_location", obj("name", refund.movement.counterpart, "logo", ""));
    }

    /**
     * The merchant's side (no app of the stand-in has one): accepting gives the money back to the
     * consumer, refusing closes the refund.
     */
    public static void settleRefund(State s, String code, boolean accept) {
        synchronized (s) {
            Refund refund = s.refunds.get(code);
            if (refund == null || !refund.status.equals("Pending")) {
                throw new IllegalStateException("no pending refund " + code);
            }
            if (accept) {
                s.record(refund.consumer, "PURCHASE_REFUND", refund.movement.amount.negate(),
                        "Reembolso en " + refund.movement.counterpart, refund.movement.counterpart);
            }
            refund.status = accept ? "Finalished" : "Cancelled";
        }
    }
}
