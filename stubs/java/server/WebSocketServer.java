// A stand-in for the app's web socket services (part of the stand-in server, which can't be had):
// a plain-JDK web socket server on 127.0.0.1, RFC 6455. It does the opening handshake, answers
// pings and closes, and hands each text frame a client sends to its kind of socket (the chat's
// ChatSocket, the badges socket in StandInServer), which sends text frames back with send().
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

abstract class WebSocketServer {

    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket server;

    /** A client's socket is open (its handshake done). */
    protected void opened(Socket socket) {
    }

    /** A text frame from the client. */
    protected abstract void text(Socket socket, String text);

    /** The client's socket closed. */
    protected void closed(Socket socket) {
    }

    /** Starts accepting sockets (its threads named [name]); returns its port. */
    int start(String name) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reading = new Thread(() -> serve(socket), name);
                    reading.setDaemon(true);
                    reading.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, name + "-accept");
        accepting.setDaemon(true);
        accepting.start();
        return server.getLocalPort();
    }

    void stop() {
        try {
            if (server != null) {
                server.close();
            }
            for (Socket socket : open) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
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
            String accept = java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            open.add(socket);
            opened(socket);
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
                    text(socket, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | NoSuchAlgorithmException | RuntimeException closed) {
            // the client went away
        } finally {
            if (open.remove(socket)) {
                closed(socket);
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

    /** One text frame to the client. */
    protected void send(Socket socket, String text) {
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
