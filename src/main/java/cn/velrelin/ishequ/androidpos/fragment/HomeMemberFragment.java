package cn.velrelin.ishequ.androidpos.fragment;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Member list page that nothing shows: the view its binding sets.
 */
public class HomeMemberFragment extends Fragment {
    ListView lv_member_list;
}
