/*
 * Stand-in for the app's back end (the real server can't be had): a small working server for
 * tests and local runs. HTTPS for the main.php/... paths (direct and behind
 * index.php/Proxy/proxy?url=/...), the organisation search, the OA login, uploads and downloads,
 * the meeting/live paths and the analytics paths; the WebSocket that carries
 * MessageProtocol.Message frames is served on the same port, and so is the room socket of the Zego
 * stand-in (/zego, see Zego). State lives in memory, seeded from
 * stubs/server/seed.json. Listens on 127.0.0.1 only.
 */
package com.cydaza.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start: {@code new StubServer(seed, keystore).start(0)} for a free port; {@link #openOrgGateway}
 * adds the listener on 443 that the organisation search URL (no port) needs.
 */
public class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final String KEYSTORE_PASSWORD = "stubserver";

    public final Store store;
    final Im im;
    final Live live;
    final Zego zego = new Zego();
    final Sockets sockets;
    private final Path keystore;
    /** mini-program apps: one folder each, beside the seed */
    private final Path miniPrograms;
    private Server server;
    private ServerConnector backend;
    private ServerConnector orgGateway;

    public StubServer(Path seed, Path keystore) throws IOException {
        this.store = Store.load(seed);
        this.keystore = keystore;
        this.miniPrograms = seed.toAbsolutePath().resolveSibling("mini_program");
        this.sockets = new Sockets(store);
        this.im = new Im(this);
        this.live = new Live(this);
    }

    /** The default files, relative to the project root (the working directory of tests and mvn). */
    public static StubServer fromProjectFiles() throws IOException {
        return new StubServer(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")),
                Paths.get(System.getProperty("stubserver.keystore", "target/stub-server/server.p12")));
    }

    public synchronized StubServer start(int port) throws Exception {
        server = new Server();
        backend = connector(port);
        server.addConnector(backend);
        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, container -> {
            container.setIdleTimeout(Duration.ofMinutes(10));
            container.addMapping("/zego", (upgradeRequest, upgradeResponse, callback) -> zego.client());
            container.addMapping("/*", (upgradeRequest, upgradeResponse, callback) -> new Sockets.Connection(sockets));
        });
        ws.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) {
                serve(request, response, callback);
                return true;
            }
        });
        server.setHandler(ws);
        server.start();
        return this;
    }

    private ServerConnector connector(int port) throws Exception {
        // the first provider's TLS (Conscrypt under Robolectric, else the JDK's) with this key
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (var in = Files.newInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setSslContext(tls);
        ServerConnector c = new ServerConnector(server, ssl);
        c.setHost(HOST);
        c.setPort(port);
        return c;
    }

    /**
     * Binds 443 for the organisation search (its URL has no port). Another worktree's server may
     * hold it for a while, so this retries until {@code waitMillis} has passed.
     */
    public synchronized void openOrgGateway(long waitMillis) throws Exception {
        if (orgGateway != null) return;
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            ServerConnector c = connector(443);
            try {
                server.addConnector(c);
                c.start();
                orgGateway = c;
                return;
            } catch (IOException e) {
                server.removeConnector(c);
                if (System.currentTimeMillis() > end) throw new IOException("port 443 stays busy: " + e.getMessage(), e);
                Thread.sleep(500);
            }
        }
    }

    public synchronized void closeOrgGateway() throws Exception {
        if (orgGateway == null) return;
        orgGateway.stop();
        server.removeConnector(orgGateway);
        orgGateway = null;
    }

    public synchronized void stop() throws Exception {
        if (server != null) server.stop();
    }

    public int port() {
        return backend.getLocalPort();
    }

    /** What the organisation search names as the organisation's back end. */
    public String backendHost() {
        return HOST + ":" + port();
    }

    /** The IM host as the app builds it from backend_host (ManageAccountActivity). */
    public String sdkHost() {
        return "https://" + backendHost() + "/index.php/Proxy/proxy?url=/";
    }

    public String wsUrl() {
        return "wss://" + backendHost() + "/";
    }

    // ---------------------------------------------------------------- HTTP

    /** One HTTP call: its route (main.php/...), parameters, uploaded file and caller. */
    static final class Call {
        String route;
        String method;
        String authority;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        String fileName;
        byte[] fileBytes;
        Store.User caller;

        String p(String name) {
            return params.get(name);
        }

        String p(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        int i(String name, int fallback) {
            try {
                return Integer.parseInt(p(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Store.User me() {
            if (caller == null) throw new ApiError(401, "not logged in");
            return caller;
        }
    }

    /** An answer the app reads as failure; code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Raw replies (no envelope): upload answers and downloads. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private void serve(Request request, Response response, Callback callback) {
        Object out;
        try {
            Call call = parse(request);
            synchronized (store) {
                call.caller = store.byToken(call.params.get("token"));
                if (call.caller == null) call.caller = store.byToken(call.headers.get("authorization"));
                out = route(call);
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        response.setStatus(raw.status);
        response.getHeaders().put(HttpHeader.CONTENT_TYPE, raw.type);
        response.write(true, ByteBuffer.wrap(raw.bytes), callback);
    }

    private Object route(Call c) {
        String r = c.route;
        if (r.startsWith("files/")) return im.download(r.substring(6));
        if (r.equals("upload")) return im.upload(c);
        if (r.startsWith("api/")) return im.analytics(c);
        if (r.startsWith("mini_program/")) return miniProgram(r.substring(13));
        if (r.startsWith("main.php/live/")) return envelope(0, null, live.handle(c));
        return envelope(0, null, im.handle(c));
    }

    /** mini_program/<app id>.zip: the app's folder as a zip archive (what MPAppManager.syncMiniApp unpacks). */
    private Raw miniProgram(String file) {
        Path app = miniPrograms.resolve(file.replaceFirst("\\.zip$", "")).normalize();
        if (!file.endsWith(".zip") || !miniPrograms.equals(app.getParent()) || !Files.isDirectory(app)) {
            return new Raw(404, "text/plain", "no such mini program".getBytes(StandardCharsets.UTF_8));
        }
        var bytes = new java.io.ByteArrayOutputStream();
        try (var zip = new java.util.zip.ZipOutputStream(bytes); var files = Files.walk(app)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                zip.putNextEntry(new java.util.zip.ZipEntry(app.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Raw(200, "application/zip", bytes.toByteArray());
    }

    /**
     * Success carries both conventions the app reads ({@code ret} for the SDK, {@code state} for
     * the app level and uploads); a failure carries its code as {@code code} and as {@code state}.
     */
    static JsonObject envelope(int errorCode, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        if (errorCode == 0) {
            o.addProperty("ret", 1);
            o.addProperty("state", 1);
            o.add("data", data == null ? new JsonPrimitive("") : data);
        } else {
            o.addProperty("ret", 0);
            o.addProperty("state", errorCode);
            o.addProperty("code", errorCode);
            o.addProperty("msg", msg);
        }
        return o;
    }

    private static Call parse(Request request) throws IOException {
        Call c = new Call();
        c.method = request.getMethod();
        c.authority = request.getHttpURI().getAuthority();
        for (var f : request.getHeaders()) c.headers.put(f.getLowerCaseName(), f.getValue());
        String path = request.getHttpURI().getPath();
        String query = request.getHttpURI().getQuery();
        if (path.endsWith("/index.php/Proxy/proxy") && query != null && query.startsWith("url=")) {
            // the wrapped path is not URL-encoded: ?url=/main.php/x.json[?a=b&c=d]
            String url = query.substring(4);
            int cut = url.indexOf('?');
            if (cut < 0) cut = url.indexOf('&');
            path = cut < 0 ? url : url.substring(0, cut);
            query = cut < 0 ? null : url.substring(cut + 1);
        }
        c.route = path.replaceFirst("^/+", "");
        formInto(query, c.params);
        try (var in = Request.asInputStream(request)) {
            c.body = in.readAllBytes();
        }
        String type = c.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            multipartInto(c, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (!c.route.startsWith("api/")) {
            formInto(new String(c.body, StandardCharsets.UTF_8), c.params);
        }
        return c;
    }

    static void formInto(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; the part named "file" is the upload. */
    private static void multipartInto(Call c, String boundary) {
        byte[] b = c.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(b, headEnd + 4, next);
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                c.fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                c.fileBytes = value;
            } else {
                c.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * Account ids as the app sends them: a plain id, comma-separated ids, a JSON array (possibly
     * pretty-printed) of ids or of objects with an account_id, or any of these JSON-quoted.
     */
    static List<String> ids(String value) {
        List<String> out = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) return out;
        JsonElement e;
        try {
            e = JsonParser.parseString(value);
        } catch (RuntimeException notJson) {
            for (String s : value.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }
        collectIds(e, out);
        return out;
    }

    private static void collectIds(JsonElement e, List<String> out) {
        if (e == null || e instanceof JsonNull) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectIds(x, out);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"account_id", "chat_id", "username", "user_id", "gid"}) {
                if (o.has(k)) {
                    out.add(o.get(k).getAsString());
                    return;
                }
            }
        } else {
            String s = e.getAsString();
            if (s.trim().startsWith("[") || s.trim().startsWith("{") || s.trim().startsWith("\"")) out.addAll(ids(s));
            else if (!s.trim().isEmpty()) out.add(s.trim());
        }
    }

    static String id(String value) {
        List<String> l = ids(value);
        return l.isEmpty() ? "" : l.get(0);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** Runs the server alone: {@code [port]} (default: a free one); also takes 443 for the organisation search. */
    public static void main(String[] args) throws Exception {
        StubServer s = fromProjectFiles().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        try {
            s.openOrgGateway(10_000);
            System.out.println("organisation search: https://org-gateway.example/ -> " + HOST + ":443");
        } catch (IOException e) {
            System.out.println("organisation search not served (" + e.getMessage() + ")");
        }
        System.out.println("stand-in server: backend_host " + s.backendHost() + ", WebSocket " + s.wsUrl());
        Files.writeString(Paths.get("target/stub-server/backend_host"), s.backendHost());
        Thread.currentThread().join();
    }
}
