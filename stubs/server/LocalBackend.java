// Stand-in for the app's back-end servers (REST API, sign-in, RTDB REST files, time, viewer counts, geo, TVS stream tokens) on 127.0.0.1, answering from stubs/server/data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server for every host the app and its SDKs call; the app's settings point them all at
 * {@link #url()}. {@code -Dlocal.backend.port} names another port, {@code -Dlocal.backend.data}
 * another data folder.
 */
public final class LocalBackend {
    public static final String PORT_PROPERTY = "local.backend.port";
    public static final String DATA_PROPERTY = "local.backend.data";
    public static final int DEFAULT_PORT = 18080;
    private static final String STOPPER_KEY = "local.backend.stopper";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static LocalBackend running;

    interface Handler {
        boolean handle(Req req) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalog catalog;
    private final BackendState state;
    private final TrueIdHandler trueId;
    private final List<Handler> handlers;
    private final Runnable stopper = LocalBackend::stop;

    private LocalBackend(int port, File data) throws IOException {
        catalog = new Catalog(data);
        state = new BackendState(catalog);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        trueId = new TrueIdHandler(catalog, state, base);
        handlers = Arrays.asList(trueId, new CmsHandler(catalog, state, trueId, base),
                new CommerceHandler(catalog, state, trueId), new MiscHandler(catalog, state, base));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the servers once and returns the running instance; a later call returns the same one. */
    public static synchronized LocalBackend start() {
        if (running != null) return running;
        // A server started by another class loader (an earlier test sandbox) still holds the port.
        Object other = System.getProperties().get(STOPPER_KEY);
        if (other instanceof Runnable) ((Runnable) other).run();
        File data = new File(System.getProperty(DATA_PROPERTY, "stubs/server/data"));
        try {
            running = new LocalBackend(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT), data);
        } catch (IOException e) {
            throw new IllegalStateException("local back-end could not start on port "
                    + Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT) + " with data " + data.getAbsolutePath(), e);
        }
        System.getProperties().put(STOPPER_KEY, running.stopper);
        return running;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.server.stop(0);
        running.executor.shutdownNow();
        System.getProperties().remove(STOPPER_KEY, running.stopper);
        running = null;
    }

    public static synchronized LocalBackend instance() {
        return running;
    }

    /** The base URL every service answers under, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public BackendState state() {
        return state;
    }

    /** A signed access token for a catalogue user, as the sign-in server issues after a password sign-in. */
    public String accessTokenFor(String ssoId) {
        return trueId.accessToken(ssoId, "truetv");
    }

    /** The same token with another lifetime in seconds; a negative one gives a token that has already expired. */
    public String accessTokenFor(String ssoId, int expiresInSeconds) {
        return trueId.accessToken(ssoId, "truetv", expiresInSeconds);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex);
        state.record(new BackendState.Recorded(req.method, req.path, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Authorization")));
        try {
            for (Handler h : handlers) {
                if (h.handle(req)) return;
            }
            req.json(404, Catalog.obj("code", 404, "message", "no such endpoint: " + req.path));
        } catch (Exception e) {
            req.json(500, Catalog.obj("code", 500, "message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The endpoint tokens the Realtime Database hands the app (authen_token/endpoint_token). */
    static Set<String> endpointTokens(Catalog catalog) {
        Set<String> out = new HashSet<>();
        JsonElement node = catalog.firebaseTree.has("authen_token")
                ? catalog.firebaseTree.getAsJsonObject("authen_token").get("endpoint_token") : null;
        collect(node, out);
        return out;
    }

    private static void collect(JsonElement node, Set<String> out) {
        if (node == null) return;
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("url")) collect(e.getValue(), out);
            }
        } else if (node.isJsonPrimitive()) {
            out.add(node.getAsString());
        }
    }

    /** One request and its answer. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        private boolean sent;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            query = parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qi(String name, int def) {
            return Catalog.toInt(query.get(name), def);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject jsonBody() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        Map<String, String> form() {
            return parse(text());
        }

        boolean is(String m, String p) {
            return method.equals(m) && path.equals(p);
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            if (sent) return;
            sent = true;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }

        void json(int status, JsonElement answer) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }

        void xml(int status, String answer) throws IOException {
            send(status, "application/xml; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }

        void text(int status, String type, String answer) throws IOException {
            send(status, type, answer.getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String location) throws IOException {
            ex.getResponseHeaders().set("Location", location);
            send(302, "text/plain", new byte[0]);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        static Map<String, String> parse(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null) return out;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                out.putIfAbsent(k, v);
            }
            return out;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }
}
