// A stand-in for the app's server, which can't be had: an HTTP server on 127.0.0.1 holding
// JSON documents by request path, seeded from stubs/server-seed.json. GET returns what is stored
// at a path; POST appends to a stored list (or to the one list of a stored object, or stores the body), PUT and PATCH merge the body's
// fields into the stored object, DELETE removes it, so what is posted comes back. "oauth/token"
// checks the password grant against the seeded "accounts" and the refresh grant against the
// refresh tokens it has issued, and answers with an unsigned JWT-form access token.
// "auth/passwordless_session/resend_code" issues a one-time code to a seeded account (kept as the
// document "auth/passwordless_session/codes/EMAIL"), which "auth/passwordless_session" exchanges
// once for tokens. A multipart form body is read as an object of its fields' names and values.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    private final Map<String, JsonElement> documents = new ConcurrentHashMap<>();
    private final JsonObject accounts;
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StandInServer(Path seed) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accounts = data.has("accounts") ? data.getAsJsonObject("accounts") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("documents").entrySet()) {
            documents.put(entry.getKey(), entry.getValue());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts serving; the returned URL ("http://127.0.0.1:PORT/") is what the app's base URLs point at. */
    public String start() {
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = exchange.getRequestMethod();
        JsonElement body = readBody(exchange);
        try {
            if (path.equals("oauth/token")) {
                signIn(exchange, body);
            } else if (path.equals("auth/passwordless_session/resend_code")) {
                sendCode(exchange, body);
            } else if (path.equals("auth/passwordless_session")) {
                signInWithCode(exchange, body);
            } else if (method.equals("GET")) {
                JsonElement found = documents.get(path);
                // A document stored under "path?name=value" answers a request whose query holds
                // that parameter (e.g. a list narrowed by a filter id), before the plain path's.
                String query = exchange.getRequestURI().getRawQuery();
                for (String parameter : query == null ? new String[0] : query.split("&")) {
                    JsonElement narrowed = documents.get(path + "?" + parameter);
                    if (narrowed != null) {
                        found = narrowed;
                        break;
                    }
                }
                if (found == null && path.endsWith("/search")) {
                    found = search(path, query);
                }
                send(exchange, found == null ? 404 : 200, found == null ? error("not found: " + path) : found);
            } else if (method.equals("POST") && path.endsWith("streams/translate")) {
                translate(exchange, path, body);
            } else if (method.equals("DELETE")) {
                send(exchange, documents.remove(path) == null ? 404 : 204, null);
            } else if (method.equals("POST")) {
                JsonElement stored = documents.get(path);
                // A paged collection (an object holding one list, e.g. {"live_feeds": [...], "meta": {}})
                // takes the new entry into its list
                JsonElement list = onlyList(stored, body);
                if (list != null) {
                    stored = list;
                }
                if (stored != null && stored.isJsonArray()) {
                    if (body.isJsonObject() && !body.getAsJsonObject().has("id")) {
                        body.getAsJsonObject().addProperty("id", stored.getAsJsonArray().size() + 1);
                    }
                    stored.getAsJsonArray().add(body);
                } else {
                    documents.put(path, body);
                }
                send(exchange, 201, body);
            } else {
                JsonElement stored = documents.get(path);
                if (stored != null && stored.isJsonObject() && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                        stored.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                    body = stored;
                }
                documents.put(path, body);
                send(exchange, 200, body);
            }
        } finally {
            exchange.close();
        }
    }

    // An access token in the JWT form the app reads its user from: unsigned, its claims the account's
    // fields but the password, with the user id as "sub".
    private static String accessToken(JsonObject account) {
        JsonObject claims = account.deepCopy();
        claims.remove("password");
        claims.addProperty("sub", account.get("user_id").getAsString());
        claims.addProperty("jti", UUID.randomUUID().toString());
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // The password grant: a seeded account with this username and password gets a fresh token;
    // the refresh grant: a refresh token issued before (each works once) gets the next one.
    private void signIn(HttpExchange exchange, JsonElement body) throws IOException {
        JsonObject grant = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject account;
        if (grant.has("refresh_token")) {
            account = refreshTokens.remove(grant.get("refresh_token").getAsString());
        } else {
            String username = grant.has("username") ? grant.get("username").getAsString() : "";
            String password = grant.has("password") ? grant.get("password").getAsString() : "";
            account = accounts.has(username) ? accounts.getAsJsonObject(username) : null;
            if (account != null && !account.get("password").getAsString().equals(password)) {
                account = null;
            }
        }
        issueToken(exchange, account);
    }

    // A fresh six-digit code for a seeded account's e-mail, replacing any code issued before.
    private void sendCode(HttpExchange exchange, JsonElement body) throws IOException {
        String email = field(body, "email");
        if (!accounts.has(email)) {
            send(exchange, 404, error("not found: " + email));
            return;
        }
        JsonObject code = new JsonObject();
        code.addProperty("email", email);
        code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        documents.put("auth/passwordless_session/codes/" + email, code);
        send(exchange, 200, null);
    }

    // The code last issued to the e-mail, used once, signs its account in; any other is refused.
    private void signInWithCode(HttpExchange exchange, JsonElement body) throws IOException {
        String email = field(body, "email");
        JsonElement issued = documents.get("auth/passwordless_session/codes/" + email);
        JsonObject account = null;
        if (issued != null && issued.getAsJsonObject().get("code").getAsString().equals(field(body, "code"))) {
            documents.remove("auth/passwordless_session/codes/" + email);
            account = accounts.getAsJsonObject(email);
        }
        issueToken(exchange, account);
    }

    // The one list of a stored object that a posted entry (an object without that list's name) joins;
    // null when the object holds no list or several.
    private static JsonElement onlyList(JsonElement stored, JsonElement body) {
        if (stored == null || !stored.isJsonObject() || !body.isJsonObject()) {
            return null;
        }
        String name = null;
        for (Map.Entry<String, JsonElement> field : stored.getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonArray()) {
                if (name != null) {
                    return null;
                }
                name = field.getKey();
            }
        }
        return name == null || body.getAsJsonObject().has(name) ? null : stored.getAsJsonObject().get(name);
    }

    // A stored stream item "translated": its title and text marked with the language asked for
    // ("[es] ..."), found beside the translate path by the body's stream_id.
    private void translate(HttpExchange exchange, String path, JsonElement body) throws IOException {
        String id = field(body, "stream_id");
        JsonElement stored = documents.get(path.substring(0, path.length() - "translate".length()) + id);
        if (stored == null || !stored.isJsonObject() || !stored.getAsJsonObject().has("stream")) {
            send(exchange, 404, error("not found: " + id));
            return;
        }
        JsonElement message = stored.getAsJsonObject().getAsJsonObject("stream").get("message");
        String mark = "[" + field(body, "language_to_translate") + "] ";
        String title = field(message, "title");
        String text = field(message, "body").isEmpty() ? field(message, "instructions") : field(message, "body");
        JsonObject translation = new JsonObject();
        translation.addProperty("streamId", id);
        translation.addProperty("title", title.isEmpty() ? "" : mark + title);
        translation.addProperty("content", mark + text);
        send(exchange, 200, translation);
    }

    private static String field(JsonElement body, String name) {
        return body.isJsonObject() && body.getAsJsonObject().has(name) ? body.getAsJsonObject().get(name).getAsString() : "";
    }

    private void issueToken(HttpExchange exchange, JsonObject account) throws IOException {
        if (account == null) {
            send(exchange, 401, error("invalid_grant"));
            return;
        }
        JsonObject token = new JsonObject();
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, account);
        token.addProperty("access_token", accessToken(account));
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 7200);
        token.addProperty("created_at", System.currentTimeMillis() / 1000);
        token.add("user_id", account.get("user_id"));
        send(exchange, 200, token);
    }

    // A search ("…/staff/search?q=ann") with nothing stored at its path answers from the collection it
    // searches ("…/staff.json"): each of its lists keeps the entries one of whose texts contains q
    // (ignoring case); the other fields stay as they are.
    private JsonElement search(String path, String rawQuery) {
        JsonElement collection = documents.get(path.substring(0, path.length() - "/search".length()) + ".json");
        if (collection == null || !collection.isJsonObject()) {
            return null;
        }
        String q = "";
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (parameter.startsWith("q=")) {
                q = java.net.URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8).toLowerCase();
            }
        }
        JsonObject result = collection.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> field : result.entrySet()) {
            if (!field.getValue().isJsonArray()) {
                continue;
            }
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            for (JsonElement entry : field.getValue().getAsJsonArray()) {
                boolean matches = false;
                if (entry.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> value : entry.getAsJsonObject().entrySet()) {
                        JsonElement text = value.getValue();
                        if (text.isJsonPrimitive() && text.getAsJsonPrimitive().isString() && text.getAsString().toLowerCase().contains(q)) {
                            matches = true;
                        }
                    }
                }
                if (matches) {
                    kept.add(entry);
                }
            }
            field.setValue(kept);
        }
        return result;
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            return formFields(text, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        }
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
    }

    // A multipart form's parts as an object of their names and (text) values, e.g. {"user[email]": "…"}.
    private static JsonObject formFields(String text, String boundary) {
        JsonObject fields = new JsonObject();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4);
            fields.addProperty(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
