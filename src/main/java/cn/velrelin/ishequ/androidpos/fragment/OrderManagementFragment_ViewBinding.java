/*
 * Injects the order-management screen's views into fields of OrderManagementFragment and clears
 * them again. The constructor looks up each view by resource id under the given source view and
 * assigns it straight to a fragment field, so those fields must be reachable from this class.
 * unbind() reverses every assignment and can run only once per binding. The fragment can rely on
 * these fields only after construction has finished, and after unbind() they are all null.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * Holds the fragment only between construction and unbind(). That reference also serves as the
 * flag that says whether the bindings are still live.
 */
public class OrderManagementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which is what makes a second unbind() call
   * fail.
   */
  private OrderManagementFragment target;

  /**
   * Lookups run in declaration order. The first required id that is absent, or whose view is not
   * of the requested class, throws IllegalStateException naming the field from its description
   * string. A failed binding therefore leaves the fields assigned before that point already set.
   */
  public OrderManagementFragment_ViewBinding(OrderManagementFragment target, View source) {
    this.target = target;

    // Required lookup with a type check: the view must exist under source and be a TextView, or
    // binding stops here with an exception.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.spOrderDateRange = Utils.findRequiredViewAsType(source, R.id.sp_order_date_range, "field 'spOrderDateRange'", Spinner.class);
    target.spOrderStatus = Utils.findRequiredViewAsType(source, R.id.sp_order_status, "field 'spOrderStatus'", Spinner.class);
    target.etOrderSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_order_search_keyword, "field 'etOrderSearchKeyword'", EditText.class);
    target.btnSearchOrder = Utils.findRequiredViewAsType(source, R.id.btn_search_order, "field 'btnSearchOrder'", TextView.class);
    target.btnRefreshOrder = Utils.findRequiredViewAsType(source, R.id.btn_refresh_order, "field 'btnRefreshOrder'", TextView.class);
    target.tvOrderCountBadge = Utils.findRequiredViewAsType(source, R.id.tv_order_count_badge, "field 'tvOrderCountBadge'", TextView.class);
    // Optional lookup that returns null instead of throwing when the layout has no such id. Code
    // reading tvOrderListCountBadge has to allow for null, and the same holds for
    // tvOrderListLoadingTip below.
    target.tvOrderListCountBadge = Utils.findOptionalViewAsType(source, R.id.tv_order_list_count_badge, "field 'tvOrderListCountBadge'", TextView.class);
    target.tvLoadingTip = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip, "field 'tvLoadingTip'", TextView.class);
    target.tvOrderListLoadingTip = Utils.findOptionalViewAsType(source, R.id.tv_order_list_loading_tip, "field 'tvOrderListLoadingTip'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.tvOrderEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_order_empty_state, "field 'tvOrderEmptyState'", TextView.class);
    target.tvDetailEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_detail_empty_state, "field 'tvDetailEmptyState'", TextView.class);
    // findRequiredView checks only that the view is present and yields a plain View, so these
    // containers are not cast to a concrete widget class.
    target.layoutDetailMetadata = Utils.findRequiredView(source, R.id.layout_detail_metadata, "field 'layoutDetailMetadata'");
    target.layoutDetailProductHeader = Utils.findRequiredView(source, R.id.layout_detail_product_header, "field 'layoutDetailProductHeader'");
    target.viewDetailTotalDivider = Utils.findRequiredView(source, R.id.view_detail_total_divider, "field 'viewDetailTotalDivider'");
    target.layoutDetailTotal = Utils.findRequiredView(source, R.id.layout_detail_total, "field 'layoutDetailTotal'");
    target.tvDetailOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_status, "field 'tvDetailOrderStatus'", TextView.class);
    target.btnRetailReturn = Utils.findRequiredViewAsType(source, R.id.btn_retail_return, "field 'btnRetailReturn'", TextView.class);
    target.btnReprintReceipt = Utils.findRequiredViewAsType(source, R.id.btn_reprint_receipt, "field 'btnReprintReceipt'", TextView.class);
    target.tvDetailPosOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_pos_order_no, "field 'tvDetailPosOrderNo'", TextView.class);
    target.tvDetailOutSheetNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_out_sheet_no, "field 'tvDetailOutSheetNo'", TextView.class);
    target.tvDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_create_time, "field 'tvDetailCreateTime'", TextView.class);
    target.tvDetailPayType = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay_type, "field 'tvDetailPayType'", TextView.class);
    target.tvDetailCashier = Utils.findRequiredViewAsType(source, R.id.tv_detail_cashier, "field 'tvDetailCashier'", TextView.class);
    target.lvDetailProducts = Utils.findRequiredViewAsType(source, R.id.lv_detail_products, "field 'lvDetailProducts'", ListView.class);
    target.tvDetailTotalItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_total_items_count, "field 'tvDetailTotalItemsCount'", TextView.class);
    target.tvDetailActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_actual_amount, "field 'tvDetailActualAmount'", TextView.class);
    target.layoutOrderDetailPanel = Utils.findRequiredView(source, R.id.layout_order_detail_panel, "field 'layoutOrderDetailPanel'");
    target.layoutOrderListPanel = Utils.findRequiredView(source, R.id.layout_order_list_panel, "field 'layoutOrderListPanel'");
    // Unlike the other panel containers, the split body is bound as a LinearLayout, so the view
    // under this id must be a LinearLayout or a subclass of it.
    target.layoutOrderSplitBody = Utils.findRequiredViewAsType(source, R.id.layout_order_split_body, "field 'layoutOrderSplitBody'", LinearLayout.class);
    target.orderSplitSpacer = Utils.findRequiredView(source, R.id.view_order_split_spacer, "field 'orderSplitSpacer'");
    target.btnBackOrderList = Utils.findRequiredViewAsType(source, R.id.btn_back_order_list, "field 'btnBackOrderList'", TextView.class);
  }

  /**
   * Valid at most once per binding instance.
   */
  @Override
  public void unbind() {
    OrderManagementFragment target = this.target;
    // A null target means unbind() already ran, and a repeat call is treated as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first marks it spent, so any later unbind() hits the
    // check above.
    this.target = null;

    // Every field the constructor assigned, the optional ones included, is nulled so the fragment
    // keeps no references to views of a destroyed layout. A field added to the constructor needs a
    // matching reset here.
    target.btnBackHome = null;
    target.spOrderDateRange = null;
    target.spOrderStatus = null;
    target.etOrderSearchKeyword = null;
    target.btnSearchOrder = null;
    target.btnRefreshOrder = null;
    target.tvOrderCountBadge = null;
    target.tvOrderListCountBadge = null;
    target.tvLoadingTip = null;
    target.tvOrderListLoadingTip = null;
    target.rvOrderList = null;
    target.tvOrderEmptyState = null;
    target.tvDetailEmptyState = null;
    target.layoutDetailMetadata = null;
    target.layoutDetailProductHeader = null;
    target.viewDetailTotalDivider = null;
    target.layoutDetailTotal = null;
    target.tvDetailOrderStatus = null;
    target.btnRetailReturn = null;
    target.btnReprintReceipt = null;
    target.tvDetailPosOrderNo = null;
    target.tvDetailOutSheetNo = null;
    target.tvDetailCreateTime = null;
    target.tvDetailPayType = null;
    target.tvDetailCashier = null;
    target.lvDetailProducts = null;
    target.tvDetailTotalItemsCount = null;
    target.tvDetailActualAmount = null;
    target.layoutOrderDetailPanel = null;
    target.layoutOrderListPanel = null;
    target.layoutOrderSplitBody = null;
    target.orderSplitSpacer = null;
    target.btnBackOrderList = null;
  }
}
