/*
 * Wraps the point-of-sale backend's HTTP endpoints behind one process-wide client that builds
 * request paths and JSON bodies, sends them asynchronously with OkHttp, and returns results
 * through ApiCallback on the main thread. Every network call goes through executeGet or
 * executePost, which prepend getBaseUrl, add JSON and token headers via applyHeaders, and pass the
 * reply to handleResponse to unwrap the InvokeResult envelope. The server address, session token
 * and cashier profile live in preferences reached through the application context set by init, so
 * init must run before any call that reads or writes them. A 401, whether from HTTP or from the
 * envelope, clears the stored session and opens the login screen, and that redirect is debounced
 * across the process. Many endpoint methods first test isOfflineDemoMode and, when it holds,
 * answer locally with canned data, empty results or a failure instead of using the network.
 */
package cn.velrelin.ishequ.androidpos.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.velrelin.ishequ.androidpos.App;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Singleton with a private constructor: obtain it with getInstance, then bind a context once with
 * init before using session or address methods.
 */
public class PosApiClient {
    private static final String TAG = "PosApiClient";
    
    // 默认生产环境服务器与测试/演示域名
    public static final String SERVER_URL_ISHEQU = "https://www.pos-cloud.example";
    public static final String SERVER_URL_DG = "https://branch.pos-store.example";
    public static final String SERVER_URL_LAN_TEST = "http://10.0.1.41:8601";
    
    /** 服务器地址配置数据持久化 Key */
    public static final String KEY_CUSTOM_SERVER_URL = "KEY_CUSTOM_SERVER_URL";
    
    /** 默认服务器地址 */
    public static final String DEFAULT_SERVER_URL = SERVER_URL_ISHEQU;
    /**
     * Preference keys for the session token and for the cashier profile stored as Gson JSON;
     * clearSession blanks both, while isLoggedIn looks only at the token key.
     */
    public static final String KEY_POS_TOKEN = "POS_SESSION_TOKEN";
    public static final String KEY_CASHIER_USER = "POS_CASHIER_USER_JSON";
    /**
     * Media type given to every POST body in executePost; its utf-8 charset decides how OkHttp
     * encodes the JSON string into bytes.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed client.
     */
    private static volatile PosApiClient sInstance;
    
    /**
     * One OkHttpClient serves every request, so all calls share its connection pool, timeouts and
     * dispatcher threads.
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * A single Gson instance serializes request bodies and the cached cashier profile, and parses
     * every response envelope.
     */
    private final Gson mGson;
    /**
     * Bound to the main looper; postSuccess, postFailure and redirectToLogin go through it, so
     * callbacks and the activity start run on the UI thread even though OkHttp replies arrive on
     * its worker threads.
     */
    private final Handler mMainHandler;
    /**
     * Application context from init; while it is null, saves are silently skipped, getToken
     * returns an empty string, getCashierUser returns null and getBaseUrl falls back to the
     * default address.
     */
    private Context mContext;
    
    // 上次跳转登录的时间，用于防止重复跳转
    private static long sLastRedirectTime = 0;

    /**
     * Returns the two built-in server addresses as a fixed-size list from Arrays.asList, so add
     * and remove on it throw UnsupportedOperationException.
     */
    public static List<String> getDefaultServerUrls() {
        return Arrays.asList(SERVER_URL_ISHEQU, SERVER_URL_DG);
    }

