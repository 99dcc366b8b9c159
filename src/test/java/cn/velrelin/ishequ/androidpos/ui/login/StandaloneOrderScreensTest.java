package cn.velrelin.ishequ.androidpos.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.dialog.TakeVerifyDialog;

/** The standalone forms of the order and pickup pages, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneOrderScreensTest {

    @Test
    public void orderListActivityOpensWithItsLayout() {
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup();
        assertNotNull(list.get().findViewById(R.id.rv_order_list));
        assertNotNull(list.get().findViewById(R.id.layout_filter_single_row));
        list.destroy();
    }

    @Test
    public void pickupActivityAndDialogOpenWithTheirLayouts() {
        ActivityController<TakeVerifyActivity> take = Robolectric.buildActivity(TakeVerifyActivity.class).setup();
        assertNotNull(take.get().findViewById(R.id.btn_confirm_verify_submit));

        new TakeVerifyDialog(take.get());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.et_pickup_code_input));
        take.destroy();
    }
}
