/*
 * Robolectric tests of the pack page, reached from the inventory page against a local PosServer.
 * setUp opens inventory, switches to the pack view and waits for its two pack rows. operate()
 * drives one assemble or split dialog: it first tries a count that is refused, then submits an
 * accepted count. After each operation, assertStock checks the server store and the rows are
 * waited on until they show the new stock. A second test makes a pack sheet through the API and
 * reads it back from the logs tab.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.click;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.count;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.latestDialog;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.row;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.scId;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.text;
import static cn.velrelin.ishequ.androidpos.fragment.BackOfficeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.HashMap;
import java.util.Map;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.ui.PosNavigationItemDrawable;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class PackManageFragmentTest {
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = BackOfficeSteps.openFromMenu(R.id.layout_menu_inventory);
        page = main.get().getWindow().getDecorView();
        click(page, R.id.btn_inv_pack);
        list = page.findViewById(R.id.rv_pack_list);
        // The pack list holds exactly two definitions; the tests address them by row 0 and row 1.
        TestSupport.idleUntil(() -> count(list) == 2);
    }

    @After
    public void tearDown() {
        // Replies land while the page is still there: its callbacks do not check for a gone view.
        TestSupport.awaitHttpIdle();
        main.destroy();
        server.stop();
    }

    /** Opens assemble or split on a pack row, refuses the short count, then submits the good one. */
    private void operate(int packRow, int button, String tooMany, String refusal, String good, String done) {
        click(row(list, packRow), button);
        Dialog dialog = latestDialog();
        View form = dialog.getWindow().getDecorView();
        type(form, R.id.et_op_pack_num, tooMany);
        click(form, R.id.btn_op_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(refusal));
        type(form, R.id.et_op_pack_num, good);
        click(form, R.id.btn_op_confirm);
        // The success toast arrives after the server answers, so the test waits on its prefix
        // instead of reading it at once.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith(done));
        assertFalse(dialog.isShowing());
    }

    private void assertStock(String skuId, int expected) {
        // compareTo ignores BigDecimal scale, so 40 matches 40.00; the SKU id is the failure
        // message.
        assertEquals(skuId, 0, BigDecimal.valueOf(expected).compareTo(server.store().stockOf(skuId)));
    }

    @Test
    public void assemblesAndSplitsPacksAndRefusesShortStock() {
        // The inventory menu item carries the navigation drawable while the pack page is open.
        assertTrue(main.get().findViewById(R.id.layout_menu_inventory).getBackground() instanceof PosNavigationItemDrawable);
        // SKU009 = 10 × SKU008 (60 on hand); SKU010 = 24 × SKU001, two cases on hand.
        assertEquals("单件现存: 60 件", text(row(list, 0), R.id.tv_sub_stock));
        // Assembling 7 packs needs 7 × 10 = 70 units, more than the 60 on hand; assembling 2 uses
        // 20, leaving 40, and SKU009 rises to 5.
        operate(0, R.id.btn_do_assemble, "7", "单件库存不足！", "2", "组装单据生成并审核通过");
        assertStock("SKU009", 5);
        assertStock("SKU008", 40);
        TestSupport.idleUntil(() -> "单件现存: 40 件".equals(text(row(list, 0), R.id.tv_sub_stock)));

        // Splitting 3 cases is more than the two on hand; splitting 1 adds 24 units, taking SKU001
        // to 124, and leaves 1 case.
        operate(1, R.id.btn_do_split, "3", "整包库存不足！", "1", "拆分单据生成并审核通过");
        assertStock("SKU010", 1);
        assertStock("SKU001", 124);
        TestSupport.idleUntil(() -> "整包现存: 1 件".equals(text(row(list, 1), R.id.tv_main_stock)));
    }

    @Test
    public void opensAPackLogsDetailAndGoesBackToInventory() {
        Map<String, Object> body = new HashMap<>();
        body.put("scId", scId());
        body.put("mainSkuId", "SKU009");
        body.put("packNum", 1);
        body.put("remark", "补货上架");
        // One assembly made through the API gives the logs tab exactly one sheet to show.
        BackOfficeSteps.<Map<String, Object>>await(cb -> PosApiClient.getInstance().assemblePack(body, cb));

        click(page, R.id.tab_pack_logs);
        TestSupport.idleUntil(() -> count(list) == 1);
        assertEquals("单件组装单", text(row(list, 0), R.id.tv_log_type));
        click(row(list, 0), R.id.btn_log_detail);
        View detail = latestDialog().getWindow().getDecorView();
        // The detail dialog fills in after its request, so the wait is on the sheet number's
        // prefix.
        TestSupport.idleUntil(() -> text(detail, R.id.tv_pd_sheet_no).startsWith("单据编号: ZZ"));
        assertEquals("单据类型: 组装单", text(detail, R.id.tv_pd_sheet_type));
        // One pack of SKU009 converts to 10 single units.
        assertEquals("操作数量: 整包 1 件 / 单件折算 10 件", text(detail, R.id.tv_pd_num_info));
        assertEquals("备注: 补货上架", text(detail, R.id.tv_pd_remark));

        BackOfficeSteps.backToInventory(main, R.id.btn_pack_back_to_inventory);
    }
}
