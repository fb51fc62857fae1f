// Backend stand-in for the wallet's server (not the real server): merchants paid by QR, orders paid once,
// and TPago payments (another wallet's codes) confirmed by the consumer.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paths of the SDK's payments (merchant by location id or reference, merchant payment, order lookup
 * and payment) and paymentTPago (info, confirm) endpoints. A merchant's location id is what its QR
 * carries ("/renvilia/v1/merchant/location/LOC-301/"), its reference what the user types; an order's
 * id is what "/renvilia/v1/pay/payment/5001/" carries. A TPago code is the text of its QR, e.g.
 * "https://com.tpago.www/pay?merchant_id=TP-77&merchant_name=Farmacia%20Central&amount=350.00"
 * (amount 0 or none: the consumer types it).
 */
public final class PaymentsApi {

    /** A merchant that takes QR payments; its balance grows with each payment. */
    static final class Merchant {
        final int id;
        final String locationId, reference, name, logo;
        BigDecimal balance = BigDecimal.ZERO;

        Merchant(int id, String locationId, String reference, String name, String logo) {
            this.id = id;
            this.locationId = locationId;
            this.reference = reference;
            this.name = name;
            this.logo = logo;
        }
    }

    /** An order a merchant made for a consumer to pay; paid once. */
    static final class Order {
        final String id;
        final Merchant merchant;
        final BigDecimal amount;
        final String description;
        final long createdAt = System.currentTimeMillis();
        /** null until paid. */
        State.Consumer paidBy;
        String transactionId;

        Order(String id, Merchant merchant, BigDecimal amount, String description) {
            this.id = id;
            this.merchant = merchant;
            this.amount = amount;
            this.description = description;
        }
    }

    /** A TPago code read by a consumer: confirmed once, by that consumer. */
    static final class ExternalPayment {
        final String paymentId, processId, merchantId, merchantName, currency;
        final BigDecimal amount;
        final State.Consumer consumer;
        boolean confirmed;

        ExternalPayment(String paymentId, String processId, String merchantId, String merchantName,
                        String currency, BigDecimal amount, State.Consumer consumer) {
            this.paymentId = paymentId;
            this.processId = processId;
            this.merchantId = merchantId;
            this.merchantName = merchantName;
            this.currency = currency;
            this.amount = amount;
            this.consumer = consumer;
        }
    }

    /** The merchants, orders and TPago payments the stand-in keeps (State.payments). */
    public static final class Store {
        final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<String, ExternalPayment> external = new LinkedHashMap<>();
        /** What each TPago merchant got, by its external id. */
        final Map<String, BigDecimal> externalMerchants = new LinkedHashMap<>();
        int nextOrder = 5001;
        int nextExternal = 1;

        Store() {
            Merchant colmado = merchant(new Merchant(301, "LOC-301", "COLMADO301", "Colmado La Esquina", ""));
            merchant(new Merchant(302, "LOC-302", "CAFE302", "Café Central", ""));
            order(colmado, new BigDecimal("750.00"), "Compra de víveres");
        }

        Merchant merchant(Merchant m) {
            merchants.put(m.id, m);
            return m;
        }

        /** A new unpaid order of the merchant; its id is what the merchant's payment QR carries. */
        public Order order(Merchant merchant, BigDecimal amount, String description) {
            Order o = new Order(String.valueOf(nextOrder++), merchant, amount, description);
            orders.put(o.id, o);
            return o;
        }

        /** A new unpaid order of the merchant with this id (for tests); returns the order's id. */
        public String newOrder(int merchantId, String amount, String description) {
            return order(merchants.get(merchantId), new BigDecimal(amount), description).id;
        }

        public BigDecimal merchantBalance(int merchantId) {
            return merchants.get(merchantId).balance;
        }

        public BigDecimal externalMerchantBalance(String externalMerchantId) {
            BigDecimal got = externalMerchants.get(externalMerchantId);
            return got == null ? BigDecimal.ZERO : got;
        }

        Merchant byLocation(String locationId) {
            for (Merchant m : merchants.values()) {
                if (m.locationId.equals(locationId)) {
                    return m;
                }
            }
            return null;
        }

        Merchant byReference(String reference) {
            for (Merchant m : merchants.values()) {
                if (m.reference.equalsIgnoreCase(reference)) {
                    return m;
                }
            }
            return null;
        }
    }

    private PaymentsApi() {
    }

    static void register(Router r, State s) {
        r.add("GET|POST", "merchant_location/{code}", Auth.CONSUMER, c -> merchant(s.payments.byLocation(c.params.get("code"))));
        r.add("GET|POST", "merchant_location/reference/{code}", Auth.CONSUMER, c -> merchant(s.payments.byReference(c.params.get("code"))));
        r.add("POST", "orders/merchant_location/{id}/payment", Auth.CONSUMER, c -> payMerchant(s, c));
        r.add("GET|POST", "order/{id}", Auth.CONSUMER, c -> order(s.payments, c.params.get("id")));
        r.add("POST", "order/{id}/payment", Auth.CONSUMER, c -> payOrder(s, c));
        r.add("POST", "external_payment", Auth.CONSUMER, c -> externalInfo(s, c));
        r.add("POST", "external_payment/{process}/confirm", Auth.CONSUMER, c -> externalConfirm(s, c));
    }

