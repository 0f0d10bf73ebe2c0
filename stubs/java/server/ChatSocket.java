// A stand-in for the chat's live socket (part of the stand-in server, which can't be had): a
// WebSocketServer (plain JDK, 127.0.0.1) speaking the frames the app's socket client
// (app/socket/SocketListener, OkHttp) reads, each a JSON {"type", "identifier", "body"}:
// - on connecting, the client is sent {"type": "welcome"}, on which it sends its commands;
// - {"type": "start", "id": …, "payload": {"chatThreadId": T, "userId": U}} subscribes the socket
//   to thread T for user U, {"type": "stop", "id": …} ends its subscriptions; the thread's
//   subscribers are held as the document "chat/threads/T/subscribers" (their user ids);
// - a message stored in thread T by another user is sent to T's subscribers as
//   {"type": "command", "identifier": T, "body": "{\"payload\": \"<the message's JSON>\"}"}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ChatSocket extends WebSocketServer {

    private final Map<String, JsonElement> documents;
    // Each open socket's subscriptions: thread id to the subscribing user's id
    private final Map<Socket, Map<String, String>> sockets = new ConcurrentHashMap<>();

    ChatSocket(Map<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** Starts accepting sockets; returns the socket's URL ("ws://127.0.0.1:PORT/graphql"). */
    String start() throws IOException {
        return "ws://127.0.0.1:" + start("chat-socket") + "/graphql";
    }

    /**
     * A message stored in [threadId]: it goes to the thread's subscribers other than its sender (its
     * "createdBy" user, else the poster's user id [caller]).
     */
    void publish(String threadId, JsonObject message, String caller) {
        String sender = message.has("createdBy") && message.get("createdBy").isJsonObject()
                ? message.getAsJsonObject("createdBy").get("userId").getAsString() : caller;
        JsonObject body = new JsonObject();
        body.addProperty("payload", message.toString());
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "command");
        frame.addProperty("identifier", threadId);
        frame.addProperty("body", body.toString());
        for (Map.Entry<Socket, Map<String, String>> socket : sockets.entrySet()) {
            String user = socket.getValue().get(threadId);
            if (user != null && !sender.equals(user)) {
                send(socket.getKey(), frame.toString());
            }
        }
    }

    /**
     * A participant's read of thread [threadId] (user [userId], read up to [readAt], epoch millis):
     * the thread's other subscribers are sent {"type": "data", "identifier": T, "body":
     * "{\"payload\": \"{threadId, userId, lastMessageReadAt}\"}"}, the app's read-receipt frame.
     */
    void readReceipt(String threadId, String userId, long readAt) {
        JsonObject read = new JsonObject();
        read.addProperty("threadId", threadId);
        read.addProperty("userId", userId);
        read.addProperty("lastMessageReadAt", readAt);
        JsonObject body = new JsonObject();
        body.addProperty("payload", read.toString());
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "data");
        frame.addProperty("identifier", threadId);
        frame.addProperty("body", body.toString());
        for (Map.Entry<Socket, Map<String, String>> socket : sockets.entrySet()) {
            String user = socket.getValue().get(threadId);
            if (user != null && !userId.equals(user)) {
                send(socket.getKey(), frame.toString());
            }
        }
    }

    @Override
    protected void opened(Socket socket) {
        sockets.put(socket, new ConcurrentHashMap<>());
        send(socket, "{\"type\":\"welcome\"}");
    }

    @Override
    protected void closed(Socket socket) {
        Map<String, String> subscriptions = sockets.remove(socket);
        if (subscriptions != null) {
            subscriptions.keySet().forEach(this::holdSubscribers);
        }
    }

    @Override
    protected void text(Socket socket, String text) {
        JsonObject command = JsonParser.parseString(text).getAsJsonObject();
        String type = command.has("type") ? command.get("type").getAsString() : "";
        Map<String, String> subscriptions = sockets.get(socket);
        if (type.equals("start") && command.has("payload")) {
            JsonObject payload = command.getAsJsonObject("payload");
            String thread = payload.get("chatThreadId").getAsString();
            subscriptions.put(thread, payload.has("userId") ? payload.get("userId").getAsString() : "");
            holdSubscribers(thread);
        } else if (type.equals("stop")) {
            for (String thread : subscriptions.keySet()) {
                subscriptions.remove(thread);
                holdSubscribers(thread);
            }
        }
    }

    // The thread's subscribers' user ids, as the document "chat/threads/T/subscribers"
    private void holdSubscribers(String thread) {
        JsonArray users = new JsonArray();
        for (Map<String, String> subscriptions : sockets.values()) {
            String user = subscriptions.get(thread);
            if (user != null) {
                users.add(user);
            }
        }
        JsonObject held = new JsonObject();
        held.add("subscribers", users);
        documents.put("chat/threads/" + thread + "/subscribers", held);
    }
}
