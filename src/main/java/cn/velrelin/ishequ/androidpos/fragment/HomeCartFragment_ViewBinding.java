/*
 * Looks up the cart screen's views by resource id in one inflated view and stores them in a
 * HomeCartFragment's fields, then clears them again in unbind. The fragment reads them after
 * construction. The set covers parallel controls: landscape and portrait bottom bars, and mobile
 * and pc versions of the non-barcode and hold-order buttons. Every lookup is required, so
 * whichever layout variant is inflated must define every one of these ids, even for controls it
 * never shows. The constructor binds everything; unbind may be called only once.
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

public class HomeCartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; unbind sets it to null, and that null
   * marks the binding as cleared.
   */
  private HomeCartFragment target;

  /**
   * Runs the lookups top to bottom; the first missing id or wrong view class throws
   * IllegalStateException and stops the bind, leaving earlier fields assigned and later ones
   * untouched.
   */
  public HomeCartFragment_ViewBinding(HomeCartFragment target, View source) {
    this.target = target;

    // The text argument names the field only so that a failed lookup produces a readable error
    // message; it does not affect which view is found.
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.lv_cart_list, "field 'cartListView'", ListView.class);
    target.layoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_order_confrim, "field 'layoutConfirm'", LinearLayout.class);
    target.layoutMemberInfo = Utils.findRequiredViewAsType(source, R.id.layout_home_member_info, "field 'layoutMemberInfo'", LinearLayout.class);
    target.layoutCartTipsInfo = Utils.findRequiredViewAsType(source, R.id.layout_cart_tips_info, "field 'layoutCartTipsInfo'", LinearLayout.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_phone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tv_member_phone'", TextView.class);
    target.tv_member_integral = Utils.findRequiredViewAsType(source, R.id.tv_member_integral, "field 'tv_member_integral'", TextView.class);
    target.tv_member_balance = Utils.findRequiredViewAsType(source, R.id.tv_member_balance, "field 'tv_member_balance'", TextView.class);
    target.tv_member_recharge = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge, "field 'tv_member_recharge'", TextView.class);
    target.tv_member_exit = Utils.findRequiredViewAsType(source, R.id.tv_member_exit, "field 'tv_member_exit'", TextView.class);
    target.tv_home_cart_money = Utils.findRequiredViewAsType(source, R.id.tv_home_cart_money, "field 'tv_home_cart_money'", TextView.class);
    target.tv_home_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_home_cart_num, "field 'tv_home_cart_num'", TextView.class);
    target.tv_home_cart_temp_order = Utils.findRequiredViewAsType(source, R.id.tv_home_cart_temp_order, "field 'tv_home_cart_temp_order'", TextView.class);
    // The landscape and portrait overall-discount buttons are bound separately, so code that
    // changes one does not update the other.
    target.btn_home_cart_overall_discount = Utils.findRequiredViewAsType(source, R.id.btn_home_cart_overall_discount, "field 'btn_home_cart_overall_discount'", TextView.class);
    target.btn_portrait_cart_overall_discount = Utils.findRequiredViewAsType(source, R.id.btn_portrait_cart_overall_discount, "field 'btn_portrait_cart_overall_discount'", TextView.class);
    target.tv_home_cart_temp_special = Utils.findRequiredViewAsType(source, R.id.tv_home_cart_temp_special, "field 'tv_home_cart_temp_special'", TextView.class);
    target.tv_cart_title_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_title_shop_num, "field 'tv_cart_title_shop_num'", TextView.class);
    target.tv_cart_temp_get = Utils.findRequiredViewAsType(source, R.id.tv_cart_temp_get, "field 'tv_cart_temp_get'", TextView.class);
    target.layoutCartScanBar = Utils.findRequiredViewAsType(source, R.id.layout_cart_scan_bar, "field 'layoutCartScanBar'", LinearLayout.class);
    // The scan-code input is the only field bound as EditText, so the layout view for this id must
    // be an EditText or a subclass of it.
    target.etCartScanCode = Utils.findRequiredViewAsType(source, R.id.et_cart_scan_code, "field 'etCartScanCode'", EditText.class);
    target.btnCartScanAdd = Utils.findRequiredViewAsType(source, R.id.btn_cart_scan_add, "field 'btnCartScanAdd'", TextView.class);
    // Bound with the untyped lookup, so any View class may sit at this id and no cast check
    // happens; the same holds for the other fields bound this way below.
    target.btnCartCameraScan = Utils.findRequiredView(source, R.id.btn_cart_camera_scan, "field 'btnCartCameraScan'");
    target.layoutPortraitCatalogTrigger = Utils.findRequiredViewAsType(source, R.id.layout_portrait_catalog_trigger, "field 'layoutPortraitCatalogTrigger'", LinearLayout.class);
    target.layoutMobileTopActionRow = Utils.findRequiredViewAsType(source, R.id.layout_mobile_top_action_row, "field 'layoutMobileTopActionRow'", LinearLayout.class);
    target.layoutMobileMemberPill = Utils.findRequiredViewAsType(source, R.id.layout_mobile_member_pill, "field 'layoutMobileMemberPill'", LinearLayout.class);
    target.tvMobileMemberStatus = Utils.findRequiredViewAsType(source, R.id.tv_mobile_member_status, "field 'tvMobileMemberStatus'", TextView.class);
    target.tvMobileMemberUnbind = Utils.findRequiredViewAsType(source, R.id.tv_mobile_member_unbind, "field 'tvMobileMemberUnbind'", TextView.class);
    target.btnNonBarcodeQuick = Utils.findRequiredViewAsType(source, R.id.btn_non_barcode_quick, "field 'btnNonBarcodeQuick'", TextView.class);
    // Unlike btnNonBarcodeQuick and btnPcNonBarcode, which must be TextViews, the portrait
    // non-barcode control is untyped, so its layout element can be a container or image.
    target.btnPortraitNonBarcode = Utils.findRequiredView(source, R.id.btn_portrait_non_barcode, "field 'btnPortraitNonBarcode'");
    // The mobile hold-order control is untyped as well, while btnPcHoldOrder must be a TextView.
    target.btnMobileHoldOrder = Utils.findRequiredView(source, R.id.btn_mobile_hold_order, "field 'btnMobileHoldOrder'");
    target.tvMobileHoldBadge = Utils.findRequiredViewAsType(source, R.id.tv_mobile_hold_badge, "field 'tvMobileHoldBadge'", TextView.class);
    target.tvCartCountBadgePc = Utils.findRequiredViewAsType(source, R.id.tv_cart_count_badge_pc, "field 'tvCartCountBadgePc'", TextView.class);
    target.btnPcNonBarcode = Utils.findRequiredViewAsType(source, R.id.btn_pc_non_barcode, "field 'btnPcNonBarcode'", TextView.class);
    target.btnPcHoldOrder = Utils.findRequiredViewAsType(source, R.id.btn_pc_hold_order, "field 'btnPcHoldOrder'", TextView.class);
    target.layoutCartEmptyState = Utils.findRequiredViewAsType(source, R.id.layout_cart_empty_state, "field 'layoutCartEmptyState'", LinearLayout.class);
    // Both bottom bars are required at once, so each layout variant has to include the landscape
    // and the portrait bar together.
    target.layoutBottomBarLandscape = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar_landscape, "field 'layoutBottomBarLandscape'", LinearLayout.class);
    target.layoutBottomBarPortrait = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar_portrait, "field 'layoutBottomBarPortrait'", LinearLayout.class);
    target.tvPortraitCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_portrait_cart_money, "field 'tvPortraitCartMoney'", TextView.class);
    target.tvPortraitCartNum = Utils.findRequiredViewAsType(source, R.id.tv_portrait_cart_num, "field 'tvPortraitCartNum'", TextView.class);
    target.tvPortraitCartTempOrder = Utils.findRequiredViewAsType(source, R.id.tv_portrait_cart_temp_order, "field 'tvPortraitCartTempOrder'", TextView.class);
    target.tvPortraitCartTempSpecial = Utils.findRequiredViewAsType(source, R.id.tv_portrait_cart_temp_special, "field 'tvPortraitCartTempSpecial'", TextView.class);
    // Each hold-get control is bound untyped, and its count badge is bound next to it as a
    // TextView; the portrait pair below has the same shape.
    target.btnCartBottomHoldGet = Utils.findRequiredView(source, R.id.btn_cart_bottom_hold_get, "field 'btnCartBottomHoldGet'");
    target.tvCartBottomHoldBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_bottom_hold_badge, "field 'tvCartBottomHoldBadge'", TextView.class);
    target.btnPortraitCartHoldGet = Utils.findRequiredView(source, R.id.btn_portrait_cart_hold_get, "field 'btnPortraitCartHoldGet'");
    target.tvPortraitCartHoldBadge = Utils.findRequiredViewAsType(source, R.id.tv_portrait_cart_hold_badge, "field 'tvPortraitCartHoldBadge'", TextView.class);
    target.layoutPortraitOrderConfirm = Utils.findRequiredViewAsType(source, R.id.layout_portrait_order_confirm, "field 'layoutPortraitOrderConfirm'", LinearLayout.class);
    // The payment banner, its info text and its cancel button are three separate required views
    // that appear together here.
    target.layoutBindingPaymentBanner = Utils.findRequiredViewAsType(source, R.id.layout_binding_payment_banner, "field 'layoutBindingPaymentBanner'", LinearLayout.class);
    target.tvBindingPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tv_binding_payment_info, "field 'tvBindingPaymentInfo'", TextView.class);
    // This is the last lookup, so the constructor returns only after every field in the list has
    // been assigned.
    target.btnCancelBinding = Utils.findRequiredViewAsType(source, R.id.btn_cancel_binding, "field 'btnCancelBinding'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the guard and the clearing below both use the same
    // reference after this.target is set to null.
    HomeCartFragment target = this.target;
    // A second unbind on the same instance throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the guard even if the
    // clearing below is interrupted.
    this.target = null;

    // Nulls every field assigned in the constructor, so the fragment keeps no references to these
    // views after unbind.
    target.cartListView = null;
    target.layoutConfirm = null;
    target.layoutMemberInfo = null;
    target.layoutCartTipsInfo = null;
    target.tv_member_name = null;
    target.tv_member_phone = null;
    target.tv_member_integral = null;
    target.tv_member_balance = null;
    target.tv_member_recharge = null;
    target.tv_member_exit = null;
    target.tv_home_cart_money = null;
    target.tv_home_cart_num = null;
    target.tv_home_cart_temp_order = null;
    target.btn_home_cart_overall_discount = null;
    target.btn_portrait_cart_overall_discount = null;
    target.tv_home_cart_temp_special = null;
    target.tv_cart_title_shop_num = null;
    target.tv_cart_temp_get = null;
    target.layoutCartScanBar = null;
    target.etCartScanCode = null;
    target.btnCartScanAdd = null;
    target.btnCartCameraScan = null;
    target.layoutPortraitCatalogTrigger = null;
    target.layoutMobileTopActionRow = null;
    target.layoutMobileMemberPill = null;
    target.tvMobileMemberStatus = null;
    target.tvMobileMemberUnbind = null;
    target.btnNonBarcodeQuick = null;
    target.btnPortraitNonBarcode = null;
    target.btnMobileHoldOrder = null;
    target.tvMobileHoldBadge = null;
    target.tvCartCountBadgePc = null;
    target.btnPcNonBarcode = null;
    target.btnPcHoldOrder = null;
    target.layoutCartEmptyState = null;
    target.layoutBottomBarLandscape = null;
    target.layoutBottomBarPortrait = null;
    target.tvPortraitCartMoney = null;
    target.tvPortraitCartNum = null;
    target.tvPortraitCartTempOrder = null;
    target.tvPortraitCartTempSpecial = null;
    target.btnCartBottomHoldGet = null;
    target.tvCartBottomHoldBadge = null;
    target.btnPortraitCartHoldGet = null;
    target.tvPortraitCartHoldBadge = null;
    target.layoutPortraitOrderConfirm = null;
    target.layoutBindingPaymentBanner = null;
    target.tvBindingPaymentInfo = null;
    // This clears the last field the constructor sets; any field added to the constructor must
    // also be cleared here, or the fragment keeps that view after unbind.
    target.btnCancelBinding = null;
  }
}
