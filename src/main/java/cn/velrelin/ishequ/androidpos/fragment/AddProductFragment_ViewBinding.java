/*
 * Butter Knife view binder for AddProductFragment that copies views from an inflated layout into
 * the fragment's fields and later clears them. The constructor must run on the fragment's root
 * view before those fields are used. Most lookups are required and typed, so a missing id or wrong
 * view class fails at bind time. unbind() may run once per binder, and nulls every field so the
 * fragment holds no views after its view is gone.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * AddProductFragment view binding
 */
public class AddProductFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the fragment; set to null on the first unbind, which marks the
   * bindings as cleared.
   */
  private AddProductFragment target;

  public AddProductFragment_ViewBinding(AddProductFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted field name appears in
    // that error message.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.tvProductTotalBadge = Utils.findRequiredViewAsType(source, R.id.tv_product_total_badge, "field 'tvProductTotalBadge'", TextView.class);
    target.tvProductSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_product_subtitle, "field 'tvProductSubtitle'", TextView.class);
    target.btnOpenQuickCreate = Utils.findRequiredViewAsType(source, R.id.btn_open_quick_create, "field 'btnOpenQuickCreate'", TextView.class);
    target.btnRefreshProducts = Utils.findRequiredViewAsType(source, R.id.btn_refresh_products, "field 'btnRefreshProducts'", TextView.class);
    
    target.etProductSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_product_search_keyword, "field 'etProductSearchKeyword'", EditText.class);
    target.btnSearchProduct = Utils.findRequiredViewAsType(source, R.id.btn_search_product, "field 'btnSearchProduct'", TextView.class);
    target.tabStatusAll = Utils.findRequiredViewAsType(source, R.id.tab_status_all, "field 'tabStatusAll'", TextView.class);
    target.tabStatusOnline = Utils.findRequiredViewAsType(source, R.id.tab_status_online, "field 'tabStatusOnline'", TextView.class);
    target.tabStatusOffline = Utils.findRequiredViewAsType(source, R.id.tab_status_offline, "field 'tabStatusOffline'", TextView.class);
    target.tvProductLoadingHint = Utils.findRequiredViewAsType(source, R.id.tv_product_loading_hint, "field 'tvProductLoadingHint'", TextView.class);
    target.spProductCategory = Utils.findRequiredViewAsType(source, R.id.sp_product_category, "field 'spProductCategory'", Spinner.class);

    // Unlike the others, this lookup is optional and untyped: it yields null when the layout has
    // no such id instead of failing.
    target.layoutProductStatusTabs = source.findViewById(R.id.layout_product_status_tabs);

    
    target.rvProductGrid = Utils.findRequiredViewAsType(source, R.id.rv_product_grid, "field 'rvProductGrid'", RecyclerView.class);
    target.tvProductEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_product_empty_state, "field 'tvProductEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductFragment target = this.target;
    // A second unbind() call fails loudly here instead of silently nulling an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the optional status-tab layout, so
    // no view outlives the fragment's view.
    target.btnBackHome = null;
    target.tvProductTotalBadge = null;
    target.tvProductSubtitle = null;
    target.btnOpenQuickCreate = null;
    target.btnRefreshProducts = null;
    target.etProductSearchKeyword = null;
    target.btnSearchProduct = null;
    target.tabStatusAll = null;
    target.tabStatusOnline = null;
    target.tabStatusOffline = null;
    target.tvProductLoadingHint = null;
    target.spProductCategory = null;
    target.layoutProductStatusTabs = null;
    target.rvProductGrid = null;
    target.tvProductEmptyState = null;
  }
}
