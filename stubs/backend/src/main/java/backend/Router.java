// Backend stand-in for the wallet's server (not the real server): the route table and request dispatch.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method + path pattern -> handler. Patterns are relative resources as the SDK's composers write them,
 * with {name} for a path segment ("consumers/{id}/payees"); the query string is matched separately.
 * Each route says which token it needs; the router checks it before the handler runs.
 */
public final class Router implements HttpHandler {

    /** NONE: no token; CLIENT: any valid token (client or consumer); CONSUMER: a consumer's token. */
    public enum Auth { NONE, CLIENT, CONSUMER }

    /** Returns a JSONObject / JSONArray (status 200) or a Reply; throws ApiError for an error reply. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A web page (the card gateway's stand-in pages); a handler returns one to answer text/html. */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static final class Reply {
        final int status;
        final Object json;

        public Reply(int status, Object json) {
            this.status = status;
            this.json = json;
        }
    }

    /** One request as the handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        public final JSONObject body;
        public final State.Token token;
        /** "http://" + the Host the client reached + "/", for links back to this server. */
        public final String base;

        Call(String method, String path, Map<String, String> params, Map<String, String> query,
             JSONObject body, State.Token token, String base) {
            this.base = base;
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The consumer that owns the token (routes with Auth.CONSUMER always have one). */
        public State.Consumer consumer() {
            return token == null ? null : token.consumer;
        }

        /** A body field that must be a non-empty string. */
        public String required(String key) {
            String value = body.isNull(key) ? "" : body.optString(key, "").trim();
            if (value.isEmpty()) {
                throw ApiError.badRequest("missing field: " + key);
            }
            return value;
        }

        /** A body field, or null when absent or JSON null. */
        public String optional(String key) {
            return body.isNull(key) ? null : body.optString(key, null);
        }
    }

    private static final class Route {
        final List<String> methods;
        final Pattern pattern;
        final List<String> names;
        final Auth auth;
        final Handler handler;

        Route(List<String> methods, Pattern pattern, List<String> names, Auth auth, Handler handler) {
            this.methods = methods;
            this.pattern = pattern;
            this.names = names;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;

    public Router(State state) {
        this.state = state;
    }

    /** methods: one or more of GET, POST, PUT, PATCH, DELETE joined with "|", e.g. "GET|POST". */
    public Router add(String methods, String path, Auth auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(Arrays.asList(methods.split("\\|")), Pattern.compile(regex.toString()),
                names, auth, handler));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        // getPath decodes %XX but keeps "+" (a phone number in a path stays "+1809...").
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Reply reply;
        try {
            reply = dispatch(exchange, method, path);
        } catch (ApiError e) {
            reply = new Reply(e.status, e.body());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, ApiError.of(500, "reset_generic_error", String.valueOf(e)).body());
        }
        byte[] bytes = reply.json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.json instanceof Html
                ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("[backend] " + method + " /" + path + " -> " + reply.status);
    }

    private Reply dispatch(HttpExchange exchange, String method, String path) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.methods.contains(method)) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), m.group(i + 1));
            }
            JSONObject body = readBody(exchange, method);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (state) {
                State.Token token = route.auth == Auth.NONE ? null : state.authenticate(authorization);
                if (route.auth == Auth.CONSUMER && token.consumer == null) {
                    throw ApiError.of(403, "access_denied", "this path needs a consumer's token");
                }
                Object result = route.handler.handle(
                        new Call(method, path, params, query(exchange), body, token,
                                "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
                return result instanceof Reply ? (Reply) result : new Reply(200, result);
            }
        }
        if (pathKnown) {
            throw ApiError.of(405, "method_not_allowed", method + " is not served on /" + path);
        }
        throw ApiError.of(404, "not_found", "no such path: /" + path);
    }

    private static JSONObject readBody(HttpExchange exchange, String method) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty() || method.equals("GET") || method.equals("DELETE")) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw ApiError.badRequest("the body is not a JSON object");
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(key), decode(value));
        }
        return query;
    }

    /** As a form is encoded: "+" is a space (a phone sent so still normalizes to its digits). */
    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Small builders for handlers, so replies read as data. */
    public static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** put without the checked JSONException of Android's org.json; null becomes JSON null. */
    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONArray arr(Iterable<?> values) {
        JSONArray a = new JSONArray();
        for (Object v : values) {
            a.put(v);
        }
        return a;
    }
}
