/*
 * Checks DialogWeek. The picker offers values 0 to 6, and confirming reports the picked value plus
 * one and leaves the dialog open. The negative button closes the dialog without reporting
 * anything.
 */
package com.sunmi.widget.calendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.sunmi.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogWeekTest {

    @Test
    public void confirmingReportsThePickedDayCountedFromOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogWeek dialog = new DialogWeek(activity);
        List<Integer> picked = new ArrayList<>();
        // The cast picks the listener interface for the method reference.
        dialog.onGetValue = (DialogWeek.OnWeekValueListener) picked::add;
        dialog.show();

        NumberPickerView picker = dialog.findViewById(R.id.dialog_week_pick);
        assertEquals(6, picker.getMaxValue());
        assertEquals("设置时间", ((TextView) dialog.findViewById(R.id.id_textview)).getText().toString());
        // Picker value 2 must be reported as 3.
        picker.setValue(2);
        dialog.findViewById(R.id.dialog_positive_tv).performClick();
        assertEquals(List.of(3), picked);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_negative_tv).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog added no second report.
        assertEquals(1, picked.size());
    }
}
