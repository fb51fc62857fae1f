package config;

import com.selvatro.reset.ServerGateway;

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
    public static final String clientId = "renvilia-consumer";
    public static final String clientSecret = "renvilia-secret";
    public static final String CLIENT_NAME = "RenviliaConsumer";
    public static final String CLIENT_VERSION = "1.0";
    public static final int TIMEOUT_MILLIS = 30000;

    public static ServerGateway endpoints;
}
