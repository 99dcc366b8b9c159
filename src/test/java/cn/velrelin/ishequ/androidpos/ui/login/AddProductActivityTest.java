package cn.velrelin.ishequ.androidpos.ui.login;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.velrelin.ishequ.androidpos.R;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest {

    @Test
    public void opensWithTheProductRecordsLayout() {
        ActivityController<AddProductActivity> controller = Robolectric.buildActivity(AddProductActivity.class).setup();
        AddProductActivity activity = controller.get();
        assertSame(activity.findViewById(R.id.rv_product_grid), activity.rvProductGrid);
        assertSame(activity.findViewById(R.id.layout_filter_second_row), activity.layoutFilterSecondRow);
        controller.destroy();
    }
}
