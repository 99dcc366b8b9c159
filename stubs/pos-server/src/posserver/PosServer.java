/*
 * PosServer: a small in-memory stand-in of the POS backend, for tests and the example start.
 * It is not the real server. It serves every endpoint the app's PosApiClient calls, on a loopback
 * port, with the envelope {code, msg, data} (code 0 = success), keeps the shop's data in memory
 * (loaded fresh from stubs/pos-server/seed.json for every new server) and does the work each call
 * implies: checks the session token, moves stock and writes stock-log rows, creates and returns
 * orders, relates payment orders, and so on.
 */
package posserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Usage in a test: {@code PosServer s = new PosServer(0); s.start();} then point the app at
 * {@code "http://127.0.0.1:" + s.getPort()}, read or prepare data through {@link #store()}, and
 * {@code s.stop()} at the end. Run alone: {@code java posserver.PosServer [port]} (default 8080).
 */
public final class PosServer {
    /** Default seed file, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_SEED = "stubs/pos-server/seed.json";
    /** System property that points at another seed file. */
    public static final String SEED_PROPERTY = "pos.seed";

    private static final String API = "/api/mall/pos";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** A server on 127.0.0.1 at the given port (0 = any free port), with fresh data from the seed. */
    public PosServer(int port) {
        this.requestedPort = port;
        this.store = Store.load(seedPath());
        registerRoutes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PosServer s = new PosServer(port);
        s.start();
        System.out.println("POS backend stand-in listening on http://127.0.0.1:" + s.getPort()
                + "  (cashier 1001 / admin, store " + s.store().storeId() + ")");
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "pos-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("server not started");
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
        executor = null;
    }

    /** The in-memory data, for tests to read an endpoint's effect or prepare a state. */
    public Store store() {
        return store;
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
    }

    // ================= routing =================

    /** One endpoint's work: returns the envelope's data (JsonNull for none). */
    private interface Handler {
        JsonElement handle(Call c);
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** What a handler gets: query parameters, the JSON body, the session's user and token. */
    private static final class Call {
        Map<String, String> query;
        JsonObject body;
        Model.User user;
        String token;
    }

    private void get(String path, Handler h) {
        routes.put("GET " + path, new Route(true, h));
    }

    private void post(String path, Handler h) {
        routes.put("POST " + path, new Route(true, h));
    }

    private void registerRoutes() {
        routes.put("POST " + API + "/auth/login", new Route(false, c -> store.login(c.body)));
        get(API + "/auth/whoami", c -> store.userJson(c.user));
        post(API + "/auth/logout", c -> {
            store.logout(c.token);
            return JsonNull.INSTANCE;
        });

        get(API + "/product/categories", c -> store.categories());
        get(API + "/product/search", c -> store.searchProducts(c.query));
        get(API + "/product/scan", c -> store.scanProduct(c.query));
        get(API + "/product/list", c -> store.productList(c.query));
        post(API + "/product/modify-basic", c -> {
            store.modifyBasic(c.body);
            return JsonNull.INSTANCE;
        });
        post(API + "/product/quick-create", c -> store.quickCreate(c.body));
        get(API + "/product/stock-logs", c -> store.stockLogsFor(c.query));
        get(API + "/member/search", c -> store.searchMember(c.query));

        post(API + "/checkout/pay", c -> store.checkout(c.body, c.user));
        get(API + "/checkout/query", c -> store.checkoutQuery(c.query));

        get(API + "/return/order/list", c -> store.orderList(c.query));
        get(API + "/return/order/search", c -> store.orderDetail(c.query));
        post(API + "/return/submit", c -> store.submitReturn(c.body, c.user));
        post(API + "/order/confirm-pickup", c -> {
            store.confirmPickup(Json.text(c.body, "pickupCode"), Json.text(c.body, "scId"));
            return JsonNull.INSTANCE;
        });
        get(API + "/take/detail", c -> store.pickupDetail(c.query));
        post(API + "/take/verify", c -> {
            Model.Order o = store.confirmPickup(Json.text(c.body, "code"), Json.text(c.body, "scId"));
            return new JsonPrimitive("订单 " + o.posOrderNo + " 已核销出库");
        });

        get(API + "/payment-order/page", c -> store.paymentPage(c.query));
        get(API + "/payment-order/detail", c -> store.paymentDetail(c.query));
        get(API + "/payment-order/candidate-orders", c -> store.candidateOrders(c.query));
        post(API + "/payment-order/relate-order", c -> store.relateOrder(c.body));
        post(API + "/payment-order/create-and-relate", c -> store.createAndRelate(c.body, c.user));
        post(API + "/payment-order/sync", c -> store.syncPayments(c.body));
        get(API + "/payment-order/latest-notifications", c -> store.latestNotifications(c.query, c.user));

        get(API + "/purchase/receive/list", c -> store.receiveList(c.query));
        get(API + "/purchase/receive/detail", c -> store.receiveDetail(c.query));
        post(API + "/purchase/receive/create", c -> store.createReceive(c.body, c.user));
        get(API + "/purchase/return/list", c -> store.purchaseReturnList(c.query));
        get(API + "/purchase/return/detail", c -> store.purchaseReturnDetail(c.query));
        post(API + "/purchase/return/create", c -> store.createPurchaseReturn(c.body, c.user));

        get(API + "/product/pack/list", c -> store.packList(c.query));
        get(API + "/product/pack/logs", c -> store.packLogs(c.query));
        get(API + "/product/pack/detail", c -> store.packDetail(c.query));
        post(API + "/product/pack/assemble", c -> store.operatePack(c.body, c.user, 1));
        post(API + "/product/pack/split", c -> store.operatePack(c.body, c.user, 2));

        get(API + "/stocktake/list", c -> store.takeList(c.query));
        post(API + "/stocktake/create", c -> store.createTake(c.body, c.user));
        get(API + "/stocktake/detail", c -> store.takeDetail(c.query));
        post(API + "/stocktake/audit", c -> store.auditTake(c.body, c.user));
    }

    // ================= HTTP =================

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            if ("GET".equals(method) && "/download/version.json".equals(path)) {
                sendJson(ex, 200, store.versionJson());
                return;
            }
            if ("GET".equals(method) && "/download/ishequ_pos.apk".equals(path)) {
                sendBytes(ex, 200, "application/vnd.android.package-archive", store.apkBytes());
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                int status = known ? 405 : 404;
                sendJson(ex, status, envelope(status, known ? "请求方法不支持: " + method : "接口不存在: " + path, JsonNull.INSTANCE));
                return;
            }
            Call call = new Call();
            call.query = parseQuery(ex.getRequestURI().getRawQuery());
            if (route.auth) {
                call.token = tokenOf(ex);
                call.user = store.userForToken(call.token);
                if (call.user == null) {
                    sendJson(ex, 401, envelope(401, "登录已失效，请重新登录", JsonNull.INSTANCE));
                    return;
                }
            }
            call.body = "POST".equals(method) ? readBody(ex) : new JsonObject();
            JsonElement data = route.handler.handle(call);
            sendJson(ex, 200, envelope(0, "success", data == null ? JsonNull.INSTANCE : data));
        } catch (ApiError e) {
            sendJson(ex, e.httpStatus, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "服务器内部错误: " + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static String tokenOf(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("X-Pos-Token");
        if (t != null && !t.trim().isEmpty()) return t.trim();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String b = auth.substring(7).trim();
            if (!b.isEmpty()) return b;
        }
        return null;
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw ApiError.bad("请求体须为 JSON 对象");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
