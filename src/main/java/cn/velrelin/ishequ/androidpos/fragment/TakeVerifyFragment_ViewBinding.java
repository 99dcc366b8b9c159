/*
 * Connects TakeVerifyFragment's annotated view fields to the inflated layout and later disconnects
 * them. The constructor looks up each view id in the source view and casts it to the field's type,
 * and ButterKnife throws if a required view is missing or of another type. unbind sets the same
 * fields back to null and cuts the link to the fragment. The fragment creates this object through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView, so each instance covers
 * exactly one view lifetime.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * Holds the fragment only until unbind; a null target marks the binding as already released.
 */
public class TakeVerifyFragment_ViewBinding implements Unbinder {
  private TakeVerifyFragment target;

  /**
   * Every field listed here must exist in the layout the fragment inflates. The quoted field
   * description goes into the library's error message when a lookup fails, naming which field
   * could not be bound.
   */
  public TakeVerifyFragment_ViewBinding(TakeVerifyFragment target, View source) {
    this.target = target;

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
    TakeVerifyFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields so
    // this object no longer references the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the fragment no longer holds the destroyed view hierarchy;
    // fragment code that reads these fields before the next bind gets null.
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
