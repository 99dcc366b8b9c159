/*
 * Connects each view field of TakeVerifyActivity to the view with the matching id in the layout,
 * and detaches them again. ButterKnife.bind in the activity finds this class by the naming rule
 * target class plus "_ViewBinding", then runs the constructor, which sets all the fields. unbind
 * sets the same fields back to null and may be called only once.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class TakeVerifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks this binding as already cleared.
   */
  private TakeVerifyActivity target;

  public TakeVerifyActivity_ViewBinding(TakeVerifyActivity target) {
    // Looks up views under the window's decor view, so the activity must already have called
    // setContentView, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public TakeVerifyActivity_ViewBinding(TakeVerifyActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that class; a missing or wrong-typed view
    // raises an error that includes the quoted field description, so every id listed here must
    // exist in the activity's layout.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.etPickupCode = Utils.findRequiredViewAsType(source, R.id.et_pickup_code, "field 'etPickupCode'", EditText.class);
    target.btnClearCode = Utils.findRequiredViewAsType(source, R.id.btn_clear_code, "field 'btnClearCode'", TextView.class);
    target.btnQueryCode = Utils.findRequiredViewAsType(source, R.id.btn_query_code, "field 'btnQueryCode'", TextView.class);
    target.btnKey0 = Utils.findRequiredViewAsType(source, R.id.btn_key_0, "field 'btnKey0'", TextView.class);
    target.btnKey1 = Utils.findRequiredViewAsType(source, R.id.btn_key_1, "field 'btnKey1'", TextView.class);
    target.btnKey2 = Utils.findRequiredViewAsType(source, R.id.btn_key_2, "field 'btnKey2'", TextView.class);
    target.btnKey3 = Utils.findRequiredViewAsType(source, R.id.btn_key_3, "field 'btnKey3'", TextView.class);
    target.btnKey4 = Utils.findRequiredViewAsType(source, R.id.btn_key_4, "field 'btnKey4'", TextView.class);
    target.btnKey5 = Utils.findRequiredViewAsType(source, R.id.btn_key_5, "field 'btnKey5'", TextView.class);
    target.btnKey6 = Utils.findRequiredViewAsType(source, R.id.btn_key_6, "field 'btnKey6'", TextView.class);
    target.btnKey7 = Utils.findRequiredViewAsType(source, R.id.btn_key_7, "field 'btnKey7'", TextView.class);
    target.btnKey8 = Utils.findRequiredViewAsType(source, R.id.btn_key_8, "field 'btnKey8'", TextView.class);
    target.btnKey9 = Utils.findRequiredViewAsType(source, R.id.btn_key_9, "field 'btnKey9'", TextView.class);
    target.btnKeyDel = Utils.findRequiredViewAsType(source, R.id.btn_key_del, "field 'btnKeyDel'", TextView.class);
    target.btnKeyOk = Utils.findRequiredViewAsType(source, R.id.btn_key_ok, "field 'btnKeyOk'", TextView.class);
    target.layoutEmptyVerify = Utils.findRequiredViewAsType(source, R.id.layout_empty_verify, "field 'layoutEmptyVerify'", LinearLayout.class);
    target.layoutOrderDetailCard = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_card, "field 'layoutOrderDetailCard'", LinearLayout.class);
    target.tvVerifyStatusBadge = Utils.findRequiredViewAsType(source, R.id.tv_verify_status_badge, "field 'tvVerifyStatusBadge'", TextView.class);
    target.tvOrderNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_number_title, "field 'tvOrderNumberTitle'", TextView.class);
    target.tvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyer_phone, "field 'tvBuyerPhone'", TextView.class);
    target.tvOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount, "field 'tvOrderTotalAmount'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.lvPickupItems = Utils.findRequiredViewAsType(source, R.id.lv_pickup_items, "field 'lvPickupItems'", ListView.class);
    target.btnCancelVerify = Utils.findRequiredViewAsType(source, R.id.btn_cancel_verify, "field 'btnCancelVerify'", TextView.class);
    target.btnConfirmVerifySubmit = Utils.findRequiredViewAsType(source, R.id.btn_confirm_verify_submit, "field 'btnConfirmVerifySubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeVerifyActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so the binding is counted as
    // cleared even if a later step throws.
    this.target = null;

    target.btnBackHome = null;
    target.etPickupCode = null;
    target.btnClearCode = null;
    target.btnQueryCode = null;
    target.btnKey0 = null;
    target.btnKey1 = null;
    target.btnKey2 = null;
    target.btnKey3 = null;
    target.btnKey4 = null;
    target.btnKey5 = null;
    target.btnKey6 = null;
    target.btnKey7 = null;
    target.btnKey8 = null;
    target.btnKey9 = null;
    target.btnKeyDel = null;
    target.btnKeyOk = null;
    target.layoutEmptyVerify = null;
    target.layoutOrderDetailCard = null;
    target.tvVerifyStatusBadge = null;
    target.tvOrderNumberTitle = null;
    target.tvBuyerPhone = null;
    target.tvOrderTotalAmount = null;
    target.tvOrderTime = null;
    target.lvPickupItems = null;
    target.btnCancelVerify = null;
    target.btnConfirmVerifySubmit = null;
  }
}
