/*
 * Wires each TextView field of ShiftJobActivity to its view in the layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Every lookup is required, so a missing id or a view of another type
 * makes construction fail rather than leave a field null. unbind nulls the same fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class ShiftJobActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  private ShiftJobActivity target;

  public ShiftJobActivity_ViewBinding(ShiftJobActivity target) {
    // The decor view is the window's root, so every id inside the content view is reachable; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftJobActivity_ViewBinding(ShiftJobActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the view has
    // the wrong type.
    target.btnShiftBack = Utils.findRequiredViewAsType(source, R.id.btn_shift_back, "field 'btnShiftBack'", TextView.class);
    target.btnShiftRefresh = Utils.findRequiredViewAsType(source, R.id.btn_shift_refresh, "field 'btnShiftRefresh'", TextView.class);
    target.tvShiftCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_current_time, "field 'tvShiftCurrentTime'", TextView.class);
    target.tvShiftShopName = Utils.findRequiredViewAsType(source, R.id.tv_shift_shop_name, "field 'tvShiftShopName'", TextView.class);
    target.tvShiftCashierAccount = Utils.findRequiredViewAsType(source, R.id.tv_shift_cashier_account, "field 'tvShiftCashierAccount'", TextView.class);
    target.tvShiftCashierName = Utils.findRequiredViewAsType(source, R.id.tv_shift_cashier_name, "field 'tvShiftCashierName'", TextView.class);
    target.tvShiftStartTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_start_time, "field 'tvShiftStartTime'", TextView.class);

    // These ids must match the @BindView annotations on the activity fields, or the lookup fails
    // at construction.
    target.tvMetricTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_metric_total_sales, "field 'tvMetricTotalSales'", TextView.class);
    target.tvMetricOnlineSales = Utils.findRequiredViewAsType(source, R.id.tv_metric_online_sales, "field 'tvMetricOnlineSales'", TextView.class);
    target.tvMetricCashSales = Utils.findRequiredViewAsType(source, R.id.tv_metric_cash_sales, "field 'tvMetricCashSales'", TextView.class);
    target.tvMetricOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_metric_order_count, "field 'tvMetricOrderCount'", TextView.class);
    target.tvRowOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_row_online_count, "field 'tvRowOnlineCount'", TextView.class);
    target.tvRowOnlineAmount = Utils.findRequiredViewAsType(source, R.id.tv_row_online_amount, "field 'tvRowOnlineAmount'", TextView.class);
    target.tvRowCashCount = Utils.findRequiredViewAsType(source, R.id.tv_row_cash_count, "field 'tvRowCashCount'", TextView.class);
    target.tvRowCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_row_cash_amount, "field 'tvRowCashAmount'", TextView.class);

    target.btnPrintShiftReceipt = Utils.findRequiredViewAsType(source, R.id.btn_print_shift_receipt, "field 'btnPrintShiftReceipt'", TextView.class);
    target.btnLogoutShift = Utils.findRequiredViewAsType(source, R.id.btn_logout_shift, "field 'btnLogoutShift'", TextView.class);
    target.btnOpenCashbox = Utils.findRequiredViewAsType(source, R.id.btn_open_shift_cashbox, "field 'btnOpenCashbox'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same groups as they are bound; a new bound field needs a line both
    // in the constructor and here.
    target.btnShiftBack = null;
    target.btnShiftRefresh = null;
    target.tvShiftCurrentTime = null;
    target.tvShiftShopName = null;
    target.tvShiftCashierAccount = null;
    target.tvShiftCashierName = null;
    target.tvShiftStartTime = null;

    target.tvMetricTotalSales = null;
    target.tvMetricOnlineSales = null;
    target.tvMetricCashSales = null;
    target.tvMetricOrderCount = null;
    target.tvRowOnlineCount = null;
    target.tvRowOnlineAmount = null;
    target.tvRowCashCount = null;
    target.tvRowCashAmount = null;

    target.btnPrintShiftReceipt = null;
    target.btnLogoutShift = null;
    target.btnOpenCashbox = null;
  }
}
