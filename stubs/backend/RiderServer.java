/*
 * Stand-in for the rider backend, the app's API server, which can't be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver and Gson that answers the endpoints of request/ApiService in the CodeBean envelope
 * {code ("0000" on success), msg, data}; JSON field names are the beans' Java field names. Its state lives in
 * memory, seeded from seed.json beside this file, and every answer is computed from that state and the request.
 * Every endpoint but login, config and version checks the Rider-Token header against the tokens that this server
 * issued; an unknown or missing one gets HTTP 401 with a CodeBean body.
 * Paths are matched from their "v1/" segment on, so a base URL with any path prefix reaches the same endpoints.
 * Start: main() listens on this machine's loopback address at the port of -Dbackend.port (default 4523, the port
 * of DeveloperActivity's "Mock" row); -Dbackend.seed names the seed file (default stubs/backend/seed.json).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RiderServer {

    public static final String SUCCESS = "0000";

    /** One endpoint: computes the data of the envelope from the call, or throws Failure. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused request: answered with HTTP 200 and the envelope {code, msg, data: null}. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path from "v1/" on, query + form + path parameters, JSON body, calling rider. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement body;
        public Map<String, String> headers = new HashMap<>();
        public JsonObject rider;
        public String token;
        /** Base URL that the app used, e.g. http://127.0.0.1:4523/prefix/ */
        public String base;
        /** msg of the envelope on success. */
        public String msg = "操作成功";

        public String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Failure("1001", "缺少参数 " + name);
            return value;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final List<String> open = new ArrayList<>();
    /** token -> phone of the rider it was issued to */
    private final Map<String, String> tokens = new HashMap<>();
    private final JsonObject state;
    private final HttpServer server;
    private int nextId = 1000;
    /** Prints each request and the code answered. */
    public boolean log = Boolean.getBoolean("backend.log");

    public RiderServer(int port, File seed) throws IOException {
        // The seed may start with a comment line: Gson's parser reads leniently.
        try (Reader reader = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        registerAccount();
        RankEndpoints.register(this);
        MapEndpoints.register(this);
        PushEndpoints.register(this);
        WalletEndpoints.register(this);
        ScheduleEndpoints.register(this);
        MainEndpoints.register(this);
        ChatEndpoints.register(this);
        RatingEndpoints.register(this);
        OrderEndpoints.register(this);
        PunchEndpoints.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "rider-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts a server on the port of -Dbackend.port (0 = any free port) with the seed of -Dbackend.seed. */
    public static RiderServer start() throws IOException {
        return new RiderServer(Integer.getInteger("backend.port", 4523), seedFile());
    }

    public static File seedFile() {
        return new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        RiderServer server = start();
        server.log = true;
        System.out.println("Rider backend stand-in at " + server.url());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's saved setting (AppUtils.saveBaseUrl). */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint, e.g. "POST v1/loginMessage/delete/{id}"; open ones need no token. */
    public void on(String route, boolean needsToken, Endpoint endpoint) {
        endpoints.put(route, endpoint);
        if (!needsToken) open.add(route);
    }

    public JsonObject state() {
        return state;
    }

    /** Serves the paths under prefix with handler instead of the endpoints (e.g. an object store). */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String uri = exchange.getRequestURI().getRawPath();
            int v1 = uri.indexOf("/v1/");
            int apk = uri.indexOf("/apk/");
            if (v1 < 0 && apk >= 0) {
                serveApk(exchange, uri.substring(apk + 5));
                return;
            }
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = v1 < 0 ? uri : uri.substring(v1 + 1);
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + (v1 < 0 ? "/" : uri.substring(0, v1 + 1));
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                call.headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = call.headers.get("content-type");
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type != null && type.contains("json") && !text.isEmpty()) {
                call.body = JsonParser.parseString(text);
            } else if (bytes.length > 0) {
                parseForm(text, call.params);
            }
            String route = route(call);
            if (route == null) {
                send(exchange, 404, envelope("404", "no such endpoint: " + call.method + " " + call.path, null));
                return;
            }
            JsonObject reply;
            synchronized (this) {
                if (!open.contains(route)) {
                    call.token = call.headers.get("rider-token");
                    String phone = call.token == null ? null : tokens.get(call.token);
                    call.rider = phone == null ? null : rider(phone);
                    if (call.rider == null) {
                        send(exchange, 401, envelope("401", "登录已失效，请重新登录", null));
                        return;
                    }
                }
                try {
                    Object data = endpoints.get(route).answer(call);
                    reply = envelope(SUCCESS, call.msg, data);
                } catch (Failure failure) {
                    reply = envelope(failure.code, failure.getMessage(), null);
                }
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope("500", String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    /** The endpoint whose route matches; {name} segments become parameters. */
    private String route(Call call) {
        String[] parts = call.path.split("/");
        for (String route : endpoints.keySet()) {
            String[] head = route.split(" ", 2);
            String[] pattern = head[1].split("/");
            if (!head[0].equals(call.method) || pattern.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                call.params.putAll(found);
                return route;
            }
        }
        return null;
    }

    private JsonObject envelope(String code, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return envelope;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (log) System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + str(body, "code") + " " + str(body, "msg"));
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The APK that checkVersion names: a zip built from the version record that it installs. */
    private void serveApk(HttpExchange exchange, String name) throws IOException {
        JsonObject version = state.getAsJsonObject("version");
        if (!name.equals(apkName(version))) {
            send(exchange, 404, envelope("404", "no such file: " + name, null));
            return;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buffer)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.properties"));
            String text = "versionName=" + str(version, "version") + "\nname=" + str(version, "name") + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] bytes = buffer.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String apkName(JsonObject version) {
        return "tikbee-" + str(version, "version") + ".apk";
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ state helpers

    public static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public JsonObject rider(String phone) {
        for (JsonElement element : state.getAsJsonArray("riders")) {
            if (element.getAsJsonObject().get("phone").getAsString().equals(phone)) return element.getAsJsonObject();
        }
        return null;
    }

    public static String riderId(JsonObject rider) {
        return str(rider.getAsJsonObject("profile"), "id");
    }

    /** The User bean of a rider: the profile with phone, areas, status, rating figures and the token of this session. */
    public JsonObject user(JsonObject rider, String token) {
        JsonObject user = rider.getAsJsonObject("profile").deepCopy();
        for (Map.Entry<String, JsonElement> figure : RatingEndpoints.figures(state.getAsJsonArray("comments"), rider).entrySet()) {
            user.add(figure.getKey(), figure.getValue());
        }
        user.add("phone", rider.get("phone"));
        user.add("areas", rider.get("areas"));
        user.add("status", rider.get("status"));
        user.addProperty("appToken", token);
        return user;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** -1, 0 or 1 as the dotted version a is older than, equal to or newer than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    // ------------------------------------------------------------------ endpoints: account, config, version

    private void registerAccount() {
        on("GET v1/config/getConfig", false, call -> state.get("config"));

        on("GET v1/version/checkVersion", false, call -> {
            JsonObject latest = state.getAsJsonObject("version");
            String sent = call.param("version");
            JsonObject version = new JsonObject();
            version.addProperty("clientType", "android".equals(call.headers.get("source")) ? 2 : 1);
            version.add("version", latest.get("version"));
            version.add("name", latest.get("name"));
            version.add("context", latest.get("context"));
            version.addProperty("androidUrl", call.base + "apk/" + apkName(latest));
            // 1 forced (older than the oldest still allowed), 2 optional, 3 up to date
            int type = compareVersions(sent, str(latest, "version")) >= 0 ? 3
                    : compareVersions(sent, str(latest, "minVersion")) < 0 ? 1 : 2;
            version.addProperty("type", type);
            return version;
        });

        on("POST v1/riderUser/login", false, call -> {
            JsonObject rider = rider(call.param("phone"));
            if (rider == null) throw new Failure("1002", "账号不存在");
            if (!call.param("password").equals(str(rider, "password"))) throw new Failure("1003", "账号或密码错误");
            // A login while another session of the rider is open leaves that session a login message.
            String phone = str(rider, "phone");
            boolean elsewhere = tokens.containsValue(phone);
            if (elsewhere) {
                JsonObject message = new JsonObject();
                message.addProperty("id", newId());
                message.addProperty("rid", riderId(rider));
                message.addProperty("content", "您的账号于 " + now("yyyy-MM-dd HH:mm") + " 在另一台设备登录");
                state.getAsJsonArray("loginMessages").add(message);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            rider.addProperty("jPushId", call.params.get("jPushId"));
            call.msg = "登录成功";
            return user(rider, token);
        });

        on("POST v1/riderUser/loginOut", true, call -> {
            tokens.remove(call.token);
            call.msg = "退出登录成功";
            return null;
        });

        on("GET v1/riderUser/getUser", true, call -> user(call.rider, call.token));

        on("POST v1/riderUser/updatePassword", true, call -> {
            if (!call.param("oldPassword").equals(str(call.rider, "password"))) throw new Failure("1004", "原密码错误");
            call.rider.addProperty("password", call.param("newPassword"));
            call.msg = "密码修改成功";
            return null;
        });

        on("POST v1/riderUser/setRemind", true, call -> {
            JsonObject profile = call.rider.getAsJsonObject("profile");
            boolean remind = !profile.get("remindFlag").getAsBoolean();
            profile.addProperty("remindFlag", remind);
            return remind;
        });

        on("POST v1/loginMessage/delete/{id}", true, call -> {
            JsonArray messages = state.getAsJsonArray("loginMessages");
            for (int i = 0; i < messages.size(); i++) {
                JsonObject message = messages.get(i).getAsJsonObject();
                if (call.param("id").equals(str(message, "id")) && riderId(call.rider).equals(str(message, "rid"))) {
                    messages.remove(i);
                    return null;
                }
            }
            throw new Failure("9999", "消息不存在");
        });

        on("GET v1/mqtt/getMqttConfig", true, call -> {
            JsonObject mqtt = state.getAsJsonObject("mqttConfig").deepCopy();
            mqtt.addProperty("topic", str(mqtt, "topic") + "/" + riderId(call.rider));
            return mqtt;
        });

        on("GET v1/riderUser/getImToken", true, call -> {
            // optType 0: first login keeps a token already issued; 1: the old one expired, a new one is issued
            JsonObject profile = call.rider.getAsJsonObject("profile");
            if ("1".equals(call.params.get("optType")) || str(profile, "imToken") == null) {
                profile.addProperty("imToken", UUID.randomUUID().toString().replace("-", ""));
            }
            return new JsonPrimitive(str(profile, "imToken"));
        });

        on("GET v1/message/getUnreadVal", true, call -> {
            int unread = 0;
            for (JsonElement element : state.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (riderId(call.rider).equals(str(message, "rid")) && !message.get("readFlag").getAsBoolean()) unread++;
            }
            return String.valueOf(unread);
        });

        on("GET v1/riderUser/getWorkTime", true, call -> {
            JsonObject duty = call.rider.getAsJsonObject("duty").deepCopy();
            // online seconds today: those stored plus, while on duty (status 3), the time since going on duty
            long online = duty.get("onlineSeconds").getAsLong();
            if (call.rider.get("status").getAsInt() == 3 && duty.has("onDutySince")) {
                online += System.currentTimeMillis() / 1000 - duty.get("onDutySince").getAsLong();
            }
            duty.addProperty("onlineTimeValue", String.format(Locale.US, "%.1f", online / 3600.0));
            duty.addProperty("onlineTimeDesc", (online / 3600) + "h" + (online % 3600 / 60) + "m");
            duty.addProperty("workTime", str(duty, "workStartTime") + "-" + str(duty, "workEndTime"));
            duty.remove("onlineSeconds");
            duty.remove("onDutySince");
            return duty;
        });
    }
}
