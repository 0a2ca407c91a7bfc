// Stand-in for the app's backend (no server of it can be had here): a small HTTP server on 127.0.0.1 that
// answers the paths the app calls with the {"c":int,"m":string,"d":...} envelope that JsonCallback reads.
// Every answer is computed from the request and an in-memory store seeded from a JSON data file
// (stubs/standin/backend/seed.json by default; -Dstandin.data=FILE names another). Writes change the store.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
    /** The codes the app reads: 0 success; the token-refused code makes JsonCallback post "LoginFailure". */
    public static final int OK = 0, FAIL = 1, TOKEN_INVALID = 104;

    private static StandInServer running;

    private final HttpServer http;
    private final JsonObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final StandInSocket socket = new StandInSocket();

    interface Route {
        JsonObject answer(Map<String, String> params, JsonObject user) throws IOException;
    }

    /** Starts the server once per process on the port of the app's own config (/config.json's apiUrl). */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(configuredPort(), System.getProperty("standin.data"));
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend on http://127.0.0.1:" + configuredPort());
    }

    static int configuredPort() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/config.json")) {
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return URI.create(config.get("apiUrl").getAsString()).getPort();
        }
    }

    StandInServer(int port, String dataFile) throws IOException {
        try (InputStream in = dataFile == null
                ? StandInServer.class.getResourceAsStream("seed.json") : Files.newInputStream(Paths.get(dataFile))) {
            store = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The WebSocket endpoint the app connects to. */
    public StandInSocket socket() {
        return socket;
    }

    /** The store itself, for a test that checks what a write left behind. */
    public JsonObject store() {
        return store;
    }

    /** Adds an answer for a path; the area files (MineRoutes, HomeRoutes, ...) add theirs through it. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The answer registered for a path (an area file may extend another's answer). */
    Route routeOf(String path) {
        return routes.get(path);
    }

    /** Adds the keys of a data file beside this class that the store does not hold yet (an area's seed data). */
    void seed(String resource) {
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!store.has(e.getKey())) {
                    store.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's list under a key, made empty when the store has none. */
    JsonArray list(String key) {
        if (!store.has(key) || !store.get(key).isJsonArray()) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    /** A room of the store's "rooms" by its id; null for an unknown or missing id. */
    public JsonObject room(String id) {
        for (JsonElement e : list("rooms")) {
            if (str(e, "room_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A text field of a store record; "" when the record or the field is absent or null. */
    static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public JsonObject userById(String id) {
        for (JsonElement e : store.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void registerRoutes() {
        MineRoutes.register(this);
        HomeRoutes.register(this);
        RankRoutes.register(this);
        WalletRoutes.register(this);
        ExtraRoutes.register(this);
        RedPacketRoutes.register(this);
        RoomRoutes.register(this);
        ChatRoutes.register(this);
        SkillRoutes.register(this);
        MallRoutes.register(this);
        SettingRoutes.register(this);
        RoomModeRoutes.register(this);
        RoomScreenRoutes.register(this);
        RoomGameRoutes.register(this);
        routes.put("/v2/app/basic/config", (p, u) -> ok(store.get("config")));
        routes.put("/v2/app/basic/startAd", (p, u) -> ok(store.get("start_ad")));
        routes.put("/v2/app/basic/activeDevice", (p, u) -> {
            store.getAsJsonArray("active_devices").add(p.getOrDefault("public_device_id", ""));
            return ok(JsonNull.INSTANCE);
        });
        routes.put("/qcloud.php", (p, u) -> {
            JsonObject d = new JsonObject();
            d.add("config", store.get("upload_config"));
            JsonObject credentials = new JsonObject();
            credentials.addProperty("tmpSecretId", token());
            credentials.addProperty("tmpSecretKey", token());
            credentials.addProperty("sessionToken", token());
            d.add("credentials", credentials);
            long now = System.currentTimeMillis() / 1000;
            d.addProperty("startTime", now);
            d.addProperty("expiredTime", now + 1800);
            return ok(d);
        });
        routes.put("/v2/user/profile/index", (p, u) -> u == null ? tokenRefused() : ok(MineRoutes.profile(this, u)));
        routes.put("/v2/user/profile/getWebSocketConnection", (p, u) -> {
            if (u == null) {
                return tokenRefused();
            }
            JsonObject d = new JsonObject();
            d.addProperty("url", socket.url());
            return ok(d);
        });
        routes.put("/v2/account/verifycode/register", (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail(FAIL, "请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.getAsJsonObject("sms_codes").addProperty(phone, code);
            System.out.println("stand-in backend: SMS code for " + phone + " is " + code);
            return ok(JsonNull.INSTANCE);
        });
        routes.put("/v2/account/login/index", (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            JsonElement code = store.getAsJsonObject("sms_codes").get(phone);
            if (phone.isEmpty() || code == null || !code.getAsString().equals(p.get("code"))) {
                return fail(FAIL, "验证码错误");
            }
            store.getAsJsonObject("sms_codes").remove(phone);
            JsonObject user = userByPhone(phone);
            if (user == null) {
                user = newUser(phone);
            }
            return ok(signIn(user));
        });
        // The password arrives as the app encrypts it; the store keeps that form, set by a reset.
        routes.put("/v2/account/login/phonePwd", (p, u) -> {
            JsonObject user = userByPhone(p.getOrDefault("phone", ""));
            if (user == null) {
                return fail(10080, "该手机号未注册");
            }
            JsonElement password = user.get("password");
            if (password == null || !password.getAsString().equals(p.get("password"))) {
                return fail(FAIL, "账号或密码错误");
            }
            JsonObject accounts = "Y".equals(p.get("more_account")) ? ExtraRoutes.accountList(this, p.get("phone"), password.getAsString()) : null;
            return ok(accounts != null ? accounts : signIn(user));
        });
        routes.put("/v2/account/login/phoneCodePwd", (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            JsonElement code = store.getAsJsonObject("sms_codes").get(phone);
            JsonObject user = userByPhone(phone);
            if (code == null || !code.getAsString().equals(p.get("code"))) {
                return fail(FAIL, "验证码错误");
            }
            if (user == null) {
                return fail(10080, "该手机号未注册");
            }
            store.getAsJsonObject("sms_codes").remove(phone);
            user.addProperty("password", p.getOrDefault("password", ""));
            return ok(signIn(user));
        });
        routes.put("/v2/account/register/checkExist", (p, u) -> {
            JsonObject d = new JsonObject();
            d.addProperty("exists_flg", touristByDevice(p.getOrDefault("public_device_id", "")) != null ? "Y" : "N");
            return ok(d);
        });
        routes.put("/v2/account/register/index", (p, u) -> {
            String device = p.getOrDefault("device_no", "");
            if (device.isEmpty()) {
                return fail(FAIL, "设备信息缺失");
            }
            JsonObject user = touristByDevice(device);
            if (user == null) {
                user = newUser("");
                user.addProperty("device_no", device);
                user.addProperty("user_gender", "unset".equals(p.get("gender")) ? "0" : p.getOrDefault("gender", "0"));
            }
            return ok(signIn(user));
        });
    }

    private JsonObject touristByDevice(String device) {
        for (JsonElement e : store.getAsJsonArray("users")) {
            JsonElement d = e.getAsJsonObject().get("device_no");
            if (d != null && !device.isEmpty() && device.equals(d.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String json;
        try {
            Map<String, String> params = params(exchange);
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token == null || token.isEmpty()) {
                token = params.get("access_token");
            }
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null && exchange.getRequestURI().getPath().startsWith("/cdn/")) {
                serveFile(exchange);
                return;
            }
            if (route == null) {
                json = gson.toJson(fail(404, "接口不存在"));
            } else {
                // One request at a time changes and reads the store, as a database's transactions would.
                synchronized (store) {
                    json = gson.toJson(route.answer(params, userByToken(token)));
                }
            }
        } catch (RuntimeException e) {
            json = gson.toJson(fail(FAIL, "参数错误"));
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Files under /cdn/ (images of the seed data) come from the data folder beside this class. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/cdn/".length());
        try (InputStream in = name.contains("..") ? null : StandInServer.class.getResourceAsStream("cdn/" + name)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = in.readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- users and sessions

    private JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray("users")) {
            JsonElement t = e.getAsJsonObject().get("access_token");
            if (t != null && token.equals(t.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonElement e : store.getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("user_phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newUser(String phone) {
        JsonArray users = store.getAsJsonArray("users");
        int id = 10000;
        for (JsonElement e : users) {
            id = Math.max(id, e.getAsJsonObject().get("user_id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(id + 1));
        user.addProperty("user_nickname", "用户" + (id + 1));
        user.addProperty("user_phone", phone);
        user.addProperty("user_avatar", "");
        user.addProperty("user_gender", "0");
        user.addProperty("user_coin", "0");
        user.add("account_list", new JsonArray());
        users.add(user);
        return user;
    }

    /** A new session: a fresh access token and IM signature, as the real login gives. */
    JsonObject signIn(JsonObject user) {
        user.addProperty("access_token", token());
        JsonObject tim = new JsonObject();
        tim.addProperty("account", user.get("user_id").getAsString());
        tim.addProperty("sign", token());
        user.add("tim", tim);
        return user;
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- envelope

    static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("c", OK);
        o.addProperty("m", "");
        o.add("d", d == null ? JsonNull.INSTANCE : d);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("c", code);
        o.addProperty("m", message);
        o.add("d", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject tokenRefused() {
        return fail(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    // ---- request parameters: query string, url-encoded form or multipart form

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
