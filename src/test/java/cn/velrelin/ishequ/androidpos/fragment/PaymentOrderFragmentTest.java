/*
 * Robolectric tests of the payment-order page in PosMainActivity on a wide landscape screen, run
 * against a local PosServer. Each test logs in through openPage and waits for the page's status
 * line. It then filters, pages, opens details and relates payments to sales orders, reading the
 * results both on screen and from the server store's payment rows. The last part covers binding
 * mode, where a payment is taken to the cashier, settled by a checkout and related to it. The
 * BindingPaymentManager and CartSessionManager singletons are cleared first, and tapRow and
 * payment() find seed payments by amount.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.dialog.PaymentOrderDetailDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

/**
 * The wide landscape qualifier shows a tapped payment in the page's detail panel; the portrait
 * test uses a dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PaymentOrderFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> controller;
    private PosMainActivity main;

    @Before
    public void setUp() throws Exception {
        // Both managers are singletons reached through getInstance, so binding mode and cart
        // contents from an earlier test are cleared here.
        BindingPaymentManager.getInstance().clear();
        CartSessionManager.getInstance().clearCart();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // controller is set only by openPage, so a test that never opened the page leaves nothing
        // to destroy.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    @Test
    public void listsWithFiltersKeywordAndPaging() {
        // Adds 20 successful 1.00 payments to the store before the page loads.
        for (int i = 0; i < 20; i++) {
            server.store().addSuccessfulPayment(new BigDecimal("1.00"), "CUSTOMER_SCAN");
        }
        openPage();
        // 24 is the 20 added here plus the 4 the other tests start with.
        waitForStatus("共 24 笔支付订单");
        // The first page holds 20 rows, so 4 are left for load more.
        assertEquals(20, list().getAdapter().getItemCount());
        assertEquals("加载更多", text(R.id.payment_load_more));

        main.findViewById(R.id.payment_load_more).performClick();
        // Load more fetches the remaining 4, and the button then reports that all rows are shown.
        TestSupport.idleUntil(() -> list().getAdapter().getItemCount() == 24);
        assertEquals("已显示全部", text(R.id.payment_load_more));

        // Trace: date position 1 leaves 21, mode 2 on top leaves none, date back to 0 gives 2, and
        // relation 3 narrows those to the one abnormal payment.
        select(R.id.payment_filter_date, 1);
        waitForStatus("共 21 笔支付订单");
        select(R.id.payment_filter_mode, 2);
        waitForStatus("没有符合条件的支付订单");
        select(R.id.payment_filter_date, 0);
        waitForStatus("共 2 笔支付订单");
        select(R.id.payment_filter_relation, 3);
        waitForStatus("共 1 笔支付订单");
        assertEquals("异常", rowText(0, R.id.payment_relation));

        select(R.id.payment_filter_mode, 0);
        select(R.id.payment_filter_relation, 0);
        // With mode and relation back at 0 and date at 0, all 24 return.
        waitForStatus("共 24 笔支付订单");
        ((EditText) main.findViewById(R.id.payment_keyword)).setText("XS00000001");
        main.findViewById(R.id.payment_search).performClick();
        // The keyword search finds the single payment related to sales order XS00000001.
        waitForStatus("共 1 笔支付订单");
        assertEquals("销售单 XS00000001", rowText(0, R.id.payment_order_no));
        assertEquals("已关联", rowText(0, R.id.payment_relation));
    }

    @Test
    public void rowShowsItsDetailWithTheRelatedOrder() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        tapRow("26.80");

        // The related order's item rows are added to the panel's container after its request, so
        // the wait is for both rows.
        TestSupport.idleUntil(() -> items(R.id.layout_detail_items_container).getChildCount() == 2);
        assertEquals("¥26.80", text(R.id.tv_detail_amount));
        assertEquals("已关联销售单", text(R.id.tv_detail_rel_badge));
        assertEquals("支付成功", text(R.id.tv_detail_status_text));
        assertEquals("商户号 SC001  ·  客户端号 seed-client-0001", text(R.id.tv_detail_account));
        assertTrue(text(R.id.tv_detail_order_no).startsWith("销售单号：XS00000001  ("));
        assertTrue(text(R.id.tv_detail_order_staff_member).endsWith("会员：张丽"));
        // A related payment hides the actions for relating or creating an order.
        assertEquals(View.GONE, main.findViewById(R.id.layout_detail_unrelated_actions).getVisibility());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void relatesAPaymentToAMatchingOrderFromTheDetailDialog() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        tapRow("12.50");
        Dialog detail = ShadowDialog.getLatestDialog();
        // In portrait, tapping a row opens PaymentOrderDetailDialog instead of filling a panel.
        assertTrue(detail instanceof PaymentOrderDetailDialog);
        assertEquals("¥12.50", ((TextView) detail.findViewById(R.id.tv_dialog_amount)).getText().toString());

        detail.findViewById(R.id.btn_dialog_relate_existing).performClick();
        // The candidate picker opens once its request answers.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textsOf(picker.getWindow().getDecorView()).contains("XS00000002"));
        // The positive button relates the payment to the offered candidate, XS00000002.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已成功关联销售单 XS00000002！\n已自动将现金实收更正为扫码实收，并同步调整班次现金账目。",
                ShadowToast.getTextOfLatestToast());
        // The server row now has relStatus 1 and the chosen order number.
        JsonObject payment = payment("12.50");
        assertEquals(1, payment.get("relStatus").getAsInt());
        assertEquals("XS00000002", payment.get("posOrderNo").getAsString());
    }

    @Test
    public void noCandidatesLeadsToQuickCreatingARelatedOrder() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        // A 35.00 line matches the 35.00 payment, so the server creates the order and relates it.
        quickCreateFor35("SKU007", "35.00");

        TestSupport.idleUntil(() -> "销售单创建并关联成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, payment("35.00").get("relStatus").getAsInt());
        // The created order sells one unit, taking SKU007 from 8 to 7.
        assertEquals(0, new BigDecimal("7").compareTo(server.store().stockOf("SKU007")));
    }

    @Test
    public void quickCreateRefusedByTheServerShowsWhyAndRelatesNothing() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        // A 30.00 line does not match the 35.00 payment, and the server refuses the order.
        quickCreateFor35("SKU007", "30.00");

        TestSupport.idleUntil(() -> textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("操作未完成"));
        assertTrue(textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("商品合计 ¥30.00 与支付金额 ¥35.00 不一致"));
        assertEquals(0, payment("35.00").get("relStatus").getAsInt());
        // Nothing is related and SKU007 keeps its 8 units.
        assertEquals(0, new BigDecimal("8").compareTo(server.store().stockOf("SKU007")));
    }

    /** From the 35.00 payment's detail: no candidates, then 【快速新建销售单】 with one line. */
    private void quickCreateFor35(String skuId, String price) {
        tapRow("35.00");
        // Only an unrelated payment shows these actions, so the wait also confirms the detail has
        // loaded.
        TestSupport.idleUntil(() -> main.findViewById(R.id.layout_detail_unrelated_actions).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_detail_relate_existing).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textsOf(hint.getWindow().getDecorView()).contains("未找到待关联销售单"));

        // The neutral button of the no-candidates hint opens the quick-create form.
        hint.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.idleFor(100);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // viewsOf walks the form depth-first, so the inputs come in layout order; index 4, the
        // barcode, is left empty.
        List<EditText> inputs = viewsOf(form.getWindow().getDecorView(), EditText.class);
        // member id, member name, then the row: name, SKU, barcode, price, quantity
        inputs.get(2).setText("洗衣液 2kg");
        inputs.get(3).setText(skuId);
        inputs.get(5).setText(price);
        inputs.get(6).setText("1");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void syncsTheLastSevenDaysAndReports() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        main.findViewById(R.id.payment_sync).performClick();
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        // Radio button 1 picks the last-seven-days range.
        viewsOf(range.getWindow().getDecorView(), RadioButton.class).get(1).performClick();
        range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait ends on an AlertDialog other than the range picker, which is the sync report.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != range
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        LocalDate today = LocalDate.now();
        String report = textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(report, report.contains("同步结果汇报"));
        // The synced range ends yesterday: today minus 7 days through today minus 1 day.
        assertTrue(report, report.contains("已同步 " + today.minusDays(7) + " 至 " + today.minusDays(1)
                + " 的支付流水：共 2 笔，成功金额 ¥36.70；已关联 1 笔，待关联 0 笔，异常 1 笔。"));
    }

    @Test
    public void settlesAPaymentAtTheCashierAndTheCheckoutIsRelatedToIt() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        tapRow("35.00");
        TestSupport.idleUntil(() -> main.findViewById(R.id.layout_detail_unrelated_actions).getVisibility() == View.VISIBLE);
        // Creating an order from an unrelated payment enters binding mode and switches to the
        // cashier module.
        main.findViewById(R.id.btn_detail_create_order).performClick();
        TestSupport.idleFor(100);
        String paymentNo = payment("35.00").get("paymentNo").getAsString();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_cashier_module_root).getVisibility());
        // The banner names the bound payment number and its amount.
        assertEquals("按支付流水结账：" + paymentNo + "  ¥35.00", text(R.id.tv_binding_payment_info));

        // Taps the product by name in the cashier grid through the CashierSteps helper.
        CashierSteps.tap((AdapterView<?>) main.findViewById(R.id.gv_shop_list), "洗衣液 2kg");
        main.findViewById(R.id.layout_order_confrim).performClick();
        TestSupport.idleFor(100);
        main.findViewById(R.id.layout_customer_scan_pay).performClick();
        // Paying by customer scan ends the checkout that binding mode relates to the payment.
        main.findViewById(R.id.btn_confirm_customer_scan_pay).performClick();

        // The relation is written after the checkout's requests, so the wait polls the store.
        TestSupport.idleUntil(() -> payment("35.00").get("relStatus").getAsInt() == 1);
        JsonObject order = server.store().orders().get(0);
        // The store's first order carries the payment's id, and the payment carries that order's
        // number.
        assertEquals(payment("35.00").get("id").getAsString(), order.get("related_payment_id").getAsString());
        assertEquals(order.get("pos_order_no").getAsString(), payment("35.00").get("posOrderNo").getAsString());
        // Finishing the checkout leaves binding mode, and the banner is hidden.
        assertFalse(BindingPaymentManager.getInstance().isBindingMode());
        TestSupport.idleUntil(() -> main.findViewById(R.id.layout_binding_payment_banner).getVisibility() == View.GONE);

        main.findViewById(R.id.layout_menu_payment_order).performClick();
        waitForStatus("共 4 笔支付订单");
        select(R.id.payment_filter_mode, 2);
        select(R.id.payment_filter_relation, 2);
        // Mode 2 with relation 2 leaves only the payment just settled.
        waitForStatus("共 1 笔支付订单");
        assertEquals("销售单 " + order.get("pos_order_no").getAsString(), rowText(0, R.id.payment_order_no));
    }

    @Test
    public void bindingIsRefusedForAnAbnormalPayment() {
        openPage();
        waitForStatus("共 4 笔支付订单");
        // The 9.90 payment still shows the unrelated actions, but binding it is refused.
        tapRow("9.90");
        TestSupport.idleUntil(() -> main.findViewById(R.id.layout_detail_unrelated_actions).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_detail_create_order).performClick();
        assertEquals("该支付流水已关联，无需再次绑定！", ShadowToast.getTextOfLatestToast());
        assertFalse(BindingPaymentManager.getInstance().isBindingMode());
        // Since binding was refused, the page container stays visible instead of the cashier.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_pos_page_container).getVisibility());
    }

    private void openPage() {
        // Logs in through the login screen, then taps the payment-order menu item.
        controller = Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        main = controller.get();
        main.findViewById(R.id.layout_menu_payment_order).performClick();
    }

    private void waitForStatus(String expected) {
        TestSupport.idleUntil(() -> expected.equals(text(R.id.payment_status)));
    }

    private void select(int spinnerId, int position) {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
        TestSupport.idleFor(100);
    }

    private RecyclerView list() {
        return main.findViewById(R.id.payment_list);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private LinearLayout items(int id) {
        return main.findViewById(id);
    }

    private String rowText(int position, int id) {
        // The holder is null when that position is not laid out; callers read positions already on
        // screen.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Taps the row of the seed payment with this amount; the page lists them newest first. */
    private void tapRow(String amount) {
        // This finds the row position by amount in the store's list, which assumes the page lists
        // payments in the store's order. An amount that is not present runs past the list's end.
        List<JsonObject> rows = server.store().paymentOrders();
        int position = 0;
        while (rows.get(position).get("amount").getAsBigDecimal().compareTo(new BigDecimal(amount)) != 0) {
            position++;
        }
        // Scrolling first makes the holder for that position exist before it is tapped.
        list().scrollToPosition(position);
        TestSupport.idleFor(100);
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idleFor(100);
    }

    private JsonObject payment(String amount) {
        // Amounts are compared with compareTo, so "35" would match 35.00; the first match wins,
        // and no match is an assertion failure.
        for (JsonObject row : server.store().paymentOrders()) {
            if (row.get("amount").getAsBigDecimal().compareTo(new BigDecimal(amount)) == 0) {
                return row;
            }
        }
        throw new AssertionError("no payment of " + amount);
    }

    private static String textsOf(View view) {
        // Joins every TextView's text with newlines, so tests can check dialog content with
        // contains.
        StringBuilder out = new StringBuilder();
        for (TextView t : viewsOf(view, TextView.class)) {
            out.append(t.getText()).append('\n');
        }
        return out.toString();
    }

    /**
     * The search is pre-order and depth-first, starting with the view itself, and each match is
     * added in layout order.
     */
    private static <T extends View> List<T> viewsOf(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(viewsOf(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
