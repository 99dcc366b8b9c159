/*
 * Exercises the purchase page, reached from the inventory menu, against a local PosServer. The
 * page lists receive sheets, and a row can be opened to show its lines, have a line returned in
 * part, or be joined by a new receipt. setUp starts the server, opens the page and waits until the
 * seeded sheet has loaded. tearDown waits for pending HTTP replies before destroying the activity
 * and stopping the server. Stock is checked on the server's store directly, not through the UI.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.click;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.count;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.latestDialog;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.row;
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

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    /**
     * The activity's decor view, used as the root for every lookup on the page.
     */
    private View page;
    /**
     * The sheet list. Saves and tab switches reload it, so tests poll it rather than read it once.
     */
    private RecyclerView sheets;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = BackOfficeSteps.openFromMenu(R.id.layout_menu_inventory);
        page = main.get().getWindow().getDecorView();
        click(page, R.id.btn_inv_purchase);
        sheets = page.findViewById(R.id.rv_purchase_sheets);
        TestSupport.idleUntil(() -> count(sheets) > 0);
    }

    @After
    public void tearDown() {
        // Replies land while the page is still there: its callbacks do not check for a gone view.
        TestSupport.awaitHttpIdle();
        main.destroy();
        server.stop();
    }

    /** The lines of the sheet in this row; the seeded CG00000001 holds SKU002 × 48 and SKU003 × 24. */
    private RecyclerView openSheet(int sheetRow) {
        // Clicking a sheet row opens a detail dialog, so the line list is read from the latest
        // dialog.
        row(sheets, sheetRow).performClick();
        RecyclerView lines = latestDialog().getWindow().getDecorView().findViewById(R.id.rv_dialog_items);
        // Both seeded lines must have arrived, since the detail lines load after the dialog is
        // shown.
        TestSupport.idleUntil(() -> count(lines) == 2);
        return lines;
    }

    /** Taps return on the first line of the seeded receive sheet; gives the return form. */
    private View openReturnOfSeededSheet() {
        click(row(openSheet(0), 0), R.id.btn_row_return);
        // The return form opens on top of the sheet detail and becomes the latest dialog.
        return latestDialog().getWindow().getDecorView();
    }

    @Test
    public void listsReceiveAndReturnSheetsAndGoesBackToInventory() {
        assertEquals(1, count(sheets));
        assertEquals("CG00000001", text(row(sheets, 0), R.id.tv_sheet_code));
        assertEquals("城东副食批发部", text(row(sheets, 0), R.id.tv_sheet_supplier));
        View form = openReturnOfSeededSheet();
        type(form, R.id.et_create_receive_num, "6");
        click(form, R.id.btn_create_submit);
        // Waiting for the spinner to hide as well as for the toast means the list reload after the
        // return has ended before the tab is switched.
        TestSupport.idleUntil(() -> "采购退货出库成功！".equals(ShadowToast.getTextOfLatestToast())
                && page.findViewById(R.id.pb_purchase_loading).getVisibility() == View.GONE);

        // The return tab lists return sheets, whose codes start with CT rather than CG. The new
        // one carries the 6 units just returned.
        click(page, R.id.tab_purchase_return);
        TestSupport.idleUntil(() -> count(sheets) == 1 && text(row(sheets, 0), R.id.tv_sheet_code).startsWith("CT"));
        assertEquals("6", text(row(sheets, 0), R.id.tv_sheet_total_num));
        // The button that creates a receipt is hidden on the return tab.
        assertEquals(View.GONE, page.findViewById(R.id.btn_create_receive).getVisibility());

        BackOfficeSteps.backToInventory(main, R.id.btn_purchase_back_to_inventory);
    }

    @Test
    public void receivingGoodsRaisesStock() {
        click(page, R.id.btn_create_receive);
        Dialog dialog = latestDialog();
        View form = dialog.getWindow().getDecorView();
        type(form, R.id.et_create_search_goods, "大米");
        click(form, R.id.btn_create_do_search);
        TestSupport.idleUntil(() -> text(form, R.id.tv_create_selected_prod).startsWith("已选中: 东北大米 5kg"));
        // Choosing the product fills in its purchase price, here 39.90.
        assertEquals("39.90", text(form, R.id.et_create_purchase_price));
        type(form, R.id.et_create_receive_num, "10");
        click(form, R.id.btn_create_submit);
        TestSupport.idleUntil(() -> "采购收货入库成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // compareTo rather than equals, so 22 and 22.00 count as equal whatever scale the store
        // returns.
        assertEquals(0, new BigDecimal("22").compareTo(server.store().stockOf("SKU005")));
        // The new receipt becomes a second sheet and lists first: 10 × 39.90 = 399.00.
        TestSupport.idleUntil(() -> count(sheets) == 2);
        assertEquals("￥399.00", text(row(sheets, 0), R.id.tv_sheet_total_amount));
    }

    @Test
    public void returnsPartOfAReceiptAndRefusesMoreThanIsLeft() {
        RecyclerView lines = openSheet(0);
        Dialog detail = latestDialog();
        // The row shows the received quantity and, in brackets, how much may still be returned.
        // Nothing has been returned yet.
        assertEquals("48 (可退:48)", text(row(lines, 0), R.id.tv_row_num));
        click(row(lines, 0), R.id.btn_row_return);
        Dialog returnDialog = latestDialog();
        View form = returnDialog.getWindow().getDecorView();
        type(form, R.id.et_create_receive_num, "49");
        click(form, R.id.btn_create_submit);
        // 49 is above the 48 still returnable. The toast is checked without idling, so the refusal
        // happens on the client, and the form stays open for a new number.
        assertEquals("退货数量超出当前可退数量上限(48)", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_create_receive_num, "8");
        click(form, R.id.btn_create_submit);
        TestSupport.idleUntil(() -> "采购退货出库成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(returnDialog.isShowing());
        // A successful return closes both the return form and the sheet detail.
        assertFalse(detail.isShowing());
        assertEquals(0, new BigDecimal("192").compareTo(server.store().stockOf("SKU002")));
        // Reopening the sheet shows the returnable amount left: 48 − 8 = 40.
        assertEquals("48 (可退:40)", text(row(openSheet(0), 0), R.id.tv_row_num));
    }
}
