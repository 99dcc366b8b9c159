package posserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The shop's data of the POS backend stand-in, held in memory and loaded from seed.json for every
 * new server, and the work each endpoint does on it. Every public or package method takes the
 * store's lock, so HTTP threads and test code see one consistent state.
 *
 * <p>The public methods at the top are for tests: read the effect of a call (stock, orders, stock
 * log, payment orders) or prepare a state (a newer app version, an incoming payment, expired
 * sessions).</p>
 */
public final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Pattern AUTH_CODE = Pattern.compile("\\d{16,24}");
    private static final String APK_PATH = "/download/ishequ_pos.apk";

    private final String storeId;
    private final String storeName;
    private final Map<String, Model.User> users = new LinkedHashMap<>();
    private final Map<String, Model.User> sessions = new HashMap<>();
    private final List<Model.Category> categories = new ArrayList<>();
    private final List<Model.Product> products = new ArrayList<>();
    private final List<Model.Member> members = new ArrayList<>();
    private final List<Model.Order> orders = new ArrayList<>();
    private final List<Model.Payment> payments = new ArrayList<>();
    private final List<Model.PackPair> packs = new ArrayList<>();
    private final List<Model.PackSheet> packSheets = new ArrayList<>();
    private final List<Model.ReceiveSheet> receives = new ArrayList<>();
    private final List<Model.ReturnSheet> purchaseReturns = new ArrayList<>();
    private final List<Model.TakePlan> takePlans = new ArrayList<>();
    private final List<Model.StockLog> stockLogs = new ArrayList<>();
    private final Random random = new Random();

    private int versionCode;
    private String versionName;
    private boolean versionForce;
    private String versionContent;
    private long seq;

    // ================= test-facing API =================

    /** The store id every endpoint serves (the cashier's defaultScId). */
    public String storeId() {
        return storeId;
    }

    /** Current stock of a SKU, or null when the SKU is unknown. */
    public synchronized BigDecimal stockOf(String skuId) {
        Model.Product p = productBySku(skuId);
        return p == null ? null : p.stock;
    }

    /**
     * Every sales order, newest first, each as the order-list row (out_sheet_no, pos_order_no,
     * payTypeDesc, statusCode, pickup_code, related_payment_id …) plus its "details" lines.
     */
    public synchronized List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Order o : newestOrders()) {
            JsonObject row = orderSummaryJson(o);
            row.add("details", orderLinesJson(o));
            out.add(row);
        }
        return out;
    }

    /** Every stock movement, newest first: bizTypeName, bizCode, skuId, stockNum (signed), curStockNum. */
    public synchronized List<JsonObject> stockLogs() {
        List<JsonObject> out = new ArrayList<>();
        List<Model.StockLog> logs = new ArrayList<>(stockLogs);
        logs.sort(Comparator.comparingLong((Model.StockLog l) -> l.seq).reversed());
        for (Model.StockLog l : logs) out.add(stockLogJson(l));
        return out;
    }

    /** Every payment order, newest first, in the page row form (paymentNo, relStatus, posOrderNo …). */
    public synchronized List<JsonObject> paymentOrders() {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Payment p : newestPayments()) out.add(paymentRowJson(p));
        return out;
    }

    /**
     * Makes /download/version.json offer this version. A code above the app's own (13) makes the
     * splash offer an update; force makes it mandatory.
     */
    public synchronized void setLatestVersion(int versionCode, boolean force) {
        this.versionCode = versionCode;
        // 13 is the app's 1.1.4, so later codes read as 1.1.5, 1.1.6 …
        this.versionName = versionCode > 9 ? "1.1." + (versionCode - 9) : String.valueOf(versionCode);
        this.versionForce = force;
        this.versionContent = "1. 优化收银流程\n2. 修复已知问题";
    }

    /**
     * Records an incoming customer payment as the channel would: status SUCCESS, not yet related
     * to a sales order, created now. It is then listed by the payment-order page and announced by
     * latest-notifications. Returns the new payment's id.
     */
    public synchronized String addSuccessfulPayment(BigDecimal amount, String payMode) {
        Model.Payment p = newPayment(Json.money(amount), payMode == null ? "CUSTOMER_SCAN" : payMode, now());
        return p.id;
    }

    /** Ends every session, as a server restart or timeout would: later calls answer HTTP 401. */
    public synchronized void expireTokens() {
        sessions.clear();
    }

    /** Number of tokens that are currently valid (0 after every cashier logged out). */
    public synchronized int activeSessionCount() {
        return sessions.size();
    }

    // ================= loading =================

    static Store load(Path seedFile) {
        try {
            String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + seedFile.toAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    Store(JsonObject seed) {
        JsonObject store = seed.getAsJsonObject("store");
        storeId = Json.str(store, "id");
        storeName = Json.str(store, "name");
        for (JsonElement e : Json.arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            Model.User u = new Model.User();
            u.id = Json.str(o, "id");
            u.username = Json.str(o, "username");
            u.password = Json.str(o, "password");
            u.name = Json.str(o, "name");
            u.realName = Json.str(o, "realName");
            u.defaultScId = Json.strOr(o, "defaultScId", storeId);
            u.defaultScName = Json.strOr(o, "defaultScName", storeName);
            users.put(u.username, u);
        }
        for (JsonElement e : Json.arr(seed, "categories")) {
            Model.Category c = new Model.Category();
            c.id = Json.str(e.getAsJsonObject(), "id");
            c.name = Json.str(e.getAsJsonObject(), "name");
            categories.add(c);
        }
        for (JsonElement e : Json.arr(seed, "products")) {
            JsonObject o = e.getAsJsonObject();
            Model.Product p = new Model.Product();
            p.skuId = Json.str(o, "skuId");
            p.productId = Json.str(o, "productId");
            p.productName = Json.str(o, "productName");
            p.barcode = Json.str(o, "barcode");
            p.skuCode = Json.str(o, "skuCode");
            p.unit = Json.str(o, "unit");
            p.spec = Json.str(o, "spec");
            p.categoryId = Json.str(o, "categoryId");
            p.picUrl = Json.strOr(o, "picUrl", "");
            p.retailPrice = Json.money(Json.decOr(o, "retailPrice", BigDecimal.ZERO));
            p.purchasePrice = Json.money(Json.decOr(o, "purchasePrice", BigDecimal.ZERO));
            p.stock = Json.decOr(o, "stock", BigDecimal.ZERO);
            p.productType = Json.intOr(o, "productType", 1);
            p.available = !Boolean.FALSE.equals(Json.bool(o, "available"));
            p.allowOversell = Boolean.TRUE.equals(Json.bool(o, "allowOversell"));
            products.add(p);
        }
        for (JsonElement e : Json.arr(seed, "members")) {
            JsonObject o = e.getAsJsonObject();
            Model.Member m = new Model.Member();
            m.id = Json.str(o, "id");
            m.name = Json.str(o, "name");
            m.telephone = Json.str(o, "telephone");
            m.code = Json.str(o, "code");
            m.memberLevel = Json.str(o, "memberLevel");
            members.add(m);
        }
        for (JsonElement e : Json.arr(seed, "orders")) {
            seedOrder(e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(seed, "paymentOrders")) {
            JsonObject o = e.getAsJsonObject();
            Model.Payment p = newPayment(Json.money(Json.decOr(o, "amount", BigDecimal.ZERO)),
                    Json.strOr(o, "payMode", "CUSTOMER_SCAN"), seedTime(o));
            p.paymentNo = Json.strOr(o, "paymentNo", p.paymentNo);
            p.channelTradeNo = Json.strOr(o, "channelTradeNo", p.channelTradeNo);
            p.status = Json.strOr(o, "status", "SUCCESS");
            p.relStatus = Json.intOr(o, "relStatus", 0);
            String orderSn = Json.text(o, "relatedOrderSn");
            if (orderSn != null) {
                Model.Order order = orderByNo(orderSn);
                if (order == null) throw new IllegalStateException("seed payment " + p.id + ": unknown order " + orderSn);
                p.relStatus = 1;
                p.posOrderNo = order.posOrderNo;
                p.clientSn = order.clientSn;
                order.relatedPaymentId = p.id;
            }
        }
        for (JsonElement e : Json.arr(seed, "packs")) {
            JsonObject o = e.getAsJsonObject();
            Model.PackPair pair = new Model.PackPair();
            pair.mainSkuId = Json.str(o, "mainSkuId");
            pair.subSkuId = Json.str(o, "subSkuId");
            pair.bundleNum = Json.intOr(o, "bundleNum", 1);
            if (productBySku(pair.mainSkuId) == null || productBySku(pair.subSkuId) == null) {
                throw new IllegalStateException("seed pack: unknown sku " + pair.mainSkuId + "/" + pair.subSkuId);
            }
            packs.add(pair);
        }
        for (JsonElement e : Json.arr(seed, "purchaseReceives")) {
            JsonObject o = e.getAsJsonObject();
            Model.ReceiveSheet s = new Model.ReceiveSheet();
            s.id = nextId();
            s.code = Json.str(o, "code");
            s.supplierName = Json.str(o, "supplierName");
            s.createTime = seedTime(o);
            s.receiveDate = s.createTime.substring(0, 10);
            s.scId = storeId;
            s.description = Json.strOr(o, "description", "");
            s.createBy = Json.strOr(o, "createBy", "系统");
            for (JsonElement le : Json.arr(o, "lines")) {
                JsonObject lo = le.getAsJsonObject();
                Model.Product p = requireSeedProduct(Json.str(lo, "skuId"));
                Model.ReceiveLine l = new Model.ReceiveLine();
                l.productId = p.productId;
                l.skuId = p.skuId;
                l.productName = p.productName;
                l.skuCode = p.skuCode;
                l.purchasePrice = Json.money(Json.decOr(lo, "purchasePrice", p.purchasePrice));
                l.receiveNum = Json.decOr(lo, "receiveNum", BigDecimal.ZERO);
                l.remainReturnNum = Json.decOr(lo, "remainReturnNum", l.receiveNum);
                l.description = "";
                s.lines.add(l);
            }
            receives.add(s);
        }
        JsonObject v = seed.has("version") ? seed.getAsJsonObject("version") : new JsonObject();
        versionCode = Json.intOr(v, "versionCode", 13);
        versionName = Json.strOr(v, "versionName", "1.1.4");
        versionForce = Boolean.TRUE.equals(Json.bool(v, "force"));
        versionContent = Json.strOr(v, "content", "");
    }

    private Model.Product requireSeedProduct(String skuId) {
        Model.Product p = productBySku(skuId);
        if (p == null) throw new IllegalStateException("seed: unknown sku " + skuId);
        return p;
    }

    /** "daysAgo" (0 = today) plus "time" (HH:mm:ss), so seeded dates stay relative to today. */
    private static String seedTime(JsonObject o) {
        LocalDate day = LocalDate.now().minusDays(Json.intOr(o, "daysAgo", 0));
        LocalTime time = LocalTime.parse(Json.strOr(o, "time", "09:00:00"));
        return LocalDateTime.of(day, time).format(TIME);
    }

    private void seedOrder(JsonObject o) {
        Model.Order order = new Model.Order();
        order.id = nextId();
        order.outSheetNo = Json.str(o, "orderSn");
        order.posOrderNo = order.outSheetNo;
        order.clientSn = Json.strOr(o, "clientSn", UUID.randomUUID().toString());
        order.scId = storeId;
        order.createTime = seedTime(o);
        Model.User cashier = users.get(Json.strOr(o, "cashierUsername", ""));
        order.cashierName = cashier != null ? cashier.realName : "收银员";
        Model.Member m = memberById(Json.text(o, "memberId"));
        order.memberId = m != null ? m.id : null;
        order.memberName = m != null ? m.name : null;
        order.payTypeId = Json.strOr(o, "payTypeId", "CASH");
        order.pickupCode = Json.strOr(o, "pickupCode", newPickupCode());
        order.pickupStatus = Json.intOr(o, "pickupStatus", 1);
        order.orderTypeText = Json.strOr(o, "orderTypeText", "门店收银");
        order.roundingAmount = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : Json.arr(o, "items")) {
            JsonObject io = e.getAsJsonObject();
            Model.Product p = requireSeedProduct(Json.str(io, "skuId"));
            Model.OrderLine l = productLine(order, p, Json.intOr(io, "orderNum", 1),
                    Json.money(Json.decOr(io, "price", p.retailPrice)));
            order.lines.add(l);
            total = total.add(l.subtotal());
        }
        order.totalAmount = Json.money(total);
        order.cashReceived = order.totalAmount;
        order.changeAmount = Json.money(BigDecimal.ZERO);
        orders.add(order);
    }

    // ================= version =================

    synchronized JsonObject versionJson() {
        return Json.obj("versionCode", versionCode, "versionName", versionName, "force", versionForce,
                "downloadUrl", APK_PATH, "content", versionContent);
    }

    /** A small stand-in body for the apk download, tagged with the offered version. */
    synchronized byte[] apkBytes() {
        byte[] head = ("PK\u0003\u0004 pos-server stand-in apk versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4096];
        System.arraycopy(head, 0, body, 0, head.length);
        for (int i = head.length; i < body.length; i++) body[i] = (byte) ('a' + i % 26);
        return body;
    }

    // ================= auth =================

    synchronized JsonObject login(JsonObject body) {
        String username = Json.text(body, "username");
        String password = Json.str(body, "password");
        if (username == null || password == null || password.isEmpty()) {
            throw ApiError.bad("请输入账号和密码");
        }
        Model.User u = users.get(username);
        if (u == null || !u.password.equals(password)) {
            throw ApiError.bad("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return Json.obj("token", token, "tokenName", "X-Pos-Token", "user", userJson(u));
    }

    synchronized Model.User userForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized void logout(String token) {
        sessions.remove(token);
    }

    JsonObject userJson(Model.User u) {
        return Json.obj("id", u.id, "name", u.name, "username", u.username, "realName", u.realName,
                "defaultScId", u.defaultScId, "defaultScName", u.defaultScName);
    }

    // ================= products =================

    synchronized JsonArray categories() {
        JsonArray a = new JsonArray();
        for (Model.Category c : categories) a.add(Json.obj("id", c.id, "name", c.name));
        return a;
    }

    synchronized JsonArray searchProducts(Map<String, String> q) {
        checkStore(q.get("scId"));
        String keyword = blankToNull(q.get("keyword"));
        String categoryId = blankToNull(q.get("categoryId"));
        JsonArray a = new JsonArray();
        for (Model.Product p : products) {
            if (categoryId != null && !categoryId.equals(p.categoryId)) continue;
            if (keyword != null && !matches(p, keyword, true)) continue;
            a.add(productJson(p));
        }
        return a;
    }

    synchronized JsonObject scanProduct(Map<String, String> q) {
        checkStore(q.get("scId"));
        String code = blankToNull(q.get("barcode"));
        if (code == null) throw ApiError.bad("请扫描或输入商品条码");
        for (Model.Product p : products) {
            if (p.hasBarcode(code)) return productJson(p);
        }
        throw ApiError.notFound("未找到条码 " + code + " 对应的商品");
    }

    synchronized JsonArray productList(Map<String, String> q) {
        checkStore(q.get("scId"));
        String query = blankToNull(q.get("query"));
        String categoryId = blankToNull(q.get("categoryId"));
        int offset = Math.max(0, intParam(q, "offset", 0));
        int limit = intParam(q, "limit", 50);
        if (limit <= 0) limit = 50;
        List<Model.Product> hits = new ArrayList<>();
        for (Model.Product p : products) {
            if (categoryId != null && !categoryId.equals(p.categoryId)) continue;
            if (query != null && !matches(p, query, false)) continue;
            hits.add(p);
        }
        JsonArray a = new JsonArray();
        for (int i = offset; i < hits.size() && i < offset + limit; i++) a.add(productManageJson(hits.get(i)));
        return a;
    }

    synchronized void modifyBasic(JsonObject body) {
        String skuId = Json.text(body, "skuId");
        String productId = Json.text(body, "productId");
        Model.Product p = skuId != null ? productBySku(skuId) : null;
        if (p == null && productId != null) {
            // The short overload sends the SKU id under productId.
            p = productBySku(productId);
            if (p == null) p = productByProductId(productId);
        }
        if (p == null) throw ApiError.notFound("商品不存在: " + (skuId != null ? skuId : productId));
        BigDecimal price = Json.dec(body, "retailPrice", "零售价");
        if (price != null && price.signum() < 0) throw ApiError.bad("零售价不能为负数");
        String addBarcode = Json.text(body, "addBarcode");
        if (addBarcode != null) {
            Model.Product owner = productByBarcode(addBarcode);
            if (owner != null && owner != p) {
                throw ApiError.bad("条码 " + addBarcode + " 已被商品 [" + owner.productName + "] 使用");
            }
        }
        if (price != null) p.retailPrice = Json.money(price);
        Boolean available = Json.bool(body, "available");
        if (available != null) p.available = available;
        if (addBarcode != null && !p.hasBarcode(addBarcode)) {
            if (p.barcode == null || p.barcode.isEmpty()) p.barcode = addBarcode;
            else p.extraBarcodes.add(addBarcode);
        }
    }

    synchronized JsonObject quickCreate(JsonObject body) {
        String name = Json.text(body, "name");
        if (name == null) name = Json.text(body, "productName");
        if (name == null) throw ApiError.bad("请输入商品名称");
        String barcode = Json.text(body, "barcode");
        if (barcode != null) {
            Model.Product owner = productByBarcode(barcode);
            if (owner != null) throw ApiError.bad("条码 " + barcode + " 已存在，对应商品 [" + owner.productName + "]");
        }
        BigDecimal retail = Json.dec(body, "retailPrice", "零售价");
        if (retail == null) throw ApiError.bad("请输入零售价");
        if (retail.signum() < 0) throw ApiError.bad("零售价不能为负数");
        BigDecimal purchase = Json.dec(body, "purchasePrice", "进货价");
        if (purchase != null && purchase.signum() < 0) throw ApiError.bad("进货价不能为负数");
        String categoryId = Json.text(body, "categoryId");
        if (categoryId != null && categoryById(categoryId) == null) throw ApiError.bad("商品分类不存在: " + categoryId);
        long n = ++seq;
        Model.Product p = new Model.Product();
        p.productId = "P9" + String.format(Locale.ROOT, "%05d", n);
        p.skuId = "SKU9" + String.format(Locale.ROOT, "%05d", n);
        p.skuCode = "NEW-" + String.format(Locale.ROOT, "%05d", n);
        p.productName = name;
        p.barcode = barcode;
        p.unit = "件";
        p.spec = "";
        p.picUrl = "";
        p.categoryId = categoryId;
        p.retailPrice = Json.money(retail);
        p.purchasePrice = Json.money(purchase == null ? BigDecimal.ZERO : purchase);
        // New records start empty: stock comes in through purchase receiving.
        p.stock = BigDecimal.ZERO;
        products.add(p);
        return Json.obj("skuId", p.skuId, "productId", p.productId, "productName", p.productName,
                "barcode", p.barcode, "skuCode", p.skuCode, "stockNum", "0");
    }

    synchronized JsonArray stockLogsFor(Map<String, String> q) {
        String skuId = blankToNull(q.get("skuId"));
        String productId = blankToNull(q.get("productId"));
        String scId = blankToNull(q.get("scId"));
        int limit = intParam(q, "limit", 30);
        if (limit <= 0) limit = 30;
        List<Model.StockLog> logs = new ArrayList<>(stockLogs);
        logs.sort(Comparator.comparingLong((Model.StockLog l) -> l.seq).reversed());
        JsonArray a = new JsonArray();
        for (Model.StockLog l : logs) {
            if (skuId != null && !skuId.equals(l.skuId)) continue;
            if (skuId == null && productId != null && !productId.equals(l.productId)) continue;
            if (scId != null && !scId.equals(l.scId)) continue;
            a.add(stockLogJson(l));
            if (a.size() >= limit) break;
        }
        return a;
    }

    // ================= members =================

    synchronized JsonElement searchMember(Map<String, String> q) {
        String keyword = blankToNull(q.get("keyword"));
        if (keyword == null) throw ApiError.bad("请输入会员手机号或会员编号");
        for (Model.Member m : members) {
            if (keyword.equals(m.telephone) || keyword.equalsIgnoreCase(m.code) || keyword.equals(m.id)) {
                // No maskedTelephone: the app masks the number itself.
                return Json.obj("id", m.id, "name", m.name, "telephone", m.telephone, "code", m.code,
                        "memberLevel", m.memberLevel);
            }
        }
        return JsonNull.INSTANCE;
    }

    // ================= checkout =================

    synchronized JsonObject checkout(JsonObject body, Model.User cashier) {
        String clientSn = Json.text(body, "clientSn");
        if (clientSn == null) throw ApiError.bad("缺少客户端流水号 clientSn");
        Model.Order existing = orderByClientSn(clientSn);
        if (existing != null) {
            // A retry of the same cart: the same order, stock deducted once.
            return checkoutResp(existing);
        }
        checkStore(Json.text(body, "scId"));
        JsonArray items = Json.arr(body, "items");
        if (items.size() == 0) throw ApiError.bad("结算商品不能为空");

        // Validate every line before anything changes.
        List<Object[]> lines = new ArrayList<>();
        Map<Model.Product, Integer> needed = new LinkedHashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = Json.objAt(items, i);
            BigDecimal numDec = Json.dec(it, "orderNum", "商品数量");
            if (numDec == null || numDec.signum() <= 0 || numDec.stripTrailingZeros().scale() > 0) {
                throw ApiError.bad("第 " + (i + 1) + " 行商品数量必须为正整数");
            }
            int num = numDec.intValueExact();
            BigDecimal price = Json.dec(it, "customPrice", "成交单价");
            if (price == null || price.signum() < 0) throw ApiError.bad("第 " + (i + 1) + " 行成交单价无效");
            price = Json.money(price);
            String skuId = Json.text(it, "skuId");
            boolean nonBarcode = Boolean.TRUE.equals(Json.bool(it, "isNonBarcode"))
                    || (skuId != null && skuId.startsWith("NON-BARCODE-"));
            Model.Product p = null;
            if (!nonBarcode) {
                p = skuId == null ? null : productBySku(skuId);
                if (p == null) throw ApiError.notFound("商品不存在: " + skuId);
                if (!p.available) throw ApiError.bad("商品 [" + p.productName + "] 已停售，不能结算");
                needed.merge(p, num, Integer::sum);
            }
            lines.add(new Object[]{it, p, num, price, nonBarcode, skuId});
            sum = sum.add(price.multiply(BigDecimal.valueOf(num)));
        }
        for (Map.Entry<Model.Product, Integer> e : needed.entrySet()) {
            Model.Product p = e.getKey();
            BigDecimal need = BigDecimal.valueOf(e.getValue());
            if (p.stock.compareTo(need) < 0 && !p.allowOversell) {
                throw ApiError.bad("商品 [" + p.productName + "] 库存不足：现有 " + Json.qtyText(p.stock) + "，本单需要 " + e.getValue());
            }
        }
        BigDecimal rounding = Json.dec(body, "roundingAmount", "抹零金额");
        if (rounding == null) rounding = BigDecimal.ZERO;
        if (rounding.signum() < 0) throw ApiError.bad("抹零金额不能为负数");
        BigDecimal payable = Json.money(sum.subtract(rounding));
        if (payable.signum() < 0) throw ApiError.bad("抹零金额不能大于商品合计");

        JsonArray payTypes = Json.arr(body, "payTypes");
        if (payTypes.size() == 0) throw ApiError.bad("缺少支付方式");
        BigDecimal paid = BigDecimal.ZERO;
        String payTypeId = null;
        for (int i = 0; i < payTypes.size(); i++) {
            JsonObject pt = Json.objAt(payTypes, i);
            String id = Json.text(pt, "payTypeId");
            if (!"CASH".equals(id) && !"ONLINE_SCAN".equals(id) && !"CUSTOMER_SCAN".equals(id)) {
                throw ApiError.bad("不支持的支付方式: " + id);
            }
            if (payTypeId == null) payTypeId = id;
            BigDecimal amount = Json.dec(pt, "amount", "支付金额");
            if (amount == null) throw ApiError.bad("支付金额不能为空");
            paid = paid.add(amount);
        }
        // Rounding half up may raise the payable (4.56 to 4.60): no rounding amount comes then,
        // and the sale is booked for the item total rounded to the jiao or the yuan that is paid.
        if (paid.compareTo(payable) > 0 && (paid.compareTo(payable.setScale(1, RoundingMode.HALF_UP)) == 0
                || paid.compareTo(payable.setScale(0, RoundingMode.HALF_UP)) == 0)) {
            payable = Json.money(paid);
        }
        if (paid.compareTo(payable) != 0) {
            throw ApiError.bad("支付金额合计 ¥" + Json.moneyText(paid) + " 与应付金额 ¥" + payable.toPlainString() + " 不一致");
        }
        BigDecimal cashReceived = payable;
        BigDecimal change = BigDecimal.ZERO;
        if ("CASH".equals(payTypeId)) {
            BigDecimal received = Json.dec(body, "cashReceived", "实收金额");
            if (received == null) throw ApiError.bad("现金支付须填写实收金额");
            if (received.compareTo(payable) < 0) {
                throw ApiError.bad("实收现金 ¥" + Json.moneyText(received) + " 不足应付金额 ¥" + payable.toPlainString());
            }
            cashReceived = Json.money(received);
            change = cashReceived.subtract(payable);
        } else if ("ONLINE_SCAN".equals(payTypeId)) {
            String code = Json.text(body, "payAuthCode");
            if (code == null || !AUTH_CODE.matcher(code).matches()) {
                throw ApiError.bad("付款码无效：须为16~24位数字");
            }
        }
        String memberId = Json.text(body, "memberId");
        Model.Member member = null;
        if (memberId != null) {
            member = memberById(memberId);
            if (member == null) throw ApiError.notFound("会员不存在: " + memberId);
        }

        Model.Order order = newOrder(cashier, clientSn, payTypeId);
        order.memberId = member != null ? member.id : null;
        order.memberName = member != null ? member.name : Json.text(body, "memberName");
        order.remark = Json.text(body, "remark");
        order.roundingAmount = Json.money(rounding);
        order.totalAmount = payable;
        order.cashReceived = cashReceived;
        order.changeAmount = Json.money(change);
        for (Object[] l : lines) {
            JsonObject it = (JsonObject) l[0];
            Model.Product p = (Model.Product) l[1];
            int num = (Integer) l[2];
            BigDecimal price = (BigDecimal) l[3];
            Model.OrderLine line;
            if (p != null) {
                line = productLine(order, p, num, price);
                BigDecimal rate = Json.dec(it, "discountRate", "折扣率");
                line.discountRate = rate != null ? rate : line.discountRate;
            } else {
                line = nonBarcodeLine(order, (String) l[5], Json.text(it, "customName"), Json.text(it, "customBarcode"),
                        Json.text(it, "customSpec"), num, price);
            }
            order.lines.add(line);
        }
        orders.add(order);
        for (Model.OrderLine line : order.lines) {
            if (!line.nonBarcode) {
                moveStock(productBySku(line.skuId), BigDecimal.valueOf(-line.orderNum), "收银出库", order.posOrderNo);
            }
        }
        if ("ONLINE_SCAN".equals(payTypeId)) {
            // The cashier scanned the customer's code: the channel records a merchant-scan payment
            // that already belongs to this order.
            Model.Payment pay = newPayment(payable, "MERCHANT_SCAN", order.createTime);
            pay.relStatus = 1;
            pay.posOrderNo = order.posOrderNo;
            pay.clientSn = order.clientSn;
            order.relatedPaymentId = pay.id;
        }
        return checkoutResp(order);
    }

    private JsonObject checkoutResp(Model.Order o) {
        return Json.obj("orderSn", o.posOrderNo, "actualPayAmount", Json.money(o.totalAmount),
                "cashReceived", Json.money(o.cashReceived), "changeAmount", Json.money(o.changeAmount));
    }

    synchronized JsonObject checkoutQuery(Map<String, String> q) {
        String no = blankToNull(q.get("paymentNo"));
        if (no == null) throw ApiError.bad("缺少支付流水号");
        Model.Order o = orderByNo(no);
        if (o == null) o = orderByClientSn(no);
        if (o == null) {
            for (Model.Payment p : payments) {
                if ((no.equals(p.paymentNo) || no.equals(p.id)) && p.posOrderNo != null) o = orderByNo(p.posOrderNo);
            }
        }
        if (o == null) throw ApiError.notFound("未找到支付流水 " + no + " 对应的销售单");
        return checkoutResp(o);
    }

    // ================= orders, returns, pickup =================

    synchronized JsonArray orderList(Map<String, String> q) {
        checkStore(q.get("scId"));
        int limit = intParam(q, "limit", 30);
        if (limit <= 0) limit = 30;
        String query = blankToNull(q.get("query"));
        String start = blankToNull(q.get("startDate"));
        String end = blankToNull(q.get("endDate"));
        String status = blankToNull(q.get("statusCode"));
        if (start != null) parseDay(start, "开始日期");
        if (end != null) parseDay(end, "结束日期");
        JsonArray a = new JsonArray();
        for (Model.Order o : newestOrders()) {
            String day = o.createTime.substring(0, 10);
            if (start != null && day.compareTo(start) < 0) continue;
            if (end != null && day.compareTo(end) > 0) continue;
            if (status != null && !"ALL".equalsIgnoreCase(status) && !status.equalsIgnoreCase(o.statusCode())) continue;
            if (query != null && !containsAny(query, o.posOrderNo, o.outSheetNo, o.clientSn, o.pickupCode)) continue;
            a.add(orderSummaryJson(o));
            if (a.size() >= limit) break;
        }
        return a;
    }

    synchronized JsonObject orderDetail(Map<String, String> q) {
        String no = blankToNull(q.get("outSheetNo"));
        if (no == null) throw ApiError.bad("请输入销售单号或提货码");
        Model.Order o = orderByAnyNo(no);
        String scId = blankToNull(q.get("scId"));
        if (o == null || (scId != null && !scId.equals(o.scId))) {
            throw ApiError.notFound("未找到单号为 " + no + " 的销售单");
        }
        return orderDetailJson(o);
    }

    synchronized JsonObject submitReturn(JsonObject body, Model.User cashier) {
        checkStore(Json.text(body, "scId"));
        String sheetId = Json.text(body, "outSheetId");
        if (sheetId == null) throw ApiError.bad("缺少出库单 ID");
        Model.Order order = null;
        for (Model.Order o : orders) if (sheetId.equals(o.id)) order = o;
        if (order == null) order = orderByNo(sheetId);
        if (order == null) throw ApiError.notFound("出库单不存在: " + sheetId);
        JsonArray products = Json.arr(body, "products");
        if (products.size() == 0) throw ApiError.bad("请至少选择一种退货商品");
        Map<Model.OrderLine, BigDecimal> returns = new LinkedHashMap<>();
        BigDecimal refund = BigDecimal.ZERO;
        for (int i = 0; i < products.size(); i++) {
            JsonObject it = Json.objAt(products, i);
            String detailId = Json.text(it, "outSheetDetailId");
            Model.OrderLine line = null;
            for (Model.OrderLine l : order.lines) if (l.detailId.equals(detailId)) line = l;
            if (line == null) throw ApiError.notFound("出库单明细不存在: " + detailId);
            if (line.nonBarcode) throw ApiError.bad("无码商品 [" + line.productName + "] 不支持退货");
            BigDecimal num = Json.dec(it, "returnNum", "退货数量");
            if (num == null || num.signum() <= 0) throw ApiError.bad("商品 [" + line.productName + "] 退货数量必须大于 0");
            if (num.stripTrailingZeros().scale() > 0) throw ApiError.bad("商品 [" + line.productName + "] 退货数量须为整数");
            BigDecimal total = returns.getOrDefault(line, BigDecimal.ZERO).add(num);
            if (total.compareTo(line.remainReturnNum) > 0) {
                throw ApiError.bad("商品 [" + line.productName + "] 退货数量 " + Json.qtyText(total) + " 超过剩余可退数量 " + Json.qtyText(line.remainReturnNum));
            }
            returns.put(line, total);
            BigDecimal price = Json.dec(it, "returnPrice", "退货单价");
            refund = refund.add((price != null ? price : line.taxPrice).multiply(num));
        }
        refund = Json.money(refund);
        BigDecimal declared = Json.dec(body, "refundAmount", "退款金额");
        if (declared != null && Json.money(declared).compareTo(refund) != 0) {
            throw ApiError.bad("退款金额 ¥" + Json.moneyText(declared) + " 与退货明细合计 ¥" + refund.toPlainString() + " 不一致");
        }
        String code = code("TH");
        boolean restockAll = true;
        for (int i = 0; i < products.size(); i++) {
            if (Boolean.FALSE.equals(Json.bool(Json.objAt(products, i), "restock"))) restockAll = false;
        }
        for (Map.Entry<Model.OrderLine, BigDecimal> e : returns.entrySet()) {
            Model.OrderLine line = e.getKey();
            line.remainReturnNum = line.remainReturnNum.subtract(e.getValue());
            if (restockAll) {
                Model.Product p = productBySku(line.skuId);
                if (p != null) moveStock(p, e.getValue(), "退货入库", code);
            }
        }
        order.refunds.add(Json.obj("returnSheetNo", code, "refundAmount", Json.moneyText(refund),
                "description", Json.strOr(body, "description", ""), "createBy", cashier.realName, "createTime", now()));
        return Json.obj("returnSheetNo", code, "outSheetNo", order.outSheetNo, "refundAmount", Json.moneyText(refund),
                "statusCode", order.statusCode(), "orderStatusText", order.statusText(),
                "totalReturnedNum", String.valueOf(order.returnedNum()));
    }

    /** Marks an order picked up; a second confirmation is refused. */
    synchronized Model.Order confirmPickup(String no, String scId) {
        if (no == null) throw ApiError.bad("请输入提货码或销售单号");
        Model.Order o = orderByAnyNo(no);
        if (o == null || (scId != null && !scId.isEmpty() && !scId.equals(o.scId))) {
            throw ApiError.notFound("未找到提货码或单号 " + no + " 对应的订单");
        }
        if (o.pickupStatus == 2) {
            throw ApiError.bad("订单 " + o.posOrderNo + " 已于 " + o.pickupTime + " 核销提货，请勿重复核销");
        }
        o.pickupStatus = 2;
        o.pickupTime = now();
        return o;
    }

    synchronized JsonObject pickupDetail(Map<String, String> q) {
        String code = blankToNull(q.get("code"));
        if (code == null) throw ApiError.bad("请输入或扫描提货码");
        Model.Order o = orderByAnyNo(code);
        String scId = blankToNull(q.get("scId"));
        if (o == null || (scId != null && !scId.equals(o.scId))) throw ApiError.notFound("未找到提货码 " + code + " 对应的自提订单");
        Model.Member m = memberById(o.memberId);
        String phone = m != null ? m.telephone : null;
        JsonArray items = new JsonArray();
        for (Model.OrderLine l : o.lines) {
            items.add(Json.obj("productName", l.productName, "spec", l.spec, "orderNum", l.orderNum, "subtotal", l.subtotal()));
        }
        return Json.obj("code", o.pickupCode, "orderNo", o.posOrderNo, "orderId", o.id,
                "receiverName", o.memberName, "receiverPhone", phone, "receiverPhoneMasked", maskPhone(phone),
                "totalAmount", Json.money(o.totalAmount), "status", o.pickupStatus,
                "statusText", o.pickupStatus == 1 ? "待提货核销" : "已核销", "pickupTime", o.pickupTime, "items", items);
    }

    // ================= payment orders =================

    synchronized JsonObject paymentPage(Map<String, String> q) {
        checkStore(q.get("scId"));
        String range = blankToNull(q.get("dateRange"));
        String rel = blankToNull(q.get("relStatus"));
        String mode = blankToNull(q.get("payMode"));
        String keyword = blankToNull(q.get("keyword"));
        int page = Math.max(1, intParam(q, "page", 1));
        int size = Math.max(1, intParam(q, "pageSize", 20));
        LocalDate today = LocalDate.now();
        LocalDate from = null;
        if ("today".equalsIgnoreCase(range)) from = today;
        else if ("7days".equalsIgnoreCase(range)) from = today.minusDays(6);
        else if (range != null) throw ApiError.bad("不支持的时间范围: " + range);
        Integer relStatus = null;
        if (rel != null) {
            try {
                relStatus = Integer.parseInt(rel);
            } catch (NumberFormatException e) {
                throw ApiError.bad("关联状态参数不正确: " + rel);
            }
        }
        List<Model.Payment> hits = new ArrayList<>();
        for (Model.Payment p : newestPayments()) {
            if (from != null && LocalDate.parse(p.createTime.substring(0, 10)).isBefore(from)) continue;
            if (relStatus != null && p.relStatus != relStatus) continue;
            if (mode != null && !"ALL".equalsIgnoreCase(mode) && !mode.equalsIgnoreCase(p.payMode)) continue;
            if (keyword != null && !containsAny(keyword, p.paymentNo, p.channelTradeNo, p.posOrderNo)) continue;
            hits.add(p);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) list.add(paymentRowJson(hits.get(i)));
        return Json.obj("list", list, "total", hits.size());
    }

    synchronized JsonObject paymentDetail(Map<String, String> q) {
        Model.Payment p = paymentById(blankToNull(q.get("id")));
        JsonObject payment = Json.obj("id", p.id, "payment_no", p.paymentNo, "channel_trade_no", p.channelTradeNo,
                "amount", Json.moneyText(p.amount), "status", p.status, "pay_mode", p.payMode, "sc_id", p.scId,
                "client_sn", p.clientSn, "pay_time", p.payTime, "create_time", p.createTime,
                "rel_status", String.valueOf(p.relStatus), "pos_order_no", p.posOrderNo);
        JsonObject out = Json.obj("payment", payment);
        Model.Order o = p.relStatus == 1 && p.posOrderNo != null ? orderByNo(p.posOrderNo) : null;
        if (o != null) {
            out.add("order", Json.obj("pos_order_no", o.posOrderNo, "out_sheet_no", o.outSheetNo,
                    "cashier_name", o.cashierName, "member_name", o.memberName == null ? "散客" : o.memberName,
                    "create_time", o.createTime, "total_amount", Json.moneyText(o.totalAmount)));
            JsonArray items = new JsonArray();
            for (Model.OrderLine l : o.lines) {
                items.add(Json.obj("product_name", l.productName, "spec", l.spec, "subtotal", Json.moneyText(l.subtotal()),
                        "tax_price", Json.moneyText(l.taxPrice), "ori_price", Json.moneyText(l.oriPrice),
                        "price", Json.moneyText(l.taxPrice), "order_num", String.valueOf(l.orderNum), "barcode", l.barcode));
            }
            out.add("items", items);
        }
        return out;
    }

    /** Orders of the last 30 days with the payment's exact amount, paid by customer scan or cash, not yet bound. */
    synchronized JsonArray candidateOrders(Map<String, String> q) {
        Model.Payment p = paymentById(blankToNull(q.get("paymentId")));
        LocalDate from = LocalDate.now().minusDays(30);
        JsonArray a = new JsonArray();
        for (Model.Order o : newestOrders()) {
            if (!o.scId.equals(p.scId)) continue;
            if (o.relatedPaymentId != null) continue;
            if (!"CASH".equals(o.payTypeId) && !"CUSTOMER_SCAN".equals(o.payTypeId)) continue;
            if (o.totalAmount.compareTo(p.amount) != 0) continue;
            if (LocalDate.parse(o.createTime.substring(0, 10)).isBefore(from)) continue;
            a.add(Json.obj("pos_order_no", o.posOrderNo, "out_sheet_no", o.outSheetNo, "create_time", o.createTime,
                    "payModeText", o.payModeText(), "total_amount", Json.moneyText(o.totalAmount),
                    "cashier_name", o.cashierName, "member_name", o.memberName == null ? "散客" : o.memberName,
                    "total_num", String.valueOf(o.totalNum())));
        }
        return a;
    }

    synchronized JsonObject relateOrder(JsonObject body) {
        Model.Payment p = paymentById(Json.text(body, "paymentId"));
        String no = Json.text(body, "posOrderNo");
        if (no == null) throw ApiError.bad("请选择要关联的销售单");
        Model.Order o = orderByNo(no);
        if (o == null) throw ApiError.notFound("销售单不存在: " + no);
        checkRelatable(p);
        if (o.relatedPaymentId != null) {
            Model.Payment other = paymentById(o.relatedPaymentId);
            throw ApiError.bad("销售单 " + no + " 已被支付流水 " + other.paymentNo + " 关联");
        }
        if (o.totalAmount.compareTo(p.amount) != 0) {
            throw ApiError.bad("销售单金额 ¥" + Json.moneyText(o.totalAmount) + " 与支付金额 ¥" + Json.moneyText(p.amount) + " 不一致，不能关联");
        }
        boolean cashCorrected = "CASH".equals(o.payTypeId);
        if (cashCorrected) {
            // The money arrived by scan, not in the drawer: the order counts as a scan sale now.
            o.payTypeId = "CUSTOMER_SCAN";
        }
        relate(p, o);
        return Json.obj("paymentId", p.id, "posOrderNo", o.posOrderNo, "relStatus", "1",
                "cashCorrected", cashCorrected, "payTypeDesc", o.payTypeDesc());
    }

    synchronized JsonObject createAndRelate(JsonObject body, Model.User cashier) {
        Model.Payment p = paymentById(Json.text(body, "paymentId"));
        checkRelatable(p);
        JsonArray items = Json.arr(body, "items");
        List<Model.OrderLine> lines = new ArrayList<>();
        Map<Model.Product, Integer> needed = new LinkedHashMap<>();
        Model.Order order = newOrder(cashier, "PAY-" + p.id + "-" + (++seq),
                "MERCHANT_SCAN".equals(p.payMode) ? "ONLINE_SCAN" : "CUSTOMER_SCAN");
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = Json.objAt(items, i);
            String name = Json.text(it, "productName");
            String skuId = Json.text(it, "skuId");
            String barcode = Json.text(it, "barcode");
            if (name == null && skuId == null && barcode == null) continue;
            BigDecimal price = Json.dec(it, "taxPrice", "销售单价");
            if (price == null || price.signum() < 0) throw ApiError.bad("第 " + (i + 1) + " 行销售单价无效");
            BigDecimal numDec = Json.dec(it, "orderNum", "销售数量");
            if (numDec == null) numDec = BigDecimal.ONE;
            if (numDec.signum() <= 0 || numDec.stripTrailingZeros().scale() > 0) throw ApiError.bad("第 " + (i + 1) + " 行销售数量必须为正整数");
            int num = numDec.intValueExact();
            Model.Product prod = skuId != null ? productBySku(skuId) : null;
            if (skuId != null && prod == null) throw ApiError.notFound("商品不存在: " + skuId);
            if (prod == null && barcode != null) prod = productByBarcode(barcode);
            Model.OrderLine line;
            if (prod != null) {
                line = productLine(order, prod, num, Json.money(price));
                needed.merge(prod, num, Integer::sum);
            } else {
                if (name == null) throw ApiError.bad("第 " + (i + 1) + " 行请填写商品名称");
                line = nonBarcodeLine(order, null, name, barcode, null, num, Json.money(price));
            }
            lines.add(line);
            sum = sum.add(line.subtotal());
        }
        if (lines.isEmpty()) throw ApiError.bad("请至少添加一行商品");
        for (Map.Entry<Model.Product, Integer> e : needed.entrySet()) {
            Model.Product prod = e.getKey();
            if (prod.stock.compareTo(BigDecimal.valueOf(e.getValue())) < 0 && !prod.allowOversell) {
                throw ApiError.bad("商品 [" + prod.productName + "] 库存不足：现有 " + Json.qtyText(prod.stock) + "，需要 " + e.getValue());
            }
        }
        sum = Json.money(sum);
        if (sum.compareTo(p.amount) != 0) {
            throw ApiError.bad("商品合计 ¥" + sum.toPlainString() + " 与支付金额 ¥" + Json.moneyText(p.amount) + " 不一致");
        }
        String memberId = Json.text(body, "memberId");
        Model.Member member = memberById(memberId);
        if (memberId != null && member == null) throw ApiError.notFound("会员不存在: " + memberId);
        order.memberId = member != null ? member.id : null;
        order.memberName = member != null ? member.name : Json.text(body, "memberName");
        order.orderTypeText = "支付流水补单";
        order.totalAmount = sum;
        order.cashReceived = sum;
        order.changeAmount = Json.money(BigDecimal.ZERO);
        order.roundingAmount = Json.money(BigDecimal.ZERO);
        order.lines.addAll(lines);
        orders.add(order);
        for (Model.OrderLine l : order.lines) {
            if (!l.nonBarcode) moveStock(productBySku(l.skuId), BigDecimal.valueOf(-l.orderNum), "收银出库", order.posOrderNo);
        }
        relate(p, order);
        return Json.obj("paymentId", p.id, "posOrderNo", order.posOrderNo, "outSheetNo", order.outSheetNo,
                "totalAmount", Json.moneyText(order.totalAmount), "relStatus", "1");
    }

    private void checkRelatable(Model.Payment p) {
        if (!"SUCCESS".equalsIgnoreCase(p.status)) throw ApiError.bad("仅支付成功的流水可以关联销售单");
        if (p.relStatus == 1) throw ApiError.bad("支付流水 " + p.paymentNo + " 已关联销售单 " + p.posOrderNo);
    }

    private void relate(Model.Payment p, Model.Order o) {
        p.relStatus = 1;
        p.posOrderNo = o.posOrderNo;
        p.clientSn = o.clientSn;
        o.relatedPaymentId = p.id;
    }

    synchronized JsonObject syncPayments(JsonObject body) {
        checkStore(Json.text(body, "scId"));
        String date = Json.text(body, "date");
        String start = Json.text(body, "startDate");
        String end = Json.text(body, "endDate");
        if (date != null) {
            start = date;
            end = date;
        }
        if (start == null || end == null) throw ApiError.bad("请指定同步日期 (yyyyMMdd)");
        LocalDate from = parseCompactDay(start);
        LocalDate to = parseCompactDay(end);
        if (from.isAfter(to)) throw ApiError.bad("开始日期不能晚于结束日期");
        boolean force = Boolean.TRUE.equals(Json.bool(body, "forceRefresh"));
        int total = 0, related = 0, pending = 0, abnormal = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Model.Payment p : payments) {
            LocalDate day = LocalDate.parse(p.createTime.substring(0, 10));
            if (day.isBefore(from) || day.isAfter(to)) continue;
            total++;
            if ("SUCCESS".equalsIgnoreCase(p.status)) amount = amount.add(p.amount);
            if (p.relStatus == 1) related++;
            else if (p.relStatus == 0) pending++;
            else abnormal++;
        }
        String range = from.equals(to) ? from.format(DAY) : from.format(DAY) + " 至 " + to.format(DAY);
        String msg = (force ? "已强制重新拉取 " : "已同步 ") + range + " 的支付流水：共 " + total + " 笔，成功金额 ¥"
                + Json.moneyText(amount) + "；已关联 " + related + " 笔，待关联 " + pending + " 笔，异常 " + abnormal + " 笔。";
        return Json.obj("msg", msg, "total", String.valueOf(total), "related", String.valueOf(related),
                "pending", String.valueOf(pending), "abnormal", String.valueOf(abnormal),
                "startDate", start, "endDate", end, "forceRefresh", force);
    }

    synchronized JsonArray latestNotifications(Map<String, String> q, Model.User user) {
        int limit = intParam(q, "limit", 5);
        if (limit <= 0) limit = 5;
        limit = Math.min(limit, 50);
        JsonArray a = new JsonArray();
        for (Model.Payment p : newestPayments()) {
            if (user.defaultScId != null && !user.defaultScId.equals(p.scId)) continue;
            a.add(Json.obj("id", p.id, "payment_no", p.paymentNo, "status", p.status, "amount", Json.moneyText(p.amount),
                    "pay_mode", p.payMode, "create_time", p.createTime, "rel_status", String.valueOf(p.relStatus)));
            if (a.size() >= limit) break;
        }
        return a;
    }

    // ================= purchase =================

    synchronized JsonArray receiveList(Map<String, String> q) {
        checkStore(q.get("scId"));
        int limit = limitParam(q);
        String query = blankToNull(q.get("query"));
        JsonArray a = new JsonArray();
        for (int i = receives.size() - 1; i >= 0 && a.size() < limit; i--) {
            Model.ReceiveSheet s = receives.get(i);
            if (query != null && !containsAny(query, s.code, s.supplierName)) continue;
            a.add(Json.obj("id", s.id, "code", s.code, "supplierName", s.supplierName,
                    "totalNum", Json.qtyText(receiveTotalNum(s)), "totalAmount", Json.moneyText(receiveTotalAmount(s)),
                    "receiveDate", s.receiveDate, "createTime", s.createTime));
        }
        return a;
    }

    synchronized JsonObject receiveDetail(Map<String, String> q) {
        Model.ReceiveSheet s = receiveById(blankToNull(q.get("sheetId")));
        JsonArray details = new JsonArray();
        for (Model.ReceiveLine l : s.lines) {
            details.add(Json.obj("productId", l.productId, "skuId", l.skuId, "productName", l.productName,
                    "skuCode", l.skuCode, "purchasePrice", Json.moneyText(l.purchasePrice),
                    "receiveNum", Json.qtyText(l.receiveNum), "remainReturnNum", Json.qtyText(l.remainReturnNum)));
        }
        JsonObject sheet = Json.obj("id", s.id, "code", s.code, "supplierName", s.supplierName,
                "totalNum", Json.qtyText(receiveTotalNum(s)), "totalAmount", Json.moneyText(receiveTotalAmount(s)),
                "receiveDate", s.receiveDate, "createTime", s.createTime, "description", s.description, "createBy", s.createBy);
        return Json.obj("sheet", sheet, "details", details);
    }

    synchronized JsonObject createReceive(JsonObject body, Model.User user) {
        checkStore(Json.text(body, "scId"));
        JsonArray products = Json.arr(body, "products");
        if (products.size() == 0) throw ApiError.bad("请至少添加一种收货商品");
        Model.ReceiveSheet s = new Model.ReceiveSheet();
        for (int i = 0; i < products.size(); i++) {
            JsonObject it = Json.objAt(products, i);
            Model.Product p = productOf(it);
            BigDecimal num = Json.dec(it, "receiveNum", "收货数量");
            if (num == null || num.signum() <= 0) throw ApiError.bad("商品 [" + p.productName + "] 收货数量必须大于 0");
            BigDecimal price = Json.dec(it, "purchasePrice", "进货价");
            if (price == null) price = p.purchasePrice;
            if (price.signum() < 0) throw ApiError.bad("商品 [" + p.productName + "] 进货价不能为负数");
            Model.ReceiveLine l = new Model.ReceiveLine();
            l.productId = p.productId;
            l.skuId = p.skuId;
            l.productName = p.productName;
            l.skuCode = p.skuCode;
            l.purchasePrice = Json.money(price);
            l.receiveNum = num;
            l.remainReturnNum = num;
            l.description = Json.strOr(it, "description", "");
            s.lines.add(l);
        }
        s.id = nextId();
        s.code = code("CG");
        s.supplierName = Json.strOr(body, "supplierName", "门店现采供应商");
        s.createTime = now();
        s.receiveDate = s.createTime.substring(0, 10);
        s.scId = storeId;
        s.description = Json.strOr(body, "description", "");
        s.createBy = user.realName;
        receives.add(s);
        for (Model.ReceiveLine l : s.lines) moveStock(productBySku(l.skuId), l.receiveNum, "采购收货", s.code);
        return Json.obj("id", s.id, "code", s.code, "totalNum", Json.qtyText(receiveTotalNum(s)),
                "totalAmount", Json.moneyText(receiveTotalAmount(s)));
    }

    synchronized JsonArray purchaseReturnList(Map<String, String> q) {
        checkStore(q.get("scId"));
        int limit = limitParam(q);
        String query = blankToNull(q.get("query"));
        JsonArray a = new JsonArray();
        for (int i = purchaseReturns.size() - 1; i >= 0 && a.size() < limit; i--) {
            Model.ReturnSheet s = purchaseReturns.get(i);
            if (query != null && !containsAny(query, s.code, s.supplierName, s.receiveCode)) continue;
            a.add(Json.obj("id", s.id, "code", s.code, "supplierName", s.supplierName,
                    "totalNum", Json.qtyText(returnTotalNum(s)), "totalAmount", Json.moneyText(returnTotalAmount(s)),
                    "createTime", s.createTime, "receiveSheetId", s.receiveSheetId, "receiveCode", s.receiveCode));
        }
        return a;
    }

    synchronized JsonObject purchaseReturnDetail(Map<String, String> q) {
        String id = blankToNull(q.get("sheetId"));
        Model.ReturnSheet s = null;
        for (Model.ReturnSheet r : purchaseReturns) if (r.id.equals(id)) s = r;
        if (s == null) throw ApiError.notFound("采购退货单不存在: " + id);
        JsonArray details = new JsonArray();
        for (Model.ReturnLine l : s.lines) {
            details.add(Json.obj("productId", l.productId, "skuId", l.skuId, "productName", l.productName,
                    "skuCode", l.skuCode, "purchasePrice", Json.moneyText(l.purchasePrice), "returnNum", Json.qtyText(l.returnNum)));
        }
        JsonObject sheet = Json.obj("id", s.id, "code", s.code, "supplierName", s.supplierName,
                "totalNum", Json.qtyText(returnTotalNum(s)), "totalAmount", Json.moneyText(returnTotalAmount(s)),
                "createTime", s.createTime, "receiveCode", s.receiveCode, "description", s.description);
        return Json.obj("sheet", sheet, "details", details);
    }

    synchronized JsonObject createPurchaseReturn(JsonObject body, Model.User user) {
        checkStore(Json.text(body, "scId"));
        Model.ReceiveSheet receive = receiveById(Json.text(body, "receiveSheetId"));
        JsonArray products = Json.arr(body, "products");
        if (products.size() == 0) throw ApiError.bad("请至少选择一种退货商品");
        Map<Model.ReceiveLine, BigDecimal> wanted = new LinkedHashMap<>();
        for (int i = 0; i < products.size(); i++) {
            JsonObject it = Json.objAt(products, i);
            String skuId = Json.text(it, "skuId");
            String productId = Json.text(it, "productId");
            Model.ReceiveLine line = null;
            for (Model.ReceiveLine l : receive.lines) {
                if ((skuId != null && skuId.equals(l.skuId)) || (skuId == null && productId != null && productId.equals(l.productId))) line = l;
            }
            if (line == null) throw ApiError.notFound("收货单 " + receive.code + " 中没有该商品: " + (skuId != null ? skuId : productId));
            BigDecimal num = Json.dec(it, "returnNum", "退货数量");
            if (num == null || num.signum() <= 0) throw ApiError.bad("商品 [" + line.productName + "] 退货数量必须大于 0");
            BigDecimal total = wanted.getOrDefault(line, BigDecimal.ZERO).add(num);
            if (total.compareTo(line.remainReturnNum) > 0) {
                throw ApiError.bad("商品 [" + line.productName + "] 退货数量 " + Json.qtyText(total) + " 超过可退数量 " + Json.qtyText(line.remainReturnNum));
            }
            Model.Product p = productBySku(line.skuId);
            if (p != null && p.stock.compareTo(total) < 0) {
                throw ApiError.bad("商品 [" + line.productName + "] 当前库存 " + Json.qtyText(p.stock) + "，不足退货数量 " + Json.qtyText(total));
            }
            wanted.put(line, total);
        }
        Model.ReturnSheet s = new Model.ReturnSheet();
        s.id = nextId();
        s.code = code("CT");
        s.supplierName = receive.supplierName;
        s.receiveSheetId = receive.id;
        s.receiveCode = receive.code;
        s.createTime = now();
        s.scId = storeId;
        s.description = Json.strOr(body, "description", "");
        s.createBy = user.realName;
        for (Map.Entry<Model.ReceiveLine, BigDecimal> e : wanted.entrySet()) {
            Model.ReceiveLine line = e.getKey();
            Model.ReturnLine r = new Model.ReturnLine();
            r.productId = line.productId;
            r.skuId = line.skuId;
            r.productName = line.productName;
            r.skuCode = line.skuCode;
            // Goods go back at the price they came in at.
            r.purchasePrice = line.purchasePrice;
            r.returnNum = e.getValue();
            s.lines.add(r);
            line.remainReturnNum = line.remainReturnNum.subtract(e.getValue());
            Model.Product p = productBySku(line.skuId);
            if (p != null) moveStock(p, e.getValue().negate(), "采购退货", s.code);
        }
        purchaseReturns.add(s);
        return Json.obj("id", s.id, "code", s.code, "totalNum", Json.qtyText(returnTotalNum(s)),
                "totalAmount", Json.moneyText(returnTotalAmount(s)));
    }

    // ================= packs =================

    synchronized JsonArray packList(Map<String, String> q) {
        checkStore(q.get("scId"));
        JsonArray a = new JsonArray();
        for (Model.PackPair pair : packs) {
            Model.Product main = productBySku(pair.mainSkuId);
            Model.Product sub = productBySku(pair.subSkuId);
            a.add(Json.obj("main_sku_id", main.skuId, "main_product_name", main.productName,
                    "sub_sku_id", sub.skuId, "sub_product_name", sub.productName, "bundle_num", pair.bundleNum,
                    "main_stock_num", Json.qtyText(main.stock), "sub_stock_num", Json.qtyText(sub.stock)));
        }
        return a;
    }

    synchronized JsonArray packLogs(Map<String, String> q) {
        checkStore(q.get("scId"));
        int limit = limitParam(q);
        JsonArray a = new JsonArray();
        for (int i = packSheets.size() - 1; i >= 0 && a.size() < limit; i--) {
            Model.PackSheet s = packSheets.get(i);
            a.add(Json.obj("id", s.id, "sheet_no", s.sheetNo, "sheet_type", s.sheetType,
                    "main_product_name", productBySku(s.mainSkuId).productName, "pack_num", String.valueOf(s.packNum),
                    "create_time", s.createTime));
        }
        return a;
    }

    synchronized JsonObject packDetail(Map<String, String> q) {
        String id = blankToNull(q.get("sheetId"));
        Model.PackSheet s = null;
        for (Model.PackSheet p : packSheets) if (p.id.equals(id)) s = p;
        if (s == null) throw ApiError.notFound("组装拆分单不存在: " + id);
        return Json.obj("id", s.id, "sheet_no", s.sheetNo, "sheet_type", s.sheetType,
                "sheetTypeName", s.sheetType == 1 ? "组装单" : "拆分单",
                "main_product_name", productBySku(s.mainSkuId).productName,
                "sub_product_name", productBySku(s.subSkuId).productName, "bundle_num", s.bundleNum,
                "pack_num", String.valueOf(s.packNum), "sub_num", String.valueOf(s.packNum * s.bundleNum),
                "create_by", s.createBy, "create_time", s.createTime, "remark", s.remark);
    }

    /** Assemble (type 1): main += n, sub -= n×bundle. Split (type 2): main -= n, sub += n×bundle. */
    synchronized JsonObject operatePack(JsonObject body, Model.User user, int sheetType) {
        checkStore(Json.text(body, "scId"));
        String mainSkuId = Json.text(body, "mainSkuId");
        Model.PackPair pair = null;
        for (Model.PackPair p : packs) if (p.mainSkuId.equals(mainSkuId)) pair = p;
        if (pair == null) throw ApiError.notFound("组合商品不存在: " + mainSkuId);
        BigDecimal nDec = Json.dec(body, "packNum", "整包数量");
        if (nDec == null || nDec.signum() <= 0 || nDec.stripTrailingZeros().scale() > 0) throw ApiError.bad("整包数量必须为正整数");
        int n = nDec.intValueExact();
        Model.Product main = productBySku(pair.mainSkuId);
        Model.Product sub = productBySku(pair.subSkuId);
        BigDecimal subQty = BigDecimal.valueOf((long) n * pair.bundleNum);
        if (sheetType == 1 && sub.stock.compareTo(subQty) < 0) {
            throw ApiError.bad("单件 [" + sub.productName + "] 库存不足：组装 " + n + " 整包需要 " + subQty + "，现有 " + Json.qtyText(sub.stock));
        }
        if (sheetType == 2 && main.stock.compareTo(BigDecimal.valueOf(n)) < 0) {
            throw ApiError.bad("整包 [" + main.productName + "] 库存不足：拆分需要 " + n + "，现有 " + Json.qtyText(main.stock));
        }
        Model.PackSheet s = new Model.PackSheet();
        s.id = nextId();
        s.sheetNo = code(sheetType == 1 ? "ZZ" : "CF");
        s.sheetType = sheetType;
        s.mainSkuId = main.skuId;
        s.subSkuId = sub.skuId;
        s.bundleNum = pair.bundleNum;
        s.packNum = n;
        s.createBy = user.realName;
        s.createTime = now();
        s.remark = Json.strOr(body, "remark", "");
        s.scId = storeId;
        packSheets.add(s);
        String biz = sheetType == 1 ? "组包" : "拆包";
        BigDecimal mainDelta = sheetType == 1 ? BigDecimal.valueOf(n) : BigDecimal.valueOf(-n);
        moveStock(main, mainDelta, biz, s.sheetNo);
        moveStock(sub, mainDelta.signum() > 0 ? subQty.negate() : subQty, biz, s.sheetNo);
        return Json.obj("id", s.id, "sheet_no", s.sheetNo, "sheet_type", s.sheetType,
                "main_stock_num", Json.qtyText(main.stock), "sub_stock_num", Json.qtyText(sub.stock));
    }

    // ================= stock-takes =================

    synchronized JsonArray takeList(Map<String, String> q) {
        checkStore(q.get("scId"));
        int limit = limitParam(q);
        String status = blankToNull(q.get("status"));
        JsonArray a = new JsonArray();
        for (int i = takePlans.size() - 1; i >= 0 && a.size() < limit; i--) {
            Model.TakePlan t = takePlans.get(i);
            if (status != null && !status.equalsIgnoreCase(t.status)) continue;
            a.add(takePlanJson(t));
        }
        return a;
    }

    synchronized JsonObject createTake(JsonObject body, Model.User user) {
        checkStore(Json.text(body, "scId"));
        JsonArray items = Json.arr(body, "items");
        if (items.size() == 0) throw ApiError.bad("盘点明细不能为空");
        Map<Model.Product, BigDecimal> counted = new LinkedHashMap<>();
        Map<Model.Product, String> notes = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = Json.objAt(items, i);
            String skuId = Json.text(it, "skuId");
            Model.Product p = productBySku(skuId);
            if (p == null) throw ApiError.notFound("盘点商品不存在: " + skuId);
            BigDecimal take = Json.dec(it, "takeNum", "实盘数量");
            if (take == null || take.signum() < 0) throw ApiError.bad("商品 [" + p.productName + "] 实盘数量不能为空或负数");
            counted.merge(p, take, BigDecimal::add);
            notes.put(p, Json.strOr(it, "description", ""));
        }
        Model.TakePlan t = new Model.TakePlan();
        t.id = nextId();
        t.code = code("PD");
        t.status = "DIFF_CREATED";
        t.description = Json.strOr(body, "description", "");
        t.createBy = user.realName;
        t.createTime = now();
        t.scId = storeId;
        for (Map.Entry<Model.Product, BigDecimal> e : counted.entrySet()) {
            Model.Product p = e.getKey();
            Model.TakeLine l = new Model.TakeLine();
            l.skuId = p.skuId;
            l.skuCode = p.skuCode;
            l.productName = p.productName;
            l.barcode = p.barcode;
            l.spec = p.spec;
            l.unit = p.unit;
            l.description = notes.get(p);
            // The book stock is the server's own at creation; stock itself is not touched here.
            l.stockNum = p.stock;
            l.realTakeNum = e.getValue();
            l.diffNum = e.getValue().subtract(p.stock);
            t.lines.add(l);
        }
        takePlans.add(t);
        return Json.obj("id", t.id, "code", t.code, "status", t.status, "statusText", t.statusText());
    }

    synchronized JsonObject takeDetail(Map<String, String> q) {
        Model.TakePlan t = takeById(blankToNull(q.get("planId")));
        JsonObject o = takePlanJson(t);
        JsonArray details = new JsonArray();
        for (Model.TakeLine l : t.lines) {
            details.add(Json.obj("skuId", l.skuId, "skuCode", l.skuCode, "productName", l.productName,
                    "barcode", l.barcode, "spec", l.spec, "unit", l.unit, "stockNum", Json.qty(l.stockNum),
                    "realTakeNum", Json.qty(l.realTakeNum), "diffNum", Json.qty(l.diffNum), "description", l.description));
        }
        o.add("details", details);
        return o;
    }

    /** Sets each counted SKU's stock to the counted amount and logs the gain or loss. */
    synchronized JsonObject auditTake(JsonObject body, Model.User user) {
        Model.TakePlan t = takeById(Json.text(body, "planId"));
        if (!"DIFF_CREATED".equals(t.status)) throw ApiError.bad("盘点单 " + t.code + " 已审核平账，不能重复审核");
        int adjusted = 0;
        for (Model.TakeLine l : t.lines) {
            Model.Product p = productBySku(l.skuId);
            if (p == null) continue;
            BigDecimal delta = l.realTakeNum.subtract(p.stock);
            if (delta.signum() != 0) {
                moveStock(p, delta, delta.signum() > 0 ? "盘盈" : "盘亏", t.code);
                adjusted++;
            }
        }
        t.status = "FINISHED";
        t.auditBy = user.realName;
        t.auditTime = now();
        String note = Json.text(body, "description");
        if (note != null) t.description = t.description.isEmpty() ? note : t.description + "；" + note;
        return Json.obj("id", t.id, "code", t.code, "status", t.status, "statusText", t.statusText(),
                "adjustedCount", String.valueOf(adjusted), "message", "审核完成，已调整 " + adjusted + " 个商品库存");
    }

    // ================= JSON forms =================

    private JsonObject productJson(Model.Product p) {
        return Json.obj("productId", p.productId, "skuId", p.skuId, "productName", p.productName, "picUrl", p.picUrl,
                "barcode", p.barcode, "skuCode", p.skuCode, "unit", p.unit, "spec", p.spec, "categoryId", p.categoryId,
                "taxPrice", Json.money(p.retailPrice), "canSell", p.available, "productType", p.productType,
                "availableStock", p.stock.setScale(0, RoundingMode.FLOOR).intValue());
    }

    private JsonObject productManageJson(Model.Product p) {
        Model.Category c = categoryById(p.categoryId);
        return Json.obj("skuId", p.skuId, "productId", p.productId, "productName", p.productName, "name", p.productName,
                "barcode", p.barcode, "skuCode", p.skuCode, "unit", p.unit, "spec", p.spec,
                "retailPrice", Json.money(p.retailPrice), "purchasePrice", Json.money(p.purchasePrice),
                "stockNum", Json.qty(p.stock), "stock", Json.qty(p.stock), "available", p.available,
                "categoryId", p.categoryId, "categoryName", c != null ? c.name : null, "productType", p.productType);
    }

    private JsonObject stockLogJson(Model.StockLog l) {
        return Json.obj("id", l.id, "productId", l.productId, "skuId", l.skuId, "productName", l.productName,
                "scId", l.scId, "bizTypeName", l.bizTypeName, "bizCode", l.bizCode, "createTime", l.createTime,
                "stockNum", Json.qty(l.stockNum), "curStockNum", Json.qty(l.curStockNum));
    }

    private JsonObject orderSummaryJson(Model.Order o) {
        return Json.obj("id", o.id, "out_sheet_id", o.id, "out_sheet_no", o.outSheetNo, "statusCode", o.statusCode(),
                "orderStatusText", o.statusText(), "orderTypeText", o.orderTypeText, "pos_order_no", o.posOrderNo,
                "client_sn", o.clientSn, "sc_id", o.scId, "total_num", o.totalNum(), "total_amount", Json.money(o.totalAmount),
                "create_time", o.createTime, "cashier_name", o.cashierName, "total_returned_num", o.returnedNum(),
                "payTypeDesc", o.payTypeDesc(), "payTypeId", o.payTypeId, "member_id", o.memberId,
                "member_name", o.memberName, "pickup_code", o.pickupCode, "pickup_status", o.pickupStatus,
                "related_payment_id", o.relatedPaymentId);
    }

    private JsonArray orderLinesJson(Model.Order o) {
        JsonArray a = new JsonArray();
        for (Model.OrderLine l : o.lines) {
            a.add(Json.obj("outSheetDetailId", l.detailId, "product_id", l.productId, "sku_id", l.skuId,
                    "product_name", l.productName, "product_code", l.productCode, "barcode", l.barcode, "spec", l.spec,
                    "unit", l.unit, "tax_price", Json.money(l.taxPrice), "ori_price", Json.money(l.oriPrice),
                    "discount_rate", l.discountRate, "order_num", l.orderNum, "outNum", l.orderNum,
                    "subtotal", l.subtotal(), "remainReturnNum", Json.qty(l.remainReturnNum), "is_non_barcode", l.nonBarcode));
        }
        return a;
    }

    private JsonObject orderDetailJson(Model.Order o) {
        JsonObject header = Json.obj("out_sheet_code", o.outSheetNo, "out_sheet_no", o.outSheetNo, "pos_order_no", o.posOrderNo,
                "client_sn", o.clientSn, "sc_id", o.scId, "total_amount", Json.money(o.totalAmount), "create_time", o.createTime,
                "payTypeDesc", o.payTypeDesc(), "cashier_name", o.cashierName, "member_name", o.memberName,
                "statusCode", o.statusCode(), "orderStatusText", o.statusText(),
                "rounding_amount", Json.money(o.roundingAmount), "cash_received", Json.money(o.cashReceived),
                "change_amount", Json.money(o.changeAmount));
        return Json.obj("outSheetNo", o.outSheetNo, "outSheetId", o.id, "payTypeDesc", o.payTypeDesc(),
                "cashierName", o.cashierName, "statusCode", o.statusCode(), "orderStatusText", o.statusText(),
                "memberName", o.memberName, "pickupCode", o.pickupCode, "pickupStatus", o.pickupStatus,
                "order", header, "details", orderLinesJson(o));
    }

    private JsonObject paymentRowJson(Model.Payment p) {
        return Json.obj("id", p.id, "paymentNo", p.paymentNo, "channelTradeNo", p.channelTradeNo,
                "amount", Json.money(p.amount), "status", p.status, "payMode", p.payMode, "payTime", p.payTime,
                "createTime", p.createTime, "posOrderNo", p.posOrderNo, "relStatus", p.relStatus);
    }

    private JsonObject takePlanJson(Model.TakePlan t) {
        return Json.obj("id", t.id, "code", t.code, "status", t.status, "statusText", t.statusText(),
                "description", t.description, "createBy", t.createBy, "createTime", t.createTime,
                "auditBy", t.auditBy, "auditTime", t.auditTime);
    }

    // ================= building blocks =================

    private void moveStock(Model.Product p, BigDecimal delta, String bizTypeName, String bizCode) {
        p.stock = p.stock.add(delta);
        Model.StockLog l = new Model.StockLog();
        l.seq = ++seq;
        l.id = String.valueOf(l.seq);
        l.productId = p.productId;
        l.skuId = p.skuId;
        l.productName = p.productName;
        l.scId = storeId;
        l.bizTypeName = bizTypeName;
        l.bizCode = bizCode;
        l.createTime = now();
        l.stockNum = delta;
        l.curStockNum = p.stock;
        stockLogs.add(l);
    }

    private Model.Order newOrder(Model.User cashier, String clientSn, String payTypeId) {
        Model.Order o = new Model.Order();
        o.id = nextId();
        o.outSheetNo = code("XS");
        o.posOrderNo = o.outSheetNo;
        o.clientSn = clientSn;
        o.scId = storeId;
        o.createTime = now();
        o.cashierName = cashier.realName != null ? cashier.realName : cashier.username;
        o.payTypeId = payTypeId;
        o.pickupCode = newPickupCode();
        o.orderTypeText = "门店收银";
        return o;
    }

    private Model.OrderLine productLine(Model.Order o, Model.Product p, int num, BigDecimal price) {
        Model.OrderLine l = new Model.OrderLine();
        l.detailId = o.id + "-" + (o.lines.size() + 1);
        l.productId = p.productId;
        l.skuId = p.skuId;
        l.productName = p.productName;
        l.productCode = p.skuCode;
        l.barcode = p.barcode;
        l.spec = p.spec;
        l.unit = p.unit;
        l.taxPrice = price;
        l.oriPrice = p.retailPrice;
        l.discountRate = p.retailPrice.signum() == 0 ? new BigDecimal("100")
                : price.multiply(new BigDecimal("100")).divide(p.retailPrice, 2, RoundingMode.HALF_UP);
        l.orderNum = num;
        l.remainReturnNum = BigDecimal.valueOf(num);
        return l;
    }

    private Model.OrderLine nonBarcodeLine(Model.Order o, String skuId, String name, String barcode, String spec, int num, BigDecimal price) {
        Model.OrderLine l = new Model.OrderLine();
        l.detailId = o.id + "-" + (o.lines.size() + 1);
        l.skuId = skuId;
        l.productName = name != null ? name : "无码商品";
        l.barcode = barcode;
        l.spec = spec;
        l.unit = "件";
        l.taxPrice = price;
        l.oriPrice = price;
        l.discountRate = new BigDecimal("100");
        l.orderNum = num;
        // Nothing to return: loose goods are not taken back.
        l.remainReturnNum = BigDecimal.ZERO;
        l.nonBarcode = true;
        return l;
    }

    private Model.Payment newPayment(BigDecimal amount, String payMode, String createTime) {
        Model.Payment p = new Model.Payment();
        p.seq = ++seq;
        p.id = String.valueOf(p.seq);
        String stamp = createTime.replaceAll("[^0-9]", "");
        p.paymentNo = "PAY" + stamp + String.format(Locale.ROOT, "%04d", p.seq);
        p.channelTradeNo = "42000" + stamp.substring(2) + String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        p.amount = amount;
        p.status = "SUCCESS";
        p.payMode = payMode;
        p.createTime = createTime;
        p.payTime = createTime;
        p.scId = storeId;
        p.relStatus = 0;
        payments.add(p);
        return p;
    }

    private String newPickupCode() {
        Set<String> used = new HashSet<>();
        for (Model.Order o : orders) used.add(o.pickupCode);
        String code;
        do {
            code = String.valueOf(10000000 + random.nextInt(90000000));
        } while (used.contains(code));
        return code;
    }

    /** prefix + yyyyMMdd + a running number, e.g. XS202406010007. */
    private String code(String prefix) {
        return prefix + LocalDate.now().format(COMPACT_DAY) + String.format(Locale.ROOT, "%04d", ++seq);
    }

    private String nextId() {
        return String.valueOf(1000 + ++seq);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private List<Model.Order> newestOrders() {
        List<Model.Order> list = new ArrayList<>(orders);
        // Stable sort on time keeps creation order for equal seconds; reversing gives newest first.
        list.sort(Comparator.comparing((Model.Order o) -> o.createTime));
        java.util.Collections.reverse(list);
        return list;
    }

    private List<Model.Payment> newestPayments() {
        List<Model.Payment> list = new ArrayList<>(payments);
        list.sort(Comparator.comparing((Model.Payment p) -> p.createTime).thenComparingLong(p -> p.seq));
        java.util.Collections.reverse(list);
        return list;
    }

    private boolean matches(Model.Product p, String keyword, boolean includeSkuId) {
        String k = keyword.toLowerCase(Locale.ROOT);
        if (contains(p.productName, k) || contains(p.barcode, k) || contains(p.skuCode, k)) return true;
        if (includeSkuId && contains(p.skuId, k)) return true;
        for (String b : p.extraBarcodes) if (contains(b, k)) return true;
        return false;
    }

    private static boolean contains(String value, String lowerKeyword) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    private static boolean containsAny(String keyword, String... values) {
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String v : values) if (contains(v, k)) return true;
        return false;
    }

    private void checkStore(String scId) {
        if (scId != null && !scId.trim().isEmpty() && !storeId.equals(scId.trim())) {
            throw ApiError.bad("门店 " + scId + " 不存在");
        }
    }

    private Model.Product productOf(JsonObject it) {
        String skuId = Json.text(it, "skuId");
        String productId = Json.text(it, "productId");
        Model.Product p = skuId != null ? productBySku(skuId) : null;
        if (p == null && skuId == null && productId != null) p = productByProductId(productId);
        if (p == null) throw ApiError.notFound("商品不存在: " + (skuId != null ? skuId : productId));
        return p;
    }

    private Model.Product productBySku(String skuId) {
        if (skuId == null) return null;
        for (Model.Product p : products) if (skuId.equals(p.skuId)) return p;
        return null;
    }

    private Model.Product productByProductId(String productId) {
        for (Model.Product p : products) if (p.productId.equals(productId)) return p;
        return null;
    }

    private Model.Product productByBarcode(String code) {
        for (Model.Product p : products) if (p.hasBarcode(code)) return p;
        return null;
    }

    private Model.Category categoryById(String id) {
        if (id == null) return null;
        for (Model.Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    private Model.Member memberById(String id) {
        if (id == null) return null;
        for (Model.Member m : members) if (m.id.equals(id)) return m;
        return null;
    }

    private Model.Order orderByClientSn(String clientSn) {
        for (Model.Order o : orders) if (clientSn.equals(o.clientSn)) return o;
        return null;
    }

    private Model.Order orderByNo(String no) {
        for (Model.Order o : orders) if (no.equals(o.posOrderNo) || no.equals(o.outSheetNo)) return o;
        return null;
    }

    /** By sales order number, outbound sheet number or pickup code. */
    private Model.Order orderByAnyNo(String no) {
        Model.Order o = orderByNo(no);
        if (o != null) return o;
        for (Model.Order x : orders) if (no.equals(x.pickupCode)) return x;
        return null;
    }

    private Model.Payment paymentById(String id) {
        if (id == null) throw ApiError.bad("缺少支付单 ID");
        for (Model.Payment p : payments) if (p.id.equals(id)) return p;
        throw ApiError.notFound("支付单不存在: " + id);
    }

    private Model.ReceiveSheet receiveById(String id) {
        if (id == null) throw ApiError.bad("缺少收货单 ID");
        for (Model.ReceiveSheet s : receives) if (s.id.equals(id)) return s;
        throw ApiError.notFound("采购收货单不存在: " + id);
    }

    private Model.TakePlan takeById(String id) {
        if (id == null) throw ApiError.bad("缺少盘点单 ID");
        for (Model.TakePlan t : takePlans) if (t.id.equals(id)) return t;
        throw ApiError.notFound("盘点单不存在: " + id);
    }

    private static BigDecimal receiveTotalNum(Model.ReceiveSheet s) {
        BigDecimal n = BigDecimal.ZERO;
        for (Model.ReceiveLine l : s.lines) n = n.add(l.receiveNum);
        return n;
    }

    private static BigDecimal receiveTotalAmount(Model.ReceiveSheet s) {
        BigDecimal n = BigDecimal.ZERO;
        for (Model.ReceiveLine l : s.lines) n = n.add(l.receiveNum.multiply(l.purchasePrice));
        return n;
    }

    private static BigDecimal returnTotalNum(Model.ReturnSheet s) {
        BigDecimal n = BigDecimal.ZERO;
        for (Model.ReturnLine l : s.lines) n = n.add(l.returnNum);
        return n;
    }

    private static BigDecimal returnTotalAmount(Model.ReturnSheet s) {
        BigDecimal n = BigDecimal.ZERO;
        for (Model.ReturnLine l : s.lines) n = n.add(l.returnNum.multiply(l.purchasePrice));
        return n;
    }

    private static String maskPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) return null;
        String p = phone.trim();
        return p.length() > 7 ? p.substring(0, 3) + "****" + p.substring(p.length() - 4) : p;
    }

    private static String blankToNull(String s) {
        if (s == null) return null;
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        String v = blankToNull(q.get(key));
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + key + " 须为整数: " + v);
        }
    }

    private static int limitParam(Map<String, String> q) {
        int limit = intParam(q, "limit", 30);
        return limit <= 0 ? 30 : limit;
    }

    private static LocalDate parseDay(String s, String label) {
        try {
            return LocalDate.parse(s, DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.bad(label + "格式应为 yyyy-MM-dd: " + s);
        }
    }

    private static LocalDate parseCompactDay(String s) {
        try {
            return LocalDate.parse(s, COMPACT_DAY);
        } catch (DateTimeParseException e) {
            throw ApiError.bad("同步日期格式应为 yyyyMMdd: " + s);
        }
    }
}
