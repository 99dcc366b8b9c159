/*
 * Looks up the add-member form's views by resource id in an inflated view and stores them in the
 * matching fields of a HomeAddMemberFragment, then clears those fields again when unbind is
 * called. The constructor does the whole bind, so the fields are set as soon as this object
 * exists. Unbind may run only once per instance.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

import com.xw.repo.XEditText;

public class HomeAddMemberFragment_ViewBinding implements Unbinder {
  private HomeAddMemberFragment target;

  /**
   * Binds each field in turn; if an id is missing from source, or its view has another class, the
   * ButterKnife helper throws IllegalStateException, and any fields already set stay set.
   */
  public HomeAddMemberFragment_ViewBinding(HomeAddMemberFragment target, View source) {
    this.target = target;

    target.etViewMemberPhone = Utils.findRequiredViewAsType(source, R.id.phone_et_main_add_member, "field 'etViewMemberPhone'", XEditText.class);
    target.etViewMemberNickName = Utils.findRequiredViewAsType(source, R.id.nickname_et_main_add_member, "field 'etViewMemberNickName'", XEditText.class);
    target.tvViewMemberAdd = Utils.findRequiredViewAsType(source, R.id.tx_member_add, "field 'tvViewMemberAdd'", TextView.class);
    target.tvViewMemberCancel = Utils.findRequiredViewAsType(source, R.id.tx_member_cancel, "field 'tvViewMemberCancel'", TextView.class);
    target.tvViewMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_menber_role, "field 'tvViewMemberRole'", TextView.class);
    // Both sex fields are bound as CheckBox, so the layout must use CheckBox (or a subclass) for
    // these two ids.
    target.tvViewMemberManSex = Utils.findRequiredViewAsType(source, R.id.ck_menber_man, "field 'tvViewMemberManSex'", CheckBox.class);
    target.tvViewMemberWoManSex = Utils.findRequiredViewAsType(source, R.id.ck_menber_woman, "field 'tvViewMemberWoManSex'", CheckBox.class);
    target.ev_selete_member_birthday = Utils.findRequiredViewAsType(source, R.id.ev_selete_member_birthday, "field 'ev_selete_member_birthday'", TextView.class);
    target.tv_close_add_member_fragment = Utils.findRequiredViewAsType(source, R.id.tv_close_add_member_fragment, "field 'tv_close_add_member_fragment'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAddMemberFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etViewMemberPhone = null;
    target.etViewMemberNickName = null;
    target.tvViewMemberAdd = null;
    target.tvViewMemberCancel = null;
    target.tvViewMemberRole = null;
    target.tvViewMemberManSex = null;
    target.tvViewMemberWoManSex = null;
    target.ev_selete_member_birthday = null;
    target.tv_close_add_member_fragment = null;
  }
}