    private PosApiClient() {
        // Connect timeout 15 s, read and write 20 s each; failed connections are retried, and
        // redirects are followed, including ones that switch between http and https.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true);

        mOkHttpClient = builder.build();

        mGson = new Gson();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from each creating a client.
     */
    public static PosApiClient getInstance() {
        if (sInstance == null) {
            synchronized (PosApiClient.class) {
                if (sInstance == null) {
                    sInstance = new PosApiClient();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Stores the application context rather than the caller's, so this long-lived singleton
        // does not keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    // ================= 配置与会话管理 =================

    public String getBaseUrl() {
        // 1. 优先获取存储的自定义 URL
        if (mContext != null) {
            // A non-empty saved custom address always wins; it is normalized on every read,
            // because setCustomServerUrl stores only the trimmed raw text.
            String customUrl = PreferencesUtil.getString(mContext, KEY_CUSTOM_SERVER_URL);
            if (!TextUtils.isEmpty(customUrl)) {
                return formatUrl(customUrl);
            }
        }
        
        // 2. 使用默认服务器地址
        String defaultUrl = DEFAULT_SERVER_URL;
        // The default address is normalized too, so the result carries a scheme and no trailing
        // slash, and endpoint paths that begin with "/" can be appended directly.
        if (!TextUtils.isEmpty(defaultUrl)) {
            return formatUrl(defaultUrl);
        }
        return DEFAULT_SERVER_URL;
    }

    /**
     * 保存自定义服务器地址
     */
    public void setCustomServerUrl(String url) {
        if (mContext != null) {
            // A null url is stored as an empty string, which getBaseUrl reads as "no custom
            // address" and so falls back to the default; nothing is saved before init.
            PreferencesUtil.save(mContext, KEY_CUSTOM_SERVER_URL, url != null ? url.trim() : "");
        }
    }

    public static String normalizeServerUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_SERVER_URL;
        }
        String res = url.trim();
        if (!res.startsWith("http://") && !res.startsWith("https://")) {
            if (res.contains("pos-store.example") || res.contains("pos-cloud.example")) {
                res = "https://" + res;
            } else {
                res = "http://" + res;
            }
        }
        // The pattern anchors to the end and matches one or more slashes, so "host/" and "host//"
        // both end up as "host", while slashes inside a path are kept.
        return res.replaceAll("/+$", "");
    }

    private String formatUrl(String url) {
        // Instance-side entry used by getBaseUrl; all the logic lives in the static
        // normalizeServerUrl.
        return normalizeServerUrl(url);
    }

    /**
     * 检查当前是否处于离线演示模式
     */
    public boolean isOfflineDemoMode() {
        // Demo mode is derived rather than stored: it is true only when getBaseUrl returns an
        // empty string, and it is re-evaluated on every call from the current saved address.
        return TextUtils.isEmpty(getBaseUrl());
    }

    public void saveToken(String token) {
        if (mContext != null) {
            // A null token is saved as an empty string, which isLoggedIn and applyHeaders both
            // read as "no token".
            PreferencesUtil.save(mContext, KEY_POS_TOKEN, token != null ? token : "");
        }
    }

    public String getToken() {
        if (mContext != null) {
            // With no context there is no store to read, so the empty result means applyHeaders
            // adds no auth headers and isLoggedIn reports false.
            return PreferencesUtil.getString(mContext, KEY_POS_TOKEN);
        }
        return "";
    }

    public boolean isLoggedIn() {
        // Login state is only the presence of a non-empty stored token; it is not checked with the
        // server here, which is what whoami asks for.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Blanks both entries instead of removing the keys; getToken callers and getCashierUser treat
     * an empty value as absent. It runs on every logout outcome and whenever a 401 is detected.
     */
    public void clearSession() {
        if (mContext != null) {
            PreferencesUtil.save(mContext, KEY_POS_TOKEN, "");
            PreferencesUtil.save(mContext, KEY_CASHIER_USER, "");
        }
    }

    public void saveCashierUser(PosAuthUserDto user) {
        if (mContext != null && user != null) {
            // A null user is ignored, so the previously stored profile stays in place.
            PreferencesUtil.save(mContext, KEY_CASHIER_USER, mGson.toJson(user));
        }
    }

    public PosAuthUserDto getCashierUser() {
        if (mContext != null) {
            String json = PreferencesUtil.getString(mContext, KEY_CASHIER_USER);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Malformed or incompatible JSON is swallowed and reported as no user, the
                    // same result as when nothing is stored.
                    return mGson.fromJson(json, PosAuthUserDto.class);
                } catch (Exception ignored) {}
            }
        }
        return null;
    }

    // ================= 核心调用 =================

    public interface ApiCallback<T> {
        /**
         * At most one of these two methods is called per request, and only when the callback is
         * non-null; result can be null for Void endpoints, some demo answers, or an envelope
         * without data.
         */
        void onSuccess(T result);
        /**
         * code carries the HTTP status for transport-level errors, the envelope code for business
         * failures (-1 when the envelope has none), and -1 for network, parse and local demo
         * failures.
         */
        void onFailure(String message, int code);
    }

    /**
     * 登录校验
     */
    public void login(String username, String password, ApiCallback<PosLoginResp> callback) {
        // Demo login fabricates a token and a demo cashier without any network use; this method
        // stores neither, since saveToken and saveCashierUser are separate calls.
        if (isOfflineDemoMode()) {
            PosLoginResp resp = new PosLoginResp();
            resp.setToken("offline-demo-token");
            resp.setTokenName("X-Pos-Token");
            PosAuthUserDto user = new PosAuthUserDto();
            user.setId("demo-cashier-001");
            user.setName("演示收银员");
            user.setDefaultScId("demo-store-001");
            user.setDefaultScName("演示门店");
            resp.setUser(user);
            postSuccess(callback, resp);
            return;
        }

        // Credentials are sent as a flat JSON object with username and password keys.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        String json = mGson.toJson(params);
        Type type = new TypeToken<InvokeResult<PosLoginResp>>() {}.getType();
        // withAuth is false here, so no previously stored, possibly stale token headers are
        // attached to the login request.
        executePost("/api/mall/pos/auth/login", json, false, type, callback);
    }

    /**
     * 身份凭证校验
     */
    public void whoami(ApiCallback<PosAuthUserDto> callback) {
        if (isOfflineDemoMode()) {
            // In demo mode, answers with the stored cashier profile, or a freshly built demo
            // cashier when none is stored or the stored JSON fails to parse.
            PosAuthUserDto user = getCashierUser();
            if (user == null) {
                user = new PosAuthUserDto();
                user.setId("demo-cashier-001");
                user.setName("演示收银员");
                user.setDefaultScId("demo-store-001");
                user.setDefaultScName("演示门店");
            }
            postSuccess(callback, user);
            return;
        }

        Type type = new TypeToken<InvokeResult<PosAuthUserDto>>() {}.getType();
        // Asks the server about the current token; a rejected token takes the 401 path in
        // handleResponse, which clears the session and opens the login screen.
        executeGet("/api/mall/pos/auth/whoami", type, callback);
    }

    /**
     * 登出并清空本地 token
     */
    public void logout(ApiCallback<Void> callback) {
        if (isOfflineDemoMode()) {
            // In demo mode, logout is purely local: the session is cleared and success is reported
            // with null.
            clearSession();
            postSuccess(callback, null);
            return;
        }

        Type type = new TypeToken<InvokeResult<Void>>() {}.getType();
        // Wraps the caller's callback so the local session is cleared whatever the server answers.
        // handleResponse posts this wrapper to the main thread, so clearSession and then the
        // caller's callback both run there, in that order.
        executePost("/api/mall/pos/auth/logout", "{}", true, type, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                clearSession();
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(String message, int code) {
                // Logout 发生网络等错误时，依然要在本地强行清除 Session
                clearSession();
                if (callback != null) callback.onFailure(message, code);
            }
        });
    }

    /**
     * 获取全部分类
     */
    public void getCategories(ApiCallback<List<PosCategoryDto>> callback) {
        if (isOfflineDemoMode()) {
            // The demo answer is an immutable empty list; a caller that tries to add to it gets
            // UnsupportedOperationException.
            postSuccess(callback, Collections.emptyList());
            return;
        }

        Type type = new TypeToken<InvokeResult<List<PosCategoryDto>>>() {}.getType();
        executeGet("/api/mall/pos/product/categories", type, callback);
    }

    /**
     * 模糊查询商品列表
     */
    public void searchProduct(String scId, String keyword, String categoryId, ApiCallback<List<PosProductDto>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }

        // scId is always sent (URL-encoded, and an empty value when null); keyword and categoryId
        // are appended only when non-empty. Example: scId "S1", keyword "milk tea", no category
        // gives "/api/mall/pos/product/search?scId=S1&keyword=milk+tea".
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/api/mall/pos/product/search?scId=").append(urlEncode(scId));
        if (!TextUtils.isEmpty(keyword)) {
            urlBuilder.append("&keyword=").append(urlEncode(keyword));
        }
        if (!TextUtils.isEmpty(categoryId)) {
            urlBuilder.append("&categoryId=").append(urlEncode(categoryId));
        }

        Type type = new TypeToken<InvokeResult<List<PosProductDto>>>() {}.getType();
        executeGet(urlBuilder.toString(), type, callback);
    }

