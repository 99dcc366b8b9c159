package com.sunmi.widget.calendarview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Base of the calendar dialogs: a title, a cancel and a confirm button, and the listener the
 * picked value goes to. Subclasses set their layout, then call initWindow().
 */
public abstract class AbsDialog extends Dialog {

    protected TextView dialog_negative_tv;
    protected TextView dialog_positive_tv;
    protected TextView id_textview;

    /** The listener the picked value goes to; it must be the sub-interface the dialog declares. */
    public OnGetValue onGetValue;

    public AbsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Full width, centred.
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
