/*
 * Stand-in for the XPopup library: a popup that can be shown and dismissed, here backed by an
 * android.app.Dialog. Written for this project from its callers; not the library's code.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;

/**
 * Made by {@link com.lxj.xpopup.XPopup.Builder}.
 */
public class BasePopupView {

    private final Dialog dialog;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
