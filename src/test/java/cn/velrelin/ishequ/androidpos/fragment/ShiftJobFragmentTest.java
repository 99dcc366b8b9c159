/*
 * Checks the shift summary page against a local PosServer after sales posted straight through
 * PosApiClient's checkout call, not through the cashier screen. setUp logs in through the login
 * screen, posts the two sales and clears the printer record. It then builds PosMainActivity from
 * the login's next intent, opens the shift page and waits until the page counts 2 orders. The
 * sales are posted before the activity is built, so the page loads them when it first shows. Tests
 * then read its metrics, print its receipt, hand over the shift, or add sales and refresh.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutReq;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutResp;
import cn.velrelin.ishequ.androidpos.ui.login.LoginActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.ShiftJobActivity;
import posserver.PosServer;

/**
 * The shift page (交接班) in PosMainActivity's side menu. Each test sells 2 × SKU001 for cash (6.00)
 * and 1 × SKU004 by scanned code (8.90) through the app's own checkout call; the two seeded orders
 * (online 26.80, cash 12.50) are from earlier days and are not the shift's.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    /**
     * Counter used by sell. Each call increments it, so every checkout carries a distinct client
     * serial, such as shift-SKU001-1 and then shift-SKU004-2.
     */
    private int sold;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Intent next = TestSupport.loginThroughScreen();
        sell("SKU001", 2, "3.00", "CASH", null);
        sell("SKU004", 1, "8.90", "ONLINE_SCAN", "134567890123456789");
        // Cleared before the activity is built, so the printer record holds only what the tests
        // print.
        SunmiPrinterServiceStandIn.clear();
        main = Robolectric.buildActivity(PosMainActivity.class, next).setup();
        main.get().findViewById(R.id.layout_menu_shift_job).performClick();
        // The summary loads asynchronously, so tests start only once the order count has arrived.
        TestSupport.idleUntil(() -> text(R.id.tv_metric_order_count).equals("2 笔"));
    }

    @After
    public void tearDown() {
        main.destroy();
        server.stop();
    }

    @Test
    public void summarySplitsCashAndOnlineSalesAndBackReturnsToTheCashier() {
        // The scanned sale counts as online and the CASH one as cash: 6.00 + 8.90 = 14.90.
        assertEquals("¥14.90", text(R.id.tv_metric_total_sales));
        assertEquals("¥8.90", text(R.id.tv_metric_online_sales));
        assertEquals("¥6.00", text(R.id.tv_metric_cash_sales));
        assertEquals("1 笔", text(R.id.tv_row_online_count));
        assertEquals("¥8.90", text(R.id.tv_row_online_amount));
        assertEquals("1 笔", text(R.id.tv_row_cash_count));
        assertEquals("¥6.00", text(R.id.tv_row_cash_amount));

        // Back hides the page container and shows the cashier module again.
        main.get().findViewById(R.id.btn_shift_back).performClick();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_cashier_module_root).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_pos_page_container).getVisibility());
    }

    @Test
    public void shiftReceiptReachesTheSunmiPrinter() {
        main.get().findViewById(R.id.btn_print_shift_receipt).performClick();

        assertEquals("已打印交接班汇总统计小票", ShadowToast.getTextOfLatestToast());
        String printed = SunmiPrinterServiceStandIn.getPrintedText();
        assertTrue(printed, printed.startsWith("收银交班统计小票"));
        // The receipt carries the same totals as the screen, as plain numbers followed by 元, one
        // per line.
        assertTrue(printed, printed.contains("总销售额：14.90 元\n总笔数：2 笔\n"));
        assertTrue(printed, printed.contains("在线扫码实收：8.90 元 (1笔)\n现金收款实收：6.00 元 (1笔)\n"));
        assertEquals(1, SunmiPrinterServiceStandIn.getCutCount());
    }

    @Test
    public void handOverLogsOutToTheLoginScreen() {
        main.get().findViewById(R.id.btn_logout_shift).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm_dialog_ok).performClick();
        // A short idle lets the confirm handler start the next activity before it is checked.
        TestSupport.idleFor(100);

        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The two flags together clear the task, so pressing back on the login screen cannot
        // return to the signed-in main activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void everyOrderOfABusyDayIsCountedHereAndOnTheStandaloneShiftScreen() {
        // 50 more cash sales at 2.00 give 52 orders and 14.90 + 100.00 = 114.90, so a long order
        // list must be counted in full.
        for (int i = 0; i < 50; i++) {
            sell("SKU002", 1, "2.00", "CASH", null);
        }
        // Refresh reloads the summary, and the test then waits for the new count.
        main.get().findViewById(R.id.btn_shift_refresh).performClick();
        TestSupport.idleUntil(() -> text(R.id.tv_metric_order_count).equals("52 笔"));
        assertEquals("¥114.90", text(R.id.tv_metric_total_sales));

        // ShiftJobActivity is built on its own, without the login intent, and must reach the same
        // figures, with cash at 6.00 + 100.00 = 106.00.
        ActivityController<ShiftJobActivity> shift = Robolectric.buildActivity(ShiftJobActivity.class).setup();
        TestSupport.idleUntil(() -> "52 笔".equals(
                ((TextView) shift.get().findViewById(R.id.tv_metric_order_count)).getText().toString()));
        assertEquals("¥106.00", ((TextView) shift.get().findViewById(R.id.tv_metric_cash_sales)).getText().toString());
        shift.destroy();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /**
     * Posts one checkout of count units of skuId at price, and fails the test unless the server
     * answers with a PosCheckoutResp. A null authCode means a cash sale, which also sends 10.00 as
     * cash received. A non-null code is passed on as the payment auth code.
     */
    private void sell(String skuId, int count, String price, String payTypeId, String authCode) {
        PosCheckoutReq.CheckoutItemVo item = new PosCheckoutReq.CheckoutItemVo();
        item.setSkuId(skuId);
        item.setOrderNum(count);
        item.setCustomPrice(new BigDecimal(price));
        // With a rate of 100 the expected totals equal price × count, so the sale is charged at
        // the custom price.
        item.setDiscountRate(new BigDecimal("100"));
        PosCheckoutReq.PayTypeItemVo pay = new PosCheckoutReq.PayTypeItemVo();
        pay.setPayTypeId(payTypeId);
        // The single payment covers the whole sale, for example 3.00 × 2 = 6.00.
        pay.setAmount(new BigDecimal(price).multiply(BigDecimal.valueOf(count)));
        PosCheckoutReq req = new PosCheckoutReq();
        req.setClientSn("shift-" + skuId + "-" + (++sold));
        // Uses the shop id of the cashier logged in by setUp, so sell works only after login.
        req.setScId(PosApiClient.getInstance().getCashierUser().getDefaultScId());
        req.setItems(Collections.singletonList(item));
        req.setPayTypes(Collections.singletonList(pay));
        req.setPayAuthCode(authCode);
        if (authCode == null) {
            req.setCashReceived(new BigDecimal("10.00"));
        }
        // Success stores the response and failure stores its message. The wait below ends either
        // way, and the assertion then prints the message on failure.
        AtomicReference<Object> result = new AtomicReference<>();
        PosApiClient.getInstance().checkoutPay(req, new PosApiClient.ApiCallback<PosCheckoutResp>() {
            @Override
            public void onSuccess(PosCheckoutResp data) {
                result.set(data);
            }

            @Override
            public void onFailure(String message, int code) {
                result.set(message);
            }
        });
        TestSupport.idleUntil(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof PosCheckoutResp);
    }
}
