/*
 * Keeps all its state in static fields, so a single server and its records are shared by every
 * caller. start() reloads the data files and empties the token, request and event stores only when
 * no server is running; stop() clears the two system properties but leaves those stores for
 * inspection. Each request is recorded before it is routed on method and exact path. Data files
 * are read from the map on each request, so setData takes effect on the next call, until the next
 * fresh start reloads the files. Tokens from credential login live only in memory, and any
 * RuntimeException in a handler becomes a 500 carrying its text.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the PCC portal and the analytics endpoint, which can't be had here: an HTTP server
 * on 127.0.0.1 (a free port) answering what the app sends, from its data files in
 * src/test/resources/server/ (accounts.json, appversions.json, cloning.json, whitelist.json;
 * setData replaces one). start() also sets the system property "pcc.base.url" that PccUrls reads.
 *
 * POST /api/v2/api-token-auth/   credential login {"email","password"} → {"token"} or 400 {"code":2008|2009}
 * POST /api/v2/app-login/         start-up login, by "Authorization: Token t" or "X-Api-Key: k"
 * GET  /api/v1/app-versions/      appversions.json     (same credential headers; else 401)
 * GET  /api/v1/cloning-details/   cloning.json
 * GET  /api/v1/whitelisted-devices/ whitelist.json
 * POST / (form v, client, e, upload_time, checksum) Amplitude upload → "success" / "bad_checksum"
 *
 * Every request is kept (received()); uploaded analytics events are kept as JSON (events()).
 */
public final class StandInServer {

    public static final String BASE_URL_PROPERTY = "pcc.base.url";
    /** The analytics endpoint that the Application hands the Amplitude client. */
    public static final String ANALYTICS_URL_PROPERTY = "analytics.server.url";
    private static final String[] DATA_FILES = {"accounts.json", "appversions.json", "cloning.json", "whitelist.json"};

    /** One request as the server got it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private static HttpServer http;
    private static ExecutorService executor;
    private static final Map<String, String> data = new ConcurrentHashMap<>();
    private static final Map<String, String> issuedTokens = new ConcurrentHashMap<>();
    private static final List<Received> received = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> events = new CopyOnWriteArrayList<>();

    private StandInServer() {
    }

    /** Starts the server with its data files (once) and points PccUrls at it; returns the base URL. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            data.clear();
            issuedTokens.clear();
            received.clear();
            events.clear();
            for (String name : DATA_FILES) {
                data.put(name, readResource("server/" + name));
            }
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            executor = Executors.newCachedThreadPool();
            http.setExecutor(executor);
            http.createContext("/", StandInServer::handle);
            http.start();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(ANALYTICS_URL_PROPERTY, baseUrl() + "/");
        return baseUrl();
    }

    /** Runs the server around a test class: {@code @ClassRule public static final ExternalResource SERVER = StandInServer.rule();} */
    public static ExternalResource rule() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                start();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        System.clearProperty(BASE_URL_PROPERTY);
        System.clearProperty(ANALYTICS_URL_PROPERTY);
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Replaces one data file (e.g. "appversions.json") with the given JSON. */
    public static void setData(String name, String json) {
        data.put(name, json);
    }

    public static List<Received> received() {
        return Collections.unmodifiableList(received);
    }

    public static List<JsonObject> events() {
        return Collections.unmodifiableList(events);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), String.join(",", header.getValue()));
            }
            received.add(new Received(method, path, headers, body));

            if (method.equals("POST") && path.equals("/api/v2/api-token-auth/")) {
                credentialLogin(exchange, body);
            } else if (method.equals("POST") && path.equals("/api/v2/app-login/")) {
                String user = authorizedAs(headers);
                if (user == null) {
                    unauthorized(exchange);
                } else {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("user", user);
                    send(exchange, 200, "application/json", answer.toString());
                }
            } else if (method.equals("GET") && path.equals("/api/v1/app-versions/")) {
                sendData(exchange, headers, "appversions.json");
            } else if (method.equals("GET") && path.equals("/api/v1/cloning-details/")) {
                sendData(exchange, headers, "cloning.json");
            } else if (method.equals("GET") && path.equals("/api/v1/whitelisted-devices/")) {
                sendData(exchange, headers, "whitelist.json");
            } else if (method.equals("POST") && path.equals("/")) {
                analyticsUpload(exchange, body);
            } else {
                send(exchange, 404, "application/json", "{\"detail\":\"Not found.\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void credentialLogin(HttpExchange exchange, String body) throws IOException {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String email = request.has("email") ? request.get("email").getAsString() : null;
        String password = request.has("password") ? request.get("password").getAsString() : null;
        for (JsonElement element : accounts().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))
                    && account.get("password").getAsString().equals(password)) {
                if (account.has("active") && !account.get("active").getAsBoolean()) {
                    send(exchange, 400, "application/json", error(2009, "The account is not activated."));
                    return;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                issuedTokens.put(token, account.get("email").getAsString());
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                send(exchange, 200, "application/json", answer.toString());
                return;
            }
        }
        send(exchange, 400, "application/json", error(2008, "Unable to log in with provided credentials."));
    }

    /** The account (or "app:<key>") the credential headers stand for, or null. */
    private static String authorizedAs(Map<String, String> headers) {
        String authorization = headers.get("authorization");
        if (authorization != null && authorization.startsWith("Token ")) {
            return issuedTokens.get(authorization.substring(6).trim());
        }
        String appKey = headers.get("x-api-key");
        if (appKey != null) {
            for (JsonElement key : accounts().getAsJsonArray("app_keys")) {
                if (key.getAsString().equals(appKey)) {
                    return "app:" + appKey;
                }
            }
        }
        return null;
    }

    private static void sendData(HttpExchange exchange, Map<String, String> headers, String name) throws IOException {
        if (authorizedAs(headers) == null) {
            unauthorized(exchange);
        } else {
            send(exchange, 200, "application/json", data.get(name));
        }
    }

    private static void analyticsUpload(HttpExchange exchange, String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String e = form.get("e");
        if (e == null || form.get("client") == null) {
            send(exchange, 400, "text/plain", "invalid_request");
            return;
        }
        String checksum = form.get("checksum");
        if (checksum != null && !checksum.equals(md5(form.get("v") + form.get("client") + e + form.get("upload_time")))) {
            send(exchange, 200, "text/plain", "bad_checksum");
            return;
        }
        for (JsonElement event : JsonParser.parseString(e).getAsJsonArray()) {
            events.add(event.getAsJsonObject());
        }
        send(exchange, 200, "text/plain", "success");
    }

    private static JsonObject accounts() {
        return JsonParser.parseString(data.get("accounts.json")).getAsJsonObject();
    }

    private static String error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return new Gson().toJson(error);
    }

    private static void unauthorized(HttpExchange exchange) throws IOException {
        send(exchange, 401, "application/json", "{\"detail\":\"Invalid token or app key.\"}");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readResource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("Missing stand-in data " + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
