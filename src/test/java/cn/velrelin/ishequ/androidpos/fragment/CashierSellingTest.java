/*
 * Exercises selling on the cashier screen of PosMainActivity in a landscape 1280×800 layout. The
 * tests cover category and keyword filtering, adding by tap, barcode field, scanner broadcast and
 * camera capture, the quantity and discount dialogs, the whole-order discount, member binding,
 * hold orders and non-barcode items. CashierSteps opens the screen for each test and provides
 * taps, clicks, text, cart rows and the shared cart list. shelf() collects the product grid's
 * names into a set, so the checks ignore order. Dialogs are picked up with
 * ShadowDialog.getLatestDialog right after the click that opens them, and press idles once after a
 * run of clicks so the dialog's handlers have run.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;
import com.king.zxing.CaptureActivity;

/** Selling on the cashier screen: the catalogue, the cart and its dialogs, member, hold orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashierSellingTest {
    /**
     * SKU001, sold at 3.00 a can, as the cart totals below show.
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

    /**
     * Reads names from the grid's adapter, not its child views, so products scrolled out of sight
     * still count.
     */
    private Set<String> shelf() {
        AdapterView<?> grid = s.grid(R.id.gv_shop_list);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ProductListBean.DataBean) grid.getAdapter().getItem(i)).getProdName());
        }
        return names;
    }

    private void clickCapsule(String name) {
        LinearLayout capsules = s.main.findViewById(R.id.layout_category_capsules);
        // More than one capsule means the category list has loaded beyond the initial entry. A
        // name that never appears fails the test.
        TestSupport.idleUntil(() -> capsules.getChildCount() > 1);
        for (int i = 0; i < capsules.getChildCount(); i++) {
            if (name.equals(((TextView) capsules.getChildAt(i)).getText().toString())) {
                capsules.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Clicks the given control on a cart row and returns the newest dialog, which that click
     * opened.
     */
    private Dialog openRowDialog(int position, int buttonId) {
        s.cartRow(position).findViewById(buttonId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks all ids in order and idles 100 ms once at the end, not after each click.
     */
    private static void press(Dialog d, int... ids) {
        for (int id : ids) {
            d.findViewById(id).performClick();
        }
        TestSupport.idleFor(100);
    }

    @Test
    public void catalogueFiltersByCategoryAndByKeyword() {
        // The server store is seeded with 11 products.
        assertEquals(11, shelf().size());

        clickCapsule("休闲零食");
        // Filtering reloads from the server, so the test waits until the shelf holds exactly the
        // two products of that category.
        TestSupport.idleUntil(() -> shelf().equals(Set.of("红烧牛肉面", "夹心饼干")));

        clickCapsule("全部商品");
        ((EditText) s.main.findViewById(R.id.et_pc_product_search)).setText("可乐");
        TestSupport.idleUntil(() -> shelf().equals(Set.of(COLA, "听装可乐 整箱(24罐)")));
    }

    @Test
    public void tapAddsAndCountsUpWhilePresaleIsRefused() {
        // Two taps on the same product merge into one line of quantity 2, 2 × 3.00 = ¥6.00. The
        // presale item is refused with a toast and never joins the cart.
        s.tap(COLA);
        s.tap(COLA);
        s.tap("大闸蟹礼券(预售)");

        assertEquals(1, CashierSteps.cart().size());
        assertEquals(2, CashierSteps.cart().get(0).getOrderNum());
        assertEquals("¥6.00", s.text(R.id.tv_home_cart_money));
        assertEquals("共 2 件", s.text(R.id.tv_home_cart_num));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("预售"));
    }

    @Test
    public void productTappedFromAFilteredListGetsItsOwnLine() {
        s.tap(COLA);
        // The first loads may still answer: the keyword's list must come last.
        TestSupport.awaitHttpIdle();
        ((EditText) s.main.findViewById(R.id.et_pc_product_search)).setText("抽纸");
        TestSupport.idleUntil(() -> shelf().equals(Set.of("抽纸 3层100抽", "抽纸 整提(10包)")));
        s.tap("抽纸 3层100抽");

        // The product from the filtered list becomes a second line rather than merging, and the
        // first line keeps quantity 1.
        assertEquals(2, CashierSteps.cart().size());
        assertEquals(1, CashierSteps.cart().get(0).getOrderNum());
    }

    @Test
    public void barcodeFromScanBarScannerBroadcastAndCameraEachAddsOnce() {
        String water = "6901234500028";
        ((EditText) s.main.findViewById(R.id.et_cart_scan_code)).setText(water);
        // Adds by typing the barcode into the cart's scan field.
        s.click(R.id.btn_cart_scan_add);
        TestSupport.idleUntil(() -> CashierSteps.cart().size() == 1);
        // The extra 500 ms gives any duplicate add time to appear before the quantity is checked.
        TestSupport.idleFor(500);
        assertEquals(1, CashierSteps.cart().get(0).getOrderNum());
        assertEquals("饮用天然水 550ml", CashierSteps.cart().get(0).getProdName());

        // The scanner broadcast with the code in its data extra adds a second unit to the same
        // line.
        s.main.sendBroadcast(new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", water));
        TestSupport.idleUntil(() -> CashierSteps.cart().get(0).getOrderNum() == 2);

        s.click(R.id.btn_camera_scan_unified);
        // The camera button starts PosScanCaptureActivity for a result. The test builds that
        // activity with the scan code extra, and it finishes at once. Its result is then handed
        // back to the main screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(s.main).getNextStartedActivityForResult();
        assertEquals(PosScanCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(PosScanCaptureActivity.class,
                new Intent(started.intent).putExtra(CaptureActivity.EXTRA_SCAN_CODE, water)).setup().get();
        assertTrue(capture.isFinishing());
        shadowOf(s.main).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestSupport.idleUntil(() -> CashierSteps.cart().get(0).getOrderNum() == 3);
        // As with the first add, waiting 500 ms more proves the camera result was applied only
        // once.
        TestSupport.idleFor(500);
        assertEquals(3, CashierSteps.cart().get(0).getOrderNum());
    }

    @Test
    public void quantityIsCappedByStockUnlessOversellIsOn() {
        s.tap("洗衣液 2kg");
        // Keys 1 and 2 ask for 12, but only 8 are in stock. The quantity is capped at 8 with a
        // toast, and 8 × 35.00 gives ¥280.00.
        press(openRowDialog(0, R.id.tv_cart_item_qty), R.id.key_qty_1, R.id.key_qty_2, R.id.btn_qty_dialog_confirm);
        assertEquals(8, CashierSteps.cart().get(0).getOrderNum());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("仅剩 8 件"));
        assertEquals("¥280.00", s.text(R.id.tv_home_cart_money));

        PosOverSellPolicy.setAllowOverSell(s.main, true);
        // With oversell on, the same 12 is accepted.
        press(openRowDialog(0, R.id.tv_cart_item_qty), R.id.key_qty_1, R.id.key_qty_2, R.id.btn_qty_dialog_confirm);
        assertEquals(12, CashierSteps.cart().get(0).getOrderNum());
    }

    @Test
    public void itemDiscountThenUnitPrice() {
        s.tap("东北大米 5kg");
        // The 80 quick button applies eight tenths: 39.90 × 0.8 = 31.92.
        press(openRowDialog(0, R.id.tv_cart_item_discount), R.id.btn_quick_80, R.id.btn_dialog_confirm);
        assertEquals(31.92, CashierSteps.cart().get(0).getPrice(), 0.001);
        assertEquals("¥31.92", s.text(R.id.tv_home_cart_money));

        Dialog d = openRowDialog(0, R.id.tv_cart_item_discount);
        press(d, R.id.tab_price_mode);
        ((EditText) d.findViewById(R.id.et_custom_unit_price)).setText("30");
        press(d, R.id.btn_dialog_confirm);
        assertEquals("¥30.00", s.text(R.id.tv_home_cart_money));
        assertEquals(39.90, CashierSteps.cart().get(0).getOriPrice(), 0.001);
    }

    @Test
    public void wholeOrderDiscountThenTargetTotal() {
        s.tap(COLA);
        s.tap("红烧牛肉面");
        s.click(R.id.btn_home_cart_overall_discount);
        // Confirming with no choice made takes the 7.50 cart (3.00 + 4.50) to 6.75, nine tenths.
        press(ShadowDialog.getLatestDialog(), R.id.btn_overall_confirm);
        assertEquals("¥6.75", s.text(R.id.tv_home_cart_money));

        s.click(R.id.btn_home_cart_overall_discount);
        Dialog d = ShadowDialog.getLatestDialog();
        press(d, R.id.tab_overall_price);
        ((EditText) d.findViewById(R.id.et_overall_target_price)).setText("6.00");
        press(d, R.id.btn_overall_confirm);
        assertEquals("¥6.00", s.text(R.id.tv_home_cart_money));
        // A 6.00 target is spread in proportion to price: the cola gets 3.00 × 6.00 / 7.50 = 2.40
        // and the noodles the remaining 3.60.
        assertEquals(2.40, CashierSteps.cart().get(0).getPrice(), 0.001);

        // Three colas take 6.67 of 10.00, which is 2.22 a can; the last line makes up the 6.66.
        s.tap(COLA);
        s.tap(COLA);
        s.click(R.id.btn_home_cart_overall_discount);
        d = ShadowDialog.getLatestDialog();
        press(d, R.id.tab_overall_price);
        ((EditText) d.findViewById(R.id.et_overall_target_price)).setText("10.00");
        press(d, R.id.btn_overall_confirm);
        // The target total is met exactly even though the per-can share does not divide evenly.
        assertEquals("¥10.00", s.text(R.id.tv_home_cart_money));
    }

    @Test
    public void bindMemberFromTheCartAndUnbindFromTheTopBar() {
        // The cart's tip row opens the member search dialog; the bind button only appears after a
        // search finds a match.
        s.click(R.id.layout_cart_tips_info);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_member_search_input)).setText("13800138000");
        press(d, R.id.btn_do_search_member);
        TestSupport.idleUntil(() -> d.findViewById(R.id.btn_confirm_bind_member).getVisibility() == View.VISIBLE);
        press(d, R.id.btn_confirm_bind_member);

        assertEquals("张丽", CartSessionManager.getInstance().getMember().getName());
        // The phone is masked to its first three and last four digits, both in the cart and in the
        // top bar.
        assertEquals("张丽 (138****8000)", s.text(R.id.tv_pc_bound_member_name));
        assertTrue(s.text(R.id.tv_top_member_status).contains("138****8000"));
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_home_member_info).getVisibility());

        // Unbinding from the top bar clears the session member and shows both member entry points
        // again.
        s.click(R.id.btn_top_member_unbind);
        assertNull(CartSessionManager.getInstance().getMember());
        assertEquals("散客", s.text(R.id.tv_top_member_status));
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_pc_member_input_wrap).getVisibility());
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_cart_tips_info).getVisibility());

        // The top bar's keyword is looked up as the member dialog opens.
        ((EditText) s.main.findViewById(R.id.et_pc_member_keyword)).setText("13800138000");
        s.click(R.id.btn_pc_search_member);
        Dialog top = ShadowDialog.getLatestDialog();
        // The keyword is copied into the dialog's search field, and a search starts without
        // pressing search.
        assertEquals("13800138000", ((EditText) top.findViewById(R.id.et_member_search_input)).getText().toString());
        TestSupport.idleUntil(() -> top.findViewById(R.id.btn_confirm_bind_member).getVisibility() == View.VISIBLE);
        assertEquals("张丽", ((TextView) top.findViewById(R.id.tv_candidate_name)).getText().toString());
    }

    @Test
    public void holdTwoOrdersAndRetrieveTheOlderWithItsMember() {
        PosMemberDto member = new PosMemberDto();
        member.setId("M001");
        member.setName("张丽");
        member.setTelephone("13800138000");
        // The member is set directly rather than through the dialog; holding the order must clear
        // it from the session and keep it with the hold.
        s.main.syncMemberState(member);
        s.tap(COLA);
        s.tap(COLA);
        // Holding moves the cart and member away, empties the cart and raises the hold badge to 1.
        s.click(R.id.tv_home_cart_temp_order);
        assertTrue(CashierSteps.cart().isEmpty());
        assertNull(CartSessionManager.getInstance().getMember());
        assertEquals("1", s.text(R.id.tv_cart_bottom_hold_badge));

        s.tap("夹心饼干");
        s.click(R.id.tv_home_cart_temp_order);
        assertEquals("2", s.text(R.id.tv_cart_bottom_hold_badge));

        s.click(R.id.tv_cart_temp_get);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, list.getListView().getCount());
        // Position 1 of the two held orders is the older one, the two colas, which comes back with
        // its member.
        list.getListView().performItemClick(null, 1, 1);
        TestSupport.idleFor(100);

        assertEquals(1, CashierSteps.cart().size());
        assertEquals(COLA, CashierSteps.cart().get(0).getProdName());
        assertEquals(2, CashierSteps.cart().get(0).getOrderNum());
        assertEquals("张丽", CartSessionManager.getInstance().getMember().getName());
        // Retrieving removes that hold, so the badge goes back to 1.
        assertEquals("1", s.text(R.id.tv_cart_bottom_hold_badge));
    }

    @Test
    public void nonBarcodeItemIsAddedAndItsQuantityIsNotCappedByStock() {
        s.click(R.id.btn_home_non_barcode);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_non_barcode_name)).setText("散装鸡蛋");
        ((EditText) d.findViewById(R.id.et_non_barcode_price)).setText("12.5");
        // The dialog's positive button adds the line with a generated NON-BARCODE- sku id at the
        // entered price, 12.5 shown as ¥12.50.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);

        ProductListBean.DataBean line = CashierSteps.cart().get(0);
        assertEquals("散装鸡蛋", line.getProdName());
        assertTrue(line.isNonBarcode());
        assertTrue(line.getSkuId().startsWith("NON-BARCODE-"));
        assertEquals("¥12.50", s.text(R.id.tv_home_cart_money));

        // Quantity 3 is accepted as typed, because non-barcode lines have no stock to cap against.
        press(openRowDialog(0, R.id.tv_cart_item_qty), R.id.key_qty_3, R.id.btn_qty_dialog_confirm);
        assertEquals(3, CashierSteps.cart().get(0).getOrderNum());
    }
}
