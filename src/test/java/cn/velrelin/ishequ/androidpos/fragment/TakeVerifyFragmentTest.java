package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import posserver.PosServer;

@RunWith(RobolectricTestRunner.class)
public class TakeVerifyFragmentTest {
    private static final int[] DIGIT_KEYS = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3,
            R.id.btn_key_4, R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9};
    private PosServer server;
    private ActivityController<PosMainActivity> main;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = Robolectric.buildActivity(PosMainActivity.class, TestSupport.loginThroughScreen()).setup();
        main.get().findViewById(R.id.layout_take_verify).performClick();
        page = main.get().getSupportFragmentManager().findFragmentById(R.id.layout_pos_page_container).requireView();
    }

    @After
    public void tearDown() {
        main.destroy();
        server.stop();
    }

    private JsonObject order(String orderSn) {
        for (JsonObject o : server.store().orders()) {
            if (orderSn.equals(o.get("pos_order_no").getAsString())) return o;
        }
        throw new AssertionError("no order " + orderSn);
    }

    /** Types the code on the keypad and presses its OK key. */
    private void queryOnKeypad(String code) {
        for (char c : code.toCharArray()) {
            page.findViewById(DIGIT_KEYS[c - '0']).performClick();
        }
        page.findViewById(R.id.btn_key_ok).performClick();
    }

    @Test
    public void pickupCodeShowsTheOrderAndConfirmsItOnce() {
        String orderSn = TestSupport.checkoutCash("SKU002", 3, "2.00");
        String code = order(orderSn).get("pickup_code").getAsString();

        queryOnKeypad(code);
        TestSupport.idleUntil(() -> page.findViewById(R.id.layout_order_detail_card).getVisibility() == View.VISIBLE);
        assertEquals("订单号: " + orderSn, ((TextView) page.findViewById(R.id.tv_order_number_title)).getText().toString());
        assertEquals("待核销", ((TextView) page.findViewById(R.id.tv_verify_status_badge)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_pickup_items)).getAdapter().getCount());

        page.findViewById(R.id.btn_confirm_verify_submit).performClick();
        TestSupport.idleUntil(() -> "自提核销成功！商品已标记出库".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order(orderSn).get("pickup_status").getAsInt());
        assertEquals(View.GONE, page.findViewById(R.id.layout_order_detail_card).getVisibility());

        queryOnKeypad(code);
        TestSupport.idleUntil(() -> page.findViewById(R.id.layout_order_detail_card).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_confirm_verify_submit).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("核销失败"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("请勿重复核销"));
    }

    @Test
    public void backButtonReturnsToTheCashier() {
        page.findViewById(R.id.btn_back_home).performClick();

        assertEquals(View.GONE, main.get().findViewById(R.id.layout_pos_page_container).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_cashier_module_root).getVisibility());
    }
}
