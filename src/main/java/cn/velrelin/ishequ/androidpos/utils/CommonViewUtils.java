/*
 * Null-safe helpers that change views in place. Each one returns without effect when given a null
 * view. Sizes given in dp go through CommonUtils.dip2px before they are written into layout
 * params. The Enter handler hands off to KeyboardUtil to hide the keyboard.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xw.repo.XEditText;

/**
 * Small null-safe view helpers.
 */
public class CommonViewUtils {

    /**
     * A null view is skipped, so callers can pass views that a layout may not contain.
     */
    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Gives a view in a LinearLayout a fixed width and left margin, both in dp. */
    public static void setLinearItemWidth(View view, int widthDp, int marginLeftDp) {
        // Only margin-capable params can hold a left margin, so a view with other params, or none,
        // is left untouched.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = CommonUtils.dip2px(view.getContext(), widthDp);
        lp.leftMargin = CommonUtils.dip2px(view.getContext(), marginLeftDp);
        // Zeroing the weight makes the fixed width hold. A leftover weight would let the
        // LinearLayout hand extra space to the view and stretch it past that width.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = 0;
        }
        // Setting the params back is what makes the view lay out again with the new values.
        view.setLayoutParams(lp);
    }

    /** Lets a search box take the rest of its row, with the given margin, padding and hint. */
    public static void setWeightedSearchInput(EditText editText, int marginDp, int paddingDp, String hint) {
        if (editText == null) {
            return;
        }
        int margin = CommonUtils.dip2px(editText.getContext(), marginDp);
        int padding = CommonUtils.dip2px(editText.getContext(), paddingDp);
        if (editText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) editText.getLayoutParams();
            // Width 0 with weight 1 lets the field fill the space left in its row. The margin is
            // applied only in this case, while the padding and hint below apply under any parent.
            lp.width = 0;
            lp.weight = 1;
            lp.leftMargin = margin;
            editText.setLayoutParams(lp);
        }
        // Only the left and right padding change; top and bottom keep their current values.
        editText.setPadding(padding, editText.getPaddingTop(), padding, editText.getPaddingBottom());
        editText.setHint(hint);
    }

    /** Closes the keyboard when Enter or Done is pressed in the field. */
    public static void getInputEnterResult(Activity activity, XEditText editText) {
        if (editText == null) {
            return;
        }
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // The event can be null for soft-keyboard actions, hence the check before its key code
            // is read.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtil.closeInputKeyboard(activity);
            }
            // Returning false leaves the action unconsumed, so the field's default handling still
            // runs after the keyboard is closed.
            return false;
        });
    }
}
