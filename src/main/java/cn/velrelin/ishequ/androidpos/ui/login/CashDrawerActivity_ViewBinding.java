/*
 * Binds the cash drawer screen's widgets into fields of a CashDrawerActivity and later clears
 * them. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument constructor, which does every lookup. unbind nulls the same six fields and may run
 * only once per binding.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class CashDrawerActivity_ViewBinding implements Unbinder {
  private CashDrawerActivity target;

  @UiThread
  public CashDrawerActivity_ViewBinding(CashDrawerActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDrawerActivity_ViewBinding(CashDrawerActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view is not of the given class,
    // ButterKnife throws and names the field in the message.
    target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", TextView.class);
    target.btnTriggerOpenDrawer = Utils.findRequiredViewAsType(source, R.id.btn_trigger_open_drawer, "field 'btnTriggerOpenDrawer'", TextView.class);
    target.btnTriggerTestPrint = Utils.findRequiredViewAsType(source, R.id.btn_trigger_test_print, "field 'btnTriggerTestPrint'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
    target.tvOpenCountBadge = Utils.findRequiredViewAsType(source, R.id.tv_open_count_badge, "field 'tvOpenCountBadge'", TextView.class);
    target.lvDrawerHistory = Utils.findRequiredViewAsType(source, R.id.lv_drawer_history, "field 'lvDrawerHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDrawerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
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
