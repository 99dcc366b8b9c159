/*
 * Connects ShiftJobFragment's annotated view fields to an inflated layout and later clears them.
 * The constructor looks up each view by id in the given root and assigns it to the matching field,
 * and unbind sets those same fields back to null. The fragment reaches this class through
 * ButterKnife.bind in onCreateView and keeps it as its Unbinder until onDestroyView calls unbind.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class ShiftJobFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null to detect a second call.
     */
    private ShiftJobFragment target;

    public ShiftJobFragment_ViewBinding(ShiftJobFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is not in the layout or the view is not a TextView; the
        // quoted field name goes into that error's message.
        target.btnShiftBack = Utils.findRequiredViewAsType(source, R.id.btn_shift_back, "field 'btnShiftBack'", TextView.class);
        target.btnShiftRefresh = Utils.findRequiredViewAsType(source, R.id.btn_shift_refresh, "field 'btnShiftRefresh'", TextView.class);

        target.tvShiftCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_current_time, "field 'tvShiftCurrentTime'", TextView.class);
        target.tvShiftShopName = Utils.findRequiredViewAsType(source, R.id.tv_shift_shop_name, "field 'tvShiftShopName'", TextView.class);
        target.tvShiftCashierAccount = Utils.findRequiredViewAsType(source, R.id.tv_shift_cashier_account, "field 'tvShiftCashierAccount'", TextView.class);
        target.tvShiftCashierName = Utils.findRequiredViewAsType(source, R.id.tv_shift_cashier_name, "field 'tvShiftCashierName'", TextView.class);
        target.tvShiftStartTime = Utils.findRequiredViewAsType(source, R.id.tv_shift_start_time, "field 'tvShiftStartTime'", TextView.class);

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
    }

    @Override
    public void unbind() {
        ShiftJobFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call throws at the check above instead of
        // clearing the fragment a second time.
        this.target = null;

        // From here on the fragment's view fields are null, which updateUI detects by testing
        // tvMetricTotalSales.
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
    }
}
