package cn.velrelin.ishequ.androidpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeCartFragmentTest {
    private CashierSteps s;

    @Before
    public void setUp() throws Exception {
        s = new CashierSteps();
    }

    @After
    public void tearDown() {
        s.finish();
    }

    @Test
    public void tappingAProductAddsItAndASecondTapCountsUp() {
        s.tap("听装可乐 330ml");
        s.tap("听装可乐 330ml");

        assertEquals(1, CashierSteps.cart().size());
        assertEquals(2, CashierSteps.cart().get(0).getOrderNum());
        assertEquals("¥6.00", s.text(R.id.tv_home_cart_money));
        assertEquals("共 2 件", s.text(R.id.tv_home_cart_num));
    }
}
