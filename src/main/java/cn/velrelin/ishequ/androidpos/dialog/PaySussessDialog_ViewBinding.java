/*
 * Finds the pay dialog's state image and tips text by id and stores them in the dialog's fields,
 * then clears those fields again on unbind.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class PaySussessDialog_ViewBinding implements Unbinder {
  private PaySussessDialog target;

  public PaySussessDialog_ViewBinding(PaySussessDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set; a
    // missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public PaySussessDialog_ViewBinding(PaySussessDialog target, View source) {
    this.target = target;

    target.iv_order_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_order_pay_state, "field 'iv_order_pay_state'", ImageView.class);
    target.tv_order_pay_tips = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_tips, "field 'tv_order_pay_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySussessDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_order_pay_state = null;
    target.tv_order_pay_tips = null;
  }
}
