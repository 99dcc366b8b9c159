/*
 * Shows a week picker dialog whose choices are the labels in Util.weekNumbers. Cancel closes the
 * dialog, and confirm reports the selected position to the registered listener as a 1-based
 * number.
 */
package com.sunmi.widget.calendarview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sunmi.widget.R;

public class DialogWeek extends AbsDialog implements View.OnClickListener {
    private NumberPickerView dialog_week_pick;

    public DialogWeek(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_week);
        initWindow();
        dialog_negative_tv = (TextView) findViewById(R.id.dialog_negative_tv);
        dialog_positive_tv = (TextView) findViewById(R.id.dialog_positive_tv);
        dialog_negative_tv.setOnClickListener(this);
        dialog_positive_tv.setOnClickListener(this);
        id_textview = findViewById(R.id.id_textview);
        dialog_week_pick = findViewById(R.id.dialog_week_pick);
        // The maximum is set to one less than the label count, so each picker position maps to
        // exactly one label.
        dialog_week_pick.setDisplayedValues(Util.weekNumbers);
        dialog_week_pick.setMaxValue(Util.weekNumbers.length - 1);
        id_textview.setText("设置时间");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_negative_tv) {
            dismiss();
        } else if (v.getId() == R.id.dialog_positive_tv) {
            // onGetValue must be an OnWeekValueListener, or the cast below throws
            // ClassCastException.
            if (onGetValue != null) {
                // Picker positions count from zero, so the first label (value 0) is reported as 1.
                int value = dialog_week_pick.getValue() + 1;
                ((OnWeekValueListener) onGetValue).onValue(value);
            }
        }
    }

    public interface OnWeekValueListener extends OnGetValue {
        void onValue(int weekValue);
    }
}
