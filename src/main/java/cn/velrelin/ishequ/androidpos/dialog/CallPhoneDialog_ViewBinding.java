/*
 * Attaches a CallPhoneDialog's four views to its fields by resource id, and later detaches them.
 * The one-argument constructor searches the dialog window's decor view, so the dialog's content
 * must be set before binding. Each lookup goes through Utils.findRequiredViewAsType, which is the
 * required form of the lookup and also checks the view's type.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
    private CallPhoneDialog target;

    public CallPhoneDialog_ViewBinding(CallPhoneDialog target) {
        // Uses the decor view as the search root, so every id must be present somewhere in the
        // dialog's window.
        this(target, target.getWindow().getDecorView());
    }

    public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
        this.target = target;

        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
        target.twoBtnLl = Utils.findRequiredViewAsType(source, R.id.two_btn_ll, "field 'twoBtnLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CallPhoneDialog target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the back-reference before nulling the fields, so a repeated unbind call is caught
        // by the check above.
        this.target = null;

        target.descTv = null;
        target.cancelTv = null;
        target.sureTv = null;
        target.twoBtnLl = null;
    }
}
