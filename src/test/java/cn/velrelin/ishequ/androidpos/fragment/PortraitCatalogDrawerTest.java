/*
 * Drives the cashier on a portrait-sized screen. The left-hand product panel is hidden, products
 * are picked from a drawer dialog, and confirming the order swaps the right-hand cart for the pay
 * screen. Each test gets a fresh `CashierSteps` in setUp and calls its `finish` in tearDown.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;

/** In portrait the cart fills the cashier and products come from the catalogue drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port")
public class PortraitCatalogDrawerTest {
    private CashierSteps s;

    @Before
    public void setUp() throws Exception {
        s = new CashierSteps();
    }

    @After
    public void tearDown() throws Exception {
        s.finish();
    }

    @Test
    public void drawerAddsToTheCartAndConfirmGivesThePayScreenTheWholeWidth() {
        assertEquals(View.GONE, s.main.findViewById(R.id.layout_home_left).getVisibility());
        s.click(R.id.layout_portrait_catalog_trigger);
        // The drawer is a dialog, so its grid is looked up in the latest dialog rather than in the
        // main window.
        Dialog drawer = ShadowDialog.getLatestDialog();
        GridView goods = drawer.findViewById(R.id.gv_drawer_goods);
        // The drawer grid fills asynchronously, and tapping before it has rows would find no
        // product to tap.
        TestSupport.idleUntil(() -> goods.getAdapter().getCount() > 0);

        CashierSteps.tap(goods, "听装可乐 330ml");
        assertEquals(1, CashierSteps.cart().size());
        assertEquals("已加入: 听装可乐 330ml", ShadowToast.getTextOfLatestToast());
        // One can at 3.00 makes the cart total ¥3.00 straight after the tap.
        assertEquals("¥3.00", s.text(R.id.tv_portrait_cart_money));

        drawer.dismiss();
        s.click(R.id.layout_portrait_order_confirm);
        // With the drawer gone, confirming shows the pay fragment and hides the right-hand cart
        // column, so the pay screen takes the width.
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.layout_pay_fragment).getVisibility());
        assertEquals(View.GONE, s.main.findViewById(R.id.layout_home_right).getVisibility());
    }
}
