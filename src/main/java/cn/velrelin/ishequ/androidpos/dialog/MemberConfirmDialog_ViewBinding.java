/*
 * Connects MemberConfirmDialog's view fields to its layout and later disconnects them. The
 * constructor looks up each view by id under the given root and casts it to the field's type;
 * unbind sets the same fields back to null. The fields must be bound before initView uses them,
 * and an instance can be unbound only once.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velrelin.ishequ.androidpos.R;

public class MemberConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MemberConfirmDialog target;

  public MemberConfirmDialog_ViewBinding(MemberConfirmDialog target) {
    // Searches from the window's decor view, so the dialog's window must exist and its layout must
    // already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MemberConfirmDialog_ViewBinding(MemberConfirmDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type ends binding with an
    // exception whose message names the field, here 'tvDialogClose'.
    target.tvDialogClose = Utils.findRequiredViewAsType(source, R.id.tv_dialog_close, "field 'tvDialogClose'", TextView.class);
    target.etMemberSearchInput = Utils.findRequiredViewAsType(source, R.id.et_member_search_input, "field 'etMemberSearchInput'", EditText.class);
    target.btnDoSearchMember = Utils.findRequiredViewAsType(source, R.id.btn_do_search_member, "field 'btnDoSearchMember'", TextView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.layoutMemberCandidateCard = Utils.findRequiredViewAsType(source, R.id.layout_member_candidate_card, "field 'layoutMemberCandidateCard'", LinearLayout.class);
    target.tvCandidateName = Utils.findRequiredViewAsType(source, R.id.tv_candidate_name, "field 'tvCandidateName'", TextView.class);
    target.tvCandidateLevel = Utils.findRequiredViewAsType(source, R.id.tv_candidate_level, "field 'tvCandidateLevel'", TextView.class);
    target.tvCandidatePhone = Utils.findRequiredViewAsType(source, R.id.tv_candidate_phone, "field 'tvCandidatePhone'", TextView.class);
    target.tvCandidateCode = Utils.findRequiredViewAsType(source, R.id.tv_candidate_code, "field 'tvCandidateCode'", TextView.class);
    target.layoutCurrentBoundCard = Utils.findRequiredViewAsType(source, R.id.layout_current_bound_card, "field 'layoutCurrentBoundCard'", LinearLayout.class);
    target.tvBoundMemberDesc = Utils.findRequiredViewAsType(source, R.id.tv_bound_member_desc, "field 'tvBoundMemberDesc'", TextView.class);
    target.btnUnbindMember = Utils.findRequiredViewAsType(source, R.id.btn_unbind_member, "field 'btnUnbindMember'", TextView.class);
    target.btnCancelMemberDialog = Utils.findRequiredViewAsType(source, R.id.btn_cancel_member_dialog, "field 'btnCancelMemberDialog'", TextView.class);
    target.btnConfirmBindMember = Utils.findRequiredViewAsType(source, R.id.btn_confirm_bind_member, "field 'btnConfirmBindMember'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberConfirmDialog target = this.target;
    // A second call throws IllegalStateException instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog no longer holds references to its views, and any of its code that
    // reads these fields gets null.
    target.tvDialogClose = null;
    target.etMemberSearchInput = null;
    target.btnDoSearchMember = null;
    target.tvSearchHint = null;
    target.layoutMemberCandidateCard = null;
    target.tvCandidateName = null;
    target.tvCandidateLevel = null;
    target.tvCandidatePhone = null;
    target.tvCandidateCode = null;
    target.layoutCurrentBoundCard = null;
    target.tvBoundMemberDesc = null;
    target.btnUnbindMember = null;
    target.btnCancelMemberDialog = null;
    target.btnConfirmBindMember = null;
  }
}
