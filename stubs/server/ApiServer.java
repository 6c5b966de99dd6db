package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.callback.AESEncrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which is not in this repository: a small HTTP server on this
 * machine's loopback, at the port of the app's own setting ApiUrls.BASE_URL (system property "moyu.api"). It keeps its state in memory, seeded from seed.json
 * beside this file, and answers in the envelope that callback/JsonCallback reads ({ret, result, res_info,
 * data}, with data encrypted as callback/AESEncrypt decrypts it). Every answer is computed from the
 * request (the Bearer token and the posted params) and the state; {@link Routes} holds the endpoints.
 * Files under static/ beside it (avatars, pictures) are served as they are, and so are the files uploaded to it
 * (kept in memory, see {@link Routes#uploads}).
 */
public class ApiServer {
    public static final String DIR = System.getProperty("moyu.backend.dir", "stubs/server");
    private static ApiServer running;
    private static final String HTTP_KEY = "moyu.backend.http";

    final HttpServer http;
    final Routes routes;

    /** Starts the server once per process on the configured port; later calls return the running one. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) running = new ApiServer(URI.create(ApiUrls.BASE_URL).getPort());
        return running;
    }

    /** The server this process started, or null. */
    public static synchronized ApiServer running() {
        return running;
    }

    /**
     * Stops this process's server: also one that another class loader of this class started (Robolectric loads
     * it once per sandbox), which holds the port; the JDK's HttpServer is shared by them all.
     */
    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
        Object other = System.getProperties().remove(HTTP_KEY);
        if (other instanceof HttpServer) ((HttpServer) other).stop(0);
    }

    private ApiServer(int port) throws IOException {
        String seed = new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8);
        routes = new Routes(JsonParser.parseString(seed).getAsJsonObject());
        stop();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        System.getProperties().put(HTTP_KEY, http);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/static/", this::serveFile);
        http.createContext("/", this::serveApi);
        http.start();
    }

    /** The stand-in's SMS outbox: the last login code sent to this phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (routes) {
            return routes.smsCodes.get(phone);
        }
    }

    /** The user's IM user info (nick name, picture) as their own app puts it on the messages they send; null for no such user. */
    public io.rong.imlib.model.UserInfo imUser(String userId) {
        synchronized (routes) {
            try {
                JsonObject u = routes.user(Integer.parseInt(userId));
                String avatar = u.has("avatar") ? u.get("avatar").getAsString() : "";
                return new io.rong.imlib.model.UserInfo(userId, u.get("nick_name").getAsString(),
                        avatar.isEmpty() ? null : android.net.Uri.parse(ApiUrls.BASE_URL + avatar));
            } catch (Fail | NumberFormatException e) {
                return null;
            }
        }
    }

    /** A failed call: the server answers ret=1 with this result code and message. */
    public static class Fail extends Exception {
        final int code;
        /** What the app reads with the error, or null. */
        final Object data;

        public Fail(int code, String message) {
            this(code, message, null);
        }

        public Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its params (query and form body) and the user its Bearer token names, if any. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The files of a multipart body, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final String token;
        /** This server's address as the client reached it, e.g. "http://127.0.0.1:8089/". */
        public final String base;
        /** The res_info of a successful answer. */
        String info = "ok";

        Call(String path, String token, String base) {
            this.path = path;
            this.token = token;
            this.base = base;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private void serveApi(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Call call = new Call(ex.getRequestURI().getPath().replaceFirst("^/+", ""), token,
                "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) parseForm(body, call.params);
        else if (type.startsWith("multipart/form-data")) parseMultipart(raw, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), call);
        JsonObject envelope = new JsonObject();
        try {
            Object data;
            synchronized (routes) {
                data = routes.handle(call);
            }
            envelope.addProperty("ret", 0);
            envelope.addProperty("result", 0);
            envelope.addProperty("res_info", call.info);
            if (data != null) {
                JsonElement json = data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data);
                envelope.addProperty("data", AESEncrypt.encrypt(json.toString()));
            }
        } catch (Fail f) {
            envelope.addProperty("ret", 1);
            envelope.addProperty("result", f.code);
            envelope.addProperty("res_info", f.getMessage());
            if (f.data != null) envelope.addProperty("data", AESEncrypt.encrypt(new Gson().toJsonTree(f.data).toString()));
        }
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = new File(ex.getRequestURI().getPath()).getName();
        byte[] uploaded;
        synchronized (routes) {
            uploaded = routes.uploads.get(name);
        }
        if (uploaded != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
            return;
        }
        File f = new File(new File(DIR, "static"), name);
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, f.getName().endsWith(".png") ? "image/png" : f.getName().endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8", Files.readAllBytes(f.toPath()));
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body: fields with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (headers.contains("filename=")) call.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            else call.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
