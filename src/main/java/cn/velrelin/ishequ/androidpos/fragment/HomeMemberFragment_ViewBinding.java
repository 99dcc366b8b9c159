/*
 * Binds the member ListView from a layout into HomeMemberFragment.lv_member_list by resource id,
 * and clears that field again on unbind.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class HomeMemberFragment_ViewBinding implements Unbinder {
  private HomeMemberFragment target;

  public HomeMemberFragment_ViewBinding(HomeMemberFragment target, View source) {
    this.target = target;

    target.lv_member_list = Utils.findRequiredViewAsType(source, R.id.lv_member_list, "field 'lv_member_list'", ListView.class);
  }

  @Override
  public void unbind() {
    HomeMemberFragment target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_member_list = null;
  }
}
