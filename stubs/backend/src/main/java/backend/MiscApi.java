// Backend stand-in for the wallet's server (not the real server): offices and ATMs, the remittances page,
// transfers between the consumer's wallets, KYC validation and NFC tags.
package backend;

import static backend.Router.obj;

import backend.Router.Auth;
import backend.Router.Call;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths of the SDK's endpoints/getCommercesInfoPosition, endpoints/transfers (ConsumerTransfer),
 * endpoints/kyc (KycServiceValidation), the NFC tag endpoints (src/.../endpoints/nfc) and the
 * remittances page the app opens with the consumer's phone encrypted (AES/CBC, the protocol's key).
 */
public final class MiscApi {

    private MiscApi() {
    }

    /** A branch office or an ATM: name, address, coordinates. */
    public static final class Position {
        public final String name, streetName, city, province;
        public final double latitude, longitude;

        Position(String name, String streetName, String city, String province, double latitude, double longitude) {
            this.name = name;
            this.streetName = streetName;
            this.city = city;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final class Tag {
        public final int userId;
        public final String id, alias;
        public String status = "ACTIVE";

        Tag(int userId, String id, String alias) {
            this.userId = userId;
            this.id = id;
            this.alias = alias;
        }
    }

    public static final List<Position> BRANCHES = Arrays.asList(
            new Position("Sucursal Piantini", "Av. Abraham Lincoln 1003", "Santo Domingo", "Distrito Nacional", 18.4722, -69.9390),
            new Position("Sucursal Naco", "Calle Fantino Falco 12", "Santo Domingo", "Distrito Nacional", 18.4780, -69.9280),
            new Position("Sucursal Santiago Centro", "Calle del Sol 45", "Santiago de los Caballeros", "Santiago", 19.4517, -70.6970));
    public static final List<Position> ATMS = Arrays.asList(
            new Position("Cajero Ágora Mall", "Av. Abraham Lincoln esq. John F. Kennedy", "Santo Domingo", "Distrito Nacional", 18.4837, -69.9396),
            new Position("Cajero Zona Colonial", "Calle El Conde 201", "Santo Domingo", "Distrito Nacional", 18.4735, -69.8840));

    /** The key and IV the app encrypts the phone with for the remittances page. */
    static final byte[] REMITTANCES_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);

    static void register(Router r, State s) {
        s.tags.add(new Tag(1001, "04A2245B9C6E80", "Llavero"));
        s.tags.add(new Tag(1001, "04B7713C2A5D81", "Pulsera"));
        s.tags.add(new Tag(1002, "04C9956D1B4F82", "Llavero"));

        r.add("GET", "static/reset/branches", Auth.CLIENT, c -> positions(BRANCHES));
        r.add("GET", "static/reset/atms", Auth.CLIENT, c -> positions(ATMS));
        // The encrypted phone is Base64, whose "/" splits it into more path segments.
        String path = "remittances/{p0}";
        for (int i = 1; i <= 6; i++, path += "/{p" + i + "}") {
            r.add("GET", path, Auth.NONE, c -> remittancesPage(s, c));
        }
        r.add("POST", "consumers/wallet_transfer", Auth.CONSUMER, c -> walletTransfer(s, c));
        r.add("POST", "kyc-service/validate", Auth.CONSUMER, c -> kycValidation(c));
        r.add("GET", "consumer/{id}/tags", Auth.CONSUMER, c -> tags(s, HomeApi.own(c)));
        r.add("PUT", "consumer/{id}/tag/{tag}", Auth.CONSUMER, c -> tagStatus(s, c));
        r.add("DELETE", "consumer/{id}/tag/{tag}", Auth.CONSUMER, c -> deleteTag(s, c));
    }

    static JSONArray positions(List<Position> list) {
        JSONArray array = new JSONArray();
        for (Position p : list) {
            array.put(obj("name", p.name, "phone", "8095550100", "description", p.name,
                    "latitude", p.latitude, "longitude", p.longitude,
                    "address", obj("street_name", p.streetName, "city", p.city, "province", p.province,
                            "zip_code", "10100", "country", "DO")));
        }
        return array;
    }

    /** The page of the remittances service for the consumer whose phone the path carries. */
    static Object remittancesPage(State s, Call c) throws Exception {
        String encrypted = c.path.substring("remittances/".length()).trim();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(REMITTANCES_KEY, "AES"), new IvParameterSpec(REMITTANCES_KEY));
        State.Consumer consumer;
        try {
            consumer = s.consumerByPhone(new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            consumer = null;
        }
        if (consumer == null) {
            return new Router.Reply(404, new Router.Html("<html><body><h1>Remesas</h1><p>Enlace no válido.</p></body></html>"));
        }
        return new Router.Html("<html><head><meta charset=\"utf-8\"><title>Remesas</title></head><body>"
                + "<h1>Remesas</h1><p>" + consumer.name + " " + consumer.surname + "</p>"
                + "<p>Cuenta " + consumer.walletAccountId + "</p></body></html>");
    }

    /** Money leaves the consumer's wallet for its other wallet (its card); the order code names the movement. */
    static JSONObject walletTransfer(State s, Call c) {
        BigDecimal amount = new BigDecimal(c.required("amount"));
        if (amount.signum() <= 0) {
            throw ApiError.of(409, "zero_amount_error", "the amount must be positive");
        }
        State.Movement m = s.record(c.consumer(), "WALLET_TRANSFER", amount.negate(), "Transferencia entre billeteras", null);
        return obj("code", m.id, "amount", amount.doubleValue());
    }

    /** The identity of the signed-in consumer, checked against the three pictures sent. */
    static JSONObject kycValidation(Call c) {
        String type = c.required("type");
        for (String image : new String[]{"face", "image_front", "image_back"}) {
            try {
                if (Base64.getMimeDecoder().decode(c.required(image)).length == 0) {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException e) {
                throw ApiError.of(409, "kyc_validation_match_error", image + " is not a picture");
            }
        }
        State.Consumer me = c.consumer();
        return obj("validation_document_id", "KYC-" + me.userId + "-" + System.currentTimeMillis(),
                "document_id", me.document, "document_expiry_date", null, "nationality", me.nationality,
                "first_name", me.name, "last_name", me.surname, "birthday", me.birthDate, "action", "APPROVED",
                "document_type", type, "document_issue_country", me.nationality,
                "face", "MATCH", "id_front", "VALID", "id_back", "VALID", "gender", null, "family_name", me.surname);
    }

    static JSONArray tags(State s, State.Consumer me) {
        List<JSONObject> list = new ArrayList<>();
        for (Tag t : s.tags) {
            if (t.userId == me.userId) {
                list.add(obj("tag_id", t.id, "alias", t.alias, "status", t.status));
            }
        }
        return Router.arr(list);
    }

    static Tag tag(State s, Call c) {
        State.Consumer me = HomeApi.own(c);
        for (Tag t : s.tags) {
            if (t.userId == me.userId && t.id.equals(c.params.get("tag"))) {
                return t;
            }
        }
        throw ApiError.of(409, "invalid_parameter_error", "no such tag for this consumer");
    }

    static JSONObject tagStatus(State s, Call c) {
        Tag t = tag(s, c);
        String status = c.required("status");
        if (!status.equals("ACTIVE") && !status.equals("INACTIVE")) {
            throw ApiError.badRequest("a tag is ACTIVE or INACTIVE");
        }
        t.status = status;
        return obj("tag_id", t.id, "status", t.status);
    }

    static JSONObject deleteTag(State s, Call c) {
        s.tags.remove(tag(s, c));
        return obj();
    }
}
