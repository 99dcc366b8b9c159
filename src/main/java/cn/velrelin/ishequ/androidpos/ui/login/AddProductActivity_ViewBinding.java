/*
 * Looks up each view of the product-management screen by id and assigns it to the matching field
 * of the activity, then nulls those fields again on unbind. Each lookup names its field, so a
 * missing view or a view of the wrong class fails at construction with that name in ButterKnife's
 * error message. One binding instance owns its target until unbind clears it, after which the
 * instance cannot be reused.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * AddProductActivity 的视图绑定类。
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity layout;
   * call it after setContentView, otherwise the required lookups throw.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: the first absent or mismatched view throws, and fields assigned
   * before it keep their values.
   */
  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;

    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.tvProductTotalBadge = Utils.findRequiredViewAsType(source, R.id.tv_product_total_badge, "field 'tvProductTotalBadge'", TextView.class);
    target.btnOpenQuickCreate = Utils.findRequiredViewAsType(source, R.id.btn_open_quick_create, "field 'btnOpenQuickCreate'", TextView.class);
    target.btnRefreshProducts = Utils.findRequiredViewAsType(source, R.id.btn_refresh_products, "field 'btnRefreshProducts'", TextView.class);

    target.layoutFilterSingleRow = Utils.findRequiredViewAsType(source, R.id.layout_filter_single_row, "field 'layoutFilterSingleRow'", LinearLayout.class);
    target.layoutFilterSecondRow = Utils.findRequiredViewAsType(source, R.id.layout_filter_second_row, "field 'layoutFilterSecondRow'", LinearLayout.class);
    target.spProductCategory = Utils.findRequiredViewAsType(source, R.id.sp_product_category, "field 'spProductCategory'", Spinner.class);
    target.layoutProductStatusTabs = Utils.findRequiredViewAsType(source, R.id.layout_product_status_tabs, "field 'layoutProductStatusTabs'", LinearLayout.class);

    target.etProductSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_product_search_keyword, "field 'etProductSearchKeyword'", EditText.class);
    target.btnSearchProduct = Utils.findRequiredViewAsType(source, R.id.btn_search_product, "field 'btnSearchProduct'", TextView.class);

    target.tabStatusAll = Utils.findRequiredViewAsType(source, R.id.tab_status_all, "field 'tabStatusAll'", TextView.class);
    target.tabStatusOnline = Utils.findRequiredViewAsType(source, R.id.tab_status_online, "field 'tabStatusOnline'", TextView.class);
    target.tabStatusOffline = Utils.findRequiredViewAsType(source, R.id.tab_status_offline, "field 'tabStatusOffline'", TextView.class);

    target.tvProductLoadingHint = Utils.findRequiredViewAsType(source, R.id.tv_product_loading_hint, "field 'tvProductLoadingHint'", TextView.class);
    target.rvProductGrid = Utils.findRequiredViewAsType(source, R.id.rv_product_grid, "field 'rvProductGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the activity no longer holds references to views of a layout
    // that is being torn down.
    target.btnBackHome = null;
    target.tvProductTotalBadge = null;
    target.btnOpenQuickCreate = null;
    target.btnRefreshProducts = null;

    target.layoutFilterSingleRow = null;
    target.layoutFilterSecondRow = null;
    target.spProductCategory = null;
    target.layoutProductStatusTabs = null;

    target.etProductSearchKeyword = null;
    target.btnSearchProduct = null;

    target.tabStatusAll = null;
    target.tabStatusOnline = null;
    target.tabStatusOffline = null;

    target.tvProductLoadingHint = null;
    target.rvProductGrid = null;
  }
}
