// Backend stand-in for the wallet's server (not the real server): cards, top ups, payees and withdrawals,
// with plain pages standing in for the card payment gateway.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Html;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's creditCards (list, add), topUpMobile, transfers (bank account number, cash) and
 * bank (payees list and delete, bank transfer) endpoints. The gateway's pages answer under
 * "gateway/...": a form whose result page sends the web view to http://localhost/urlOk or urlKo,
 * the return addresses the app watches.
 */
final class FundsApi {

    static final String OK = "http://localhost/urlOk";
    static final String KO = "http://localhost/urlKo";
    /** Card top up: the gateway keeps 6.25% of the amount (RechargeWithCreditCardSetAmount shows it). */
    static final BigDecimal TOP_UP_FEE_RATE = new BigDecimal("0.0625");
    /** Bank transfer: 0.15% of the amount plus 50.00 (WithdrawalElectronicTransferSetAmount). */
    static final BigDecimal TRANSFER_FEE_RATE = new BigDecimal("0.0015");
    static final BigDecimal TRANSFER_FEE = new BigDecimal("50.00");
    /** Cash: amounts travel in cents, 100 to 20000, plus a fee of 50 cents (WithdrawalTransferCashConfirm). */
    static final BigDecimal CASH_FEE_CENTS = new BigDecimal("50");

    /** A top up waiting for the consumer to confirm it on the gateway's page. */
    private static final class TopUp {
        final State.Consumer consumer;
        final State.Card card;
        final BigDecimal amount;
        boolean done;

        TopUp(State.Consumer consumer, State.Card card, BigDecimal amount) {
            this.consumer = consumer;
            this.card = card;
            this.amount = amount;
        }
    }

    private FundsApi() {
    }

    static void register(Router r, State s) {
        Map<String, State.Consumer> cardForms = new HashMap<>();
        Map<String, TopUp> topUps = new HashMap<>();
        r.add("GET", "me/credit_cards", Auth.CONSUMER, c -> cards(c.consumer()));
        r.add("POST", "consumer/{id}/credit_cards", Auth.CONSUMER, c -> addCard(s, c, cardForms));
        r.add("GET", "gateway/card/{token}", Auth.NONE, c -> cardPage(c, cardForms));
        r.add("GET", "gateway/card/{token}/submit", Auth.NONE, c -> saveCard(s, c, cardForms));
        r.add("POST", "consumers/online_topup", Auth.CONSUMER, c -> topUp(s, c, topUps));
        r.add("GET", "gateway/topup/{token}", Auth.NONE, c -> topUpPage(c, topUps));
        r.add("GET", "gateway/topup/{token}/pay", Auth.NONE, c -> payTopUp(s, c, topUps));
        r.add("GET", "consumer/{id}", Auth.CONSUMER, c -> bankAccount(HomeApi.own(c)));
        r.add("GET", "consumer/{id}/payees", Auth.CONSUMER, c -> payees(HomeApi.own(c)));
        r.add("DELETE", "consumer/{id}/payees/{payee}", Auth.CONSUMER, c -> deletePayee(c));
        r.add("POST", "consumers/bank_transfer", Auth.CONSUMER, c -> bankTransfer(s, c));
        r.add("POST", "consumers/withdrawal", Auth.CONSUMER, c -> cash(s, c));
    }

    // ---- cards ----

    /** The bare array ResponseParser.topUpListCreditCardsParser reads. */
    static JSONArray cards(State.Consumer me) {
        JSONArray list = new JSONArray();
        for (State.Card card : me.cards) {
            list.put(obj(
                    "id", card.id,
                    "hashed_card", card.hashedCard,
                    "last_four_digits", card.lastFourDigits,
                    "user_id", String.valueOf(me.userId),
                    "alias", card.alias,
                    "card_type", card.cardType,
                    "status", card.status,
                    "validation_attempts", String.valueOf(card.validationAttempts),
                    "online_recharge_reference", card.onlineRechargeReference));
        }
        return list;
    }

    /** Opens the gateway's card form for this consumer (AddCreditCardFromPasarela). */
    static JSONObject addCard(State s, Call c, Map<String, State.Consumer> cardForms) {
        State.Consumer me = HomeApi.own(c);
        String token = "C" + (s.nextId++) + s.randomDigits(12);
        cardForms.put(token, me);
        return obj(
                "gateway_url", c.base + "gateway/card/" + token,
                "token", token,
                "html", "",
                "online_topup_reference", token);
    }

    static Html cardPage(Call c, Map<String, State.Consumer> cardForms) {
        String token = c.params.get("token");
        if (!cardForms.containsKey(token)) {
            return back(KO);
        }
        return page("Agregar tarjeta",
                "<form action=\"" + token + "/submit\" method=\"get\">"
                        + field("Titular", "CardPNPCardHolder", "holder")
                        + field("Número de tarjeta", "CardPNPNumber", "number")
                        + field("Vencimiento (MM/AA)", "CardPNPExpiry", "expiry")
                        + field("CVV", "CardPNPCvv", "cvv")
                        + "<button type=\"submit\">Guardar tarjeta</button></form>");
    }

