/*
 * Binds the order list screen's widgets into OrderListActivity fields and clears them on unbind.
 * The screen has a filter row (date range and status spinners, a keyword box, and search and
 * refresh buttons), an order list with a count badge and loading tip, and a detail panel. The
 * detail panel holds order numbers, time, pay type, cashier, products, totals and a reprint
 * button. The one-argument constructor searches from the window's decor view, and the two-argument
 * constructor performs the twenty-three lookups. unbind nulls the same fields and may run only
 * once.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view covers the whole window, so ids from the activity's content layout resolve
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    // The target is stored before the lookups so that unbind can later clear the same activity's
    // fields.
    this.target = target;

    // Each required lookup throws if its id is missing or its view has a different class, and the
    // field name in the message identifies which one failed.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.layoutFilterSingleRow = Utils.findRequiredViewAsType(source, R.id.layout_filter_single_row, "field 'layoutFilterSingleRow'", LinearLayout.class);
    target.spOrderDateRange = Utils.findRequiredViewAsType(source, R.id.sp_order_date_range, "field 'spOrderDateRange'", Spinner.class);
    target.spOrderStatus = Utils.findRequiredViewAsType(source, R.id.sp_order_status, "field 'spOrderStatus'", Spinner.class);
    target.etOrderSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_order_search_keyword, "field 'etOrderSearchKeyword'", EditText.class);
    target.btnSearchOrder = Utils.findRequiredViewAsType(source, R.id.btn_search_order, "field 'btnSearchOrder'", TextView.class);
    target.btnRefreshOrder = Utils.findRequiredViewAsType(source, R.id.btn_refresh_order, "field 'btnRefreshOrder'", TextView.class);
    target.tvOrderCountBadge = Utils.findRequiredViewAsType(source, R.id.tv_order_count_badge, "field 'tvOrderCountBadge'", TextView.class);
    target.tvLoadingTip = Utils.findRequiredViewAsType(source, R.id.tv_loading_tip, "field 'tvLoadingTip'", TextView.class);
    // The order list is a RecyclerView, while the products inside the detail panel use a plain
    // ListView.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    // From here to the actual amount, the fields are the detail panel's display widgets; they are
    // bound up front together with the list.
    target.tvDetailOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_status, "field 'tvDetailOrderStatus'", TextView.class);
    target.btnReprintReceipt = Utils.findRequiredViewAsType(source, R.id.btn_reprint_receipt, "field 'btnReprintReceipt'", TextView.class);
    target.tvDetailPosOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_pos_order_no, "field 'tvDetailPosOrderNo'", TextView.class);
    target.tvDetailOutSheetNo = Utils.findRequiredViewAsType(source, R.id.tv_detail_out_sheet_no, "field 'tvDetailOutSheetNo'", TextView.class);
    target.tvDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_create_time, "field 'tvDetailCreateTime'", TextView.class);
    target.tvDetailPayType = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay_type, "field 'tvDetailPayType'", TextView.class);
    target.tvDetailCashier = Utils.findRequiredViewAsType(source, R.id.tv_detail_cashier, "field 'tvDetailCashier'", TextView.class);
    target.lvDetailProducts = Utils.findRequiredViewAsType(source, R.id.lv_detail_products, "field 'lvDetailProducts'", ListView.class);
    target.tvDetailTotalItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_total_items_count, "field 'tvDetailTotalItemsCount'", TextView.class);
    target.tvDetailActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_detail_actual_amount, "field 'tvDetailActualAmount'", TextView.class);
    // The split body is the container that holds both the list panel and the detail panel.
    target.layoutOrderSplitBody = Utils.findRequiredViewAsType(source, R.id.layout_order_split_body, "field 'layoutOrderSplitBody'", LinearLayout.class);
    // Both panels are bound as plain Views without a type check, because only generic View
    // operations are needed on them.
    target.layoutOrderDetailPanel = Utils.findRequiredView(source, R.id.layout_order_detail_panel, "field 'layoutOrderDetailPanel'");
    target.layoutOrderListPanel = Utils.findRequiredView(source, R.id.layout_order_list_panel, "field 'layoutOrderListPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
    // silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order mirrors the binding order, and every field set in the constructor is
    // released here.
    target.btnBackHome = null;
    target.layoutFilterSingleRow = null;
    target.spOrderDateRange = null;
    target.spOrderStatus = null;
    target.etOrderSearchKeyword = null;
    target.btnSearchOrder = null;
    target.btnRefreshOrder = null;
    target.tvOrderCountBadge = null;
    target.tvLoadingTip = null;
    target.rvOrderList = null;
    target.tvDetailOrderStatus = null;
    target.btnReprintReceipt = null;
    target.tvDetailPosOrderNo = null;
    target.tvDetailOutSheetNo = null;
    target.tvDetailCreateTime = null;
    target.tvDetailPayType = null;
    target.tvDetailCashier = null;
    target.lvDetailProducts = null;
    target.tvDetailTotalItemsCount = null;
    target.tvDetailActualAmount = null;
    target.layoutOrderSplitBody = null;
    target.layoutOrderDetailPanel = null;
    target.layoutOrderListPanel = null;
  }
}
