/*
 * Shows the product records layout on its own and binds its header buttons, filter rows, category
 * spinner, status tabs, search box, loading hint and product grid into fields. No listeners,
 * adapter or data loading are set up, so every view stays as the layout defines it.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;

/**
 * The product records screen as a standalone activity: the layout of AddProductFragment, whose
 * views its binding sets. Nothing in the app starts it; PosMainActivity hosts the fragment.
 */
public class AddProductActivity extends BaseAct {

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.tv_product_total_badge)
    TextView tvProductTotalBadge;
    @BindView(R.id.btn_open_quick_create)
    TextView btnOpenQuickCreate;
    @BindView(R.id.btn_refresh_products)
    TextView btnRefreshProducts;
    @BindView(R.id.layout_filter_single_row)
    LinearLayout layoutFilterSingleRow;
    @BindView(R.id.layout_filter_second_row)
    LinearLayout layoutFilterSecondRow;
    @BindView(R.id.sp_product_category)
    Spinner spProductCategory;
    @BindView(R.id.layout_product_status_tabs)
    LinearLayout layoutProductStatusTabs;
    @BindView(R.id.et_product_search_keyword)
    EditText etProductSearchKeyword;
    @BindView(R.id.btn_search_product)
    TextView btnSearchProduct;
    @BindView(R.id.tab_status_all)
    TextView tabStatusAll;
    @BindView(R.id.tab_status_online)
    TextView tabStatusOnline;
    @BindView(R.id.tab_status_offline)
    TextView tabStatusOffline;
    @BindView(R.id.tv_product_loading_hint)
    TextView tvProductLoadingHint;
    @BindView(R.id.rv_product_grid)
    RecyclerView rvProductGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        // Binding has to follow setContentView because ButterKnife looks up each @BindView id in
        // the inflated layout. A required id the layout lacks makes binding fail.
        ButterKnife.bind(this);
    }
}