    /**
     * 单个商品扫码精准匹配
     */
    public void scanProduct(String scId, String code, ApiCallback<PosProductDto> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，无真实网络商品", -1);
            return;
        }

        // Both values are URL-encoded; the scanned code goes under the parameter name barcode.
        String url = "/api/mall/pos/product/scan?scId=" + urlEncode(scId) + "&barcode=" + urlEncode(code);
        Type type = new TypeToken<InvokeResult<PosProductDto>>() {}.getType();
        executeGet(url, type, callback);
    }

    /**
     * 结算支付推送
     */
    public void checkoutPay(PosCheckoutReq req, ApiCallback<PosCheckoutResp> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止真实单据写入", -1);
            return;
        }

        // The request object is serialized as it is; Gson by default leaves out fields whose value
        // is null.
        String json = mGson.toJson(req);
        Type type = new TypeToken<InvokeResult<PosCheckoutResp>>() {}.getType();
        executePost("/api/mall/pos/checkout/pay", json, true, type, callback);
    }

    /**
     * 查询交易支付状态
     */
    public void queryPaymentStatus(String paymentId, ApiCallback<PosCheckoutResp> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "离线演示模式不可查询支付状态", -1);
            return;
        }
        // The paymentId argument is sent under the query name paymentNo.
        String url = "/api/mall/pos/checkout/query?paymentNo=" + urlEncode(paymentId);
        Type type = new TypeToken<InvokeResult<PosCheckoutResp>>() {}.getType();
        executeGet(url, type, callback);
    }

    /**
     * 分页查询支付单列表
     */
    public void getPaymentOrderPage(String keyword, String status, String startDate, String endDate, int pageNo, int pageSize,
                                    ApiCallback<PosPaymentOrderPageDto> callback) {
        // The store id comes from the saved cashier profile, or an empty string without one;
        // building the path and query is left to PosPaymentOrderQuery.path.
        PosAuthUserDto user = getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";
        executeGet(PosPaymentOrderQuery.path(scId, keyword, status, startDate, endDate, pageNo, pageSize),
                new TypeToken<InvokeResult<PosPaymentOrderPageDto>>() {}.getType(), callback);
    }

    /**
     * 获取支付单详情
     */
    public void getPaymentOrderDetail(String id, ApiCallback<PosPaymentOrderDetailDto> callback) {
        // The id is URL-encoded before it is appended to the detail path.
        executeGet("/api/mall/pos/payment-order/detail?id=" + urlEncode(id),
                new TypeToken<InvokeResult<PosPaymentOrderDetailDto>>() {}.getType(), callback);
    }

    /**
     * 同步指定日期的支付单
     */
    public void syncPaymentOrders(String date, ApiCallback<Map<String, Object>> callback) {
        // Single-day form: only date is sent, with no range and forceRefresh set to false.
        syncPaymentOrders(null, null, date, false, callback);
    }

    /**
     * 带日期范围同步支付单（startDate/endDate 或 date）
     */
    public void syncPaymentOrders(String startDate, String endDate, String date, boolean forceRefresh, ApiCallback<Map<String, Object>> callback) {
        // The body always holds scId (the cashier's default store or "") and forceRefresh; each
        // date key is added only when its argument is non-null. Example: startDate and endDate
        // given with date null sends the keys scId, startDate, endDate and forceRefresh.
        Map<String, Object> body = new HashMap<>();
        PosAuthUserDto user = getCashierUser();
        body.put("scId", user != null ? user.getDefaultScId() : "");
        if (startDate != null) body.put("startDate", startDate);
        if (endDate != null) body.put("endDate", endDate);
        if (date != null)  body.put("date", date);
        body.put("forceRefresh", forceRefresh);
        String json = mGson.toJson(body);
        executePost("/api/mall/pos/payment-order/sync", json, true,
                new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType(), callback);
    }

    /**
     * 支付单立即生成网单并关联
     */
    public void createAndRelatePaymentOrder(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        // The caller's map is forwarded as JSON without any keys being added or checked.
        String json = mGson.toJson(body);
        executePost("/api/mall/pos/payment-order/create-and-relate", json, true,
                new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType(), callback);
    }

    /**
     * 获取候选网单列表
     */
    public void getCandidateOrders(String paymentId, ApiCallback<List<Map<String, Object>>> callback) {
        // paymentId is URL-encoded; the reply is a list of loosely typed maps rather than a DTO.
        executeGet("/api/mall/pos/payment-order/candidate-orders?paymentId=" + urlEncode(paymentId),
                new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType(), callback);
    }

    /**
     * 获取最新的 limit 条通知
     */
    public void getLatestNotifications(int limit, ApiCallback<List<Map<String, Object>>> callback) {
        // limit is appended as the int it is given, with no default applied here.
        executeGet("/api/mall/pos/payment-order/latest-notifications?limit=" + limit,
                new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType(), callback);
    }

    /**
     * 关联网单
     */
    public void relatePaymentOrder(String paymentId, String orderNo, ApiCallback<Map<String, Object>> callback) {
        // orderNo goes out under the key posOrderNo, next to paymentId.
        Map<String, Object> body = new HashMap<>();
        body.put("paymentId", paymentId);
        body.put("posOrderNo", orderNo);
        String json = mGson.toJson(body);
        executePost("/api/mall/pos/payment-order/relate-order", json, true,
                new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType(), callback);
    }

    /**
     * 获取进货单列表
     */
    public void getPurchaseReceiveList(String scId, String query, Integer limit, ApiCallback<List<Map<String, Object>>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        // A null limit becomes 30 and query is added only when non-empty. Example: scId "S1",
        // limit null, empty query gives "/api/mall/pos/purchase/receive/list?scId=S1&limit=30".
        StringBuilder urlStr = new StringBuilder("/api/mall/pos/purchase/receive/list?scId=");
        urlStr.append(urlEncode(scId));
        urlStr.append("&limit=").append(limit != null ? limit : 30);
        if (!TextUtils.isEmpty(query)) {
            urlStr.append("&query=").append(urlEncode(query));
        }
        Type type = new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType();
        executeGet(urlStr.toString(), type, callback);
    }

    /**
     * 获取进货单详情
     */
    public void getReceiveDetail(String sheetId, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            // The demo answer is an immutable empty map, so callers reading fields from it get
            // nothing back.
            postSuccess(callback, Collections.emptyMap());
            return;
        }
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executeGet("/api/mall/pos/purchase/receive/detail?sheetId=" + urlEncode(sheetId), type, callback);
    }

    /**
     * 创建进货单
     */
    public void createPurchaseReceive(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        // Demo mode refuses this write locally with code -1 rather than faking a saved sheet; the
        // other create and submit methods follow the same rule.
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止单据写入", -1);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/purchase/receive/create", json, true, type, callback);
    }

    /**
     * 获取退货单列表
     */
    public void getPurchaseReturnList(String scId, String query, Integer limit, ApiCallback<List<Map<String, Object>>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        // Same query building as the receive list: limit defaults to 30 and query is added only
        // when non-empty.
        StringBuilder urlStr = new StringBuilder("/api/mall/pos/purchase/return/list?scId=");
        urlStr.append(urlEncode(scId));
        urlStr.append("&limit=").append(limit != null ? limit : 30);
        if (!TextUtils.isEmpty(query)) {
            urlStr.append("&query=").append(urlEncode(query));
        }
        Type type = new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType();
        executeGet(urlStr.toString(), type, callback);
    }

    /**
     * 获取退货单详情
     */
    public void getPurchaseReturnDetail(String sheetId, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyMap());
            return;
        }
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executeGet("/api/mall/pos/purchase/return/detail?sheetId=" + urlEncode(sheetId), type, callback);
    }

    /**
     * 创建退货单
     */
    public void createPurchaseReturn(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止单据写入", -1);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/purchase/return/create", json, true, type, callback);
    }

    /**
     * 提交零售退货
     */
    public void submitRetailReturn(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止退货写入", -1);
            return;
        }
        // The caller builds the whole return payload; this method only serializes it and posts it
        // with auth headers.
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/return/submit", json, true, type, callback);
    }

    /**
     * 获取组合品列表
     */
    public void getPackList(String scId, ApiCallback<List<Map<String, Object>>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        Type type = new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType();
        executeGet("/api/mall/pos/product/pack/list?scId=" + urlEncode(scId), type, callback);
    }

    /**
     * 获取组装/拆分日志列表
     */
    public void getPackLogs(String scId, Integer limit, ApiCallback<List<Map<String, Object>>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        Type type = new TypeToken<InvokeResult<List<Map<String, Object>>>>() {}.getType();
        // A null limit becomes 30, written inline into the path after the encoded scId.
        executeGet("/api/mall/pos/product/pack/logs?scId=" + urlEncode(scId) + "&limit=" + (limit != null ? limit : 30), type, callback);
    }

    /**
     * 获取组装/拆分单详情
     */
    public void getPackDetail(String sheetId, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyMap());
            return;
        }
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executeGet("/api/mall/pos/product/pack/detail?sheetId=" + urlEncode(sheetId), type, callback);
    }

    /**
     * 执行组装
     */
    public void assemblePack(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止组装操作", -1);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/product/pack/assemble", json, true, type, callback);
    }

    /**
     * 执行拆分
     */
    public void splitPack(Map<String, Object> body, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止拆分操作", -1);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/product/pack/split", json, true, type, callback);
    }

    /**
     * 自提码查询详情（可选传 scId）
     */
    public void getPickupDetail(String takeCode, String scId, ApiCallback<PickupOrderDetailVo> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，无真实自提订单", -1);
            return;
        }
        // The take code is always sent as code; scId is appended only when non-empty, so the
        // server may look the code up without a store.
        String url = "/api/mall/pos/take/detail?code=" + urlEncode(takeCode);
        if (!TextUtils.isEmpty(scId)) {
            url += "&scId=" + urlEncode(scId);
        }
        Type type = new TypeToken<InvokeResult<PickupOrderDetailVo>>() {}.getType();
        executeGet(url, type, callback);
    }

    /**
     * 自提核销提货
     */
    public void verifyPickupCode(String takeCode, String scId, ApiCallback<String> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "当前处于离线演示模式，禁止核销出库", -1);
            return;
        }
        // The body carries code and, only when non-empty, scId, matching the optional store in
        // getPickupDetail.
        Map<String, Object> body = new HashMap<>();
        body.put("code", takeCode);
        if (!TextUtils.isEmpty(scId)) {
            body.put("scId", scId);
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<String>>() {}.getType();
        executePost("/api/mall/pos/take/verify", json, true, type, callback);
    }

    /**
     * 获取门店近期订单列表（支持关键词及日期、状态过滤）
     */
    public void getOrderList(String scId, String keyword, Integer limit, String startDate, String endDate, String statusCode, ApiCallback<List<PosOrderSummaryDto>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        // The keyword goes out under the parameter name query; limit defaults to 30, and each date
        // is added only when non-empty.
        StringBuilder urlStr = new StringBuilder("/api/mall/pos/return/order/list?scId=");
        urlStr.append(urlEncode(scId));
        urlStr.append("&limit=").append(limit != null ? limit : 30);
        if (!TextUtils.isEmpty(keyword)) {
            urlStr.append("&query=").append(urlEncode(keyword));
        }
        if (!TextUtils.isEmpty(startDate)) {
            urlStr.append("&startDate=").append(urlEncode(startDate));
        }
        if (!TextUtils.isEmpty(endDate)) {
            urlStr.append("&endDate=").append(urlEncode(endDate));
        }
        // A status of "ALL", in any letter case, means no filter, so the parameter is left out
        // instead of being sent.
        if (!TextUtils.isEmpty(statusCode) && !"ALL".equalsIgnoreCase(statusCode)) {
            urlStr.append("&statusCode=").append(urlEncode(statusCode));
        }
        Type type = new TypeToken<InvokeResult<List<PosOrderSummaryDto>>>() {}.getType();
        executeGet(urlStr.toString(), type, callback);
    }

    /**
     * 退货业务：精确检索订单详情
     */
    public void searchReturnOrderDetail(String scId, String outSheetNo, ApiCallback<PosOrderDetailVo> callback) {
        if (isOfflineDemoMode()) {
            postFailure(callback, "离线演示模式无订单详情", -1);
            return;
        }
        // Both scId and outSheetNo are always sent, URL-encoded; a null value becomes an empty
        // parameter.
        StringBuilder url = new StringBuilder("/api/mall/pos/return/order/search");
        url.append("?scId=").append(urlEncode(scId));
        url.append("&outSheetNo=").append(urlEncode(outSheetNo));
        Type type = new TypeToken<InvokeResult<PosOrderDetailVo>>() {}.getType();
        executeGet(url.toString(), type, callback);
    }

    /**
     * 获取 POS 管家商品列表
     */
    public void getProductManageList(String scId, String keyword, String categoryId, Integer limit, ApiCallback<List<PosProductManageDto>> callback) {
        // Convenience form with no offset, so the list starts from the beginning.
        getProductManageList(scId, keyword, categoryId, null, limit, callback);
    }

    /**
     * 获取 POS 管家商品列表（支持 offset 分页）
     */
    public void getProductManageList(String scId, String keyword, String categoryId, Integer offset, Integer limit, ApiCallback<List<PosProductManageDto>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("/api/mall/pos/product/list?scId=").append(urlEncode(scId));
        // The default limit here is 50, not the 30 used by the other lists; offset is added only
        // when positive, so null, 0 and negatives all start from the first item. Example: offset
        // 50, limit null, keyword "tea" gives "...list?scId=S1&limit=50&offset=50&query=tea".
        urlBuilder.append("&limit=").append(limit != null ? limit : 50);
        if (offset != null && offset > 0) {
            urlBuilder.append("&offset=").append(offset);
        }
        if (!TextUtils.isEmpty(keyword)) {
            urlBuilder.append("&query=").append(urlEncode(keyword));
        }
        if (!TextUtils.isEmpty(categoryId)) {
            urlBuilder.append("&categoryId=").append(urlEncode(categoryId));
        }
        Type type = new TypeToken<InvokeResult<List<PosProductManageDto>>>() {}.getType();
        executeGet(urlBuilder.toString(), type, callback);
    }

    /**
     * 获取门店盘点工单列表
     */
    public void getStockTakeList(String scId, String status, Integer limit, ApiCallback<List<PosStockTakePlanDto>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        StringBuilder urlStr = new StringBuilder("/api/mall/pos/stocktake/list?scId=");
        urlStr.append(urlEncode(scId));
        urlStr.append("&limit=").append(limit != null ? limit : 30);
        // status is sent only when non-empty; otherwise the server applies no status filter from
        // this call.
        if (!TextUtils.isEmpty(status)) {
            urlStr.append("&status=").append(urlEncode(status));
        }
        Type type = new TypeToken<InvokeResult<List<PosStockTakePlanDto>>>() {}.getType();
        executeGet(urlStr.toString(), type, callback);
    }

    /**
     * 获取盘点工单头身详情
     */
    public void getStockTakeDetail(String planId, ApiCallback<PosStockTakeFullDto> callback) {
        if (isOfflineDemoMode()) {
            // The demo answer is null data, so callers must accept a null result from this method.
            postSuccess(callback, null);
            return;
        }
        Type type = new TypeToken<InvokeResult<PosStockTakeFullDto>>() {}.getType();
        executeGet("/api/mall/pos/stocktake/detail?planId=" + urlEncode(planId), type, callback);
    }

    /**
     * 创建并下发盘点工单
     */
    public void createStockTake(PosStockTakeCreateReq req, ApiCallback<PosStockTakeResp> callback) {
        if (isOfflineDemoMode()) {
            // In demo mode, returns an empty response object as if the plan had been created.
            postSuccess(callback, new PosStockTakeResp());
            return;
        }
        String json = mGson.toJson(req);
        Type type = new TypeToken<InvokeResult<PosStockTakeResp>>() {}.getType();
        executePost("/api/mall/pos/stocktake/create", json, true, type, callback);
    }

    /**
     * 盘点审核平账提交
     */
    public void auditStockTake(String planId, String description, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            // In demo mode, fabricates a FINISHED status with a demo message instead of calling
            // the server.
            Map<String, Object> resMap = new HashMap<>();
            resMap.put("status", "FINISHED");
            resMap.put("message", "离线演示平账成功");
            postSuccess(callback, resMap);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("planId", planId);
        // An empty description is replaced by a fixed default text, so the audit always carries a
        // description.
        body.put("description", TextUtils.isEmpty(description) ? "POS盘点独立审核平账" : description);
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/stocktake/audit", json, true, type, callback);
    }

    // ================= 商品经营管理 =================

    public void modifyProductBasic(Map<String, Object> body, ApiCallback<Void> callback) {
        if (isOfflineDemoMode()) {
            // A Void endpoint: success always delivers null, both in demo mode and from the
            // server.
            postSuccess(callback, null);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Void>>() {}.getType();
        executePost("/api/mall/pos/product/modify-basic", json, true, type, callback);
    }

    /** 会员号/手机号查询 */
    public void searchMember(String keyword, ApiCallback<PosMemberDto> callback) {
        // Checked before anything else, demo mode included; null or empty input fails locally with
        // -1. Whitespace-only input passes this test and is then trimmed to an empty keyword.
        if (TextUtils.isEmpty(keyword)) {
            postFailure(callback, "请输入会员手机号或会员编号", -1);
            return;
        }
        executeGet("/api/mall/pos/member/search?keyword=" + urlEncode(keyword.trim()),
                new TypeToken<InvokeResult<PosMemberDto>>() {}.getType(), callback);
    }

    public void quickCreateProduct(Map<String, Object> body, ApiCallback<Void> callback) {
        // Posts to the same endpoint as quickCreateProductDetailed; the two differ only in whether
        // the reply data is dropped (Void) or returned as a map.
        if (isOfflineDemoMode()) {
            postSuccess(callback, null);
            return;
        }
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Void>>() {}.getType();
        executePost("/api/mall/pos/product/quick-create", json, true, type, callback);
    }

    public void quickCreateProductDetailed(Map<String, Object> params, ApiCallback<Map<String, Object>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyMap());
            return;
        }
        String json = mGson.toJson(params);
        Type type = new TypeToken<InvokeResult<Map<String, Object>>>() {}.getType();
        executePost("/api/mall/pos/product/quick-create", json, true, type, callback);
    }

    /**
     * 查询商品库存流水（productId / skuId / scId 均为可选过滤条件）
     */
    public void getProductStockLogs(String productId, String skuId, String scId, int limit, ApiCallback<List<PosProductStockLogVo>> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, Collections.emptyList());
            return;
        }
        // Each filter that is present is followed by '&', and limit is always last, so the query
        // never ends with a dangling '&'. Example: only skuId "K9" with limit 0 gives
        // "/api/mall/pos/product/stock-logs?skuId=K9&limit=30".
        StringBuilder urlBuilder = new StringBuilder("/api/mall/pos/product/stock-logs?");
        if (!TextUtils.isEmpty(productId)) {
            urlBuilder.append("productId=").append(urlEncode(productId)).append("&");
        }
        if (!TextUtils.isEmpty(skuId)) {
            urlBuilder.append("skuId=").append(urlEncode(skuId)).append("&");
        }
        if (!TextUtils.isEmpty(scId)) {
            urlBuilder.append("scId=").append(urlEncode(scId)).append("&");
        }
        urlBuilder.append("limit=").append(limit <= 0 ? 30 : limit);
        Type type = new TypeToken<InvokeResult<List<PosProductStockLogVo>>>() {}.getType();
        executeGet(urlBuilder.toString(), type, callback);
    }

    /**
     * 确认自提订单
     */
    public void confirmPickupOrder(String orderId, ApiCallback<Void> callback) {
        if (isOfflineDemoMode()) {
            postSuccess(callback, null);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // orderId is sent under the key pickupCode; scId is the cashier's default store, or ""
        // when no profile is stored.
        body.put("pickupCode", orderId);
        body.put("scId", getCashierUser() != null ? getCashierUser().getDefaultScId() : "");
        String json = mGson.toJson(body);
        Type type = new TypeToken<InvokeResult<Void>>() {}.getType();
        executePost("/api/mall/pos/order/confirm-pickup", json, true, type, callback);
    }

    // ================= 便捷重载（使用当前收银员默认门店） =================

    public void getOrderList(int pageNo, int pageSize, String keyword, ApiCallback<List<PosOrderSummaryDto>> callback) {
        // Fills the store from the cashier profile and passes pageSize as the limit, with the
        // keyword and no date or status filters.
        PosAuthUserDto user = getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";
        getOrderList(scId, keyword, pageSize, null, null, null, callback);
    }

    public void searchReturnOrderDetail(String outSheetNo, ApiCallback<PosOrderDetailVo> callback) {
        // The store comes from the cashier profile, or "" without one, before delegating to the
        // full search.
        PosAuthUserDto user = getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";
        searchReturnOrderDetail(scId, outSheetNo, callback);
    }

    public void getProductManageList(int pageNo, int pageSize, String keyword, ApiCallback<List<PosProductManageDto>> callback) {
        PosAuthUserDto user = getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";
        // Uses the cashier's store and pageSize as the limit, with no category and no offset.
        getProductManageList(scId, keyword, null, pageSize, callback);
    }

    public void modifyProductBasic(String skuId, BigDecimal retailPrice, boolean available, ApiCallback<Void> callback) {
        Map<String, Object> body = new HashMap<>();
        // skuId is sent under the key productId, and available is encoded as 1 or 0; Gson writes
        // the BigDecimal price as a JSON number.
        body.put("productId", skuId);
        body.put("retailPrice", retailPrice);
        body.put("available", available ? 1 : 0);
        modifyProductBasic(body, callback);
    }

    public void quickCreateProduct(String skuName, String barcode, BigDecimal price, BigDecimal stock, ApiCallback<Void> callback) {
        PosAuthUserDto user = getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";
        // Maps the arguments onto the keys productName, barcode, retailPrice and stock, together
        // with the cashier's store, before delegating.
        Map<String, Object> body = new HashMap<>();
        body.put("scId", scId);
        body.put("productName", skuName);
        body.put("barcode", barcode);
        body.put("retailPrice", price);
        body.put("stock", stock);
        quickCreateProduct(body, callback);
    }

    // ================= 底层 OkHttp 执行引擎 =================

    private <T> void executeGet(String url, Type type, ApiCallback<T> callback) {
        // url is a path plus query starting with "/", appended to the normalized base, which has
        // no trailing slash.
        String fullUrl = getBaseUrl() + url;
        Log.d(TAG, "executeGet: " + fullUrl);

        Request.Builder requestBuilder = new Request.Builder().url(fullUrl).get();
        // GET requests always ask for auth headers; they are attached whenever a token is stored.
        applyHeaders(requestBuilder, true);

        Request request = requestBuilder.build();
        // enqueue returns at once; both callbacks run on OkHttp's worker threads, which is why
        // results are handed on through postSuccess and postFailure.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Request failed: " + url + " error: " + e.getMessage());
                // Covers connection failures and timeouts; the caller gets -1 with the exception
                // message.
                postFailure(callback, "网络连接失败: " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx statuses also arrive here rather than in onFailure, and handleResponse
                // sorts them out.
                handleResponse(response, type, callback);
            }
        });
    }

    private <T> void executePost(String url, String jsonBody, boolean withAuth, Type type, ApiCallback<T> callback) {
        String fullUrl = getBaseUrl() + url;
        // The string body is encoded with the utf-8 charset named in JSON_MEDIA_TYPE.
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonBody);
        Request.Builder requestBuilder = new Request.Builder().url(fullUrl).post(requestBody);
        // Among the calls in this class, only login passes withAuth as false.
        applyHeaders(requestBuilder, withAuth);

        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Request failed: " + url + " error: " + e.getMessage());
                postFailure(callback, "网络连接失败: " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response, type, callback);
            }
        });
    }

    private void applyHeaders(Request.Builder requestBuilder, boolean withAuth) {
        // header() replaces any earlier value for the same name; Content-Type is set even on GETs,
        // which have no body.
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        if (withAuth) {
            String token = getToken();
            if (!TextUtils.isEmpty(token)) {
                // The same token goes in two headers; when no token is stored neither is added, so
                // the request is sent without auth.
                requestBuilder.header("X-Pos-Token", token);
                requestBuilder.header("Authorization", "Bearer " + token);
            }
        }
    }

    /**
     * Order of checks: read the body; HTTP 401 clears the session and redirects; any other non-200
     * fails with the body's msg field or a generic HTTP error text; a 200 is parsed as the
     * envelope, whose success gives data and whose failure gives the envelope code and msg.
     * Example: HTTP 500 with body {"msg":"库存不足"} ends as onFailure("库存不足", 500).
     */
    private <T> void handleResponse(Response response, Type type, ApiCallback<T> callback) {
        int httpCode = response.code();
        String bodyStr = "";
        try {
            if (response.body() != null) {
                // string() reads the whole body and can only be consumed once, so every later step
                // works from bodyStr.
                bodyStr = response.body().string();
            }
        } catch (Exception e) {
            postFailure(callback, "读取响应失败: " + e.getMessage(), httpCode);
            return;
        }

        // 响应体可能包含登录令牌，不写入日志
        Log.d(TAG, "handleResponse [" + httpCode + "]");

        // 拦截 401 未授权/未登录
        if (httpCode == 401) {
            // The session is cleared before the redirect so the login screen finds no token, and
            // the failure is still posted so the caller can stop waiting.
            clearSession();
            redirectToLogin();
            postFailure(callback, "登录已失效或无权访问，请重新登录", 401);
            return;
        }

        if (httpCode != 200) {
            String errTip = "HTTP 错误: " + httpCode;
            try {
                // The body may not be JSON, or msg may not be a plain value; any such exception is
                // ignored and the generic HTTP error text is kept.
                JsonObject root = mGson.fromJson(bodyStr, JsonObject.class);
                if (root != null && root.has("msg") && !root.get("msg").isJsonNull()) {
                    errTip = root.get("msg").getAsString();
                }
            } catch (Exception ignored) {}
            postFailure(callback, errTip, httpCode);
            return;
        }

        try {
            // type must describe InvokeResult of the caller's T, which each endpoint builds with
            // TypeToken; Gson returns null for an empty body, and that case is handled just below.
            InvokeResult<T> result = mGson.fromJson(bodyStr, type);
            if (result == null) {
                postFailure(callback, "响应解析为空", -1);
                return;
            }

            if (result.isSuccess()) {
                postSuccess(callback, result.getData());
            } else {
                // A missing envelope code becomes -1 and an empty message is replaced by a generic
                // failure text.
                int code = result.getCode() != null ? result.getCode() : -1;
                String msg = !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "服务返回失败";

                // 返回层的鉴权未登录提示拦截
                if (code == 401 || (msg != null && (msg.contains("登录已失效") || msg.contains("无权访问") || msg.contains("未登录")))) {
                    clearSession();
                    redirectToLogin();
                }
                
                postFailure(callback, msg, code);
            }
        } catch (Exception e) {
            // Covers JSON syntax errors and type mismatches against the target DTO; the caller
            // gets -1 with the exception message.
            Log.e(TAG, "Json parse exception: " + e.getMessage());
            postFailure(callback, "数据解析异常: " + e.getMessage(), -1);
        }
    }

    /**
     * Several requests can fail with 401 at once; the class lock and the static timestamp let only
     * the first one within 3000 ms open the login screen, and later ones return without doing
     * anything.
     */
    private void redirectToLogin() {
        synchronized (PosApiClient.class) {
            long now = System.currentTimeMillis();
            if (now - sLastRedirectTime < 3000L) {
                return; // 3秒防重
            }
            // The timestamp is set inside the same lock as the check, so two threads cannot both
            // pass the 3 s window.
            sLastRedirectTime = now;
        }
        
        mMainHandler.post(() -> {
            // Prefers the context from init and falls back to App.context; with neither available,
            // no redirect happens.
            Context ctx = mContext;
            if (ctx == null) {
                ctx = App.context;
            }
            if (ctx != null) {
                try {
                    Intent intent = new Intent(ctx, LoginActivity.class);
                    // NEW_TASK is required to start an activity from the application context, and
                    // together with CLEAR_TASK it removes the existing task, so back does not
                    // return to screens from the expired session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    // A failed start is only logged; the caller has already been sent its failure
                    // separately.
                    Log.e(TAG, "Failed to redirect to login: " + e.getMessage(), e);
                }
            }
        });
    }

    private <T> void postSuccess(ApiCallback<T> callback, T data) {
        if (callback != null) {
            // A null callback makes the call fire-and-forget: the result is dropped and nothing is
            // posted.
            mMainHandler.post(() -> callback.onSuccess(data));
        }
    }

    private <T> void postFailure(ApiCallback<T> callback, String msg, int code) {
        if (callback != null) {
            // Failures are posted the same way as successes, so callers never see a callback on an
            // OkHttp thread.
            mMainHandler.post(() -> callback.onFailure(msg, code));
        }
    }

    /**
     * null becomes an empty string; otherwise the value is form-encoded as UTF-8, so a space
     * becomes '+' and '&' becomes %26. Example: "a b&c" becomes "a+b%26c".
     */
    private String urlEncode(String str) {
        if (str == null) return "";
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
