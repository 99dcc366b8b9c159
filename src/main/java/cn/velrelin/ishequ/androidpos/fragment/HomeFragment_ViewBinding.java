/*
 * Binds views from an inflated layout into twelve fields of a HomeFragment, covering a product
 * grid, cart and category lists, a product-name input, order, member and cart-tip panels, and
 * member text views. The constructor looks each view up in source by its resource id and casts it
 * to the field's type. unbind later sets every one of those fields back to null. The constructor
 * must run before unbind, and unbind may run only once per binding.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; a null value here means the bindings have already been
   * cleared.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.goodGridView = Utils.findRequiredViewAsType(source, R.id.gv_shop_list, "field 'goodGridView'", GridView.class);
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.lv_cart_list, "field 'cartListView'", ListView.class);
    target.cataListView = Utils.findRequiredViewAsType(source, R.id.lv_product_cata_title, "field 'cataListView'", ListView.class);
    target.evTextProdectName = Utils.findRequiredViewAsType(source, R.id.input_shop_name, "field 'evTextProdectName'", EditText.class);
    target.layoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_order_confrim, "field 'layoutConfirm'", LinearLayout.class);
    target.layoutMemberInfo = Utils.findRequiredViewAsType(source, R.id.layout_home_member_info, "field 'layoutMemberInfo'", LinearLayout.class);
    target.layoutCartTipsInfo = Utils.findRequiredViewAsType(source, R.id.layout_cart_tips_info, "field 'layoutCartTipsInfo'", LinearLayout.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_integral = Utils.findRequiredViewAsType(source, R.id.tv_member_integral, "field 'tv_member_integral'", TextView.class);
    target.tv_member_balance = Utils.findRequiredViewAsType(source, R.id.tv_member_balance, "field 'tv_member_balance'", TextView.class);
    target.tv_member_recharge = Utils.findRequiredViewAsType(source, R.id.tv_member_recharge, "field 'tv_member_recharge'", TextView.class);
    target.tv_member_exit = Utils.findRequiredViewAsType(source, R.id.tv_member_exit, "field 'tv_member_exit'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call lands here and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views so the fragment does not
    // keep the old view hierarchy alive.
    target.goodGridView = null;
    target.cartListView = null;
    target.cataListView = null;
    target.evTextProdectName = null;
    target.layoutConfirm = null;
    target.layoutMemberInfo = null;
    target.layoutCartTipsInfo = null;
    target.tv_member_name = null;
    target.tv_member_integral = null;
    target.tv_member_balance = null;
    target.tv_member_recharge = null;
    target.tv_member_exit = null;
  }
}
