// Backend stand-in for the wallet's server (not the real server): loyalty points, their movements and exchanges.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Paths of the SDK's loyalties endpoints (src/.../endpoints/loyalties). Every consumer has a
 * loyalty account (made at its first look-up); campaigns of merchants add points, and an exchange
 * spends them once: more points than the account holds are refused.
 */
public final class LoyaltyApi {

    private LoyaltyApi() {
    }

    public static final class Movement {
        public final String type, commerceName, created, campaignType;
        public final int points;

        Movement(String type, int points, String commerceName, String created, String campaignType) {
            this.type = type;
            this.points = points;
            this.commerceName = commerceName;
            this.created = created;
            this.campaignType = campaignType;
        }
    }

    public static final class Loyalty {
        public int id, userId, points;
        public String reference, referralCode;
        /** Newest last. */
        public final List<Movement> movements = new ArrayList<>();
    }

    static void register(Router r, State s) {
        Loyalty ana = of(s, s.consumerByPhone("+18095550101"));
        earn(ana, 500, "Supermercado Bravo", "PURCHASE", 20);
        earn(ana, 250, "Farmacia Carol", "PURCHASE", 9);
        earn(ana, 500, "Jumbo Santiago", "WELCOME", 2);
        earn(of(s, s.consumerByPhone("+18095550102")), 300, "Ferretería Ochoa", "PURCHASE", 5);

        r.add("GET", "consumer/{id}/loyalty_card", Auth.CONSUMER, c -> info(of(s, HomeApi.own(c))));
        r.add("GET", "consumer/{id}/loyalty_card/movements", Auth.CONSUMER, c -> movements(of(s, HomeApi.own(c)), c));
        r.add("POST", "loyalty_cards/exchange_points", Auth.CONSUMER, c -> exchange(s, c));
    }

    /** The consumer's loyalty account, made with no points the first time it is asked for. */
    public static Loyalty of(State s, State.Consumer consumer) {
        Loyalty loyalty = s.loyalties.get(consumer.userId);
        if (loyalty == null) {
            loyalty = new Loyalty();
            loyalty.id = s.nextId++;
            loyalty.userId = consumer.userId;
            loyalty.reference = "LOY-" + consumer.userId;
            loyalty.referralCode = consumer.phone;
            s.loyalties.put(consumer.userId, loyalty);
        }
        return loyalty;
    }

    /** A campaign of a merchant credits points, dated daysAgo days back. */
    public static void earn(Loyalty loyalty, int points, String commerce, String campaignType, int daysAgo) {
        Date when = new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        loyalty.points += points;
        loyalty.movements.add(new Movement("CAMPAIGN", points, commerce,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when), campaignType));
    }

    static JSONObject info(Loyalty l) {
        return obj("user_loyalty_id", l.id, "external_user_id", l.userId, "reference", l.reference,
                "points", l.points, "referral_code", l.referralCode);
    }

    /** Newest first, of movement_type; start_date and end_date (yyyy-MM-dd) inclusive, then offset and limit. */
    static JSONObject movements(Loyalty l, Call c) {
        String type = c.query.get("movement_type");
        String start = c.query.get("start_date");
        String end = c.query.get("end_date");
        int offset = number(c.query.get("offset"), 0);
        int limit = number(c.query.get("limit"), Integer.MAX_VALUE);
        List<JSONObject> list = new ArrayList<>();
        for (int i = l.movements.size() - 1; i >= 0; i--) {
            Movement m = l.movements.get(i);
            String day = m.created.substring(0, 10);
            if ((type == null || type.equals(m.type)) && (start == null || day.compareTo(start) >= 0)
                    && (end == null || day.compareTo(end) <= 0)) {
                list.add(obj("movement_type", m.type, "points", String.valueOf(m.points),
                        "commerce_name", m.commerceName, "created", m.created, "campaign_type", m.campaignType));
            }
        }
        List<JSONObject> page = list.subList(Math.min(offset, list.size()),
                (int) Math.min(list.size(), (long) offset + limit));
        return obj("movements", Router.arr(page));
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("not a number: " + text);
        }
    }

    static JSONObject exchange(State s, Call c) {
        Loyalty l = of(s, c.consumer());
        if (!l.reference.equals(c.query.get("reference_id"))) {
            throw ApiError.of(409, "non_existent_user_loyalty", "no loyalty account of this consumer has this reference");
        }
        int points = number(c.required("points"), 0);
        if (points <= 0) {
            throw ApiError.of(409, "zero_amount_error", "no points to exchange");
        }
        if (points > l.points) {
            throw ApiError.of(409, "insufficient_funds", "the account holds " + l.points + " points");
        }
        l.points -= points;
        l.movements.add(new Movement("EXCHANGE", -points, null,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), null));
        return obj("points", l.points);
    }
}
