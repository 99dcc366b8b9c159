/*
 * Connects RechargeTipsDialog's status image and tip text fields to views found by id, and sets
 * both fields back to null on unbind.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class RechargeTipsDialog_ViewBinding implements Unbinder {
  private RechargeTipsDialog target;

  public RechargeTipsDialog_ViewBinding(RechargeTipsDialog target) {
    // Searches the dialog window's decor view, so the content must already be set; a missing
    // required view makes Utils throw.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeTipsDialog_ViewBinding(RechargeTipsDialog target, View source) {
    this.target = target;

    target.iv_order_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_order_pay_state, "field 'iv_order_pay_state'", ImageView.class);
    target.tv_order_pay_tips = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_tips, "field 'tv_order_pay_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeTipsDialog target = this.target;
    // A second unbind fails fast, because the target reference is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_order_pay_state = null;
    target.tv_order_pay_tips = null;
  }
}
