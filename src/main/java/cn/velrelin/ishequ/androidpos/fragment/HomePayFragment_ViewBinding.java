/*
 * Binds a fragment's payment screen views: the constructor looks up each view by resource id
 * inside the given root view and writes it straight into the matching HomePayFragment field, and
 * unbind later sets those same fields back to null. The constructor must run before the fragment
 * reads these fields, and unbind may be called once per binder.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class HomePayFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private HomePayFragment target;

  /**
   * Lookups run in order, and any missing id or wrong-typed view makes ButterKnife's Utils throw
   * IllegalStateException naming the quoted field, so a failure leaves the fields bound before it
   * already set on the fragment.
   */
  public HomePayFragment_ViewBinding(HomePayFragment target, View source) {
    this.target = target;

    target.layoutPayRoot = Utils.findRequiredViewAsType(source, R.id.layout_pay_root, "field 'layoutPayRoot'", LinearLayout.class);
    target.layoutPayTabsBar = Utils.findRequiredViewAsType(source, R.id.layout_pay_tabs_bar, "field 'layoutPayTabsBar'", LinearLayout.class);
    target.layoutPayDetail = Utils.findRequiredViewAsType(source, R.id.layout_pay_detail, "field 'layoutPayDetail'", LinearLayout.class);
    target.layoutCodePayTab = Utils.findRequiredViewAsType(source, R.id.layout_code_pay, "field 'layoutCodePayTab'", LinearLayout.class);
    target.layoutCustomerScanPayTab = Utils.findRequiredViewAsType(source, R.id.layout_customer_scan_pay, "field 'layoutCustomerScanPayTab'", LinearLayout.class);
    target.layoutCashPayTab = Utils.findRequiredViewAsType(source, R.id.layout_cash_pay, "field 'layoutCashPayTab'", LinearLayout.class);
    target.layoutMemberPayTab = Utils.findRequiredViewAsType(source, R.id.layout_member_pay, "field 'layoutMemberPayTab'", LinearLayout.class);
    // No class argument here, so no type check is made and these fields receive the plain View
    // found under the id.
    target.homeCodePayDetail = Utils.findRequiredView(source, R.id.home_code_pay_detail, "field 'homeCodePayDetail'");
    target.homeCustomerScanPayDetail = Utils.findRequiredView(source, R.id.home_customer_scan_pay_detail, "field 'homeCustomerScanPayDetail'");
    target.homeCashPayDetail = Utils.findRequiredView(source, R.id.home_cash_pay_detail, "field 'homeCashPayDetail'");
    target.homeMemberPayDetail = Utils.findRequiredView(source, R.id.home_member_pay_detail, "field 'homeMemberPayDetail'");
    target.tvPayCashTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash_tips, "field 'tvPayCashTips'", TextView.class);
    target.tvPayCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_code_tips, "field 'tvPayCodeTips'", TextView.class);
    target.tvPayCustomerScanTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_customer_scan_tips, "field 'tvPayCustomerScanTips'", TextView.class);
    target.tvPayMemberTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_member_tips, "field 'tvPayMemberTips'", TextView.class);
    target.layoutRoundingBar = Utils.findRequiredView(source, R.id.layout_rounding_bar, "field 'layoutRoundingBar'");
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared, so the nulling below can
    // still reach it after the binder is marked as cleared.
    HomePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference set in the constructor is cleared here, so the fragment no longer keeps those
    // views reachable, and any later read of these fields yields null.
    target.layoutPayRoot = null;
    target.layoutPayTabsBar = null;
    target.layoutPayDetail = null;
    target.layoutCodePayTab = null;
    target.layoutCustomerScanPayTab = null;
    target.layoutCashPayTab = null;
    target.layoutMemberPayTab = null;
    target.homeCodePayDetail = null;
    target.homeCustomerScanPayDetail = null;
    target.homeCashPayDetail = null;
    target.homeMemberPayDetail = null;
    target.tvPayCashTips = null;
    target.tvPayCodeTips = null;
    target.tvPayCustomerScanTips = null;
    target.tvPayMemberTips = null;
    target.layoutRoundingBar = null;
  }
}
