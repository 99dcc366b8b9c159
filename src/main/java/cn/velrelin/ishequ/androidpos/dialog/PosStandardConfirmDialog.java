/*
 * Builds, sizes and immediately shows a titled confirmation dialog from static helpers, and
 * returns it to the caller. The confirm button dismisses the dialog and then runs the supplied
 * action. An empty cancel text turns the dialog into a single-button prompt that cannot be
 * cancelled.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

public final class PosStandardConfirmDialog {

    /**
     * Only static helpers are offered, so no instances are created.
     */
    private PosStandardConfirmDialog() {
    }

    /**
     * Delegates with cancel text "取消", so this overload always shows both cancel and close.
     */
    public static Dialog show(Context context,
                              String title,
                              String message,
                              String confirmText,
                              Runnable onConfirm) {
        return show(context, title, message, confirmText, "取消", onConfirm);
    }

    public static Dialog show(Context context,
                              String title,
                              String message,
                              String confirmText,
                              String cancelText,
                              Runnable onConfirm) {
        if (context == null) {
            // Callers must handle a null result when no context is given; nothing is shown then.
            return null;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pos_standard_confirm, null, false);
        dialog.setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tv_confirm_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_confirm_dialog_message);
        TextView btnClose = view.findViewById(R.id.btn_confirm_dialog_close);
        TextView btnCancel = view.findViewById(R.id.btn_confirm_dialog_cancel);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm_dialog_ok);

        // Empty title, message or confirm text leaves the layout's default text in place.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (tvMessage != null && !TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (btnConfirm != null && !TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }

        // With no cancel text, the cancel and close buttons are hidden and setCancelable(false)
        // blocks back-press and outside-touch dismissal, leaving confirm as the only way out.
        if (TextUtils.isEmpty(cancelText)) {
            if (btnCancel != null) {
                btnCancel.setVisibility(View.GONE);
            }
            if (btnClose != null) {
                btnClose.setVisibility(View.GONE);
            }
            dialog.setCancelable(false);
        } else {
            if (btnCancel != null) {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(cancelText);
            }
            // Cancel and close dismiss without running onConfirm.
            View.OnClickListener dismissListener = v -> dialog.dismiss();
            if (btnClose != null) {
                btnClose.setOnClickListener(dismissListener);
            }
            if (btnCancel != null) {
                btnCancel.setOnClickListener(dismissListener);
            }
        }

        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(v -> {
                // The action runs after dismissal and only from the confirm button; a null action
                // just closes the dialog.
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            });
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int maxWidthPx = CommonUtils.dip2px(context, 420f);
            // The width is 88% of the screen, capped at 420dp. For example, a 1080 px screen gives
            // 950, and if dip2px returns 840 the width becomes 840. The height wraps the content.
            int width = Math.min((int) (metrics.widthPixels * 0.88f), maxWidthPx);
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Already showing when returned, so callers use the result only to dismiss it or keep a
        // reference.
        dialog.show();
        return dialog;
    }
}
