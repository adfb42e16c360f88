// Stand-in for the app's trip socket (wss://.../ws/pax in BaseApplication.initWebSocket): a Java-WebSocket
// server on 127.0.0.1 that answers the app's HEARTBEAT frames and pushes trip messages {userId, client, code,
// data} to the connected passenger clients.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * begin() starts it and returns the URI to give the app ("ws://127.0.0.1:&lt;port&gt;/ws/pax"); stop() closes it.
 * A client is known by the userId of its HEARTBEAT frames; {@link #push} sends to that user's clients (or, while no client
 * has named itself yet, to the unnamed ones).
 */
public class TripSocketServer extends WebSocketServer {

    public static final String CLIENT = "PAX";

    /** Trip message codes the app's onMessage handles. */
    public static final String ORDER_RECEIVING = "ORDER_RECEIVING";
    public static final String ARRIVAL_NOTICE = "ARRIVAL_NOTICE";
    public static final String IN_SERVICE = "IN_SERVICE";
    public static final String END_SERVICE = "END_SERVICE";
    public static final String DRIVER_POSITION_PUSH_GUEST = "DRIVER_POSITION_PUSH_GUEST";
    public static final String CANCEL_TRIP = "CANCEL_TRIP";
    public static final String UPDATE_DESTINATION = "UPDATE_DESTINATION";

    private final Gson gson = new Gson();
    /** connection -> userId announced in its heartbeats */
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    /** every frame received, in order (for tests) */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** every frame pushed, in order (for tests) */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private final CountDownLatch started = new CountDownLatch(1);
    private final CountDownLatch opened = new CountDownLatch(1);

    public TripSocketServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the server and waits until it listens; returns the URI to give the app. */
    public String begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("trip socket did not start");
        return uri();
    }

    public String uri() {
        return "ws://127.0.0.1:" + getPort() + "/ws/pax";
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        users.put(conn, "");
        opened.countDown();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    /** Records every frame; a HEARTBEAT names the client's user and is answered with a HEARTBEAT. */
    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        JsonObject frame;
        try {
            JsonElement e = JsonParser.parseString(message);
            if (!e.isJsonObject()) return;
            frame = e.getAsJsonObject();
        } catch (RuntimeException ex) {
            return;
        }
        String userId = string(frame, "userId");
        if (userId != null && !userId.isEmpty()) users.put(conn, userId);
        if ("HEARTBEAT".equals(string(frame, "code"))) {
            String client = string(frame, "client");
            conn.send(frame(userId == null ? "" : userId, client == null ? CLIENT : client, "HEARTBEAT", "{}"));
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Waits until at least one client has connected. */
    public boolean awaitClient(long timeout, TimeUnit unit) throws InterruptedException {
        return !users.isEmpty() || opened.await(timeout, unit);
    }

    /** The userIds of the connected clients ("" for one that has sent no heartbeat yet). */
    public List<String> clients() {
        return new ArrayList<>(users.values());
    }

    /** Pushes a trip message whose data is the order (the app's WebSocketMsgBean fields), as a JSON string. */
    public int push(String userId, String code, Object order) {
        String data = order == null ? "{}" : order instanceof String ? (String) order : gson.toJson(order);
        return send(userId, frame(userId, CLIENT, code, data));
    }

    /** Pushes the driver's position; the app reads data as "lng_lat". */
    public int pushDriverPosition(String userId, double lng, double lat) {
        return send(userId, frame(userId, CLIENT, DRIVER_POSITION_PUSH_GUEST, lng + "_" + lat));
    }

    private String frame(String userId, String client, String code, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("client", client);
        o.addProperty("code", code);
        o.addProperty("data", data);
        return gson.toJson(o);
    }

    /** Sends to the clients of userId; when none has named itself that user, to the unnamed ones. */
    private int send(String userId, String text) {
        List<WebSocket> targets = new ArrayList<>();
        for (Map.Entry<WebSocket, String> e : users.entrySet()) {
            if (e.getValue().equals(userId)) targets.add(e.getKey());
        }
        if (targets.isEmpty()) {
            for (Map.Entry<WebSocket, String> e : users.entrySet()) {
                if (e.getValue().isEmpty()) targets.add(e.getKey());
            }
        }
        int n = 0;
        for (WebSocket ws : targets) {
            if (ws.isOpen()) {
                ws.send(text);
                n++;
            }
        }
        if (n > 0) sent.add(text);
        return n;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
