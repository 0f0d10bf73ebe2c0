// A stand-in for the app's server, which can't be had: an HTTP server on 127.0.0.1 holding
// JSON documents by request path, seeded from stubs/server-seed.json. GET returns what is stored
// at a path; POST appends to a stored list (or to the one list of a stored object, or stores the body), PUT and PATCH merge the body's
// fields into the stored object, DELETE removes it, so what is posted comes back. "oauth/token"
// checks the password grant against the seeded "accounts" and the refresh grant against the
// refresh tokens it has issued, and answers with an unsigned JWT-form access token.
// "auth/passwordless_session/resend_code" issues a one-time code to a seeded account (kept as the
// document "auth/passwordless_session/codes/EMAIL"), which "auth/passwordless_session" exchanges
// once for tokens. A multipart form body is read as an object of its fields' names and values.
// A provider's sign-in page "users/auth/PROVIDER" redirects to the app's callback with the tokens
// of the account the seed's "sso" names for it; "me" in a GET path names the bearer token's user.
// "auth/phone_session/resend_code" and "auth/phone_session" do for a seeded number ("phones") what
// the passwordless session does for an e-mail (its codes kept as "auth/phone_session/codes/NUMBER").
// "graphql" is the badges service and its web socket (the badges block at the end).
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
    // The seeded account each sign-in provider signs in ("sso": {"google_oauth2_portal": "…"})
    private final JsonObject providers;
    // The seeded account each phone number signs in ("phones": {"+447700900123": "…"})
    private final JsonObject phones;
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger attachmentCount = new java.util.concurrent.atomic.AtomicInteger();
    // The chat's live socket (ChatSocket.java)
    private final ChatSocket chatSocket = new ChatSocket(documents);

    public StandInServer(Path seed) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accounts = data.has("accounts") ? data.getAsJsonObject("accounts") : new JsonObject();
        providers = data.has("sso") ? data.getAsJsonObject("sso") : new JsonObject();
        phones = data.has("phones") ? data.getAsJsonObject("phones") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("documents").entrySet()) {
            documents.put(entry.getKey(), entry.getValue());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts serving; the returned URL ("http://127.0.0.1:PORT/") is what the app's base URLs point at. */
    public String start() {
        startChatSocket();
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        chatSocket.stop();
        badgesSocket.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = exchange.getRequestMethod();
        JsonElement body = readBody(exchange);
        // A user's badge counts as they were before this request (see the badges block below)
        JsonElement badgesBefore = path.startsWith("badges/") && documents.containsKey(path) ? documents.get(path).deepCopy() : null;
        try {
            if (path.equals("oauth/token")) {
                signIn(exchange, body);
            } else if (path.equals("auth/passwordless_session/resend_code")) {
                sendCode(exchange, body);
            } else if (path.equals("auth/passwordless_session")) {
                signInWithCode(exchange, body);
            } else if (path.equals("auth/phone_session/resend_code")) {
                sendPhoneCode(exchange, body);
            } else if (path.equals("auth/phone_session")) {
                signInWithPhoneCode(exchange, body);
            } else if (method.equals("POST") && path.equals("email_verifications")) {
                sendFormCode(exchange, body);
            } else if (method.equals("POST") && path.equals("otp_verifications")) {
                checkFormCode(exchange, body);
            } else if (path.equals("graphql")) {
                badgesGraphql(exchange, body);
            } else if (method.equals("POST") && path.matches("chat/messages/[^/]+/translate")) {
                translate(exchange, path.split("/")[2], exchange.getRequestURI().getRawQuery());
            } else if (method.equals("GET") && path.startsWith("users/auth/") && path.indexOf('/', "users/auth/".length()) < 0) {
                signInWithProvider(exchange, path.substring("users/auth/".length()));
            } else if (method.equals("GET")) {
                // "me" in a path names the caller (the "sub" of the request's bearer token) where a
                // document is held for that user, e.g. "users/me" answers with "users/7".
                JsonElement found = documents.get(callerPath(exchange, path));
                if (found == null) {
                    found = documents.get(path);
                }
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
                // A list's search text (filter[query], as the forms list sends it) keeps the entries one
                // of whose texts, at any depth, contains it (ignoring case).
                JsonElement filter = query == null ? null : queryFields(query).get("filter[query]");
                if (found != null && found.isJsonObject() && filter != null && filter.isJsonPrimitive()) {
                    found = narrow(found.getAsJsonObject(), filter.getAsString().toLowerCase(), true);
                }
                if (found == null && path.endsWith("/search")) {
                    found = search(path, query);
                }
                if (found != null && path.matches("chat/threads/[^/]+/messages")) {
                    found = translatedFor(callerPath(exchange, "me"), found);
                }
                send(exchange, found == null ? 404 : 200, found == null ? error("not found: " + path) : found);
            } else if (method.equals("POST") && path.endsWith("streams/translate")) {
                translateStreamItem(exchange, path, body);
            } else if (method.equals("DELETE")) {
                send(exchange, documents.remove(path) == null ? 404 : 204, null);
            } else if ((method.equals("POST") || method.equals("PUT")) && refusesPosts(path)) {
                send(exchange, 403, error("the thread takes no messages now: " + path));
            } else if (method.equals("POST")) {
                JsonElement stored = documents.get(path);
                String fields = exchange.getRequestURI().getRawQuery();
                if (stored == null && fields != null && body.isJsonObject() && body.getAsJsonObject().size() == 0) {
                    // A create that sends its fields as query parameters (e.g. POST chat/threads/{classId}
                    // ?userId=…&participantIds=…): they make the new document, with an id
                    body = queryFields(fields);
                    body.getAsJsonObject().addProperty("id", "n" + (documents.size() + 1));
                }
                // A paged collection (an object holding one list, e.g. {"live_feeds": [...], "meta": {}})
                // takes the new entry into its list
                JsonElement list = soleList(stored, body);
                if (list != null) {
                    stored = list;
                }
                // Else a page document with several lists (e.g. a thread's "messages" with its
                // participants) takes it into the list of entries like it.
                com.google.gson.JsonArray pageList = list == null && stored != null && stored.isJsonObject() && body.isJsonObject() ? closestList(stored.getAsJsonObject(), body.getAsJsonObject()) : null;
                if (path.endsWith("/attachments") && body.isJsonObject() && stored == null) {
                    // A file registered with a resource gets an id and a presigned url on this
                    // server, where its bytes are then PUT (and served from, as its public url).
                    JsonObject attachment = body.getAsJsonObject();
                    String id = "att-" + attachmentCount.incrementAndGet();
                    String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + id + "/"
                            + java.net.URLEncoder.encode(field(attachment, "fileName"), StandardCharsets.UTF_8);
                    attachment.addProperty("id", id);
                    attachment.addProperty("presignedUrl", url);
                    attachment.addProperty("publicUrl", url);
                    documents.put(path + "/" + id, attachment);
                } else if (pageList != null) {
                    stamp(body.getAsJsonObject(), pageList);
                    pageList.add(body);
                } else if (stored != null && stored.isJsonArray()) {
                    if (body.isJsonObject() && !body.getAsJsonObject().has("id")) {
                        body.getAsJsonObject().addProperty("id", stored.getAsJsonArray().size() + 1);
                    }
                    if (list != null && body.isJsonObject()) {
                        // and its creation time when the list's entries carry one (e.g. a thread's "messages")
                        stamp(body.getAsJsonObject(), stored.getAsJsonArray());
                    }
                    stored.getAsJsonArray().add(body);
                } else {
                    documents.put(path, body);
                }
                // A class form's answers held (POST rooms/{class}/forms/{id}/answers): the form is listed as completed
                if (path.matches("rooms/[^/]+/forms/[^/]+/answers")) {
                    completeForm(path.split("/")[1], path.split("/")[3]);
                }
                if (path.matches("chat/threads/[^/]+/messages") && body.isJsonObject()) {
                    chatSocket.publish(path.split("/")[2], body.getAsJsonObject(), callerPath(exchange, "me"));
                }
                send(exchange, 201, body);
            } else {
                JsonElement stored = documents.get(path);
                String fields = exchange.getRequestURI().getRawQuery();
                if (fields != null && body.isJsonObject() && body.getAsJsonObject().size() == 0) {
                    // An update that sends its fields as query parameters (e.g. PUT
                    // chat/threads/{t}/messages/{m}/flag?flagged=true) stores them
                    body = queryFields(fields);
                }
                JsonObject storedAttributes = attributesOf(stored);
                if (storedAttributes != null && attributesOf(body) != null) {
                    // A JSON:API update (e.g. PUT api/v1/users/{id} with a locale, or a time zone)
                    // merges its attributes: the ones set before stay
                    for (Map.Entry<String, JsonElement> field : attributesOf(body).entrySet()) {
                        storedAttributes.add(field.getKey(), field.getValue());
                    }
                    body = stored;
                } else if (stored != null && stored.isJsonObject() && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                        stored.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                    body = stored;
                }
                documents.put(path, body);
                if (path.matches("chat/[^/]+/threads/[^/]+/participant") && body.isJsonObject() && body.getAsJsonObject().has("lastMessageReadAt")) {
                    readReceipt(path.split("/")[1], path.split("/")[3], body.getAsJsonObject().get("lastMessageReadAt").getAsLong());
                }
                if (path.matches("chat/[^/]+/threads/[^/]+/participant") && body.isJsonObject() && body.getAsJsonObject().has("translateMessages")) {
                    setParticipantField(path.split("/")[1], path.split("/")[3], "translateMessages", body.getAsJsonObject().get("translateMessages"));
                    // translation turned on: the thread no longer asks for the banner
                    if ("true".equals(field(body, "translateMessages")) && documents.get("chat/threads/" + path.split("/")[3]) instanceof JsonObject thread) {
                        thread.addProperty("showTranslateBanner", false);
                    }
                }
                // A saved submission (PUT v1/submissions/{id}): its assignment carries the new content and files
                if (path.matches("v1/submissions/[^/]+") && body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> held : documents.entrySet()) {
                        if (held.getKey().startsWith("v1/assignments/") && held.getValue() instanceof JsonObject assignment
                                && assignment.get("submission") instanceof JsonObject submission && path.endsWith("/" + field(submission, "id"))) {
                            for (String name : new String[] {"content", "attachments"}) {
                                if (body.getAsJsonObject().has(name)) submission.add(name, body.getAsJsonObject().get(name));
                            }
                        }
                    }
                }
                // A dismissed translate banner (PATCH chat/{userId}/threads/{threadId}/translate-banner): the
                // thread no longer asks for it, and the answer is the thread
                if (path.matches("chat/[^/]+/threads/[^/]+/translate-banner") && "true".equals(field(body, "translateBannerDismissed"))
                        && documents.get("chat/threads/" + path.split("/")[3]) instanceof JsonObject thread) {
                    thread.addProperty("showTranslateBanner", false);
                    body = thread;
                }
                send(exchange, 200, body);
            }
        } finally {
            exchange.close();
            if (path.startsWith("badges/")) {
                badgesChanged(path, badgesBefore);
            }
        }
    }

    // A class form whose answers are held leaves the class's pending list for its completed one,
    // its status (in its attributes, as the seeded lists have it) "completed".
    private void completeForm(String classId, String formId) {
        String lists = "rooms/" + classId + "/forms?status=";
        if (documents.get(lists + "pending") instanceof JsonObject pending && documents.get(lists + "completed") instanceof JsonObject completed) {
            for (JsonElement form : pending.getAsJsonArray("forms")) {
                if (formId.equals(field(form, "id"))) {
                    pending.getAsJsonArray("forms").remove(form);
                    form.getAsJsonObject().getAsJsonObject("attributes").addProperty("status", "completed");
                    completed.getAsJsonArray("forms").add(form);
                    return;
                }
            }
        }
    }

    // The attributes of a JSON:API document ({"data": {"attributes": {...}}}), null for any other.
    private static JsonObject attributesOf(JsonElement document) {
        JsonElement data = document != null && document.isJsonObject() ? document.getAsJsonObject().get("data") : null;
        JsonElement attributes = data != null && data.isJsonObject() ? data.getAsJsonObject().get("attributes") : null;
        return attributes != null && attributes.isJsonObject() ? attributes.getAsJsonObject() : null;
    }

    // A participant's read (PATCH chat/{userId}/threads/{threadId}/participant with its
    // "lastMessageReadAt"): the thread's stored participant rows take the read time, and the
    // thread's other subscribers get a read receipt over the chat socket.
    private void readReceipt(String userId, String threadId, long readAt) {
        setParticipantField(userId, threadId, "lastMessageReadAt", new com.google.gson.JsonPrimitive(readAt));
        chatSocket.readReceipt(threadId, userId, readAt);
    }

    // The thread's stored participant rows of [userId] take the field (a read time, the translation setting).
    private void setParticipantField(String userId, String threadId, String name, JsonElement value) {
        for (String held : new String[] {"chat/threads/" + threadId, "chat/threads/" + threadId + "/messages"}) {
            JsonElement thread = documents.get(held);
            if (thread != null && thread.isJsonObject() && thread.getAsJsonObject().has("participants")) {
                for (JsonElement participant : thread.getAsJsonObject().getAsJsonArray("participants")) {
                    if (userId.equals(field(participant, "userId"))) {
                        participant.getAsJsonObject().add(name, value);
                    }
                }
            }
        }
    }

    // A thread's messages page as [userId] reads it: when their participant row has translation on
    // ("translateMessages"), each message the glossary "translations/en" changes carries its
    // "translated" text (the request names no language; English is the glossary held).
    private JsonElement translatedFor(String userId, JsonElement page) {
        JsonElement glossary = documents.get("translations/en");
        boolean on = false;
        for (JsonElement participant : page.getAsJsonObject().has("participants") ? page.getAsJsonObject().getAsJsonArray("participants") : new com.google.gson.JsonArray()) {
            on |= userId.equals(field(participant, "userId")) && "true".equals(field(participant, "translateMessages"));
        }
        if (!on || glossary == null || !page.getAsJsonObject().has("messages")) {
            return page;
        }
        JsonObject copy = page.deepCopy().getAsJsonObject();
        for (JsonElement message : copy.getAsJsonArray("messages")) {
            String text = field(message, "content");
            String translated = glossaryTranslation(text, glossary.getAsJsonObject());
            if (!translated.equals(text)) {
                JsonObject translation = new JsonObject();
                translation.addProperty("content", translated);
                translation.addProperty("language", "en");
                message.getAsJsonObject().add("translated", translation);
            }
        }
        return copy;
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

    // A fresh six-digit one-time code added to [fields] and kept as the document [document] (the
    // message it would send), replacing any code issued there before.
    private void issueCode(String document, JsonObject fields) {
        fields.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        documents.put(document, fields);
    }

    // Whether [given] is the code kept as [document]; a matching code is used up.
    private boolean useCode(String document, String given) {
        JsonElement issued = documents.get(document);
        boolean valid = issued != null && issued.getAsJsonObject().get("code").getAsString().equals(given);
        if (valid) {
            documents.remove(document);
        }
        return valid;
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
        issueCode("auth/passwordless_session/codes/" + email, code);
        send(exchange, 200, null);
    }

    // The code last issued to the e-mail, used once, signs its account in; any other is refused.
    private void signInWithCode(HttpExchange exchange, JsonElement body) throws IOException {
        String email = field(body, "email");
        boolean valid = useCode("auth/passwordless_session/codes/" + email, field(body, "code"));
        issueToken(exchange, valid ? accounts.getAsJsonObject(email) : null);
    }

    // The phone sign-in: a fresh six-digit code for a seeded number ("phones"), kept as the document
    // "auth/phone_session/codes/NUMBER" (the SMS it would send), replacing any code issued before.
    private void sendPhoneCode(HttpExchange exchange, JsonElement body) throws IOException {
        String phone = field(body, "phone_number");
        if (!phones.has(phone)) {
            send(exchange, 404, error("not found: " + phone));
            return;
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone_number", phone);
        issueCode("auth/phone_session/codes/" + phone, code);
        send(exchange, 200, null);
    }

    // The code last sent to the number, used once, signs in the number's account; any other is refused.
    private void signInWithPhoneCode(HttpExchange exchange, JsonElement body) throws IOException {
        String phone = field(body, "phone_number");
        boolean valid = useCode("auth/phone_session/codes/" + phone, field(body, "code"));
        issueToken(exchange, valid ? accounts.getAsJsonObject(phones.get(phone).getAsString()) : null);
    }

    // A form's e-signature check (JSON:API {"data": {"attributes": {"email", "survey_id"}}}): a
    // one-time code is issued to the e-mail, kept as the document "email_verifications/codes/EMAIL".
    private void sendFormCode(HttpExchange exchange, JsonElement body) throws IOException {
        JsonElement attributes = body.isJsonObject() && body.getAsJsonObject().has("data")
                ? body.getAsJsonObject().getAsJsonObject("data").get("attributes") : new JsonObject();
        String email = field(attributes, "email");
        if (email.isEmpty()) {
            send(exchange, 422, error("email is required"));
            return;
        }
        JsonObject code = new JsonObject();
        code.addProperty("email", email);
        code.addProperty("survey_id", field(attributes, "survey_id"));
        issueCode("email_verifications/codes/" + email, code);
        JsonObject sent = new JsonObject();
        sent.addProperty("email", email);
        send(exchange, 201, sent);
    }

    // The code last issued to the e-mail is accepted once ({"success": true}); any other is refused.
    private void checkFormCode(HttpExchange exchange, JsonElement body) throws IOException {
        JsonElement attributes = body.isJsonObject() && body.getAsJsonObject().has("data")
                ? body.getAsJsonObject().getAsJsonObject("data").get("attributes") : new JsonObject();
        String email = field(attributes, "email");
        boolean valid = useCode("email_verifications/codes/" + email, field(attributes, "code"));
        JsonObject result = new JsonObject();
        result.addProperty("success", valid);
        send(exchange, 200, result);
    }

    // The one list of a stored object that a posted entry (an object without that list's name) joins;
    // null when the object holds no list or several.
    private static JsonElement soleList(JsonElement stored, JsonElement body) {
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

    // The chat's live socket starts beside the HTTP server; the chat settings ("dns_settings") name
    // its address as the chat's web socket URLs, as a server names its own.
    private void startChatSocket() {
        try {
            String url = chatSocket.start();
            JsonElement settings = documents.get("dns_settings");
            if (settings != null && settings.isJsonObject()) {
                settings.getAsJsonObject().addProperty("lmsChatWebsocketsUrl", url);
                settings.getAsJsonObject().addProperty("graphqlWebsocketsUrl", url);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // A thread marked "refusesPosts" (e.g. PUT chat/threads/T {"refusesPosts": true}) refuses new
    // messages and reports of its messages (PUT .../messages/{m}/flag), as a server refuses a post it
    // won't take: the app's send or report fails.
    private boolean refusesPosts(String path) {
        JsonElement thread = path.matches("chat/threads/[^/]+/messages(/[^/]+/flag)?") ? documents.get("chat/threads/" + path.split("/")[2]) : null;
        return thread != null && thread.isJsonObject() && thread.getAsJsonObject().has("refusesPosts")
                && thread.getAsJsonObject().get("refusesPosts").getAsBoolean();
    }

    // The path with each "me" segment replaced by the user id of the request's bearer token (a JWT
    // whose claims hold it as "sub"); the path as it is without one.
    private static String callerPath(HttpExchange exchange, String path) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || !("/" + path + "/").contains("/me/")) {
            return path;
        }
        String[] parts = authorization.substring("Bearer ".length()).split("\\.");
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String sub = claims.get("sub").getAsString();
            return ("/" + path + "/").replace("/me/", "/" + sub + "/").replaceAll("^/+|/+$", "");
        } catch (RuntimeException e) {
            return path;
        }
    }

    // A provider's sign-in page ("users/auth/google_oauth2_portal"): the seeded account the
    // provider ("sso") signs in is sent back to the app's callback with the session's tokens in
    // the URL, as the portal does; a provider without one is refused.
    private void signInWithProvider(HttpExchange exchange, String provider) throws IOException {
        JsonObject account = providers.has(provider) ? accounts.getAsJsonObject(providers.get(provider).getAsString()) : null;
        if (account == null) {
            send(exchange, 401, error("not signed in with " + provider));
            return;
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, account);
        exchange.getResponseHeaders().set("Location", "/users/auth/" + provider + "/callback?auth._token.branelor="
                + accessToken(account) + "&auth._refresh_token.branelor=" + refresh);
        exchange.sendResponseHeaders(302, -1);
    }

    // A stored stream item "translated": its title and text marked with the language asked for
    // ("[es] ..."), found beside the translate path by the body's stream_id.
    private void translateStreamItem(HttpExchange exchange, String path, JsonElement body) throws IOException {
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
        if (collection == null) {
            // or from the collection stored at the path itself ("notification-center/announcements")
            collection = documents.get(path.substring(0, path.length() - "/search".length()));
        }
        if (collection == null || !collection.isJsonObject()) {
            return null;
        }
        String q = "";
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (parameter.startsWith("q=")) {
                q = java.net.URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8).toLowerCase();
            }
        }
        return narrow(collection.getAsJsonObject(), q, false);
    }

    // The collection with each of its lists keeping the entries one of whose texts (its own, or
    // when deep any nested one) contains q; the other fields stay as they are.
    private static JsonObject narrow(JsonObject collection, String q, boolean deep) {
        JsonObject result = collection.deepCopy();
        for (Map.Entry<String, JsonElement> field : result.entrySet()) {
            if (!field.getValue().isJsonArray()) {
                continue;
            }
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            for (JsonElement entry : field.getValue().getAsJsonArray()) {
                boolean matches = false;
                if (entry.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> value : entry.getAsJsonObject().entrySet()) {
                        matches |= holdsText(value.getValue(), q, deep);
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

    private static boolean holdsText(JsonElement value, String q, boolean deep) {
        if (value.isJsonPrimitive()) {
            return value.getAsJsonPrimitive().isString() && value.getAsString().toLowerCase().contains(q);
        }
        if (deep && value.isJsonObject()) {
            return value.getAsJsonObject().entrySet().stream().anyMatch(field -> holdsText(field.getValue(), q, true));
        }
        return false;
    }

    // A chat message's text in the requested language: the stored message with that id is looked
    // up in the documents' lists, and its text is translated phrase by phrase (longest first) with
    // the glossary document "translations/LANGUAGE"; words the glossary lacks stay as they are.
    private void translate(HttpExchange exchange, String messageId, String rawQuery) throws IOException {
        String language = "en";
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (parameter.startsWith("language=")) {
                language = parameter.substring("language=".length());
            }
        }
        String text = null;
        for (JsonElement document : documents.values()) {
            if (!document.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> field : document.getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonArray()) {
                    continue;
                }
                for (JsonElement entry : field.getValue().getAsJsonArray()) {
                    if (entry.isJsonObject() && entry.getAsJsonObject().has("content") && entry.getAsJsonObject().has("id")
                            && messageId.equals(entry.getAsJsonObject().get("id").getAsString())) {
                        text = entry.getAsJsonObject().get("content").getAsString();
                    }
                }
            }
        }
        JsonElement glossary = documents.get("translations/" + language);
        if (text == null || glossary == null || !glossary.isJsonObject()) {
            send(exchange, 404, error("no translation of " + messageId + " into " + language));
            return;
        }
        String content = glossaryTranslation(text, glossary.getAsJsonObject());
        JsonObject answer = new JsonObject();
        answer.addProperty("message_id", messageId);
        answer.addProperty("content", content);
        send(exchange, 200, answer);
    }

    // [text] translated phrase by phrase (longest first) with [glossary]; words it lacks stay as they are.
    private static String glossaryTranslation(String text, JsonObject glossary) {
        String ending = text.replaceAll("^.*?([.!?]*)$", "$1");
        String[] words = text.substring(0, text.length() - ending.length()).split("\\s+");
        StringBuilder translated = new StringBuilder();
        for (int i = 0; i < words.length; ) {
            int taken = 1;
            String phrase = words[i];
            for (int n = words.length - i; n >= 1; n--) {
                String candidate = String.join(" ", java.util.Arrays.copyOfRange(words, i, i + n)).toLowerCase();
                if (glossary.has(candidate)) {
                    phrase = glossary.get(candidate).getAsString();
                    taken = n;
                    break;
                }
            }
            translated.append(translated.length() == 0 ? "" : " ").append(phrase);
            i += taken;
        }
        String content = translated.toString();
        if (!content.isEmpty() && Character.isUpperCase(text.charAt(0))) {
            content = Character.toUpperCase(content.charAt(0)) + content.substring(1);
        }
        return content + ending;
    }

    // The list field of a page document that an entry posted to it belongs in: the list whose
    // entries share the most fields with the body; null when none shares any, or two share as many,
    // or when the body carries a field of a list's name (it is then the whole document).
    private static com.google.gson.JsonArray closestList(JsonObject page, JsonObject body) {
        com.google.gson.JsonArray found = null;
        int best = 0;
        boolean tie = false;
        for (Map.Entry<String, JsonElement> field : page.entrySet()) {
            if (!field.getValue().isJsonArray()) {
                continue;
            }
            if (body.has(field.getKey())) {
                return null;
            }
            com.google.gson.JsonArray list = field.getValue().getAsJsonArray();
            if (list.size() == 0 || !list.get(0).isJsonObject()) {
                continue;
            }
            int shared = 0;
            for (String name : body.keySet()) {
                if (list.get(0).getAsJsonObject().has(name)) {
                    shared++;
                }
            }
            if (shared > best) {
                found = list;
                best = shared;
                tie = false;
            } else if (shared == best && shared > 0) {
                tie = true;
            }
        }
        return tie ? null : found;
    }

    // What a server sets on a new list entry: an id after the entries', and the time it was created
    // when the list's entries carry one ("createdAt").
    private static void stamp(JsonObject entry, com.google.gson.JsonArray list) {
        if (!entry.has("id")) {
            entry.addProperty("id", "n" + (list.size() + 1));
        }
        boolean timed = list.size() > 0 && list.get(0).isJsonObject() && list.get(0).getAsJsonObject().has("createdAt");
        if (timed && !entry.has("createdAt")) {
            entry.addProperty("createdAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // A file's bytes (e.g. an upload PUT to a presigned url) are kept as an object: its type,
        // size and the bytes in base64.
        if (type != null && bytes.length > 0 && !type.contains("json") && !type.contains("form") && !type.startsWith("text/")) {
            JsonObject file = new JsonObject();
            file.addProperty("contentType", type);
            file.addProperty("size", bytes.length);
            file.addProperty("data", java.util.Base64.getEncoder().encodeToString(bytes));
            return file;
        }
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            return formFields(text, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        }
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
    }

    // A multipart form's parts as an object of their names and (text) values, e.g. {"user[email]": "…"};
    // a name given more than once (e.g. "answers[902][]") holds a list.
    private static JsonObject formFields(String text, String boundary) {
        JsonObject fields = new JsonObject();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            JsonElement known = fields.get(name.group(1));
            if (known == null) {
                fields.addProperty(name.group(1), value);
            } else {
                com.google.gson.JsonArray values = known.isJsonArray() ? known.getAsJsonArray() : new com.google.gson.JsonArray();
                if (!known.isJsonArray()) {
                    values.add(known);
                }
                values.add(value);
                fields.add(name.group(1), values);
            }
        }
        return fields;
    }

    // Query parameters as an object of their (decoded) values; a name given more than once holds a list.
    private static JsonObject queryFields(String rawQuery) {
        JsonObject fields = new JsonObject();
        for (String parameter : rawQuery.split("&")) {
            String[] pair = parameter.split("=", 2);
            String name = java.net.URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
            String value = pair.length > 1 ? java.net.URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
            JsonElement known = fields.get(name);
            if (known == null) {
                fields.addProperty(name, value);
            } else {
                com.google.gson.JsonArray values = known.isJsonArray() ? known.getAsJsonArray() : new com.google.gson.JsonArray();
                if (!known.isJsonArray()) {
                    values.add(known);
                }
                values.add(value);
                fields.add(name, values);
            }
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

    // ---- The badges service: GraphQL at "graphql", and its web socket ----
    // A user's unread counts are the document "badges/USER_ID": {"CLASS_ID": {"classwork": n,
    // "messages": n, "stream": n}}. The query getUserBadgesQuery answers them (the "badges" field is
    // that object as a JSON string, as the service's AWSJSON scalar is); the mutation resetBadgeCount
    // sets one class's count of one type to 0. A web socket opened on "graphql" is sent on to a
    // socket port of this server (a 307 redirect: the JDK's HTTP server can't switch protocols;
    // the socket is a WebSocketServer, as the chat's is); a
    // "start" message there subscribes to its variables' userId, whose counts it is sent at once and
    // again each time one changes (by the mutation, or by a request that stores "badges/USER_ID"),
    // as the app's socket messages: {"type": "command", "body": an onUpdateUserBadges payload}.
    private final Map<java.net.Socket, String> badgeSubscribers = new ConcurrentHashMap<>();
    private int badgesSocketPort;
    private final WebSocketServer badgesSocket = new WebSocketServer() {
        @Override
        protected void text(java.net.Socket socket, String text) {
            badgesMessage(socket, JsonParser.parseString(text));
        }

        @Override
        protected void closed(java.net.Socket socket) {
            badgeSubscribers.remove(socket);
        }
    };

    private void badgesGraphql(HttpExchange exchange, JsonElement body) throws IOException {
        if ("websocket".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Upgrade"))) {
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + badgesSocketPort() + "/graphql");
            exchange.sendResponseHeaders(307, -1);
            return;
        }
        JsonObject variables = body.isJsonObject() && body.getAsJsonObject().has("variables")
                ? body.getAsJsonObject().getAsJsonObject("variables") : new JsonObject();
        String user = field(variables, "user_id");
        JsonElement stored = documents.get("badges/" + user);
        JsonObject counts = stored != null && stored.isJsonObject() ? stored.getAsJsonObject() : new JsonObject();
        JsonObject result = new JsonObject();
        JsonObject data = new JsonObject();
        String operation = field(body, "operationName");
        if (operation.equals("getUserBadgesQuery")) {
            int total = 0;
            for (String classId : counts.keySet()) {
                for (String type : BADGE_TYPES) {
                    total += badgeCount(counts, classId, type);
                }
            }
            result.addProperty("badges", counts.toString());
            result.add("class_id", com.google.gson.JsonNull.INSTANCE);
            result.addProperty("total_badges", total);
            data.add("getUserBadges", result);
        } else if (operation.equals("resetBadgeCount")) {
            JsonElement before = counts.deepCopy();
            String classId = field(variables, "class_id");
            JsonObject classCounts = counts.has(classId) ? counts.getAsJsonObject(classId) : new JsonObject();
            classCounts.addProperty(field(variables, "badge_type").toLowerCase(), 0);
            counts.add(classId, classCounts);
            documents.put("badges/" + user, counts);
            badgesChanged("badges/" + user, before);
            result.addProperty("badge_type", field(variables, "badge_type"));
            result.addProperty("badges", classCounts.toString());
            result.addProperty("class_id", classId);
            data.add("resetBadgeCount", result);
        } else {
            send(exchange, 400, error("unknown operation: " + operation));
            return;
        }
        result.addProperty("client_id", field(variables, "client_id"));
        result.addProperty("user_id", user);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, 200, answer);
    }

    private static final String[] BADGE_TYPES = {"classwork", "messages", "stream"};

    private static int badgeCount(JsonElement counts, String classId, String type) {
        JsonElement classCounts = counts != null && counts.isJsonObject() ? counts.getAsJsonObject().get(classId) : null;
        return classCounts != null && classCounts.isJsonObject() && classCounts.getAsJsonObject().has(type)
                ? classCounts.getAsJsonObject().get(type).getAsInt() : 0;
    }

    // Each count of "badges/USER_ID" that differs from before goes to the user's subscribed sockets.
    private void badgesChanged(String path, JsonElement before) {
        JsonElement now = documents.get(path);
        if (now == null || !now.isJsonObject()) {
            return;
        }
        String user = path.substring("badges/".length());
        for (String classId : now.getAsJsonObject().keySet()) {
            for (String type : BADGE_TYPES) {
                if (before == null || badgeCount(now, classId, type) != badgeCount(before, classId, type)) {
                    for (Map.Entry<java.net.Socket, String> subscriber : badgeSubscribers.entrySet()) {
                        if (subscriber.getValue().equals(user)) {
                            pushBadge(subscriber.getKey(), classId, type, now.getAsJsonObject().get(classId));
                        }
                    }
                }
            }
        }
    }

    private void pushBadge(java.net.Socket socket, String classId, String type, JsonElement classCounts) {
        JsonObject update = new JsonObject();
        update.addProperty("badges", classCounts.toString());
        update.addProperty("badge_type", type);
        update.addProperty("class_id", classId);
        JsonObject data = new JsonObject();
        data.add("onUpdateUserBadges", update);
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        JsonObject message = new JsonObject();
        message.addProperty("type", "command");
        message.addProperty("body", payload.toString());
        badgesSocket.send(socket, message.toString());
    }

    private synchronized int badgesSocketPort() throws IOException {
        if (badgesSocketPort == 0) {
            badgesSocketPort = badgesSocket.start("badges-socket");
        }
        return badgesSocketPort;
    }

    // "start" subscribes the socket to its variables' userId and sends that user's counts; "stop" ends it.
    private void badgesMessage(java.net.Socket socket, JsonElement message) {
        String type = field(message, "type");
        if (type.equals("start")) {
            JsonElement request = JsonParser.parseString(field(message.getAsJsonObject().get("payload"), "data"));
            String user = field(request.getAsJsonObject().get("variables"), "userId");
            badgeSubscribers.put(socket, user);
            JsonElement counts = documents.get("badges/" + user);
            for (String classId : counts != null && counts.isJsonObject() ? counts.getAsJsonObject().keySet() : java.util.Set.<String>of()) {
                for (String badgeType : BADGE_TYPES) {
                    pushBadge(socket, classId, badgeType, counts.getAsJsonObject().get(classId));
                }
            }
        } else if (type.equals("stop")) {
            badgeSubscribers.remove(socket);
        }
    }
}
