/*
 * Stand-in for the platform's back-end servers (gateway.example, app.example, reports.example...):
 * a small HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy setting
 * (http.proxyHost/http.proxyPort), so the app's URLs stay as written. It keeps its data in memory,
 * seeded from seed.json beside it, and answers each endpoint from the request and that data.
 * Test scope only: tests and the start command start it in-process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

public class Backend {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The name of the file part of a multipart upload. */
    static final Pattern FILE_NAME = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"");
    private static Backend instance;

    /** What a handler sees of a request: its query and form parameters, and its raw body (as text and as bytes). */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public String body = "";
        byte[] bytes;

        public String get(String key) {
            return params.get(key);
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** token -> user id */
    final Map<String, String> tokens = new HashMap<>();
    final JsonObject data;

    /** Starts the stand-in once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.server.getAddress().getPort()));
        return instance;
    }

    private Backend() throws IOException {
        data = load("seed.json");
        Accounts.register(this);
        Work.register(this);
        Me.register(this);
        Warning.register(this);
        Broadcast.register(this);
        Operations.register(this);
        FillData.register(this);
        Reports.register(this);
        Vehicles.register(this);
        Analysis.register(this);
        RealTime.register(this);
        Monitor.register(this);
        Alarms.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Reads a data file beside this class. */
    static JsonObject load(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an endpoint: url is scheme-less "host[:port]/path". */
    void route(String url, Function<Request, Object> handler) {
        routes.put(url, handler);
    }

    /** The handler registered before for a URL, so that another part can hand requests on to it. */
    Function<Request, Object> routed(String url) {
        return routes.get(url);
    }

    JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject find(String table, String key, String value) {
        return find(table(table), key, value);
    }

    /** The first row whose key has the value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value != null && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /**
     * An unknown or ended token. handle answers it with HTTP 500: OkGo hands only 404 and 5xx
     * answers to the app's onError, and parses any other answer as a reply.
     */
    static class Expired extends RuntimeException {
    }

    /** The user that a token was handed to; an unknown or ended token is refused (Expired). */
    JsonObject user(Request r) {
        JsonObject user = known(r);
        if (user == null) throw new Expired();
        return user;
    }

    /** The user that a token was handed to, or null, for the token check, which answers an ended token in its reply. */
    JsonObject known(Request r) {
        String id = tokens.get(r.get("token"));
        return id == null ? null : find("users", "id", id);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** The time now as yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Page "page" (from 1) of a list, "size" rows to a page. */
    static <T> List<T> page(List<T> list, String page, String size) {
        int rows = Integer.parseInt(size);
        int from = (Integer.parseInt(page) - 1) * rows;
        return list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size()));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A field as text, or null when missing or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A field as text, or "" when the row or the field is missing or null. */
    static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The code / msg answer, with its data when given. */
    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", data);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                : ex.getRequestHeaders().getFirst("Host");
        Request r = new Request();
        parse(uri.getRawQuery(), r.params);
        // Some endpoints carry the token in the Authorization header instead of a parameter.
        if (ex.getRequestHeaders().getFirst("Authorization") != null) r.params.putIfAbsent("token", ex.getRequestHeaders().getFirst("Authorization"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
        r.body = body.toString("UTF-8");
        r.bytes = body.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.params);
        Function<Request, Object> handler = routes.get(host + uri.getPath());
        int status = handler == null ? 404 : 200;
        Object result;
        try {
            result = handler == null ? "{\"status\":404,\"message\":\"no such endpoint\"}" : handler.apply(r);
        } catch (Expired e) {
            status = 500;
            result = Accounts.expired();
        }
        // a stored file is answered with its bytes
        byte[] bytes = result instanceof byte[] ? (byte[]) result
                : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
