/*
 * Looks up the views of a PosMainActivity layout by id and stores them in that activity's fields,
 * then clears them again on unbind(). One constructor searches the activity's whole window, and
 * the other searches any root view passed in. Each lookup must succeed before the next runs, so
 * the activity's content view has to be set before either constructor is called. unbind() works
 * only once: it drops the stored activity, nulls every field it set, and throws if called again.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * The target reference is kept only between construction and unbind(), and its being null is what
 * marks the bindings as cleared.
 */
public class PosMainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() reads this to refuse a second call.
   */
  private PosMainActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found, including ones outside the content layout.
   */
  public PosMainActivity_ViewBinding(PosMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils call searches source for the id and throws IllegalStateException if the view is
   * missing or not of the given class; the quoted string only names the field in that exception's
   * message. A failure partway through leaves the earlier fields already assigned.
   */
  public PosMainActivity_ViewBinding(PosMainActivity target, View source) {
    this.target = target;

    // For example, if layout_home_left is absent from the inflated layout, construction stops here
    // and no later field is set.
    target.layout_home_left = Utils.findRequiredViewAsType(source, R.id.layout_home_left, "field 'layout_home_left'", LinearLayout.class);
    target.layout_home_right = Utils.findRequiredViewAsType(source, R.id.layout_home_right, "field 'layout_home_right'", LinearLayout.class);
    target.layout_pay_fragment = Utils.findRequiredViewAsType(source, R.id.layout_pay_fragment, "field 'layout_pay_fragment'", LinearLayout.class);
    target.layout_member_fragment = Utils.findRequiredViewAsType(source, R.id.layout_member_fragment, "field 'layout_member_fragment'", LinearLayout.class);
    target.layout_add_member_fragment = Utils.findRequiredViewAsType(source, R.id.layout_add_member_fragment, "field 'layout_add_member_fragment'", LinearLayout.class);
    target.layout_product_fragment = Utils.findRequiredViewAsType(source, R.id.layout_product_fragment, "field 'layout_product_fragment'", LinearLayout.class);
    target.layout_add_product = Utils.findRequiredViewAsType(source, R.id.layout_add_product, "field 'layout_add_product'", LinearLayout.class);
    target.layout_title_order = Utils.findRequiredViewAsType(source, R.id.layout_title_order, "field 'layout_title_order'", LinearLayout.class);
    target.layout_main_add_member = Utils.findRequiredViewAsType(source, R.id.layout_main_add_member, "field 'layout_main_add_member'", LinearLayout.class);
    target.layout_main_member = Utils.findRequiredViewAsType(source, R.id.layout_main_member, "field 'layout_main_member'", LinearLayout.class);
    target.layoutLogoInfo = Utils.findRequiredViewAsType(source, R.id.ly_logo_info, "field 'layoutLogoInfo'", LinearLayout.class);
    target.layout_recharge_fragment = Utils.findRequiredViewAsType(source, R.id.layout_recharge_fragment, "field 'layout_recharge_fragment'", LinearLayout.class);
    target.layout_temp_order_fragment = Utils.findRequiredViewAsType(source, R.id.layout_temp_order_fragment, "field 'layout_temp_order_fragment'", LinearLayout.class);
    target.layout_take_verify = Utils.findRequiredViewAsType(source, R.id.layout_take_verify, "field 'layout_take_verify'", LinearLayout.class);
    target.layout_menu_cashier = Utils.findRequiredViewAsType(source, R.id.layout_menu_cashier, "field 'layout_menu_cashier'", LinearLayout.class);
    target.layout_system_settings = Utils.findRequiredViewAsType(source, R.id.layout_system_settings, "field 'layout_system_settings'", LinearLayout.class);
    target.layoutMenuPaymentOrder = Utils.findRequiredViewAsType(source, R.id.layout_menu_payment_order, "field 'layoutMenuPaymentOrder'", LinearLayout.class);
    target.layoutMenuInventory = Utils.findRequiredViewAsType(source, R.id.layout_menu_inventory, "field 'layoutMenuInventory'", LinearLayout.class);
    target.layout_cashier_module_root = Utils.findRequiredViewAsType(source, R.id.layout_cashier_module_root, "field 'layout_cashier_module_root'", LinearLayout.class);
    // The page container is checked as a FrameLayout, unlike the LinearLayout rows above, so the
    // layout must declare a FrameLayout (or subclass) for this id.
    target.layout_pos_page_container = Utils.findRequiredViewAsType(source, R.id.layout_pos_page_container, "field 'layout_pos_page_container'", FrameLayout.class);
    // Menu entries are bound as icon and label pairs: an ImageView followed by its TextView for
    // each entry.
    target.ivMenuCashier = Utils.findRequiredViewAsType(source, R.id.iv_menu_cashier, "field 'ivMenuCashier'", ImageView.class);
    target.tvMenuCashier = Utils.findRequiredViewAsType(source, R.id.tv_menu_cashier, "field 'tvMenuCashier'", TextView.class);
    target.ivMenuTakeVerify = Utils.findRequiredViewAsType(source, R.id.iv_menu_take_verify, "field 'ivMenuTakeVerify'", ImageView.class);
    target.tvMenuTakeVerify = Utils.findRequiredViewAsType(source, R.id.tv_menu_take_verify, "field 'tvMenuTakeVerify'", TextView.class);
    target.ivMenuTitleOrder = Utils.findRequiredViewAsType(source, R.id.iv_menu_title_order, "field 'ivMenuTitleOrder'", ImageView.class);
    target.tvMenuTitleOrder = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_order, "field 'tvMenuTitleOrder'", TextView.class);
    target.ivMenuAddProduct = Utils.findRequiredViewAsType(source, R.id.iv_menu_add_product, "field 'ivMenuAddProduct'", ImageView.class);
    target.tvMenuAddProduct = Utils.findRequiredViewAsType(source, R.id.tv_menu_add_product, "field 'tvMenuAddProduct'", TextView.class);
    target.ivMenuSystemSettings = Utils.findRequiredViewAsType(source, R.id.iv_menu_system_settings, "field 'ivMenuSystemSettings'", ImageView.class);
    target.tvMenuSystemSettings = Utils.findRequiredViewAsType(source, R.id.tv_menu_system_settings, "field 'tvMenuSystemSettings'", TextView.class);
    target.ivMenuPaymentOrder = Utils.findRequiredViewAsType(source, R.id.iv_menu_payment_order, "field 'ivMenuPaymentOrder'", ImageView.class);
    target.tvMenuPaymentOrder = Utils.findRequiredViewAsType(source, R.id.tv_menu_payment_order, "field 'tvMenuPaymentOrder'", TextView.class);
    target.ivMenuInventory = Utils.findRequiredViewAsType(source, R.id.iv_menu_inventory, "field 'ivMenuInventory'", ImageView.class);
    target.tvMenuInventory = Utils.findRequiredViewAsType(source, R.id.tv_menu_inventory, "field 'tvMenuInventory'", TextView.class);
    target.tv_cashier_name = Utils.findRequiredViewAsType(source, R.id.tv_cashier_name, "field 'tv_cashier_name'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // Bound without a type check, so this field receives a plain View and any view class with this
    // id is accepted.
    target.layout_top_member_wrap = Utils.findRequiredView(source, R.id.layout_top_member_wrap, "field 'layout_top_member_wrap'");
    target.tv_top_member_status = Utils.findRequiredViewAsType(source, R.id.tv_top_member_status, "field 'tv_top_member_status'", TextView.class);
    // Checked only as TextView, so any TextView subclass in the layout, such as a Button, passes.
    target.btn_top_member_unbind = Utils.findRequiredViewAsType(source, R.id.btn_top_member_unbind, "field 'btn_top_member_unbind'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the instance field be cleared before the activity's fields are
    // touched.
    PosMainActivity target = this.target;
    // A second unbind() fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields no longer point at views, so activity code that runs
    // after unbind() sees null for each of them.
    target.layout_home_left = null;
    target.layout_home_right = null;
    target.layout_pay_fragment = null;
    target.layout_member_fragment = null;
    target.layout_add_member_fragment = null;
    target.layout_product_fragment = null;
    target.layout_add_product = null;
    target.layout_title_order = null;
    target.layout_main_add_member = null;
    target.layout_main_member = null;
    target.layoutLogoInfo = null;
    target.layout_recharge_fragment = null;
    target.layout_temp_order_fragment = null;
    target.layout_take_verify = null;
    target.layout_menu_cashier = null;
    target.layout_system_settings = null;
    target.layoutMenuPaymentOrder = null;
    target.layoutMenuInventory = null;
    target.layout_cashier_module_root = null;
    target.layout_pos_page_container = null;
    target.ivMenuCashier = null;
    target.tvMenuCashier = null;
    target.ivMenuTakeVerify = null;
    target.tvMenuTakeVerify = null;
    target.ivMenuTitleOrder = null;
    target.tvMenuTitleOrder = null;
    target.ivMenuAddProduct = null;
    target.tvMenuAddProduct = null;
    target.ivMenuSystemSettings = null;
    target.tvMenuSystemSettings = null;
    target.ivMenuPaymentOrder = null;
    target.tvMenuPaymentOrder = null;
    target.ivMenuInventory = null;
    target.tvMenuInventory = null;
    target.tv_cashier_name = null;
    target.tv_shop_name = null;
    target.layout_top_member_wrap = null;
    target.tv_top_member_status = null;
    target.btn_top_member_unbind = null;
  }
}
