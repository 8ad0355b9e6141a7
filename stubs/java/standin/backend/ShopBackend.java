// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// A plain HTTP server on 127.0.0.1 with seed data from /backend-seed.json; it keeps in memory what
// the app sends (sms codes, sessions, profile changes) so a run can read it back.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ShopBackend {

    /** Answers one request; a Reply is sent as is, anything else as JSON with HTTP 200. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** One request: method, path (no leading slash), {vars} of the route, query, headers, body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final byte[] body;
        /** The signed-in user (seed object, changes kept) for routes wrapped in auth(). */
        public JsonObject user;

        Call(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public JsonObject json() {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A raw answer: HTTP status, content type and bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final String key;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
            this.key = method + " " + pattern;
        }

        boolean matches(Call call) {
            String[] segs = call.path.split("/");
            if (!method.equals(call.method) || segs.length != parts.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (parts[i].startsWith("{")) {
                    call.vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    static final Gson GSON = new Gson();
    private static ShopBackend instance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private volatile Map<String, List<String>> lastHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** The seed (hosts written as {url} are this server's url), changed in place by the routes. */
    final JsonObject seed;
    /** Known users by phone number. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session token -> phone, and -> the deviceId its requests came from. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, String> devices = new ConcurrentHashMap<>();
    /** The goods catalog shared by every area: spu sid -> goods (GoodsDetailBean.DataBean fields
     *  plus spuSpecifics, itemSkuList and shopSid/shopName), and sku sid -> sku. */
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> skus = new LinkedHashMap<>();
    /** Phone -> last sms code sent. */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private ShopBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-backend");
            t.setDaemon(true);
            return t;
        }));
        seed = seed("/backend-seed.json");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
        for (JsonElement spu : seed.getAsJsonArray("goods")) {
            JsonObject goods = spu.getAsJsonObject();
            this.goods.put(goods.get("sid").getAsString(), goods);
            for (JsonElement sku : goods.getAsJsonArray("itemSkuList")) {
                skus.put(sku.getAsJsonObject().get("skuSid").getAsString(), sku.getAsJsonObject());
            }
        }
        // one class per area of the app, each with its own seed file
        StartRoutes.install(this);
        HomeRoutes.install(this);
        MallRoutes.install(this);
        GoodsRoutes.install(this);
        CartRoutes.install(this);
        OrderRoutes.install(this);
        ArticleRoutes.install(this);
        MineRoutes.install(this);
        CollageRoutes.install(this);
    }

    /** A seed file on the classpath; hosts written as {url} become this server's url. */
    JsonObject seed(String resource) throws IOException {
        try (InputStream in = ShopBackend.class.getResourceAsStream(resource)) {
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JsonParser().parse(text.replace("{url}", url())).getAsJsonObject();
        }
    }

    /** Starts the server once (later calls return the same one); its threads are daemons. */
    public static synchronized ShopBackend start() {
        if (instance == null) {
            try {
                instance = new ShopBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // threads inherit daemon status from the thread that starts the dispatcher
            Thread starter = new Thread(instance.server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds an endpoint: method, path pattern without leading slash ({name} matches one segment). */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Wraps a handler so it answers HTTP 401 unless the "token" header names a live session. */
    public Handler auth(Handler handler) {
        return call -> {
            String token = String.valueOf(call.header("token"));
            String phone = sessions.get(token);
            if (phone == null) {
                return new Reply(401, "application/json;charset=UTF-8", json(envelope(401, "登录已失效")));
            }
            if (call.header("deviceId") != null && !call.header("deviceId").isEmpty()) {
                devices.put(token, call.header("deviceId"));
            }
            call.user = users.get(phone);
            return handler.handle(call);
        };
    }

    /** {"code":code,"message":message} */
    public static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** {"code":200,"message":"success","data":data} */
    public static JsonObject ok(Object data) {
        JsonObject o = envelope(200, "success");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** Test-only: the sms code last sent to this phone, or null. */
    public static String codeFor(String phone) {
        return start().codes.get(phone);
    }

    /** Test-only: how many requests reached a route, named as "METHOD pattern". */
    public int calls(String route) {
        Integer n = calls.get(route);
        return n == null ? 0 : n;
    }

    /** Test-only: a header of the last request that reached the server (name case ignored). */
    public String lastHeader(String name) {
        List<String> values = lastHeaders.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Test-only: when the flash sales in advance open (epoch ms); 0 goes back to a day from now. */
    public void setFlashSaleStart(long at) {
        GoodsRoutes.flashSaleStart = at;
    }

    /** Test-only: the version that the update check answers (upgrade 1 = forced). */
    public void setVersion(String version, int upgrade) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("upgrade", upgrade);
    }

    /** A new session token for this phone. */
    String newSession(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return token;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getPath().substring(1), readAll(ex.getRequestBody()));
        call.headers.putAll(ex.getRequestHeaders());
        lastHeaders = call.headers;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                call.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Reply reply = null;
        try {
            for (Route route : routes) {
                if (route.matches(call)) {
                    calls.merge(route.key, 1, Integer::sum);
                    // One request at a time: the routes read and change shared JSON objects.
                    synchronized (this) {
                        Object answer = route.handler.handle(call);
                        reply = answer instanceof Reply ? (Reply) answer
                                : new Reply(200, "application/json;charset=UTF-8", json(answer));
                    }
                    break;
                }
                call.vars.clear();
            }
            if (reply == null) {
                reply = new Reply(404, "application/json;charset=UTF-8",
                        json(envelope(404, "no such endpoint: " + call.method + " /" + call.path)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json;charset=UTF-8", json(envelope(500, String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
