/*
 * Butter Knife view binder for CashDrawerFragment that fills its six view fields from the inflated
 * root and later nulls them. Every lookup is required and typed, so a missing id or wrong view
 * class throws at bind time. unbind() clears the fields once, and after that the fragment's own
 * null checks skip any late UI updates.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

/**
 * Fragment view binding assistant: CashDrawerFragment
 */
public class CashDrawerFragment_ViewBinding implements Unbinder {
  private CashDrawerFragment target;

  public CashDrawerFragment_ViewBinding(CashDrawerFragment target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view is of another type; the quoted string
    // names the field in that error.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.btnTriggerOpenDrawer = Utils.findRequiredViewAsType(source, R.id.btn_trigger_open_drawer, "field 'btnTriggerOpenDrawer'", TextView.class);
    target.btnTriggerTestPrint = Utils.findRequiredViewAsType(source, R.id.btn_trigger_test_print, "field 'btnTriggerTestPrint'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
    target.tvOpenCountBadge = Utils.findRequiredViewAsType(source, R.id.tv_open_count_badge, "field 'tvOpenCountBadge'", TextView.class);
    target.lvDrawerHistory = Utils.findRequiredViewAsType(source, R.id.lv_drawer_history, "field 'lvDrawerHistory'", ListView.class);
  }

  @Override
  public void unbind() {
    CashDrawerFragment target = this.target;
    // Calling unbind() a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.btnBackHome = null;
    target.btnTriggerOpenDrawer = null;
    target.btnTriggerTestPrint = null;
    target.tvOpenTip = null;
    target.tvOpenCountBadge = null;
    target.lvDrawerHistory = null;
  }
}
