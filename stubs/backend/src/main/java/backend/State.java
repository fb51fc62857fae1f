// Backend stand-in for the wallet's server (not the real server): the data it keeps, seeded at start.
package backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in remembers: oauth clients, consumers, tokens, the security question catalogue
 * and the app versions it accepts. Handlers run under this object's lock (see Router).
 */
public final class State {

    public static final String CURRENCY = "DOP";
    public static final int ACCESS_TTL_SECONDS = 3600;
    public static final long REFRESH_TTL_MILLIS = 30L * 24 * 3600 * 1000;

    public static final class Address {
        public String streetName, streetNumber, city, province, country, zipCode;

        public Address(String streetName, String streetNumber, String city, String province,
                       String country, String zipCode) {
            this.streetName = streetName;
            this.streetNumber = streetNumber;
            this.city = city;
            this.province = province;
            this.country = country;
            this.zipCode = zipCode;
        }
    }

    public static final class Consumer {
        /** userId is the account id the profile sends as top-level "id"; profileId is profile.id. */
        public int userId, profileId, walletId;
        public String walletAccountId;
        /** Always "+" and the digits with country code, e.g. "+18095550101" (see normalizePhone). */
        public String phone, pin;
        public String name, surname, email, birthDate, nationality, avatar = "", pushId = "";
        public String role = "role_consumer";
        public Address address;
        public String document;
        public String kycLevel, primaryDocumentStatus, secondaryDocumentStatus;
        public boolean acceptTerms = true;
        public BigDecimal balance;
        /** question id -> answer, in the order the consumer chose them. */
        public final Map<Integer, String> answers = new LinkedHashMap<>();
        /** The last security code issued for a new device; null until one is requested. */
        public String securityCode;
        /** When securityCode was issued (a card PIN reset refuses it after ResetCardsApi.SECURITY_CODE_TTL_MILLIS). */
        public long securityCodeIssuedAt;
        /** The PIN reset code issued once the security answers were right (ResetPinApi); null when none. */
        public String pinResetCode;
        /** Every movement of this consumer's balance, oldest first. */
        public final List<Movement> movements = new ArrayList<>();
        /** Saved credit cards, in the order they were added. */
        public final List<Card> cards = new ArrayList<>();
        /** Bank beneficiaries (payees) for withdrawals by bank transfer. */
        public final List<Payee> payees = new ArrayList<>();
        /** KYC document pictures (Base64) by the key they were sent under (ProfileApi). */
        public final Map<String, String> documents = new LinkedHashMap<>();
    }

    /** A credit card saved through the gateway: PENDING until its validation charge is confirmed. */
    public static final class Card {
        public String id, hashedCard, lastFourDigits, cardType, alias = "", status = "PENDING";
        /** The small charge the gateway made to the card; the consumer types it to validate. */
        public BigDecimal validationAmount;
        public int validationAttempts;
        public String onlineRechargeReference;
    }

    /** A bank beneficiary: its institution and account, as the payees paths send them. */
    public static final class Payee {
        public String id, name, surname, documentId, documentType, email, accountNumber,
                institutionCode, institutionName, accountType, status = "ACTIVE";
    }

    /** One change of a consumer's balance: negative amounts leave the account. */
    public static final class Movement {
        public final String id, type, description;
        public final BigDecimal amount;
        /** The other side: a consumer, a merchant, a bank, a biller; null when none. */
        public final String counterpart;
        public long createdAt = System.currentTimeMillis();

        Movement(String id, String type, BigDecimal amount, String description, String counterpart) {
            this.id = id;
            this.type = type;
            this.amount = amount;
            this.description = description;
            this.counterpart = counterpart;
        }
    }

    /** One sign-in (a grant): its refresh token lives on while new access tokens are issued from it. */
    public static final class Session {
        public final String refresh, clientId;
        /** null for a client_credentials sign-in (which gets no refresh token). */
        public final Consumer consumer;
        public long refreshExpiresAt;

        Session(String refresh, String clientId, Consumer consumer, long now) {
            this.refresh = refresh;
            this.clientId = clientId;
            this.consumer = consumer;
            this.refreshExpiresAt = now + REFRESH_TTL_MILLIS;
        }
    }

    /** An access token of a session; each keeps its own expiry, so two renewals at once both work. */
    public static final class Token {
        public final String access;
        public final Session session;
        public final Consumer consumer;
        public long expiresAt;

        Token(String access, Session session, long now) {
            this.access = access;
            this.session = session;
            this.consumer = session.consumer;
            this.expiresAt = now + ACCESS_TTL_SECONDS * 1000L;
        }
    }

