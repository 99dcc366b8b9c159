/*
 * Checks out the cart on PosMainActivity's pay screen in a landscape 1280×800 layout, using the
 * server, printer service and cashier screen that CashierSteps sets up and tears down. Tests tap
 * products, confirm to reach payment, then pay in cash, by code, by customer scan or after
 * rounding. They then check the booked order, stock, the emptied cart and the printed receipt.
 * waitForSuccess takes the order number from the success dialog, and order() looks that number up
 * among the server store's orders to compare UI and server. Other tests cover a failed checkout
 * followed by a retry, and cancelling a payment binding.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;
import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;

/** Checking out the cart on the pay screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashierCheckoutTest {
    /**
     * Its line on the receipt, 2 x 3.00 = 6.00, puts it at 3.00 a can; it is SKU001 in the server
     * store.
     */
    private static final String COLA = "听装可乐 330ml";
    private CashierSteps s;

    @Before
    public void setUp() throws Exception {
        s = new CashierSteps();
    }

    @After
    public void tearDown() throws Exception {
        s.finish();
    }

    /** Waits for the "收银成功" dialog and returns the order number it shows. */
    private String waitForSuccess() {
        // The latest dialog may be missing or a different dialog, so both its title view and its
        // showing state are checked.
        TestSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : d.findViewById(R.id.tv_confirm_dialog_title);
            return title != null && d.isShowing() && "收银成功".equals(title.getText().toString());
        });
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_message)).getText().toString();
        // The message begins with 订单编号： and the number runs to the first newline. For example,
        // 订单编号：A1 followed by a newline and more text gives A1.
        return message.substring("订单编号：".length(), message.indexOf('\n'));
    }

    private JsonObject order(String orderSn) {
        // Linear search on pos_order_no; a missing number fails the test instead of returning
        // null.
        for (JsonObject o : s.server.store().orders()) {
            if (orderSn.equals(o.get("pos_order_no").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    /**
     * Taps each named product once, so a repeated name adds another unit, then confirms to open
     * the pay screen.
     */
    private void checkOut(String... products) {
        for (String p : products) {
            s.tap(p);
        }
        s.click(R.id.layout_order_confrim);
    }

    @Test
    public void cashCheckoutWithChangeSellsPrintsAndEmptiesTheCart() {
        // The header is set before checkout so the printed receipt carries it.
        PrinterConfigHelper.setHeaderTitle(s.main, "测试便民店");
        checkOut(COLA, COLA);
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_pay_fragment).getVisibility());
        assertEquals(View.GONE, s.main.findViewById(R.id.layout_product_fragment).getVisibility());
        assertEquals("￥6.00", s.text(R.id.tv_cash_pay_order_total));

        // Paying 10 on a 6.00 total leaves 4.00 change.
        s.click(R.id.tv_cash_pay_ten);
        assertEquals("4.00", s.text(R.id.tv_cash_surplus));
        s.click(R.id.tv_cash_pay_ok);
        String orderSn = waitForSuccess();

        JsonObject order = order(orderSn);
        assertEquals("现金", order.get("payTypeDesc").getAsString());
        assertEquals(0, new BigDecimal("6.00").compareTo(order.get("total_amount").getAsBigDecimal()));
        // Two cans sold leave SKU001 at 98, one below the 99 that a single sale leaves in the
        // code-pay test.
        assertEquals(0, BigDecimal.valueOf(98).compareTo(s.server.store().stockOf("SKU001")));
        assertTrue(CashierSteps.cart().isEmpty());
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_cart_empty_state).getVisibility());

        // Printing finishes after the success dialog, so the test waits for the single paper cut
        // before reading the text.
        TestSupport.idleUntil(() -> SunmiPrinterServiceStandIn.getCutCount() == 1);
        String receipt = SunmiPrinterServiceStandIn.getPrintedText();
        assertTrue(receipt, receipt.contains("测试便民店") && receipt.contains(orderSn) && receipt.contains(COLA)
                && receipt.contains("2 x 3.00 = 6.00") && receipt.contains(PrinterConfigHelper.getFooterText(s.main)));
        byte[] raw = SunmiPrinterServiceStandIn.getRawBytes();
        // The raw bytes start with ESC p, the ESC/POS drawer-kick command, so a cash sale also
        // opens the drawer.
        assertTrue("drawer pulse", raw.length >= 2 && raw[0] == 0x1B && raw[1] == 0x70);

        // Dismissing the success dialog returns to the product page and clears the
        // payment-in-progress flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_ok).performClick();
        TestSupport.idleFor(100);
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_product_fragment).getVisibility());
        assertFalse(CartSessionManager.getInstance().isPaymentInProgress());
    }

    @Test
    public void codePayRefusesAShortCodeAndChargesAValidOne() {
        checkOut(COLA);
        s.click(R.id.layout_code_pay);
        int orders = s.server.store().orders().size();
        EditText code = s.main.findViewById(R.id.et_scan_code_input);
        // A five-digit code is rejected on the device: the fail tip shows and no order is booked,
        // still true after 500 ms.
        code.setText("12345");
        s.click(R.id.btn_confirm_scan_pay);
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.scan_code_fail_tips).getVisibility());
        TestSupport.idleFor(500);
        assertEquals(orders, s.server.store().orders().size());

        code.setText("134567890123456789");
        s.click(R.id.btn_confirm_scan_pay);
        JsonObject order = order(waitForSuccess());
        assertEquals("ONLINE_SCAN", order.get("payTypeId").getAsString());
        assertEquals(0, BigDecimal.valueOf(99).compareTo(s.server.store().stockOf("SKU001")));
    }

    @Test
    public void customerScanCheckout() {
        // One bowl at 4.50 is charged in full and takes SKU003 from 50 to 49.
        checkOut("红烧牛肉面");
        s.click(R.id.layout_customer_scan_pay);
        assertEquals("￥4.50", s.text(R.id.tv_customer_scan_actual_total));
        s.click(R.id.btn_confirm_customer_scan_pay);
        assertEquals("CUSTOMER_SCAN", order(waitForSuccess()).get("payTypeId").getAsString());
        assertEquals(0, BigDecimal.valueOf(49).compareTo(s.server.store().stockOf("SKU003")));
    }

    @Test
    public void roundingUpIsPaidAndBookedAtTheRoundedAmount() {
        checkOut("红烧牛肉面");
        // Rounding to the yuan turns 4.50 into 5.00, and the order is booked at 5.00, not 4.50.
        s.click(R.id.btn_rounding_round_yuan);
        assertEquals("￥5.00", s.text(R.id.tv_cash_pay_order_total));
        s.click(R.id.tv_cash_pay_ok);
        assertEquals(0, new BigDecimal("5.00").compareTo(order(waitForSuccess()).get("total_amount").getAsBigDecimal()));
    }

    @Test
    public void failedCheckoutKeepsTheCartAndARetryDoesNotSellTwice() {
        // Oversell is allowed so the cart can hold 9 units of SKU007. Its stock is 8, which the
        // last assertion shows by ending at zero after 8 are sold. The server then refuses the
        // sale.
        PosOverSellPolicy.setAllowOverSell(s.main, true);
        s.tap("洗衣液 2kg");
        CashierSteps.cart().get(0).setOrderNum(9);
        s.click(R.id.layout_order_confrim);
        int orders = s.server.store().orders().size();
        s.click(R.id.tv_cash_pay_ok);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("结账失败"));
        // The failure books no order, keeps the quantity and leaves the pay screen open.
        assertEquals(orders, s.server.store().orders().size());
        assertEquals(9, CashierSteps.cart().get(0).getOrderNum());
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_pay_fragment).getVisibility());

        s.click(R.id.tv_cancel_cash_order);
        // Lowering to 8 matches the stock, so this checkout succeeds.
        CashierSteps.cart().get(0).setOrderNum(8);
        s.click(R.id.layout_order_confrim);
        s.click(R.id.tv_cash_pay_ok);
        String orderSn = waitForSuccess();
        // A second OK after success must bring back the same order, not book another; the order
        // count and zero stock confirm one sale.
        s.click(R.id.tv_cash_pay_ok);
        assertEquals(orderSn, waitForSuccess());

        assertEquals(orders + 1, s.server.store().orders().size());
        assertEquals(0, BigDecimal.ZERO.compareTo(s.server.store().stockOf("SKU007")));
    }

    @Test
    public void cancellingTheBindingBannerEndsTheBinding() {
        // The store adds a paid 6.00 payment; its row is found by id and parsed into the DTO that
        // startCashierBinding takes.
        String paymentId = s.server.store().addSuccessfulPayment(new BigDecimal("6.00"), "CUSTOMER_SCAN");
        PosPaymentOrderDto payment = null;
        for (JsonObject row : s.server.store().paymentOrders()) {
            if (paymentId.equals(row.get("id").getAsString())) {
                payment = new Gson().fromJson(row, PosPaymentOrderDto.class);
            }
        }
        s.main.startCashierBinding(payment);
        assertTrue(s.text(R.id.tv_binding_payment_info).contains(payment.getPaymentNo()));
        // Cancelling hides the banner and leaves binding mode.
        s.click(R.id.btn_cancel_binding);
        assertEquals(View.GONE, s.main.findViewById(R.id.layout_binding_payment_banner).getVisibility());
        assertFalse(BindingPaymentManager.getInstance().isBindingMode());
    }
}
