/*
 * Stand-in for the XPopup library: the builder of the loading popup. Written for this project from
 * its callers; not the library's code.
 */
package com.lxj.xpopup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point: {@code new XPopup.Builder(context).asLoading(title).show()}.
 */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A popup that is not cancelable and shows a spinning progress bar above the title.
         */
        public BasePopupView asLoading(CharSequence title) {
            int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            content.addView(progressBar);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView);

            Dialog dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.setContentView(content);
            return new BasePopupView(dialog);
        }
    }
}
