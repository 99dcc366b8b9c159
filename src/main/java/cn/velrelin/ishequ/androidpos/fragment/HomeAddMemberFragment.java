/*
 * Holds the view fields for an add-member form and has no code of its own to fill or read them:
 * phone and nickname inputs, add and cancel buttons, role and birthday text, two sex check boxes
 * and a close control.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xw.repo.XEditText;

/**
 * Add-member page that nothing shows: the views its binding sets.
 */
public class HomeAddMemberFragment extends Fragment {
    XEditText etViewMemberPhone;
    XEditText etViewMemberNickName;
    TextView tvViewMemberAdd;
    TextView tvViewMemberCancel;
    TextView tvViewMemberRole;
    CheckBox tvViewMemberManSex;
    CheckBox tvViewMemberWoManSex;
    TextView ev_selete_member_birthday;
    TextView tv_close_add_member_fragment;
}
