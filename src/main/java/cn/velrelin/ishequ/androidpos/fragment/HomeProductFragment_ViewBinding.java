/*
 * Binds a fragment's product screen views: the constructor finds each view by resource id under
 * the supplied root view and assigns it directly to a HomeProductFragment field, while unbind
 * clears every one of those fields again. Views are typed on lookup, including GridView, ListView,
 * the XEditText search box and plain EditText inputs, so a layout whose widget types differ from
 * the field types fails when the binder is created rather than later when the fragment uses them.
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

import com.xw.repo.XEditText;

public class HomeProductFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here means the bindings were already cleared, and a
   * second unbind then throws IllegalStateException.
   */
  private HomeProductFragment target;

  /**
   * The lookups assign fields in order, and a missing id or a view of the wrong class makes
   * ButterKnife's Utils throw IllegalStateException with the quoted field name, leaving the fields
   * assigned before it in place.
   */
  public HomeProductFragment_ViewBinding(HomeProductFragment target, View source) {
    this.target = target;

    target.goodGridView = Utils.findRequiredViewAsType(source, R.id.gv_shop_list, "field 'goodGridView'", GridView.class);
    target.cataListView = Utils.findRequiredViewAsType(source, R.id.lv_product_cata_title, "field 'cataListView'", ListView.class);
    // XEditText comes from an outside library, so the view under this id must be that class and
    // not just an EditText, or the type check throws.
    target.productSearchView = Utils.findRequiredViewAsType(source, R.id.input_shop_name, "field 'productSearchView'", XEditText.class);
    target.btnQuickAddProduct = Utils.findRequiredViewAsType(source, R.id.btn_quick_add_product, "field 'btnQuickAddProduct'", TextView.class);
    target.layoutCategoryCapsules = Utils.findRequiredViewAsType(source, R.id.layout_category_capsules, "field 'layoutCategoryCapsules'", LinearLayout.class);
    target.btnHomeRefreshProducts = Utils.findRequiredViewAsType(source, R.id.btn_home_refresh_products, "field 'btnHomeRefreshProducts'", TextView.class);
    target.btnHomeNonBarcode = Utils.findRequiredViewAsType(source, R.id.btn_home_non_barcode, "field 'btnHomeNonBarcode'", TextView.class);
    target.layoutPcMemberStrip = Utils.findRequiredViewAsType(source, R.id.layout_pc_member_strip, "field 'layoutPcMemberStrip'", LinearLayout.class);
    target.layoutPcMemberInputWrap = Utils.findRequiredViewAsType(source, R.id.layout_pc_member_input_wrap, "field 'layoutPcMemberInputWrap'", LinearLayout.class);
    target.etPcMemberKeyword = Utils.findRequiredViewAsType(source, R.id.et_pc_member_keyword, "field 'etPcMemberKeyword'", EditText.class);
    target.btnPcSearchMember = Utils.findRequiredViewAsType(source, R.id.btn_pc_search_member, "field 'btnPcSearchMember'", TextView.class);
    target.layoutPcMemberBoundWrap = Utils.findRequiredViewAsType(source, R.id.layout_pc_member_bound_wrap, "field 'layoutPcMemberBoundWrap'", LinearLayout.class);
    target.tvPcBoundMemberName = Utils.findRequiredViewAsType(source, R.id.tv_pc_bound_member_name, "field 'tvPcBoundMemberName'", TextView.class);
    target.btnPcUnbindMember = Utils.findRequiredViewAsType(source, R.id.btn_pc_unbind_member, "field 'btnPcUnbindMember'", TextView.class);
    target.layoutPcProductSearchBar = Utils.findRequiredViewAsType(source, R.id.layout_pc_product_search_bar, "field 'layoutPcProductSearchBar'", LinearLayout.class);
    target.etPcProductSearch = Utils.findRequiredViewAsType(source, R.id.et_pc_product_search, "field 'etPcProductSearch'", EditText.class);
    target.btnPcClearProductSearch = Utils.findRequiredViewAsType(source, R.id.btn_pc_clear_product_search, "field 'btnPcClearProductSearch'", TextView.class);
    // Fetched without a type argument, so this field gets the view as a plain View with no class
    // check.
    target.btnCameraScanUnified = Utils.findRequiredView(source, R.id.btn_camera_scan_unified, "field 'btnCameraScanUnified'");
  }

  @Override
  public void unbind() {
    // The fragment is read into a local first so its fields can still be nulled after this.target
    // is cleared to mark the binder as used.
    HomeProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding these views through its fields
    // after unbinding, and anything that reads them afterwards gets null.
    target.goodGridView = null;
    target.cataListView = null;
    target.productSearchView = null;
    target.btnQuickAddProduct = null;
    target.layoutCategoryCapsules = null;
    target.btnHomeRefreshProducts = null;
    target.btnHomeNonBarcode = null;
    target.layoutPcMemberStrip = null;
    target.layoutPcMemberInputWrap = null;
    target.etPcMemberKeyword = null;
    target.btnPcSearchMember = null;
    target.layoutPcMemberBoundWrap = null;
    target.tvPcBoundMemberName = null;
    target.btnPcUnbindMember = null;
    target.layoutPcProductSearchBar = null;
    target.etPcProductSearch = null;
    target.btnPcClearProductSearch = null;
    target.btnCameraScanUnified = null;
  }
}
