// Backend stand-in for the wallet's server (not the real server): paying services (bills).
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's endpoints/payServices: biller types, billers of a type, the pending bill of a
 * contract at a biller, paying it (the consumer's balance falls through State.record, the bill is
 * no longer pending and the payment joins the consumer's invoices), and the consumer's saved
 * contracts (list, rename, delete). A contract with nothing pending answers
 * biller_service_no_pending_bills_exception; an amount that is neither the bill's total nor its
 * minimum answers biller_service_rejected_bill_payment_exception (and is kept as a REJECTED invoice).
 */
final class ServicesApi {

    static final class BillerType {
        final int id;
        final String name, description, code;

        BillerType(int id, String name, String description, String code) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.code = code;
        }
    }

    static final class Biller {
        final int id;
        final String name, externalId;
        final BillerType type;

        Biller(int id, String name, String externalId, BillerType type) {
            this.id = id;
            this.name = name;
            this.externalId = externalId;
            this.type = type;
        }
    }

    /** What a biller says a contract owes; a partial (minimum) payment leaves the rest pending. */
    static final class PendingBill {
        final String reference, ownerName, expirationDate, creationDate;
        BigDecimal amount;
        BigDecimal minimum; // null: only the total can be paid

        PendingBill(String reference, String ownerName, BigDecimal amount, BigDecimal minimum, int daysLeft) {
            this.reference = reference;
            this.ownerName = ownerName;
            this.amount = amount;
            this.minimum = minimum;
            this.expirationDate = LocalDate.now().plusDays(daysLeft).toString();
            this.creationDate = now();
        }
    }

    static final class SavedContract {
        final String id, externalContractId;
        final Biller biller;
        String alias;

        SavedContract(String id, String externalContractId, Biller biller, String alias) {
            this.id = id;
            this.externalContractId = externalContractId;
            this.biller = biller;
            this.alias = alias;
        }
    }

    /** One payment attempt as GetInvoices lists it. */
    static final class Invoice {
        final Biller biller;
        final String contract, billReference, ownerName, status, transactionNumber, creationDate;
        final BigDecimal amount;

        Invoice(Biller biller, String contract, PendingBill bill, BigDecimal amount, String status, String transactionNumber) {
            this.biller = biller;
            this.contract = contract;
            this.billReference = bill.reference;
            this.ownerName = bill.ownerName;
            this.amount = amount;
            this.status = status;
            this.transactionNumber = transactionNumber;
            this.creationDate = now();
        }
    }

    final List<BillerType> types = new ArrayList<>();
    final List<Biller> billers = new ArrayList<>();
    /** "external biller id/contract" -> its pending bill. */
    final Map<String, PendingBill> pending = new LinkedHashMap<>();
    final Map<Integer, List<SavedContract>> saved = new LinkedHashMap<>();
    final Map<Integer, List<Invoice>> invoices = new LinkedHashMap<>();
    private int nextContract = 1;
    private int nextPayment = 1;

    private ServicesApi() {
    }

    static void register(Router r, State s) {
        ServicesApi api = seeded();
        r.add("GET", "biller_service/biller_types", Auth.CLIENT, c -> api.types());
        r.add("GET", "biller_service/billers", Auth.CLIENT, c -> api.billers(c));
        r.add("GET", "biller_service/biller/{biller}/contract/{contract}/bill", Auth.CLIENT,
                c -> api.bill(c.params.get("biller"), c.params.get("contract")));
        r.add("POST", "biller_service/biller/{biller}/bill", Auth.CONSUMER, c -> api.pay(s, c));
        r.add("GET", "biller_service/consumer/{id}/contracts", Auth.CONSUMER, c -> api.contracts(c));
        r.add("PATCH|DELETE", "biller_service/consumer/{id}/contract/{contract}", Auth.CONSUMER, c -> api.contract(c));
        r.add("GET", "biller_service/consumer/{id}/bills", Auth.CONSUMER, c -> api.invoices(c));
    }

    // ---- catalog and lookup ----

    JSONArray types() {
        JSONArray a = new JSONArray();
        for (BillerType t : types) {
            a.put(obj("id", t.id, "name", t.name, "description", t.description));
        }
        return a;
    }

    JSONArray billers(Call c) {
        int typeId = number(c.query.get("provider_id"), "provider_id");
        JSONArray a = new JSONArray();
        for (Biller b : billers) {
            if (b.type.id == typeId) {
                a.put(obj("biller_id", b.id, "name", b.name, "image", "", "provider_type", b.type.code,
                        "external_biller_id", b.externalId));
            }
        }
        return a;
    }

    JSONObject bill(String externalBillerId, String contract) {
        Biller biller = biller(externalBillerId);
        PendingBill bill = pendingBill(biller, contract);
        return obj(
                "external_biller_id", biller.externalId,
                "amount", money(bill.amount),
                "status", "PENDING",
                "product_name", biller.name,
                "contract_reference", contract,
                "bill_reference", bill.reference,
                "minimum_amount", bill.minimum == null ? "" : money(bill.minimum),
                "expiration_date", bill.expirationDate,
                "creation_date", bill.creationDate,
                "owner_name", bill.ownerName);
    }

    // ---- payment ----

    JSONObject pay(State s, Call c) {
        Biller biller = biller(c.params.get("biller"));
        String contract = c.required("contract_external_reference");
        BigDecimal amount = amount(c.required("amount"));
        PendingBill bill = pendingBill(biller, contract);
        List<Invoice> mine = invoices.computeIfAbsent(c.consumer().userId, k -> new ArrayList<>());
        boolean total = amount.compareTo(bill.amount) == 0;
        if (!total && (bill.minimum == null || amount.compareTo(bill.minimum) != 0)) {
            mine.add(0, new Invoice(biller, contract, bill, amount, "REJECTED", ""));
            throw ApiError.of(409, "biller_service_rejected_bill_payment_exception",
                    "the biller takes " + money(bill.amount)
                            + (bill.minimum == null ? "" : " or " + money(bill.minimum)));
        }
        State.Movement m = s.record(c.consumer(), "BILLER_PAYMENT", amount.negate(),
                "Pago de servicio " + biller.name + " " + contract, biller.name);
        if (total) {
            pending.remove(key(biller, contract));
        } else {
            bill.amount = bill.amount.subtract(amount);
            bill.minimum = null;
        }
        String number = String.format("BP%06d", nextPayment++);
        mine.add(0, new Invoice(biller, contract, bill, amount, "COMPLETED", number));
        if (Boolean.TRUE.equals(c.body.opt("save_contract")) && savedContract(c.consumer().userId, biller, contract) == null) {
            String alias = c.optional("contract_alias");
            savedOf(c.consumer().userId).add(new SavedContract("C" + (nextContract++), contract, biller,
                    alias == null || alias.trim().isEmpty() ? biller.name : alias.trim()));
        }
        return obj("paid_bill_id", m.id, "paid_bill_external_reference", number, "paid_bill_external_id", bill.reference);
    }

    JSONArray invoices(Call c) {
        JSONArray a = new JSONArray();
        for (Invoice i : invoices.getOrDefault(own(c), new ArrayList<>())) {
            a.put(obj(
                    "external_biller_id", i.biller.externalId,
                    "amount", money(i.amount),
                    "product_name", i.biller.name,
                    "contract_reference", i.contract,
                    "bill_reference", i.billReference,
                    "minimum_amount", "",
                    "expiration_date", "",
                    "creation_date", i.creationDate,
                    "status", i.status,
                    "owner_name", i.ownerName,
                    "bill_transaction_number", i.transactionNumber));
        }
        return a;
    }

    // ---- saved contracts ----

    JSONArray contracts(Call c) {
        JSONArray a = new JSONArray();
        for (SavedContract sc : savedOf(own(c))) {
            a.put(obj(
                    "contract_id", sc.id,
                    "external_contract_id", sc.externalContractId,
                    "alias", sc.alias,
                    "biller_name", sc.biller.name,
                    // The app looks a saved contract's bill up with this value as the biller id.
                    "external_biller_name", sc.biller.externalId,
                    "provider_name", sc.biller.type.code));
        }
        return a;
    }

    JSONObject contract(Call c) {
        List<SavedContract> list = savedOf(own(c));
        SavedContract found = null;
        for (SavedContract sc : list) {
            if (sc.id.equals(c.params.get("contract"))) {
                found = sc;
            }
        }
        if (found == null) {
            throw ApiError.badRequest("no saved contract " + c.params.get("contract"));
        }
        if (c.method.equals("DELETE")) {
            list.remove(found);
        } else {
            found.alias = c.required("alias");
        }
        return new JSONObject();
    }

    // ---- helpers ----

    /** The consumer id of the path, which must be the token's own. */
    private static int own(Call c) {
        int id = number(c.params.get("id"), "consumer id");
        if (id != c.consumer().userId) {
            throw ApiError.of(403, "access_denied", "another consumer's data");
        }
        return id;
    }

    private Biller biller(String externalId) {
        for (Biller b : billers) {
            if (b.externalId.equals(externalId)) {
                return b;
            }
        }
        throw ApiError.of(409, "biller_service_third_party_error", "unknown biller " + externalId);
    }

    private PendingBill pendingBill(Biller biller, String contract) {
        PendingBill bill = pending.get(key(biller, contract));
        if (bill == null) {
            throw ApiError.of(409, "biller_service_no_pending_bills_exception",
                    "no pending bill for contract " + contract + " at " + biller.name);
        }
        return bill;
    }

    private SavedContract savedContract(int userId, Biller biller, String contract) {
        for (SavedContract sc : savedOf(userId)) {
            if (sc.biller == biller && sc.externalContractId.equals(contract)) {
                return sc;
            }
        }
        return null;
    }

    private List<SavedContract> savedOf(int userId) {
        return saved.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static String key(Biller biller, String contract) {
        return biller.externalId + "/" + contract;
    }

    private static int number(String text, String what) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.badRequest("not a number: " + what);
        }
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text);
            if (a.signum() <= 0) {
                throw ApiError.badRequest("the amount must be positive");
            }
            return a;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("not an amount: " + text);
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    // ---- seed ----

    static ServicesApi seeded() {
        ServicesApi api = new ServicesApi();
        BillerType electric = api.type(1, "Electricidad", "Empresas distribuidoras de electricidad", "ELECTRIC_COMPANY");
        BillerType water = api.type(2, "Agua", "Corporaciones de acueducto", "WATER_COMPANY");
        BillerType phone = api.type(3, "Telefonía", "Teléfono, internet y cable", "TELEPHONE_COMPANY");
        api.type(4, "Colegios", "Colegios y universidades", "COLLEGE");
        api.type(5, "Ayuntamientos", "Arbitrios municipales", "CITY_HALL");
        api.type(6, "Recargas de minutos", "Recargas prepago", "MINUTE_RECHARGE");
        BillerType insurance = api.type(7, "Seguros", "Pólizas de seguro", "INSURANCE");

        Biller edesur = api.biller(11, "Edesur Dominicana", "EDESUR", electric);
        Biller edenorte = api.biller(12, "Edenorte Dominicana", "EDENORTE", electric);
        Biller caasd = api.biller(21, "CAASD", "CAASD", water);
        Biller claro = api.biller(31, "Claro", "CLARO", phone);
        api.biller(32, "Altice", "ALTICE", phone);
        Biller humano = api.biller(71, "Humano Seguros", "HUMANO", insurance);

        api.pending.put(key(edesur, "100200300"), new PendingBill("FE-2026-000871",
                "Ana María Pérez Rodríguez", new BigDecimal("2350.75"), new BigDecimal("1000.00"), 12));
        api.pending.put(key(caasd, "5500123"), new PendingBill("AG-2026-004410",
                "Ana María Pérez Rodríguez", new BigDecimal("845.00"), null, 20));
        api.pending.put(key(claro, "8095550101"), new PendingBill("CL-2026-120033",
                "Ana María Pérez Rodríguez", new BigDecimal("1599.00"), null, 8));
        api.pending.put(key(edenorte, "700800900"), new PendingBill("FN-2026-003312",
                "Luis Alberto Martínez Gómez", new BigDecimal("1875.40"), new BigDecimal("900.00"), 10));
        api.pending.put(key(humano, "POL-448812"), new PendingBill("HS-2026-000219",
                "Luis Alberto Martínez Gómez", new BigDecimal("3200.00"), null, 25));

        api.savedOf(1001).add(new SavedContract("C" + (api.nextContract++), "100200300", edesur, "Luz de la casa"));
        api.savedOf(1001).add(new SavedContract("C" + (api.nextContract++), "5500123", caasd, "Agua apartamento"));
        api.savedOf(1002).add(new SavedContract("C" + (api.nextContract++), "700800900", edenorte, "Luz Santiago"));
        return api;
    }

    private BillerType type(int id, String name, String description, String code) {
        BillerType t = new BillerType(id, name, description, code);
        types.add(t);
        return t;
    }

    private Biller biller(int id, String name, String externalId, BillerType type) {
        Biller b = new Biller(id, name, externalId, type);
        billers.add(b);
        return b;
    }
}
