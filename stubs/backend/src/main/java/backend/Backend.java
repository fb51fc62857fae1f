// Backend stand-in for the wallet's server (not the real server): starts, stops and exposes it to tests.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the wallet's server on 127.0.0.1: the SDK's composers send
 * url() + "oauth/v2/token", url() + "me", ... and get the JSON their interpreters read, from the
 * state in {@link State}. Each area registers its paths in one place (AuthApi, ConsumerApi, ...).
 */
public final class Backend {

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;

    private Backend(HttpServer server, ExecutorService executor, State state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
    }

    /** Starts on the given port (0 = any free port) with freshly seeded state. */
    public static Backend start(int port) {
        State state = State.seeded();
        Router router = new Router(state);
        AuthApi.register(router, state);
        ConsumerApi.register(router, state);
        ProfileApi.register(router, state);
        RegisterApi.register(router, state);
        ResetPinApi.register(router, state);
        HomeApi.register(router, state);
        FundsApi.register(router, state);
        ServicesApi.register(router, state);
        ResetCardsApi.register(router, state);
        LoyaltyApi.register(router, state);
        MiscApi.register(router, state);
        SendMoneyApi.register(router, state);
        PaymentsApi.register(router, state);
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4);
            server.createContext("/", router);
            server.setExecutor(executor);
            server.start();
            return new Backend(server, executor, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    // ---- hooks for tests ----

    /** Every access token issued so far now answers 401 {"error":"expired_token"}. */
    public void expireTokens() {
        synchronized (state) {
            state.expireAccessTokens();
        }
    }

    /** Every refresh token issued so far now answers 400 {"error":"invalid_refresh_token"}. */
    public void expireRefreshTokens() {
        synchronized (state) {
            state.expireRefreshTokens();
        }
    }

    /** The security code last "sent by SMS" to this phone, or null. */
    public String securityCode(String phone) {
        synchronized (state) {
            State.Consumer c = state.consumerByPhone(phone);
            return c == null ? null : c.securityCode;
        }
    }

    /** Versions below this one get is_stable false (e.g. "99" to see the update notice, "0" to accept any). */
    public void setMinimumAppVersion(String deviceOs, String appType, String version) {
        synchronized (state) {
            state.minimumAppVersions.put(deviceOs.toLowerCase() + "/" + appType.toLowerCase(), version);
        }
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in (not the real server) listening on " + backend.url());
        System.out.println("oauth client: renvilia-consumer / renvilia-secret");
    }
}
