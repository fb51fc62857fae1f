// Backend stand-in for the wallet's server (not the real server): reset cards, their PINs and card orders.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's endpoints/resetCard. Registering with the card service gives the consumer a
 * virtual card; a physical card's code (its QR) turns it into that physical card, which needs its
 * PIN assigned (or an activation) before it is ACTIVE. Blocking sets INACTIVE; unblocking and
 * showing the card's data ask for the consumer's wallet PIN (three wrong ones block the card). A
 * PIN reset asks for the security code last issued on "security_code", valid for five minutes.
 */
public final class ResetCardsApi {

    private ResetCardsApi() {
    }

    public static final long SECURITY_CODE_TTL_MILLIS = 5 * 60 * 1000;

    public static final class Card {
        public int id, userId;
        /** VIRTUAL or PHYSICAL; ACTIVE, INACTIVE (blocked), ACTIVATION_NEEDED or CANCELLED. */
        public String type = "VIRTUAL", status = "ACTIVE";
        public String cardNumber, cvv, expirationDate, issueDate, createdAt;
        /** The physical card's code (its QR); null for a virtual card. */
        public String externalId;
        /** The card's own PIN (for ATMs); null until assigned. */
        public String pin;
        /** Wrong wallet PINs in a row given to unblock the card or show its data. */
        public int failedChecks;
    }

    public static final class CardOrder {
        public int id, userId;
        public String status = "PENDING", address, nationality, countryResidence, createdAt, updatedAt;
    }

    static void register(Router r, State s) {
        r.add("GET", "consumer/{id}/cards", Auth.CONSUMER, c -> cards(s, HomeApi.own(c)));
        r.add("POST", "card_service/users", Auth.CONSUMER, c -> registerUser(s, c));
        // Before consumer/{id}/card/{card}, which would take "physical_card_request" as a card id.
        r.add("POST", "consumer/{id}/card/physical_card_request", Auth.CONSUMER, c -> physicalCard(s, c));
        r.add("POST", "consumer/{id}/card/{card}", Auth.CONSUMER, c -> cardData(s, c));
        r.add("PATCH", "consumer/{id}/card/{card}", Auth.CONSUMER, c -> changeStatus(s, c));
        r.add("PATCH", "consumer/{id}/card/{card}/pin", Auth.CONSUMER, c -> changePin(s, c));
        r.add("POST", "consumer/{id}/card/{card}/pin_reset", Auth.CONSUMER, c -> resetPin(s, c));
        r.add("POST", "consumer/{id}/card/{card}/assign_pin", Auth.CONSUMER, c -> assignPin(s, c));
        r.add("POST", "consumer/{id}/card/{card}/activate", Auth.CONSUMER, c -> activate(s, c));
        r.add("PATCH", "consumer/{id}/card/{card}/cancel", Auth.CONSUMER, c -> cancel(s, c));
        r.add("POST", "consumer/{id}/card_orders", Auth.CONSUMER, c -> order(s, c));
        r.add("GET", "consumer/{id}/card_orders", Auth.CONSUMER, c -> orders(s, HomeApi.own(c)));
    }

    /** The consumer's card that is not cancelled, or null. */
    public static Card liveCard(State s, State.Consumer consumer) {
        for (Card card : s.resetCards) {
            if (card.userId == consumer.userId && !card.status.equals("CANCELLED")) {
                return card;
            }
        }
        return null;
    }

    static JSONObject cards(State s, State.Consumer me) {
        JSONArray list = new JSONArray();
        Card card = liveCard(s, me);
        if (card != null) {
            list.put(json(card, false));
        }
        return obj("cards", list);
    }

    /** The card data; the number and CVV in full only once the wallet PIN was checked. */
    static JSONObject json(Card card, boolean full) {
        String last4 = card.cardNumber.substring(card.cardNumber.length() - 4);
        return obj("id", card.id, "service_card_id", "SC-" + card.id, "created_at", card.createdAt,
                "status", card.status, "card_number", full ? card.cardNumber : "************" + last4,
                "issue_date", card.issueDate, "expiration_date", card.expirationDate,
                "cvv", full ? card.cvv : null, "card_type", card.type);
    }

