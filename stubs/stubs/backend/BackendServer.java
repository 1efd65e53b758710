/*
 * Stand-in for the app's own backend (the hosts of com.pelridor.xchat_core.UriProvider, which can't be had):
 * a plain Java HTTP server on 127.0.0.1 with in-memory state (BackendState) answering the endpoints of
 * Endpoints. It speaks the app's protocol: request parameters come packed in one "ed" parameter (query or
 * form) made by com.qualerix.jni.JniUtils.b and are unpacked with JniUtils.a; the "sn" header is recomputed
 * from the sorted parameters, the "t" header and JniUtils.getDk and checked; answers are the ServiceResult
 * envelope {code, message, data}, packed back into {"ed": ...} when the request came packed.
 * The app is pointed at it by the setting of com.pelridor.xchat_core.constant.Env: the system property
 * xchat.server = baseUrl(). Pictures and downloads that the state names are served from /img/ and /files/ on
 * this same server, so no run reaches the image hosts that the code names.
 * Beside it runs the room IM socket (RoomSocketServer; setting xchat.im = socketUrl()). It is the upload service
 * too (setting xchat.upload = baseUrl()): the Qiniu SDK's form upload comes to its root, the file is served at its key.
 * Start: BackendServer.start(0) in a test, or `java stubs.backend.BackendServer [port]`.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qualerix.jni.JniUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Envelope codes the app reads (ServiceResult.SC_SUCCESS, its failure codes). */
    public static final int OK = 200;
    public static final int BAD_SIGN = 401;
    public static final int NOT_FOUND = 404;

    private static final Pattern ANGLE = Pattern.compile("\u3008((\"[^\"]*\"|'[^']*'|[^'\"\u3009])*)\u3009");

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;
    private final Endpoints endpoints;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The room IM server over the same state. */
    private RoomSocketServer socket;

    private BackendServer(HttpServer http, ExecutorService executor, BackendState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
        this.endpoints = new Endpoints(state);
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendState state = new BackendState();
        BackendServer server = new BackendServer(http, executor, state);
        state.baseUrl = server.baseUrl();
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        try {
            server.socket = new RoomSocketServer(state, server.endpoints).begin();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    /** Starts a server and sets the app's setting (Env's xchat.server) to it. */
    public static BackendServer startForApp() throws IOException {
        BackendServer server = start(Integer.getInteger("backend.port", 0));
        System.setProperty("xchat.server", server.baseUrl());
        System.setProperty("xchat.im", server.socketUrl());
        System.setProperty("xchat.upload", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The room IM socket (ReUsedWebSocketManager's setting xchat.im). */
    public String socketUrl() {
        return socket.socketUrl();
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/files/")) {
                byte[] bytes = state.file(path);
                send(exchange, bytes == null ? 404 : 200, path.startsWith("/img/") ? "image/png" : "application/octet-stream",
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("/") && contentType != null && contentType.startsWith("multipart/form-data")) {
                upload(exchange, multipart(contentType, body));
                return;
            }
            // What the app signs: the query of a GET, the form fields of a POST (a packed "ed" unpacked first);
            // a POST's query parameters and a non-form body are not signed.
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            Map<String, String> form = new LinkedHashMap<>();
            if (body.length > 0 && (contentType == null || contentType.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Map<String, String> signed = "GET".equalsIgnoreCase(exchange.getRequestMethod()) ? query : form;
            boolean packed = signed.containsKey("ed");
            if (packed) {
                String plain = JniUtils.a(null, signed.remove("ed"));
                parseForm(plain, signed);
            }
            boolean signedOk = signatureHolds(signed, exchange.getRequestHeaders().getFirst("t"), exchange.getRequestHeaders().getFirst("sn"));
            Map<String, String> params = new LinkedHashMap<>(query);
            params.putAll(form);
            Map<String, Object> envelope;
            if (!signedOk) {
                envelope = envelope(BAD_SIGN, "sign error", null);
            } else {
                envelope = endpoints.call(path, params);
            }
            String json = gson.toJson(envelope);
            if (packed) {
                Map<String, Object> wrapped = new LinkedHashMap<>();
                wrapped.put("ed", JniUtils.b(null, json));
                json = gson.toJson(wrapped);
            }
            send(exchange, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            byte[] msg = gson.toJson(envelope(500, String.valueOf(e.getMessage()), null)).getBytes(StandardCharsets.UTF_8);
            send(exchange, 500, "application/json;charset=UTF-8", msg);
        } finally {
            exchange.close();
        }
    }

    /**
     * The Qiniu SDK's form upload (UploadManager.put): its token and file fields, no key. With a token that
     * /user/getQNToken gave, the file is kept and the answer is Qiniu's {key, hash}; else Qiniu's 401 {error}.
     */
    private void upload(HttpExchange exchange, Map<String, byte[]> fields) throws IOException {
        byte[] token = fields.get("token");
        byte[] file = fields.get("file");
        String key = file == null ? null : state.upload(token == null ? null : new String(token, StandardCharsets.UTF_8), file);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (key == null) {
            answer.put("error", file == null ? "file not specified" : "bad token");
        } else {
            answer.put("key", key);
            answer.put("hash", etag(file));
        }
        send(exchange, key == null ? (file == null ? 400 : 401) : 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The fields of a multipart/form-data body by name (the body read one character a byte, so a file stays as sent). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, byte[]> fields = new LinkedHashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                fields.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }

    /** Qiniu's hash of a file: the SHA-1 of one of up to 4 MB (after 0x16), else of its 4 MB blocks' SHA-1s (after 0x96), URL-safe Base64. */
    static String etag(byte[] file) {
        try {
            int block = 4 << 20;
            ByteArrayOutputStream hash = new ByteArrayOutputStream();
            hash.write(file.length <= block ? 0x16 : 0x96);
            ByteArrayOutputStream blocks = new ByteArrayOutputStream();
            for (int i = 0; i == 0 || i < file.length; i += block) {
                blocks.write(MessageDigest.getInstance("SHA-1").digest(java.util.Arrays.copyOfRange(file, i, Math.min(file.length, i + block))));
            }
            hash.write(file.length <= block ? blocks.toByteArray() : MessageDigest.getInstance("SHA-1").digest(blocks.toByteArray()));
            return java.util.Base64.getUrlEncoder().encodeToString(hash.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /**
     * The app's signature: every parameter and t, sorted by name, written name=value with no separator (the
     * values' 〈..〉 written <..>), then the key of JniUtils.getDk; the MD5 of that in lower-case hex, its first
     * 7 characters. Extra parameters that the app packs encoded twice are tried decoded once more.
     */
    static boolean signatureHolds(Map<String, String> params, String t, String sn) {
        if (t == null || sn == null) {
            return false;
        }
        if (sn.equals(sign(params, t))) {
            return true;
        }
        Map<String, String> twice = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            twice.put(e.getKey(), e.getValue().contains("%") ? decode(e.getValue()) : e.getValue());
        }
        if (sn.equals(sign(twice, t))) {
            params.putAll(twice);
            return true;
        }
        return false;
    }

    static String sign(Map<String, String> params, String t) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.put("t", t);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(ANGLE.matcher(e.getValue()).replaceAll("<$1>"));
        }
        sb.append(JniUtils.getDk(null));
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 7);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** The README's way to run it by itself: prints the base URL to give the app as -Dxchat.server. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    static List<Object> list(Object... items) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(items));
    }
}
