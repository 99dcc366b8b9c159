/*
 * Robolectric tests of the order page inside PosMainActivity, run against a local PosServer. setUp
 * logs in and makes two cash checkouts before the page opens, keeping their order numbers. It then
 * opens the page and waits for the count badge, so every test starts from the full list. Tests
 * change spinners, the keyword and the buttons, and after each change they wait for the badge
 * through waitForBadge. They then read cards, the landscape detail panel or the portrait dialog,
 * and check server stock after a return.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;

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

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

/** The order page hosted by PosMainActivity, on orders made by checkouts; portrait unless noted. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagementFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    private View page;
    /**
     * water and cola hold the order numbers returned by the two checkouts; cards and detail views
     * are matched against them.
     */
    private String water;
    private String cola;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        // Water is 3 × 2.00 = 6.00 and cola is 2 × 3.50 = 7.00; cola is checked out second, so it
        // is the newer order.
        water = TestSupport.checkoutCash("SKU002", 3, "2.00");
        cola = TestSupport.checkoutCash("SKU001", 2, "3.50");
        main.get().findViewById(R.id.layout_title_order).performClick();
        // The page root is the fragment now shown in the page container, found after the title tap
        // has swapped it in.
        page = main.get().getSupportFragmentManager().findFragmentById(R.id.layout_pos_page_container).requireView();
        // The first show loads the list three times (left as it is): waitForBadge lets every
        // answer land.
        waitForBadge("共 4 单");
    }

    @After
    public void tearDown() {
        main.destroy();
        server.stop();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The wait succeeds on the first match; the second check after the HTTP idle confirms that no
     * late answer changed the badge.
     */
    private void waitForBadge(String badge) {
        TestSupport.idleUntil(() -> badge.equals(text(page, R.id.tv_order_count_badge)));
        // A filter change loads the list more than once: let every answer land before the next
        // change, or a late one of this filter would overwrite the next filter's list.
        TestSupport.awaitHttpIdle();
        assertEquals(badge, text(page, R.id.tv_order_count_badge));
    }

    /**
     * A holder exists only once the RecyclerView has laid the item out, so the wait avoids reading
     * a null holder.
     */
    private View card(int position) {
        RecyclerView list = page.findViewById(R.id.rv_order_list);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browsesAndFiltersByDateStatusAndKeyword() {
        // Newest first: the cola order, checked out last, sits at position 0.
        assertEquals(cola, text(card(0), R.id.tv_order_card_no));
        assertEquals("正常出库", text(card(0), R.id.tv_order_card_status));

        ((Spinner) page.findViewById(R.id.sp_order_date_range)).setSelection(1);
        // Date range position 1 leaves two orders; the two status changes below go from none back
        // to these two.
        waitForBadge("共 2 单");
        ((Spinner) page.findViewById(R.id.sp_order_status)).setSelection(2);
        waitForBadge("共 0 单");
        // With zero orders the page shows its empty-state view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_order_empty_state).getVisibility());

        ((Spinner) page.findViewById(R.id.sp_order_status)).setSelection(1);
        waitForBadge("共 2 单");
        ((EditText) page.findViewById(R.id.et_order_search_keyword)).setText(water);
        page.findViewById(R.id.btn_search_order).performClick();
        // The keyword search on the water order number leaves only that card.
        waitForBadge("共 1 单");
        assertEquals(water, text(card(0), R.id.tv_order_card_no));

        page.findViewById(R.id.btn_refresh_order).performClick();
        // Refresh brings the full four orders back.
        waitForBadge("共 4 单");

        page.findViewById(R.id.btn_back_home).performClick();
        // Going back home shows the cashier module again.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_cashier_module_root).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheTappedOrderInThePanel() {
        // In landscape the panel first shows the top card, cola, without any tap.
        TestSupport.idleUntil(() -> cola.equals(text(page, R.id.tv_detail_pos_order_no)));
        card(1).performClick();
        TestSupport.idleUntil(() -> water.equals(text(page, R.id.tv_detail_pos_order_no)));

        // 6.00 is 3 × 2.00, and the three units make a single product line.
        assertEquals("¥6.00", text(page, R.id.tv_detail_actual_amount));
        assertEquals("陈晓雯", text(page, R.id.tv_detail_cashier));
        assertEquals("共 3 件商品", text(page, R.id.tv_detail_total_items_count));
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_detail_products)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_retail_return).getVisibility());
    }

    @Test
    public void portraitOpensTheDetailDialogWhichReprintsTheReceipt() {
        card(1).performClick();
        // Portrait shows the order in a dialog rather than the panel, so the test waits for it to
        // be showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(water, text(dialog.getWindow().getDecorView(), R.id.tv_dialog_pos_order_no));
        assertEquals("¥6.00", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_actual_amount));
        assertEquals("正常出库", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_order_status));
        assertEquals(View.GONE, page.findViewById(R.id.layout_order_detail_panel).getVisibility());

        SunmiPrinterServiceStandIn.clear();
        dialog.findViewById(R.id.btn_dialog_reprint).performClick();
        assertEquals("已下发原样小票补打指令", ShadowToast.getTextOfLatestToast());
        assertTrue(SunmiPrinterServiceStandIn.getPrintedText(), SunmiPrinterServiceStandIn.getPrintedText().contains(water));
    }

    @Test
    @Config(qualifiers = "land")
    public void partReturnRestocksAndLeavesTheOrderPartlyReturned() {
        card(1).performClick();
        TestSupport.idleUntil(() -> water.equals(text(page, R.id.tv_detail_pos_order_no)));
        // The stock is read before the return so the check can add the one returned unit to it.
        BigDecimal stock = server.store().stockOf("SKU002");

        page.findViewById(R.id.btn_retail_return).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no quantity entered is refused with a toast.
        dialog.findViewById(R.id.btn_return_submit).performClick();
        assertEquals("请至少输入一种商品的退货数量！", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = dialog.findViewById(R.id.rv_return_products);
        TestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        EditText qty = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_ret_input_num);
        // 5 is more than the 3 units left to return: the row shows a toast and resets the field to
        // 3.
        qty.setText("5");
        assertEquals("退货数量不可大于剩余可退量 3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", qty.getText().toString());
        qty.setText("1");
        dialog.findViewById(R.id.btn_return_submit).performClick();
        TestSupport.idleUntil(() -> "销售退货成功并已回补库存！".equals(ShadowToast.getTextOfLatestToast()));

        // Only the one unit entered comes back into SKU002's stock.
        assertEquals(stock.add(BigDecimal.ONE), server.store().stockOf("SKU002"));
        TestSupport.idleUntil(() -> "部分退货".equals(text(card(1), R.id.tv_order_card_status)));
        // The reload selects the first order again before the returned one is tapped.
        TestSupport.idleUntil(() -> cola.equals(text(page, R.id.tv_detail_pos_order_no)));
        card(1).performClick();
        TestSupport.idleUntil(() -> water.equals(text(page, R.id.tv_detail_pos_order_no)));
        page.findViewById(R.id.btn_retail_return).performClick();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.rv_return_products);
        TestSupport.idleUntil(() -> again.findViewHolderForAdapterPosition(0) != null);
        // After returning 1 of 3, the water order has 2 units left to return.
        assertEquals("2", text(again.findViewHolderForAdapterPosition(0).itemView, R.id.tv_ret_remain_num));
    }
}
