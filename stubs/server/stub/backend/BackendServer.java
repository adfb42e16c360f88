// Stand-in for the app's backend (the server behind BaseConstants.SERVICE_ADDRESS), which cannot be had:
// a small HTTP server on 127.0.0.1 that answers the endpoints the app calls from the in-memory state below,
// in the app's JSON envelope {"status":1,"msg":"...","data":...} (status 1 = success, 99 = token expired).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (returns the base URL "http://127.0.0.1:&lt;port&gt;/"), stop with {@link #stop()}.
 * Tests read and seed {@link #state}. The endpoints are registered per API interface of the app
 * (SubjoinEndpoints, UserEndpoints, ParkManagerEndpoints, ...).
 */
public class BackendServer {

    /** One endpoint: turns a request into a reply, usually by reading and changing {@link #state}. */
    public interface Endpoint {
        Reply handle(Incoming call) throws Exception;
    }

    public final BackendState state = new BackendState();
    public final Gson gson = new GsonBuilder().create();

    /** Optional trip socket that endpoints push trip messages through (publish/cancel trip). */
    public TripSocketServer tripSocket;

    private static BackendServer shared;

    /**
     * One started server per class loader, never stopped: the app's RetrofitFactory keeps the base URL it read
     * first, so tests of one JVM (one Robolectric sandbox) can all talk to this one.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            BackendServer s = new BackendServer();
            s.start();
            shared = s;
            // the app's crash reports (Bugly) come here too, not to the SDK's own host
            if (System.getProperty("app.buglyServer") == null) System.setProperty("app.buglyServer", s.url("/bugly"));
        }
        return shared;
    }

    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public BackendServer() {
        new SubjoinEndpoints(this).register();
        new UserEndpoints(this).register();
        new ParkManagerEndpoints(this).register();
        new PaymentEndpoints(this).register();
        new ParkEndpoints(this).register();
    }

    /** Registers an endpoint at an exact path (leading "/", e.g. "/app/login"). */
    public void route(String path, Endpoint endpoint) {
        routes.put(normalise(path), endpoint);
    }

    public synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state.baseUrl = baseUrl;
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The base URL once started ("http://127.0.0.1:&lt;port&gt;/"), else null. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Absolute URL of a path served here (the form the app receives for uploaded and downloadable files). */
    public String url(String path) {
        String base = baseUrl != null ? baseUrl : "http://127.0.0.1/";
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Incoming call = new Incoming(this, exchange);
            String path = normalise(exchange.getRequestURI().getPath());
            Endpoint endpoint = routes.get(path);
            if (endpoint != null) {
                reply = endpoint.handle(call);
            } else if (state.file(path) != null) {
                reply = SubjoinEndpoints.serveFile(call, state.file(path));
            } else {
                reply = Reply.status(404, "no such endpoint: " + path);
            }
        } catch (Reply.Abort abort) {
            reply = abort.reply;
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        synchronized (state) {
            state.requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        }
        write(exchange, reply);
    }

    private void write(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body(gson);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String normalise(String path) {
        String p = path == null ? "/" : path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