    /** The shape ResponseParser.parseBasicMerchant reads. */
    static JSONObject merchant(Merchant m) {
        if (m == null) {
            throw ApiError.of(409, "invalid_location_reference", "no merchant with this location id or reference");
        }
        return obj("id", m.id, "name", m.name, "logo", m.logo);
    }

    /** Pays the merchant: the money leaves the consumer and reaches the merchant. */
    static JSONObject payMerchant(State s, Call c) {
        String id = c.params.get("id");
        Merchant m = id.matches("\\d+") ? s.payments.merchants.get(Integer.parseInt(id)) : null;
        if (m == null) {
            throw ApiError.of(409, "invalid_location_reference", "no merchant with this id");
        }
        BigDecimal amount = SendMoneyApi.amount(c);
        String description = c.optional("description");
        State.Movement paid = s.record(c.consumer(), "QR_PAYMENT", amount.negate(),
                description == null ? "Pago a " + m.name : description, m.name);
        m.balance = m.balance.add(amount);
        return obj("transaction_id", paid.id, "amount", amount.doubleValue());
    }

    static Order knownOrder(Store store, String id) {
        Order o = store.orders.get(id);
        if (o == null) {
            throw ApiError.of(409, "order_payment_error", "no order with this id");
        }
        return o;
    }

    /** The shape ResponseParser.orderInfoParser reads. */
    static JSONObject order(Store store, String id) {
        Order o = knownOrder(store, id);
        JSONObject consumer = o.paidBy == null ? null : obj("profile", obj(
                "id", o.paidBy.userId,
                "name", o.paidBy.name,
                "surname", o.paidBy.surname,
                "userName", o.paidBy.phone,
                "avatar", o.paidBy.avatar));
        return obj(
                "wallet_id", String.valueOf(o.merchant.id),
                "reference_id", o.id,
                "amount", o.amount.doubleValue(),
                "created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(o.createdAt)),
                "operation_type", "QR_PAYMENT",
                "name", o.merchant.name,
                "description", o.description,
                "transaction_id", o.transactionId,
                "status", o.paidBy == null ? "PENDING" : "PAID",
                "merchant_location", merchant(o.merchant),
                "consumer", consumer);
    }

    /** Pays the order once: the money leaves the consumer and reaches the order's merchant. */
    static JSONObject payOrder(State s, Call c) {
        Order o = knownOrder(s.payments, c.params.get("id"));
        if (o.paidBy != null) {
            throw ApiError.of(409, "order_already_paid_error", "the order was paid already");
        }
        State.Movement paid = s.record(c.consumer(), "QR_PAYMENT", o.amount.negate(), o.description, o.merchant.name);
        o.merchant.balance = o.merchant.balance.add(o.amount);
        o.paidBy = c.consumer();
        o.transactionId = paid.id;
        return order(s.payments, o.id);
    }

    /** Reads a TPago code and keeps it as a payment the consumer can confirm. */
    static JSONObject externalInfo(State s, Call c) {
        String payload = c.required("payment_payload");
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            String query = new URI(payload.trim()).getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            throw ApiError.of(409, "external_payment_rejected_error", "El código TPago no es válido.");
        }
        String merchantId = fields.get("merchant_id");
        String merchantName = fields.get("merchant_name");
        BigDecimal amount;
        try {
            amount = new BigDecimal(fields.getOrDefault("amount", "0")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            amount = BigDecimal.valueOf(-1);
        }
        if (!payload.contains("com.tpago.www") || merchantId == null || merchantName == null || amount.signum() < 0) {
            throw ApiError.of(409, "external_payment_rejected_error", "El código TPago no es válido.");
        }
        int n = s.payments.nextExternal++;
        ExternalPayment p = new ExternalPayment("TPP-" + n, "TPR-" + n, merchantId, merchantName,
                fields.getOrDefault("currency", State.CURRENCY), amount, c.consumer());
        s.payments.external.put(p.processId, p);
        return obj(
                "payment_id", p.paymentId,
                "process_id", p.processId,
                "amount", p.amount.toPlainString(),
                "currency", p.currency,
                "external_merchant_id", p.merchantId,
                "external_merchant_name", p.merchantName);
    }

    /**
     * Confirms a TPago payment once: a code with an amount is paid for that amount, one without for the
     * amount the consumer sends.
     */
    static JSONObject externalConfirm(State s, Call c) {
        ExternalPayment p = s.payments.external.get(c.params.get("process"));
        if (p == null || p.consumer != c.consumer() || !p.paymentId.equals(c.optional("payment_id"))) {
            throw ApiError.of(409, "external_payment_rejected_error", "El pago TPago no existe.");
        }
        if (p.confirmed) {
            throw ApiError.of(409, "external_payment_rejected_error", "El pago TPago ya fue confirmado.");
        }
        BigDecimal amount = p.amount.signum() > 0 ? p.amount : SendMoneyApi.amount(c);
        s.record(c.consumer(), "EXTERNAL_PURCHASE", amount.negate(), "Pago TPago a " + p.merchantName, p.merchantName);
        p.confirmed = true;
        s.payments.externalMerchants.merge(p.merchantId, amount, BigDecimal::add);
        return obj("payment_id", p.paymentId, "amount", amount.doubleValue());
    }
}