    /**
     * A valid number, expiry and CVV save the card as PENDING, after a small charge to it that the
     * consumer then types to validate the card; anything else returns to urlKo.
     */
    static Html saveCard(State s, Call c, Map<String, State.Consumer> cardForms) {
        State.Consumer me = cardForms.remove(c.params.get("token"));
        String number = c.query.getOrDefault("number", "").replaceAll("[\\s-]", "");
        String hash = sha256(number);
        // Every check here is local: number format and Luhn digit, CVV length, expiry against the
        // clock, a known prefix, and no duplicate hash. The holder field is never read. No card
        // network is contacted, unlike a real card gateway, which authorizes the card with its
        // issuer.
        if (me == null || !luhn(number) || !cvv(c.query.get("cvv")) || !expiry(c.query.get("expiry"))
                || cardType(number) == null || me.cards.stream().anyMatch(k -> k.hashedCard.equals(hash))) {
            return back(KO);
        }
        State.Card card = new State.Card();
        card.id = String.valueOf(s.nextId++);
        card.hashedCard = hash;
        card.lastFourDigits = number.substring(number.length() - 4);
        card.cardType = cardType(number);
        // No charge is made here; the amount is only kept in State. For a parsed value of zero or
        // more it lands between 100 and 999 cents, that is 1.00 to 9.99. A real gateway would
        // place such a charge on the card.
        card.validationAmount = new BigDecimal(100 + Integer.parseInt(s.randomDigits(3)) % 900).movePointLeft(2);
        card.onlineRechargeReference = "V" + card.id + s.randomDigits(6);
        me.cards.add(card);
        return back(OK);
    }

    static String cardType(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.matches("5[1-5].*|2[2-7].*")) return "MASTERCARD";
        if (number.matches("3[47].*")) return "AMERICAN_EXPRESS";
        if (number.matches("3(0[0-5]|[68]).*")) return "DINERS";
        if (number.startsWith("35")) return "JCB";
        return null;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    static boolean cvv(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }

