package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.controller.CartHoldOrderManager;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import com.sunmi.peripheral.printer.SunmiPrinterServiceStandIn;
import posserver.PosServer;

/** The cashier screen after logging in: starting it, tapping products, reading the cart. */
class CashierSteps {
    final PosServer server;
    final ActivityController<PosMainActivity> controller;
    final PosMainActivity main;

    CashierSteps() throws Exception {
        CartSessionManager.getInstance().clearCart();
        BindingPaymentManager.getInstance().clear();
        for (CartHoldOrderManager.HoldOrderRecord r : CartHoldOrderManager.getInstance().getHoldOrders(null)) {
            CartHoldOrderManager.getInstance().removeHoldOrder(null, r.getOrderId());
        }
        SunmiPrinterServiceStandIn.clear();
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        main = controller.get();
        TestSupport.idleUntil(() -> grid(R.id.gv_shop_list).getAdapter().getCount() > 0);
    }

    void finish() {
        controller.destroy();
        // A scan clears the shelf's search box, whose watcher searches again from a thread 100 ms
        // later: let that call reach this test's server and session, not the next test's.
        TestSupport.awaitHttpIdle();
        server.stop();
    }

    AdapterView<?> grid(int id) {
        return (AdapterView<?>) main.findViewById(id);
    }

    /** Taps the product of that name in a product grid (the shelf or the portrait drawer's). */
    static void tap(AdapterView<?> grid, String name) {
        Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((ProductListBean.DataBean) adapter.getItem(i)).getProdName())) {
                grid.performItemClick(null, i, i);
                TestSupport.idleFor(100);
                return;
            }
        }
        throw new AssertionError("no product " + name);
    }

    void tap(String name) {
        tap(grid(R.id.gv_shop_list), name);
    }

    void click(int id) {
        main.findViewById(id).performClick();
        TestSupport.idleFor(100);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static List<ProductListBean.DataBean> cart() {
        return CartSessionManager.getInstance().getCartItems();
    }

    /** The cart list's row of that position, as the list shows it. */
    View cartRow(int position) {
        ListView list = (ListView) main.findViewById(R.id.lv_cart_list);
        return list.getAdapter().getView(position, null, list);
    }
}
