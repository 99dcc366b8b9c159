/*
 * Robolectric tests of the inventory page, opened from the back-office menu against a local
 * PosServer started for each test. Each test waits for the stock list to report it has loaded,
 * then works the page through its views: it reads rows, searches with search(), and opens dialogs
 * through the BackOfficeSteps helpers. Stock movements the page should show are made first through
 * PosApiClient calls. The results are checked in the rows and against the server store's stock
 * numbers. tearDown waits for outstanding HTTP replies before destroying the activity.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.await;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.click;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.count;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.latestDialog;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.row;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.scId;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.text;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class InventoryPlaceholderFragmentTest {
    /**
     * page is the activity's decor view, so every view of the inventory page is found by id from
     * one root.
     */
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    private View page;
    private RecyclerView products;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Logs in and taps the inventory menu item; the returned controller is destroyed in
        // tearDown.
        main = BackOfficeSteps.openFromMenu(R.id.layout_menu_inventory);
        page = main.get().getWindow().getDecorView();
        products = page.findViewById(R.id.rv_inv_products);
        // Rows are read only after the status line switches to its loaded text, so no test sees a
        // half-filled list.
        TestSupport.idleUntil(() -> text(page, R.id.tv_inv_stock_status).startsWith("已加载 "));
    }

    @After
    public void tearDown() {
        // Replies land while the page is still there: its callbacks do not check for a gone view.
        TestSupport.awaitHttpIdle();
        main.destroy();
        server.stop();
    }

    /**
     * Types the keyword, taps search and waits until the status line no longer shows the loading
     * prefix. This ends the wait whether the search finds rows or none.
     */
    private void search(String keyword) {
        type(page, R.id.et_inv_keyword, keyword);
        click(page, R.id.btn_inv_search);
        TestSupport.idleUntil(() -> !text(page, R.id.tv_inv_stock_status).startsWith("正在加载"));
    }

    @Test
    public void listsStockOnHandWithItsBadges() {
        // Eleven products are listed; the cola row's value of ¥300.00 over 100 cans works out to
        // 3.00 a can.
        assertEquals("已加载 11 件商品 (当前门店真实物理库存)", text(page, R.id.tv_inv_stock_status));
        View cola = row(products, 0);
        assertEquals("听装可乐 330ml", text(cola, R.id.tv_inv_product_name));
        assertEquals("100 罐", text(cola, R.id.tv_inv_stock_num));
        assertEquals("库存充足", text(cola, R.id.tv_inv_stock_status_badge));
        assertEquals("¥300.00", text(cola, R.id.tv_inv_total_value));

        // The search narrows the list to the single matching product, which shows the out-of-stock
        // badge.
        search("花生油");
        assertEquals(1, count(products));
        assertEquals("已无库存", text(row(products, 0), R.id.tv_inv_stock_status_badge));
    }

    @Test
    public void stockLogListsTheSaleReturnAndReceiptRows() {
        // The sale and the return go first, so the purchase receipt is the newest log entry and
        // lands at row 0.
        sellTwoAndReturnOne("SKU003", new BigDecimal("4.50"));
        Map<String, Object> line = new HashMap<>();
        line.put("skuId", "SKU003");
        line.put("receiveNum", 10);
        Map<String, Object> receive = new HashMap<>();
        receive.put("scId", scId());
        receive.put("products", Collections.singletonList(line));
        // Receives 10 units of SKU003 through the API, waiting on its callback so the receipt
        // exists before the page is searched.
        BackOfficeSteps.<Map<String, Object>>await(cb -> PosApiClient.getInstance().createPurchaseReceive(receive, cb));

        // Row 0 of this search is expected to be the SKU003 product whose log is opened.
        search("牛肉面");
        click(row(products, 0), R.id.btn_inv_stock_logs);
        Dialog dialog = latestDialog();
        View log = dialog.getWindow().getDecorView();
        RecyclerView rows = log.findViewById(R.id.rv_stock_logs);
        // The log dialog loads its rows asynchronously, so the wait stops only once all three
        // movements are listed.
        TestSupport.idleUntil(() -> count(rows) == 3);
        // Rows run newest first: stock 50 minus 2 sold gives 48, plus 1 returned gives 49, plus 10
        // received gives 59.
        assertEquals("采购收货", text(row(rows, 0), R.id.tv_log_biz_type));
        assertEquals("+10", text(row(rows, 0), R.id.tv_log_stock_num));
        assertEquals("59", text(row(rows, 0), R.id.tv_log_cur_stock_num));
        assertEquals("退货入库", text(row(rows, 1), R.id.tv_log_biz_type));
        assertEquals("+1", text(row(rows, 1), R.id.tv_log_stock_num));
        assertEquals("收银出库", text(row(rows, 2), R.id.tv_log_biz_type));
        assertEquals("-2", text(row(rows, 2), R.id.tv_log_stock_num));
        assertEquals("48", text(row(rows, 2), R.id.tv_log_cur_stock_num));
    }

    /** Makes a cash sale of two and a return of one through the app's own API calls. */
    private void sellTwoAndReturnOne(String skuId, BigDecimal price) {
        // checkoutCash returns the order number, which is then used to look up the returnable
        // order lines.
        String orderSn = TestSupport.checkoutCash(skuId, 2, price.toPlainString());
        PosOrderDetailVo order = await(cb -> PosApiClient.getInstance().searchReturnOrderDetail(scId(), orderSn, cb));
        // The cash sale has a single line, so detail 0 is the sold SKU.
        PosOrderDetailVo.OrderDetailItemVo sold = order.getDetails().get(0);
        Map<String, Object> back = new HashMap<>();
        back.put("outSheetDetailId", sold.getOutSheetDetailId());
        back.put("productId", sold.getProductId());
        back.put("skuId", sold.getSkuId());
        back.put("returnNum", 1);
        back.put("returnPrice", price);
        // restock true sends the returned unit back into stock, which the log shows as the
        // return-in row.
        back.put("restock", true);
        Map<String, Object> body = new HashMap<>();
        body.put("scId", scId());
        body.put("outSheetId", order.getOutSheetId());
        // The refund equals one unit price, since exactly one unit comes back.
        body.put("refundAmount", price);
        body.put("products", Collections.singletonList(back));
        BackOfficeSteps.<Map<String, Object>>await(cb -> PosApiClient.getInstance().submitRetailReturn(body, cb));
    }

    @Test
    public void stockTakeDraftBySearchAndQuickTakeIsSubmittedThenAuditedToTheCountedStock() {
        search("洗衣液");
        // Quick take on the searched row opens the create-plan container with that product as its
        // first line.
        click(row(products, 0), R.id.btn_inv_quick_take);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_inv_create_container).getVisibility());
        // Not among the loaded rows: found through the server's product list.
        type(page, R.id.et_create_search_product, "LS-BG");
        type(page, R.id.et_create_take_num, "25");
        click(page, R.id.btn_create_add_item);
        // The count reaches 2 only after the typed product has been looked up and added, so the
        // wait covers that request.
        TestSupport.idleUntil(() -> "已加入待盘清单: 2 件".equals(text(page, R.id.tv_create_item_count)));

        click(page, R.id.btn_create_submit);
        // Submitting asks for confirmation; the OK button of that dialog sends the plan.
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm_dialog_ok);
        TestSupport.idleUntil(() -> "实盘录入成功，差异任务已生成！".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting only creates the difference task, so SKU004 still holds 30 until the audit.
        assertEquals(new BigDecimal("30"), server.store().stockOf("SKU004"));
        RecyclerView plans = page.findViewById(R.id.rv_stocktake_plans);
        // The new plan shows up as the only plan, waiting on its difference audit.
        TestSupport.idleUntil(() -> count(plans) == 1);
        assertEquals("差异待审核", text(row(plans, 0), R.id.tv_plan_status_badge));

        row(plans, 0).performClick();
        Dialog detail = latestDialog();
        View sheet = detail.getWindow().getDecorView();
        RecyclerView lines = sheet.findViewById(R.id.rv_dialog_detail_list);
        // The plan detail has the two lines: the quick-taken product counted at its stock of 8,
        // and SKU004 counted at 25.
        TestSupport.idleUntil(() -> count(lines) == 2);
        assertEquals("无差异: 0 瓶", text(row(lines, 0), R.id.tv_detail_diff_badge));
        // 25 counted against 30 on hand gives the -5 shortfall; the quick-taken line matches stock
        // and shows 0.
        assertEquals("盘亏: -5 盒", text(row(lines, 1), R.id.tv_detail_diff_badge));
        click(sheet, R.id.btn_dialog_audit);
        click(latestDialog().getWindow().getDecorView(), R.id.btn_confirm_dialog_ok);
        TestSupport.idleUntil(() -> "审核平账已通过，实物库存已调整！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isShowing());
        // After the audit, stock equals the counts: SKU004 drops from 30 to 25 and SKU007 stays at
        // 8.
        assertEquals(0, new BigDecimal("25").compareTo(server.store().stockOf("SKU004")));
        assertEquals(0, new BigDecimal("8").compareTo(server.store().stockOf("SKU007")));
        TestSupport.idleUntil(() -> "已审核平账".equals(text(row(plans, 0), R.id.tv_plan_status_badge)));
    }
}
