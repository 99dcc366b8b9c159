/*
 * Holds the view fields of a cashier page and has no code of its own to fill or read them: product
 * grid, cart and category lists, a product-name input, the confirm area, and the member card with
 * its name, points, balance, recharge and exit texts.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Cashier page that nothing shows: the views its binding sets.
 */
public class HomeFragment extends Fragment {
    GridView goodGridView;
    ListView cartListView;
    ListView cataListView;
    EditText evTextProdectName;
    LinearLayout layoutConfirm;
    LinearLayout layoutMemberInfo;
    LinearLayout layoutCartTipsInfo;
    TextView tv_member_name;
    TextView tv_member_integral;
    TextView tv_member_balance;
    TextView tv_member_recharge;
    TextView tv_member_exit;
}
