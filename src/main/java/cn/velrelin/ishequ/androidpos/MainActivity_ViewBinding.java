/*
 * Connects MainActivity's view fields to views in its layout, and later disconnects them. The
 * constructor looks up each view by resource id under a source view and assigns it to the matching
 * field. unbind clears those same fields and the held activity reference, and it may succeed only
 * once per instance.
 */
package cn.velrelin.ishequ.androidpos;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butter Knife throw,
    // naming the field given in the description string.
    target.goodGridView = Utils.findRequiredViewAsType(source, R.id.gv_shop_list, "field 'goodGridView'", GridView.class);
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.lv_cart_list, "field 'cartListView'", ListView.class);
    target.cataListView = Utils.findRequiredViewAsType(source, R.id.lv_product_cata_title, "field 'cataListView'", ListView.class);
    target.evTextProdectName = Utils.findRequiredViewAsType(source, R.id.input_shop_name, "field 'evTextProdectName'", EditText.class);
    target.layoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_order_confrim, "field 'layoutConfirm'", LinearLayout.class);
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_main_member, "field 'layoutMember'", LinearLayout.class);
    target.layoutTitleAddMember = Utils.findRequiredViewAsType(source, R.id.layout_main_add_member, "field 'layoutTitleAddMember'", LinearLayout.class);
    target.layoutMainRightParent = Utils.findRequiredViewAsType(source, R.id.ly_main_right_parent, "field 'layoutMainRightParent'", LinearLayout.class);
    target.layoutMainRightProduct = Utils.findRequiredViewAsType(source, R.id.ly_main_right_product, "field 'layoutMainRightProduct'", LinearLayout.class);
    target.layoutTitleOrder = Utils.findRequiredViewAsType(source, R.id.layout_title_order, "field 'layoutTitleOrder'", LinearLayout.class);
    target.layoutMainTopPaient = Utils.findRequiredViewAsType(source, R.id.layout_main_top_paient, "field 'layoutMainTopPaient'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree can be
    // collected even if the activity object stays alive.
    target.goodGridView = null;
    target.cartListView = null;
    target.cataListView = null;
    target.evTextProdectName = null;
    target.layoutConfirm = null;
    target.layoutMember = null;
    target.layoutTitleAddMember = null;
    target.layoutMainRightParent = null;
    target.layoutMainRightProduct = null;
    target.layoutTitleOrder = null;
    target.layoutMainTopPaient = null;
  }
}
