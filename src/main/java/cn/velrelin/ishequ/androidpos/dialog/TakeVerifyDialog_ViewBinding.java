/*
 * Assigns each @BindView field of TakeVerifyDialog from a view tree and sets them back to null in
 * unbind. The one-argument constructor searches the dialog window's decor view, so it must run
 * after the dialog's content view has been set. Each lookup uses Utils.findRequiredViewAsType,
 * which fails and names the field when an id is missing or the view has the wrong type.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class TakeVerifyDialog_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the binding as already cleared.
     */
    private TakeVerifyDialog target;

    public TakeVerifyDialog_ViewBinding(TakeVerifyDialog target) {
        // The decor view is the root of the dialog window, so ids anywhere in the dialog's content
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public TakeVerifyDialog_ViewBinding(TakeVerifyDialog target, View source) {
        this.target = target;

        // Each id must exist in the layout with a compatible view type; the quoted string
        // identifies the field in the error raised otherwise.
        target.tvDialogClose = Utils.findRequiredViewAsType(source, R.id.tv_dialog_close, "field 'tvDialogClose'", TextView.class);
        target.etPickupCodeInput = Utils.findRequiredViewAsType(source, R.id.et_pickup_code_input, "field 'etPickupCodeInput'", EditText.class);
        target.btnQueryPickupCode = Utils.findRequiredViewAsType(source, R.id.btn_query_pickup_code, "field 'btnQueryPickupCode'", TextView.class);
        target.layoutPickupOrderCard = Utils.findRequiredViewAsType(source, R.id.layout_pickup_order_card, "field 'layoutPickupOrderCard'", LinearLayout.class);
        target.tvDetailCode = Utils.findRequiredViewAsType(source, R.id.tv_detail_code, "field 'tvDetailCode'", TextView.class);
        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
        target.tvDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_no, "field 'tvDetailOrderNo'", TextView.class);
        target.tvDetailReceiver = Utils.findRequiredViewAsType(source, R.id.tv_detail_receiver, "field 'tvDetailReceiver'", TextView.class);
        target.tvDetailTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_total_amount, "field 'tvDetailTotalAmount'", TextView.class);
        target.llPickupItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_pickup_items_container, "field 'llPickupItemsContainer'", LinearLayout.class);
        target.btnCancelVerifyDialog = Utils.findRequiredViewAsType(source, R.id.btn_cancel_verify_dialog, "field 'btnCancelVerifyDialog'", TextView.class);
        target.btnDoVerifyPickup = Utils.findRequiredViewAsType(source, R.id.btn_do_verify_pickup, "field 'btnDoVerifyPickup'", TextView.class);
    }

    @Override
    public void unbind() {
        TakeVerifyDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the dialog's references to its views once it is
        // unbound.
        target.tvDialogClose = null;
        target.etPickupCodeInput = null;
        target.btnQueryPickupCode = null;
        target.layoutPickupOrderCard = null;
        target.tvDetailCode = null;
        target.tvDetailStatus = null;
        target.tvDetailOrderNo = null;
        target.tvDetailReceiver = null;
        target.tvDetailTotalAmount = null;
        target.llPickupItemsContainer = null;
        target.btnCancelVerifyDialog = null;
        target.btnDoVerifyPickup = null;
    }
}