    /** "MM/YY" of this month or later. */
    static boolean expiry(String expiry) {
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- top up by card ----

    /** A top up with a saved, active card; the consumer confirms it on the gateway's page. */
    static JSONObject topUp(State s, Call c, Map<String, TopUp> topUps) {
        State.Consumer me = c.consumer();
        String hashed = c.optional("hashed_card");
        if (hashed == null) {
            throw ApiError.of(409, "valid_credit_card_required_error", "a saved card is needed");
        }
        State.Card card = me.cards.stream().filter(k -> k.hashedCard.equals(hashed)).findFirst().orElse(null);
        if (card == null) {
            throw ApiError.of(409, "credit_card_not_found", "no saved card with this hash");
        }
        if (!card.status.equals("ACTIVE")) {
            throw ApiError.of(409, "credit_card_is_not_active", "the card is " + card.status);
        }
        BigDecimal amount = BigDecimal.valueOf(c.body.optDouble("amount", 0)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw ApiError.of(409, "zero_amount_error", "the amount must be above zero");
        }
        String token = "P" + (s.nextId++) + s.randomDigits(12);
        topUps.put(token, new TopUp(me, card, amount));
        return obj("gateway_url", c.base + "gateway/topup/" + token, "token", token);
    }

    static Html topUpPage(Call c, Map<String, TopUp> topUps) {
        String token = c.params.get("token");
        TopUp t = topUps.get(token);
        if (t == null || t.done) {
            return back(KO);
        }
        return page("Pago con tarjeta",
                "<p>Monto: RD$" + t.amount.toPlainString() + "</p>"
                        + "<p>Tarjeta: " + t.card.cardType + " **** " + t.card.lastFourDigits + "</p>"
                        + "<form action=\"" + token + "/pay\" method=\"get\">"
                        + field("Titular", "CardPNPCardHolder", "holder")
                        + field("CVV", "CardPNPCvv", "cvv")
                        + "<button type=\"submit\">Pagar</button></form>");
    }

    /** Charges the card: the balance gets the amount, less the gateway's fee. */
    static Html payTopUp(State s, Call c, Map<String, TopUp> topUps) {
        TopUp t = topUps.get(c.params.get("token"));
        // The CVV is checked only for having 3 or 4 digits, never against the card, and no card is
        // debited. A real gateway authorizes the payment with the issuer before anything is
        // credited.
        if (t == null || t.done || !cvv(c.query.get("cvv"))) {
            return back(KO);
        }
        t.done = true;
        String card = t.card.cardType + " **** " + t.card.lastFourDigits;
        // The net is rounded as the screen shows it (DecimalFormat, half even); the fee is the rest.
        BigDecimal net = t.amount.subtract(t.amount.multiply(TOP_UP_FEE_RATE)).setScale(2, RoundingMode.HALF_EVEN);
        BigDecimal fee = t.amount.subtract(net);
        s.record(t.consumer, "CREDIT_CARD_RECHARGE", t.amount, "Recarga con tarjeta " + card, card);
        s.record(t.consumer, "RECHARGE_COMMISSION", fee.negate(), "Comisión de recarga", card);
        return back(OK);
    }

    static Html back(String url) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"></head>"
                + "<body><a id=\"return\" href=\"" + url + "\">Volver al comercio</a>"
                + "<script>window.location.replace('" + url + "');</script></body></html>");
    }

    static Html page(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    static String field(String label, String id, String name) {
        return "<p><label for=\"" + id + "\">" + label + "</label> <input id=\"" + id + "\" name=\"" + name + "\"></p>";
    }

    // ---- bank account, payees, withdrawals ----

    /** The shape ResponseParser.bankInfoParser reads: the account that receives bank transfers. */
    static JSONObject bankAccount(State.Consumer me) {
        String bban = "RNVL" + String.format("%020d", Long.parseLong(me.walletAccountId));
        // ISO 13616 check digits: letters as 10..35, country code and "00" moved to the end, mod 97.
        StringBuilder digits = new StringBuilder();
        for (char ch : (bban + "DO00").toCharArray()) {
            digits.append(Character.getNumericValue(ch));
        }
        int check = 98 - new java.math.BigInteger(digits.toString()).mod(java.math.BigInteger.valueOf(97)).intValue();
        return obj(
                "external_bank_account", me.walletAccountId,
                "external_bank_account_iban", "DO" + String.format("%02d", check) + bban);
    }

    /** The bare array ResponseParser.getPayeesListParser reads. */
    static JSONArray payees(State.Consumer me) {
        JSONArray list = new JSONArray();
        for (State.Payee p : me.payees) {
            list.put(obj(
                    "id", p.id,
                    "name", p.surname == null || p.surname.isEmpty() ? p.name : p.name + " " + p.surname,
                    "institution_name", p.institutionName,
                    "institution_code", p.institutionCode,
                    "account_number", p.accountNumber,
                    "status", p.status,
                    "email", p.email,
                    "account_type", p.accountType,
                    "document_id", p.documentId,
                    "identity_document_type", p.documentType));
        }
        return list;
    }

    static JSONObject deletePayee(Call c) {
        State.Consumer me = HomeApi.own(c);
        if (!me.payees.removeIf(p -> p.id.equals(c.params.get("payee")))) {
            throw ApiError.badRequest("no payee with this id");
        }
        return new JSONObject();
    }

    /** Sends the amount to a payee's bank account; the balance pays it plus the fees. */
    static JSONObject bankTransfer(State s, Call c) {
        State.Consumer me = c.consumer();
        String payeeId = c.required("payee_id");
        State.Payee payee = me.payees.stream().filter(p -> p.id.equals(payeeId)).findFirst().orElse(null);
        if (payee == null) {
            throw ApiError.of(409, "invalid_destination_account_number", "no payee with this id");
        }
        BigDecimal amount = BigDecimal.valueOf(c.body.optDouble("amount", 0)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw ApiError.of(409, "zero_amount_error", "the amount must be above zero");
        }
        BigDecimal fee = amount.multiply(TRANSFER_FEE_RATE).setScale(2, RoundingMode.HALF_UP).add(TRANSFER_FEE);
        if (me.balance.compareTo(amount.add(fee)) < 0) {
            throw ApiError.of(409, "insufficient_funds_payee_error", "the balance does not cover the amount and fees");
        }
        String bank = payee.institutionName + " " + payee.accountNumber;
        State.Movement sent = s.record(me, "TRANSFER_WITHDRAWAL", amount.negate(),
                c.optional("description") == null ? "Transferencia a " + payee.name : c.optional("description"), bank);
        s.record(me, "TRANSFER_COMMISSION", fee.negate(), "Comisión por transferencia", bank);
        return obj("transfer_id", "BT" + sent.id.substring(1));
    }

    /** A cash withdrawal: the amount (in cents) and its fee leave the balance; the code is told by the reply. */
    static JSONObject cash(State s, Call c) {
        State.Consumer me = c.consumer();
        BigDecimal cents = BigDecimal.valueOf(c.body.optDouble("amount", 0)).setScale(0, RoundingMode.HALF_UP);
        if (cents.signum() <= 0) {
            throw ApiError.of(409, "zero_amount_error", "the amount must be above zero");
        }
        if (cents.compareTo(new BigDecimal("100")) < 0 || cents.compareTo(new BigDecimal("20000")) > 0) {
            throw ApiError.of(409, "rejected_consumer_withdrawal_error", "cash withdrawals go from 100 to 20000");
        }
        BigDecimal amount = cents.movePointLeft(2);
        BigDecimal fee = CASH_FEE_CENTS.movePointLeft(2);
        if (me.balance.compareTo(amount.add(fee)) < 0) {
            throw ApiError.of(409, "insufficient_funds", "the balance does not cover the amount and fee");
        }
        String code = s.randomDigits(8);
        State.Movement m = s.record(me, "CASH_WITHDRAWAL", amount.negate(), "Retiro en efectivo, código " + code, null);
        s.record(me, "COMMISSION", fee.negate(), "Comisión por retiro en efectivo", null);
        return obj("withdrawal_id", m.id, "code", code, "amount", amount.doubleValue());
    }
}
