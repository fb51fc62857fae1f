/*
 * Holds app-wide settings as public static fields that other classes read directly. Most are
 * final; DEBUG, BASE_URL, baseUrl, videoIdUrl and the four shared-object fields can be reassigned
 * at run time. The two web-page addresses are computed from BASE_URL once, at class
 * initialization, and endpoints, tokenStorage and appVersion stay null until some code assigns
 * them.
 */
package config;

import android.Manifest;

import com.selvatro.reset.ServerGateway;
import com.selvatro.reset.oauth.TokensStorage;

/**
 * The app's settings and the objects that its screens share.
 */
public class AppConfig {

    public static boolean DEBUG = false;
    public static final String TAG = "Renvilia";

    /**
     * The wallet server's address, from the system property renvilia.baseUrl; by default the
     * backend stand-in on this machine.
     */
    public static String BASE_URL = System.getProperty("renvilia.baseUrl", "http://127.0.0.1:8080/");
    /**
     * Pages that the app opens in a web view: the remittances page and the identity check.
     */
    public static String baseUrl = BASE_URL + "remittances/";
    /**
     * Computed once from BASE_URL, so assigning BASE_URL later leaves this and baseUrl unchanged.
     * BASE_URL needs its trailing slash, otherwise the path is glued straight onto the address's
     * last segment.
     */
    public static String videoIdUrl = BASE_URL + "video_identification";
    /**
     * static final String constants like these are inlined by javac into every class that reads
     * them, so editing a value means recompiling those readers as well.
     */
    public static final String applicationId = "com.renvilia.consumer";
    public static final String pathRoot = "renvilia";
    public static final String pathVersion = "v1";

    public static final String clientId = "renvilia-consumer";
    public static final String clientSecret = "renvilia-secret";
    public static final String CLIENT_NAME = "RenviliaConsumer";
    public static final String CLIENT_VERSION = "1.0";
    /**
     * 30000 milliseconds is 30 seconds.
     */
    public static final int TIMEOUT_MILLIS = 30000;
    /**
     * Sentry's DSN: empty, so no event leaves the device.
     */
    public static final String SENTRY_DSN = "";

    public static ServerGateway endpoints;
    public static TokensStorage tokenStorage;
    public static String appVersion;
    public static boolean isLoadingBalance = false;

    /**
     * Declared double, so any expression using it is computed in floating point.
     */
    public static final double WITHDRAWAL_FEE = 50;
    public static final int REFUND_STATUS_POLL_INTERVAL = 5000;
    /**
     * Read in the same unit as the poll interval, 60000 / 5000 allows 12 polls before the timeout.
     */
    public static final int REFUND_STATUS_TIMEOUT = 60000;

    public static final String fileName = "document";
    public static final String cameraImageFile = "camera_image.jpg";

    /**
     * Holds the same two permissions as requiredPermissionsLegacy; the API 33 set adds
     * POST_NOTIFICATIONS.
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * POST_NOTIFICATIONS and READ_MEDIA_IMAGES exist from API level 33, so building needs that
     * SDK; their values are inlined strings, so older devices still load this class.
     */
    public static final String[] requiredPermissionsApi33 = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS};
    public static final String[] requiredPermissionsLegacy = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Both optional sets include READ_CONTACTS; the API 33 one uses READ_MEDIA_IMAGES where the
     * legacy one uses READ_EXTERNAL_STORAGE.
     */
    public static final String[] optionalPermissionsApi33 = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] optionalPermissionsLegacy = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] contactPermissions = {Manifest.permission.READ_CONTACTS};
    public static final String[] mapPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * QR_URL_PREFIX, QR_URL_SUFFIX, QR_ACTION_FRIEND and QR_DATA_FRIEND hold one value, so a
     * string comparison against any of them matches all four; QR_ACTION_PAY likewise equals
     * payEvent.
     */
    public static final String QR_URL_PREFIX = "friend";
    public static final String QR_HEADER = "renvilia";
    public static final String QR_URL_SUFFIX = "friend";
    public static final String QR_ACTION_PAY = "pay";
    public static final String QR_ACTION_MERCHANT = "merchant";
    public static final String QR_ACTION_FRIEND = "friend";
    public static final String QR_DATA_PAYMENT = "payment";
    public static final String QR_DATA_LOCATION = "location";
    public static final String QR_DATA_REFERENCE = "reference";
    public static final String QR_DATA_FRIEND = "friend";

    /**
     * All 26 event values are distinct snake_case strings whatever the constant's naming style;
     * other code sees only the value, so renaming a constant changes nothing at run time but
     * editing its string does.
     */
    public static final String EVENT_APP_USE_TIME = "app_use_time";
    public static final String EVENT_PHONE_CODE_OPENED = "phone_code_opened";
    public static final String EVENT_REGISTER_BASIC = "register_basic";
    public static final String EVENT_REGISTER_EMAIL = "register_email";
    public static final String EVENT_REGISTER_MOBILE = "register_mobile";
    public static final String EVENT_REGISTER_NAME = "register_name";
    public static final String EVENT_REGISTER_PIN = "register_pin";
    public static final String EVENT_REGISTER_QUESTIONS_NEXT = "register_questions_next";
    public static final String EVENT_REGISTER_QUESTIONS_VIEW = "register_questions_view";
    public static final String EVENT_SECURITY_QUESTIONS = "security_questions";
    public static final String EVENT_VIDEO_ID_APPROVED = "video_id_approved";
    public static final String EVENT_VIDEO_ID_OK = "video_id_ok";
    public static final String EVENT_VIDEO_ID_OPENED = "video_id_opened";
    public static final String EVENT_VIDEO_ID_SETTINGS = "video_id_settings";
    public static final String LOGOUT_EVENT = "logout";
    public static final String PROFILE_EVENT = "profile";
    public static final String QR_IDENTIFIER_EVENT = "qr_identifier";
    public static final String SCAN_EVENT = "scan";
    public static final String loginEvent = "login";
    public static final String mapScreenEvent = "map_screen";
    public static final String payEvent = "pay";
    public static final String payTPagoEvent = "pay_tpago";
    public static final String referredScreenEvent = "referred_screen";
    public static final String registerAddressEvent = "register_address";
    public static final String sendEvent = "send";
    public static final String transferCashEvent = "transfer_cash";
}
