package cn.velrelin.ishequ.androidpos;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Cashier screen that nothing starts (the app runs PosMainActivity): the views its binding sets.
 */
public class MainActivity extends BaseAct {
    GridView goodGridView;
    ListView cartListView;
    ListView cataListView;
    EditText evTextProdectName;
    LinearLayout layoutConfirm;
    LinearLayout layoutMember;
    LinearLayout layoutTitleAddMember;
    LinearLayout layoutMainRightParent;
    LinearLayout layoutMainRightProduct;
    LinearLayout layoutTitleOrder;
    RelativeLayout layoutMainTopPaient;
}