    public final Map<String, String> clients = new HashMap<>();
    public final Map<Integer, String> securityQuestions = new LinkedHashMap<>();
    public final List<Consumer> consumers = new ArrayList<>();
    /** Registrations in progress, identities checked by video, loyalty cards (RegisterApi). */
    public final RegisterApi.Store registration = new RegisterApi.Store();
    /** Merchants, orders and TPago payments (PaymentsApi). */
    public final PaymentsApi.Store payments = new PaymentsApi.Store();
    /** Refunds asked for, by refund code (see HomeApi). */
    public final Map<String, HomeApi.Refund> refunds = new LinkedHashMap<>();
    /** Ids for cards, payees and other records that need one. */
    public int nextId = 1;
    /** Reset cards and their orders (ResetCardsApi), loyalty accounts by userId (LoyaltyApi), NFC tags (MiscApi). */
    public final List<ResetCardsApi.Card> resetCards = new ArrayList<>();
    public final List<ResetCardsApi.CardOrder> cardOrders = new ArrayList<>();
    public final Map<Integer, LoyaltyApi.Loyalty> loyalties = new HashMap<>();
    public final List<MiscApi.Tag> tags = new ArrayList<>();
    /** "device_os/app_type" -> lowest version that is still stable. */
    public final Map<String, String> minimumAppVersions = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // ---- consumers ----

