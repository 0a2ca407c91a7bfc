// Stand-in backend: the app's WebSocket endpoint (the address /user/profile/getWebSocketConnection hands
// out). A plain RFC 6455 server on 127.0.0.1 that answers the app's heartbeats and can push text to
// every connected client. Part of StandInServer (see there).
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInSocket {
    /** The codes WebSocketCodeAndType reads: the answers to a global and a room heartbeat, a bad message. */
    static final int GLOBAL_HEART = 10001, ROOM_HEART = 10002, PARAM_ERROR = 1;

    private final ServerSocket server;
    private final List<OutputStream> clients = new CopyOnWriteArrayList<>();

    StandInSocket() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "stand-in socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in socket accept");
        accept.setDaemon(true);
        accept.start();
    }

    String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** How many clients are connected now. */
    public int connections() {
        return clients.size();
    }

    /** Sends a text message to every connected client, as the server pushes. */
    public void push(String text) {
        for (OutputStream out : clients) {
            send(out, text);
        }
    }

    private void serve(Socket socket) {
        OutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            // The handshake checks neither the request line nor the Upgrade and
            // Sec-WebSocket-Version headers before answering 101, and a request without a key
            // still gets an answer, while RFC 6455 has a server verify these first.
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            clients.add(out);
            while (true) {
                int head = in.readUnsignedByte(), opcode = head & 0x0f;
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
                // Only close, ping and text frames get an answer; continuation, binary and pong
                // frames are read and dropped. RFC 6455 has a receiver join a fragmented message,
                // but here each text frame is answered alone.
                if (opcode == 8) {
                    frame(out, 0x88, payload);
                    break;
                } else if (opcode == 9) {
                    frame(out, 0x8a, payload);
                } else if (opcode == 1) {
                    send(out, answer(new String(payload, StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            clients.remove(out);
        }
    }

    /** A heartbeat gets its answer code; anything else is a parameter error. */
    private static String answer(String text) {
        JsonObject reply = new JsonObject();
        String type = "";
        try {
            type = JsonParser.parseString(text).getAsJsonObject().get("type").getAsString();
        } catch (RuntimeException e) {
            // not a heartbeat
        }
        reply.addProperty("code", "global_heartbeat".equals(type) ? GLOBAL_HEART : "room_heartbeat".equals(type) ? ROOM_HEART : PARAM_ERROR);
        reply.addProperty("type", type);
        return reply.toString();
    }

    private static void send(OutputStream out, String text) {
        try {
            frame(out, 0x81, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the client went away; its reader removes it
        }
    }

    private static void frame(OutputStream out, int head, byte[] payload) throws IOException {
        synchronized (out) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(head);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
