// A stand-in for the chat's live socket (part of the stand-in server, which can't be had): a
// plain-JDK web socket server on 127.0.0.1 speaking the frames the app's socket client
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

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ChatSocket {

    private final Map<String, JsonElement> documents;
    // Each open socket's subscriptions: thread id to the subscribing user's id
    private final Map<Socket, Map<String, String>> sockets = new ConcurrentHashMap<>();
    private ServerSocket server;

    ChatSocket(Map<String, JsonElement> documents) {
        this.documents = documents;
    }

    /** Starts accepting sockets; returns the socket's URL ("ws://127.0.0.1:PORT/graphql"). */
    String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reading = new Thread(() -> serve(socket), "chat-socket");
                    reading.setDaemon(true);
                    reading.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "chat-socket-accept");
        accepting.setDaemon(true);
        accepting.start();
        return "ws://127.0.0.1:" + server.getLocalPort() + "/graphql";
    }

    void stop() {
        try {
            server.close();
            for (Socket socket : sockets.keySet()) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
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

    // The opening handshake (RFC 6455), then the client's frames until it closes.
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line = line(in); !line.isEmpty(); line = line(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            sockets.put(socket, new ConcurrentHashMap<>());
            send(socket, "{\"type\":\"welcome\"}");
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0f;
                if (opcode == 8) {
                    frame(socket, 0x88, new byte[0]);
                    break;
                } else if (opcode == 9) {
                    frame(socket, 0x8a, payload);
                } else if (opcode == 1) {
                    command(socket, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | NoSuchAlgorithmException | RuntimeException closed) {
            // the client went away
        } finally {
            Map<String, String> subscriptions = sockets.remove(socket);
            if (subscriptions != null) {
                subscriptions.keySet().forEach(this::holdSubscribers);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    // One line of the handshake, read byte by byte so no frame bytes are read ahead.
    private static String line(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int next = in.readUnsignedByte(); next != '\n'; next = in.readUnsignedByte()) {
            if (next != '\r') {
                line.append((char) next);
            }
        }
        return line.toString();
    }

    private void command(Socket socket, String text) {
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

    private void send(Socket socket, String text) {
        frame(socket, 0x81, text.getBytes(StandardCharsets.UTF_8));
    }

    // One unmasked frame from the server: FIN and the opcode, the length, the payload.
    private static void frame(Socket socket, int head, byte[] payload) {
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(head);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int shift = 56; shift >= 0; shift -= 8) {
                        out.write((int) ((long) payload.length >> shift) & 0xff);
                    }
                }
                out.write(payload);
                out.flush();
            }
        } catch (IOException closed) {
            // the client went away
        }
    }
}
