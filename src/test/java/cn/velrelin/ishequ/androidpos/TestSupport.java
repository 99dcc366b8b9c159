package cn.velrelin.ishequ.androidpos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutReq;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutResp;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import com.keruyun.usartprotocol.server.UsartProtocolServiceStandIn;
import posserver.PosServer;

/** Shared steps of the tests: the stand-in server, logging in, and waiting for the app's calls. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the app at it through its own server setting. */
    public static PosServer startServer() throws java.io.IOException {
        PosServer server = new PosServer(0);
        server.start();
        PosApiClient.getInstance().setCustomServerUrl("http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** Lets KeRuYunPrinterManager bind the KeRuYun printer stand-in, which keeps what it gets. */
    public static void registerKeRuYunPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(UsartProtocolServiceStandIn.SERVICE_ACTION).setPackage(UsartProtocolServiceStandIn.SERVICE_PACKAGE),
                new ComponentName(UsartProtocolServiceStandIn.SERVICE_PACKAGE, UsartProtocolServiceStandIn.class.getName()),
                new UsartProtocolServiceStandIn());
    }

    /**
     * Logs in as cashier 1001 through the login screen and returns the intent it starts, which
     * opens PosMainActivity.
     */
    public static Intent loginThroughScreen() {
        LoginActivity login = newLoginScreen();
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Opens the login screen with the camera permission it asks for already granted, and types
     * cashier 1001's account and password into its empty form.
     */
    public static LoginActivity newLoginScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_et)).setText("1001");
        ((EditText) login.findViewById(R.id.input_pwd)).setText("admin");
        return login;
    }

    /** Runs the main looper until the condition holds; results of HTTP calls arrive there. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the clock a little each round, so delayed steps come due too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app's HTTP client has no call left and every reply has been handled. Call it
     * before stopping the server: a reply handled later would run in the next test, against its
     * server and session.
     */
    public static void awaitHttpIdle() {
        okhttp3.Dispatcher dispatcher;
        try {
            java.lang.reflect.Field client = PosApiClient.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            dispatcher = ((okhttp3.OkHttpClient) client.get(PosApiClient.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            // The product search box starts its query from a thread 100 ms after each change.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        do {
            idleUntil(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            idleFor(50);
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sells num of one SKU at unitPrice for cash through the app's own checkout call (logged in)
     * and returns the new order's number.
     */
    public static String checkoutCash(String skuId, int num, String unitPrice) {
        PosCheckoutReq.CheckoutItemVo item = new PosCheckoutReq.CheckoutItemVo();
        item.setSkuId(skuId);
        item.setOrderNum(num);
        item.setCustomPrice(new BigDecimal(unitPrice));
        BigDecimal payable = new BigDecimal(unitPrice).multiply(BigDecimal.valueOf(num));
        PosCheckoutReq.PayTypeItemVo pay = new PosCheckoutReq.PayTypeItemVo();
        pay.setPayTypeId("CASH");
        pay.setAmount(payable);
        PosCheckoutReq req = new PosCheckoutReq();
        req.setClientSn(UUID.randomUUID().toString());
        req.setScId(PosApiClient.getInstance().getCashierUser().getDefaultScId());
        req.setItems(Collections.singletonList(item));
        req.setPayTypes(Collections.singletonList(pay));
        req.setCashReceived(payable);
        AtomicReference<Object> result = new AtomicReference<>();
        PosApiClient.getInstance().checkoutPay(req, new PosApiClient.ApiCallback<PosCheckoutResp>() {
            @Override
            public void onSuccess(PosCheckoutResp resp) {
                result.set(resp);
            }

            @Override
            public void onFailure(String message, int code) {
                result.set(message);
            }
        });
        idleUntil(() -> result.get() != null);
        if (!(result.get() instanceof PosCheckoutResp)) {
            throw new AssertionError("checkout failed: " + result.get());
        }
        return ((PosCheckoutResp) result.get()).getOrderSn();
    }
}