    static JSONObject registerUser(State s, Call c) {
        State.Consumer me = c.consumer();
        if (!String.valueOf(me.userId).equals(c.optional("consumer_id"))) {
            throw ApiError.of(403, "access_denied", "consumer_id names another consumer");
        }
        if (liveCard(s, me) != null) {
            throw ApiError.of(409, "user_already_registered_card_service_error", "this consumer already has a card");
        }
        Card card = new Card();
        card.id = s.nextId++;
        card.userId = me.userId;
        card.cardNumber = "4" + s.randomDigits(15);
        card.cvv = s.randomDigits(3);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 4);
        card.expirationDate = new SimpleDateFormat("MM/yy").format(expiry.getTime());
        card.issueDate = today();
        card.createdAt = today();
        s.resetCards.add(card);
        return obj("card_id", card.id);
    }

    /** Binds a physical card's code to the consumer's virtual card, or checks the code of the card to activate. */
    static JSONObject physicalCard(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        String code = c.required("external_card_id");
        Card card = liveCard(s, me);
        for (Card other : s.resetCards) {
            if (other != card && code.equals(other.externalId) && !other.status.equals("CANCELLED")) {
                if (c.body.optBoolean("delete_user_if_fails") && card != null && card.type.equals("VIRTUAL")) {
                    s.resetCards.remove(card); // the card service user made for this request goes too
                }
                throw ApiError.of(409, "card_activation_error", "this card belongs to another consumer");
            }
        }
        if (card == null) {
            throw ApiError.of(409, "card_service_third_party_error", "the consumer is not registered with the card service");
        }
        if (code.equals(card.externalId)) {
            if (!card.status.equals("ACTIVATION_NEEDED")) {
                throw ApiError.of(409, "card_already_activated_exception", "the card is already active");
            }
        } else if (card.type.equals("PHYSICAL")) {
            throw ApiError.of(409, "user_already_have_physical_card_error", "the consumer has another physical card");
        } else {
            card.type = "PHYSICAL";
            card.externalId = code;
            card.status = "ACTIVATION_NEEDED";
            card.pin = null;
        }
        return obj("card_id", card.id);
    }

    /** The consumer's live card named by the path; unknown and cancelled cards are refused. */
    static Card card(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        Card card = liveCard(s, me);
        if (card == null || !String.valueOf(card.id).equals(c.params.get("card"))) {
            throw ApiError.of(409, "invalid_card_id_exception", "no such card for this consumer");
        }
        return card;
    }

    static Card unblocked(State s, Call c) {
        Card card = card(s, c);
        if (card.status.equals("INACTIVE")) {
            throw ApiError.of(422, "card_blocked", "the card is blocked");
        }
        return card;
    }

    /** The wallet PIN, as the login checks it; the third wrong one in a row blocks the card. */
    static void checkWalletPin(Call c, Card card) {
        String password = c.required("password");
        if (password.equals(c.consumer().pin)) {
            card.failedChecks = 0;
            return;
        }
        card.failedChecks++;
        if (card.failedChecks >= 3) {
            card.failedChecks = 0;
            card.status = "INACTIVE";
            throw ApiError.of(409, "exceeded_limit_of_attempts", "three wrong PINs: the card is blocked");
        }
        throw ApiError.of(409, "incorrect_username_or_password", "wrong PIN, attempts: " + card.failedChecks);
    }

    static JSONObject cardData(State s, Call c) {
        Card card = unblocked(s, c);
        checkWalletPin(c, card);
        return obj("card", json(card, true));
    }

    static JSONObject changeStatus(State s, Call c) {
        Card card = card(s, c);
        String status = c.required("status");
        if (status.equals("INACTIVE")) {
            if (card.status.equals("ACTIVE")) {
                card.status = "INACTIVE";
            }
        } else if (status.equals("ACTIVE") && card.status.equals("INACTIVE")) {
            checkWalletPin(c, card);
            card.status = "ACTIVE";
        } else if (!status.equals(card.status)) {
            throw ApiError.badRequest("a " + card.status + " card can't become " + status);
        }
        return obj("status", card.status);
    }

    static String newPin(Call c, String key) {
        String pin = c.required(key);
        if (!pin.matches("\\d{4}")) {
            throw ApiError.of(409, "invalid_card_pin_exception", "a card PIN has four digits");
        }
        return pin;
    }

    static Card physical(State s, Call c) {
        Card card = unblocked(s, c);
        if (!card.type.equals("PHYSICAL")) {
            throw ApiError.of(409, "invalid_card_id_exception", "a virtual card has no PIN");
        }
        return card;
    }

    static JSONObject changePin(State s, Call c) {
        Card card = physical(s, c);
        if (card.pin == null || !card.pin.equals(c.optional("old_pin"))) {
            throw ApiError.of(409, "invalid_old_pin", "the card's PIN is not this one");
        }
        card.pin = newPin(c, "new_pin");
        return obj();
    }

    static JSONObject resetPin(State s, Call c) {
        Card card = physical(s, c);
        State.Consumer me = c.consumer();
        String code = c.required("security_code");
        if (me.securityCode == null) {
            throw ApiError.of(409, "security_code_not_found", "no security code was issued");
        }
        if (System.currentTimeMillis() - me.securityCodeIssuedAt > SECURITY_CODE_TTL_MILLIS) {
            throw ApiError.of(409, "expired_security_code", "the security code has expired");
        }
        if (!me.securityCode.equals(code)) {
            throw ApiError.of(409, "incorrect_security_code", "the security code does not match");
        }
        card.pin = newPin(c, "new_pin");
        me.securityCode = null; // a code works once
        return obj();
    }

    static JSONObject assignPin(State s, Call c) {
        Card card = physical(s, c);
        card.pin = newPin(c, "pin");
        if (card.status.equals("ACTIVATION_NEEDED")) {
            card.status = "ACTIVE";
        }
        return obj();
    }

    static JSONObject activate(State s, Call c) {
        Card card = card(s, c);
        if (!card.status.equals("ACTIVATION_NEEDED")) {
            throw ApiError.of(409, "card_already_activated_exception", "the card is already active");
        }
        card.status = "ACTIVE";
        return obj();
    }

    static JSONObject cancel(State s, Call c) {
        Card card = card(s, c);
        card.status = "CANCELLED";
        return obj();
    }

    static JSONObject order(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        Card card = liveCard(s, me);
        if (card != null && card.type.equals("PHYSICAL")) {
            throw ApiError.of(409, "user_already_have_physical_card_error", "the consumer has a physical card");
        }
        for (CardOrder o : s.cardOrders) {
            if (o.userId == me.userId && o.status.equals("PENDING")) {
                throw ApiError.of(409, "user_card_order_already_processing", "an order is being processed");
            }
        }
        CardOrder o = new CardOrder();
        o.id = s.nextId++;
        o.userId = me.userId;
        o.address = c.required("address");
        o.nationality = c.optional("nationality");
        o.countryResidence = c.optional("country_residence");
        o.createdAt = today();
        o.updatedAt = o.createdAt;
        s.cardOrders.add(o);
        return obj("card_order_id", o.id);
    }

    static JSONObject orders(State s, State.Consumer me) {
        List<JSONObject> list = new ArrayList<>();
        for (CardOrder o : s.cardOrders) {
            if (o.userId == me.userId) {
                list.add(obj("card_order_id", o.id, "user_id", me.userId, "user_name", me.name,
                        "user_surname", me.surname, "user_avatar", me.avatar, "order_status", o.status,
                        "order_type", "PHYSICAL_CARD", "user_nationality", o.nationality,
                        "user_country_residence", o.countryResidence, "address", o.address,
                        "description", "", "created_at", o.createdAt, "updated_at", o.updatedAt));
            }
        }
        return obj("card_orders", Router.arr(list));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