    /** "8095550101", "18095550101" and "+1 809-555-0101" all give "+18095550101". */
    public static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.length() == 10) {
            digits = "1" + digits;
        }
        return digits.isEmpty() ? "" : "+" + digits;
    }

    public Consumer consumerByPhone(String phone) {
        String wanted = normalizePhone(phone);
        for (Consumer c : consumers) {
            if (c.phone.equals(wanted)) {
                return c;
            }
        }
        return null;
    }

    public Consumer consumerById(int userId) {
        for (Consumer c : consumers) {
            if (c.userId == userId) {
                return c;
            }
        }
        return null;
    }

    // ---- money ----

    private int nextMovement = 1;

    /**
     * Changes the consumer's balance by amount and records the movement; a debit larger than the
     * balance answers the error the SDK maps to insufficient funds.
     */
    public Movement record(Consumer c, String type, BigDecimal amount, String description, String counterpart) {
        if (amount.signum() < 0 && c.balance.add(amount).signum() < 0) {
            throw ApiError.of(409, "insufficient_funds", "the balance does not cover the amount");
        }
        c.balance = c.balance.add(amount);
        Movement m = new Movement("T" + (nextMovement++), type, amount, description, counterpart);
        c.movements.add(m);
        return m;
    }

    /** Moves money from one consumer to another: both see the movement. */
    public Movement transfer(Consumer from, Consumer to, BigDecimal amount, String type, String description) {
        Movement sent = record(from, type, amount.negate(), description, to.phone);
        record(to, type, amount, description, from.phone);
        return sent;
    }

    // ---- tokens ----

    public boolean clientValid(String id, String secret) {
        return id != null && secret != null && secret.equals(clients.get(id));
    }

    /** A new sign-in: an access token, plus a refresh token when a consumer signs in. */
    public Token issue(String clientId, Consumer consumer) {
        long now = System.currentTimeMillis();
        Session session = new Session(consumer == null ? null : randomHex(24), clientId, consumer, now);
        if (session.refresh != null) {
            byRefresh.put(session.refresh, session);
        }
        return accessFor(session, now);
    }

    /** A new access token for the sign-in of a refresh token (the refresh token is not rotated). */
    public Token refresh(String clientId, String refresh) {
        Session session = refresh == null ? null : byRefresh.get(refresh);
        if (session == null || !session.clientId.equals(clientId)) {
            throw ApiError.of(400, "invalid_refresh_token", "the refresh token is not known");
        }
        long now = System.currentTimeMillis();
        if (session.refreshExpiresAt <= now) {
            throw ApiError.of(400, "invalid_refresh_token", "the refresh token has expired");
        }
        return accessFor(session, now);
    }

    private Token accessFor(Session session, long now) {
        Token t = new Token(randomHex(24), session, now);
        byAccess.put(t.access, t);
        return t;
    }

    /** The token of an "Authorization: Bearer ..." header value, or the 401 the SDK expects. */
    public Token authenticate(String authorization) {
        String value = authorization == null ? "" : authorization.trim();
        if (!value.regionMatches(true, 0, "Bearer ", 0, 7) || value.substring(7).trim().isEmpty()) {
            throw ApiError.of(401, "no_bearer_found", "no bearer token in the Authorization header");
        }
        Token t = byAccess.get(value.substring(7).trim());
        if (t == null) {
            throw ApiError.of(401, "no_bearer_found", "the access token is not known");
        }
        if (t.expiresAt <= System.currentTimeMillis()) {
            // Requester renews tokens on exactly this reply.
            throw ApiError.of(401, "expired_token", "the access token has expired");
        }
        return t;
    }

    public void expireAccessTokens() {
        long past = System.currentTimeMillis() - 1;
        for (Token t : byAccess.values()) {
            t.expiresAt = past;
        }
    }

    public void expireRefreshTokens() {
        long past = System.currentTimeMillis() - 1;
        for (Session s : byRefresh.values()) {
            s.refreshExpiresAt = past;
        }
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String randomHex(int bytes) {
        // Hex only: TimedRequester drops a header whose value holds a ':'.
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- seed ----

    public static State seeded() {
        State s = new State();
        s.clients.put("renvilia-consumer", "renvilia-secret");
        s.minimumAppVersions.put("android/consumer", "1.0.0");
        s.minimumAppVersions.put("ios/consumer", "1.0.0");

        s.securityQuestions.put(1, "¿Cuál es el nombre de su primera mascota?");
        s.securityQuestions.put(2, "¿En qué ciudad nació su madre?");
        s.securityQuestions.put(3, "¿Cómo se llamaba su escuela primaria?");
        s.securityQuestions.put(4, "¿Cuál es su comida favorita?");
        s.securityQuestions.put(5, "¿Cuál es el segundo nombre de su padre?");

        Consumer ana = new Consumer();
        ana.userId = 1001;
        ana.profileId = 501;
        ana.walletId = 2001;
        ana.walletAccountId = "9600010010";
        ana.phone = "+18095550101";
        ana.pin = "1234";
        ana.name = "Ana María";
        ana.surname = "Pérez Rodríguez";
        ana.email = "ana.perez@example.com";
        ana.birthDate = "1990-04-12";
        ana.nationality = "DOM";
        ana.address = new Address("Av. Winston Churchill", "95", "Santo Domingo", "Distrito Nacional", "DO", "Piantini");
        ana.document = "00112345678";
        ana.kycLevel = "FULL_DUE_DILIGENCE";
        ana.primaryDocumentStatus = "APPROVED";
        ana.secondaryDocumentStatus = "APPROVED";
        ana.balance = new BigDecimal("15250.00");
        ana.answers.put(1, "Canela");
        ana.answers.put(3, "Escuela República de Colombia");
        Card visa = new Card();
        visa.id = String.valueOf(s.nextId++);
        visa.hashedCard = "4f9a0c3d6e2b8a71c5d04e9f3b6a2c18";
        visa.lastFourDigits = "4242";
        visa.cardType = "VISA";
        visa.alias = "Mi Visa";
        visa.status = "ACTIVE";
        ana.cards.add(visa);
        Payee carmen = new Payee();
        carmen.id = String.valueOf(s.nextId++);
        carmen.name = "Carmen Núñez";
        carmen.documentId = "00187654321";
        carmen.documentType = "nin";
        carmen.email = "carmen.nunez@example.com";
        carmen.accountNumber = "7812345601";
        carmen.institutionCode = "BPD";
        carmen.institutionName = "Banco Popular Dominicano";
        carmen.accountType = "savings";
        ana.payees.add(carmen);
        s.consumers.add(ana);

        Consumer luis = new Consumer();
        luis.userId = 1002;
        luis.profileId = 502;
        luis.walletId = 2002;
        luis.walletAccountId = "9600010028";
        luis.phone = "+18095550102";
        luis.pin = "5678";
        luis.name = "Luis Alberto";
        luis.surname = "Martínez Gómez";
        luis.email = "luis.martinez@example.com";
        luis.birthDate = "1985-11-03";
        luis.nationality = "DOM";
        luis.address = new Address("Calle del Sol", "27", "Santiago de los Caballeros", "Santiago", "DO", "Los Jardines");
        luis.document = "03198765432";
        luis.kycLevel = "SIMPLIFIED_DUE_DILIGENCE";
        luis.primaryDocumentStatus = "APPROVED";
        luis.secondaryDocumentStatus = "NOT_USED";
        luis.balance = new BigDecimal("3400.50");
        luis.answers.put(2, "Santiago");
        luis.answers.put(4, "Sancocho");
        s.consumers.add(luis);
        return s;
    }
}
