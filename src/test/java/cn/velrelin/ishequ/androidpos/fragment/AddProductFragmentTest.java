/*
 * Drives the product maintenance page of PosMainActivity under Robolectric, against a PosServer
 * that is started for each test and stopped after it. The tests cover browsing by category,
 * keyword and on-sale tab, paged loading on scroll, the edit dialog and quick creation. Each test
 * opens the page through BackOfficeSteps.openFromMenu and then waits in loadedPage, because grid
 * assertions only see rows that have already arrived. Server-side changes go through PosApiClient
 * and are made blocking with BackOfficeSteps.await. tearDown drains pending HTTP replies before it
 * destroys the activity and stops the server.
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
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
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
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class AddProductFragmentTest {
    private PosServer server;
    /**
     * Stays null until a test opens the screen, so tearDown checks it before destroying and still
     * stops the server if a test failed early.
     */
    private ActivityController<PosMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Replies land while the page is still there: its callbacks do not check for a gone view.
        TestSupport.awaitHttpIdle();
        // Runs only after awaitHttpIdle, so no reply reaches a destroyed page.
        if (main != null) main.destroy();
        server.stop();
    }

    private View openPage() {
        main = BackOfficeSteps.openFromMenu(R.id.layout_add_product);
        return loadedPage();
    }

    /**
     * Kept apart from openPage so a test can add server data after login and before the page's
     * first load.
     */
    private View loadedPage() {
        View page = main.get().getWindow().getDecorView();
        Spinner category = page.findViewById(R.id.sp_product_category);
        // The category spinner reloads the first page once its list arrives.
        TestSupport.idleUntil(() -> category.getAdapter() != null
                && page.findViewById(R.id.tv_product_loading_hint).getVisibility() == View.GONE);
        return page;
    }

    private void search(View page, String keyword) {
        type(page, R.id.et_product_search_keyword, keyword);
        click(page, R.id.btn_search_product);
        // The caller reads the grid straight after this returns, so the wait must cover the whole
        // reload.
        TestSupport.idleUntil(() -> page.findViewById(R.id.tv_product_loading_hint).getVisibility() == View.GONE);
    }

    @Test
    public void browsesByCategoryKeywordAndOnSaleTab() {
        // The flag is sent after openPage, once the login has happened. It only shows up in the
        // grid after a later reload, which the category switch below provides.
        Map<String, Object> offSale = new HashMap<>();
        offSale.put("skuId", "SKU001");
        offSale.put("available", false);
        View page = openPage();
        BackOfficeSteps.<Void>await(cb -> PosApiClient.getInstance().modifyProductBasic(offSale, cb));
        RecyclerView grid = page.findViewById(R.id.rv_product_grid);
        assertEquals("已载11条", text(page, R.id.tv_product_total_badge));

        ((Spinner) page.findViewById(R.id.sp_product_category)).setSelection(1); // 饮料酒水
        // Waiting on the badge rather than the spinner makes sure the category reload has finished
        // before the keyword search runs.
        TestSupport.idleUntil(() -> "已载3条".equals(text(page, R.id.tv_product_total_badge)));
        search(page, "可乐");
        assertEquals(2, count(grid));

        // Of the two colas, only SKU001 was marked unavailable, so the off-sale tab holds one
        // card, shown as 停售.
        click(page, R.id.tab_status_offline);
        assertEquals(1, count(grid));
        assertEquals("听装可乐 330ml", text(row(grid, 0), R.id.tv_product_card_name));
        assertEquals("停售", text(row(grid, 0), R.id.tv_product_card_status));
        click(page, R.id.tab_status_online);
        assertEquals("听装可乐 整箱(24罐)", text(row(grid, 0), R.id.tv_product_card_name));
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        // Opening the cashier instead of this page lets the 40 products be created before the
        // page's first load.
        main = BackOfficeSteps.openFromMenu(R.id.layout_menu_cashier); // logged in, on the cashier
        // The 11 seeded products plus these 40 make 51. That is one more than the 50 the first
        // load shows, so the next page holds exactly one product.
        for (int i = 0; i < 40; i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("name", "分页商品" + i);
            p.put("retailPrice", BigDecimal.ONE);
            BackOfficeSteps.<Map<String, Object>>await(cb -> PosApiClient.getInstance().quickCreateProductDetailed(p, cb));
        }
        click(main.get().getWindow().getDecorView(), R.id.layout_add_product);
        View page = loadedPage();
        assertEquals("已载50条", text(page, R.id.tv_product_total_badge));
        assertTrue(text(page, R.id.tv_product_subtitle).endsWith("向下滚动加载更多"));

        RecyclerView grid = page.findViewById(R.id.rv_product_grid);
        // A far larger distance than the list height reaches the end, which triggers loading of
        // the next page.
        grid.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> "已载51条".equals(text(page, R.id.tv_product_total_badge)));
        assertEquals("现货商品维护 · 已全部加载 (51 条)", text(page, R.id.tv_product_subtitle));
    }

    @Test
    public void editsPriceAndOnSaleFlagAndRefusesANegativePrice() {
        View page = openPage();
        search(page, "夹心饼干");
        RecyclerView grid = page.findViewById(R.id.rv_product_grid);
        click(row(grid, 0), R.id.btn_product_card_edit);
        Dialog dialog = latestDialog();
        View form = dialog.getWindow().getDecorView();
        // A negative price is refused on the device: a toast appears, the dialog stays open and
        // nothing is sent.
        type(form, R.id.et_dialog_modify_price, "-1");
        click(form, R.id.btn_dialog_modify_submit);
        assertEquals("商品价格不能为负数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // 9.5 is later shown as ¥9.50 once the reload brings the saved price back.
        type(form, R.id.et_dialog_modify_price, "9.5");
        ((SwitchCompat) form.findViewById(R.id.switch_dialog_modify_available)).setChecked(false);
        click(form, R.id.btn_dialog_modify_submit);
        TestSupport.idleUntil(() -> "商品档案维护成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // The list reloads from the server.
        TestSupport.idleUntil(() -> "¥9.50".equals(text(row(grid, 0), R.id.tv_product_card_price)));
        assertEquals("停售", text(row(grid, 0), R.id.tv_product_card_status));
    }

    @Test
    public void quickCreatesAProductWithNoStockAndRefusesAnEmptyName() {
        View page = openPage();
        click(page, R.id.btn_open_quick_create);
        Dialog dialog = latestDialog();
        View form = dialog.getWindow().getDecorView();
        // Filling only the price leaves the name empty, so the submit stops at the name check.
        type(form, R.id.et_dialog_create_price, "6.8");
        click(form, R.id.btn_dialog_create_submit);
        assertEquals("请输入商品品名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_dialog_create_name, "现磨豆浆");
        // The generated code is 690 followed by ten digits, thirteen in all, and the search below
        // relies on it being unique.
        click(form, R.id.btn_dialog_create_gen_barcode);
        String barcode = text(form, R.id.et_dialog_create_barcode);
        assertTrue(barcode, barcode.matches("690\\d{10}"));
        click(form, R.id.btn_dialog_create_submit);
        // Both conditions are needed: the toast comes first and the grid reloads afterwards, and
        // the search must not start until that reload ends.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("商品建档成功！")
                && page.findViewById(R.id.tv_product_loading_hint).getVisibility() == View.GONE);
        assertFalse(dialog.isShowing());

        search(page, barcode);
        View card = row(page.findViewById(R.id.rv_product_grid), 0);
        assertEquals("现磨豆浆", text(card, R.id.tv_product_card_name));
        // A quick-created product starts with zero stock.
        assertEquals("0", text(card, R.id.tv_product_card_stock));
        assertEquals("¥6.80", text(card, R.id.tv_product_card_price));
    }

    @Test
    public void backButtonReturnsToTheCashier() {
        View page = openPage();
        // Going back shows the cashier module again and hides the page container.
        click(page, R.id.btn_back_home);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_cashier_module_root).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_pos_page_container).getVisibility());
    }
}
