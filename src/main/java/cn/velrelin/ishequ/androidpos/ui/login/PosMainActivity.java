package cn.velrelin.ishequ.androidpos.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.fragment.PaymentOrderFragment;
import cn.velrelin.ishequ.androidpos.ui.PosNavigationItemDrawable;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;

/**
 * The main screen: a side menu, the cashier module (index 0) and one page per other menu row,
 * shown in the page container by switchToMenu(int).
 */
public class PosMainActivity extends BaseAct {
    public static final int MENU_CASHIER = 0;
    public static final int MENU_TAKE_VERIFY = 1;
    public static final int MENU_ORDER = 2;
    public static final int MENU_ADD_PRODUCT = 3;
    public static final int MENU_SYSTEM_SETTINGS = 4;
    public static final int MENU_PAYMENT_ORDER = 5;
    public static final int MENU_SHIFT_JOB = 6;
    public static final int MENU_CASH_DRAWER = 7;
    public static final int MENU_INVENTORY = 8;

    @BindView(R.id.layout_home_left)
    LinearLayout layout_home_left;
    @BindView(R.id.layout_home_right)
    LinearLayout layout_home_right;
    @BindView(R.id.layout_pay_fragment)
    LinearLayout layout_pay_fragment;
    @BindView(R.id.layout_member_fragment)
    LinearLayout layout_member_fragment;
    @BindView(R.id.layout_add_member_fragment)
    LinearLayout layout_add_member_fragment;
    @BindView(R.id.layout_product_fragment)
    LinearLayout layout_product_fragment;
    @BindView(R.id.layout_add_product)
    LinearLayout layout_add_product;
    @BindView(R.id.layout_title_order)
    LinearLayout layout_title_order;
    @BindView(R.id.layout_main_add_member)
    LinearLayout layout_main_add_member;
    @BindView(R.id.layout_main_member)
    LinearLayout layout_main_member;
    @BindView(R.id.ly_logo_info)
    LinearLayout layoutLogoInfo;
    @BindView(R.id.layout_recharge_fragment)
    LinearLayout layout_recharge_fragment;
    @BindView(R.id.layout_temp_order_fragment)
    LinearLayout layout_temp_order_fragment;
    @BindView(R.id.layout_take_verify)
    LinearLayout layout_take_verify;
    @BindView(R.id.layout_menu_cashier)
    LinearLayout layout_menu_cashier;
    @BindView(R.id.layout_system_settings)
    LinearLayout layout_system_settings;
    @BindView(R.id.layout_menu_payment_order)
    LinearLayout layoutMenuPaymentOrder;
    @BindView(R.id.layout_menu_inventory)
    LinearLayout layoutMenuInventory;
    @BindView(R.id.layout_cashier_module_root)
    LinearLayout layout_cashier_module_root;
    @BindView(R.id.layout_pos_page_container)
    FrameLayout layout_pos_page_container;
    @BindView(R.id.iv_menu_cashier)
    ImageView ivMenuCashier;
    @BindView(R.id.tv_menu_cashier)
    TextView tvMenuCashier;
    @BindView(R.id.iv_menu_take_verify)
    ImageView ivMenuTakeVerify;
    @BindView(R.id.tv_menu_take_verify)
    TextView tvMenuTakeVerify;
    @BindView(R.id.iv_menu_title_order)
    ImageView ivMenuTitleOrder;
    @BindView(R.id.tv_menu_title_order)
    TextView tvMenuTitleOrder;
    @BindView(R.id.iv_menu_add_product)
    ImageView ivMenuAddProduct;
    @BindView(R.id.tv_menu_add_product)
    TextView tvMenuAddProduct;
    @BindView(R.id.iv_menu_system_settings)
    ImageView ivMenuSystemSettings;
    @BindView(R.id.tv_menu_system_settings)
    TextView tvMenuSystemSettings;
    @BindView(R.id.iv_menu_payment_order)
    ImageView ivMenuPaymentOrder;
    @BindView(R.id.tv_menu_payment_order)
    TextView tvMenuPaymentOrder;
    @BindView(R.id.iv_menu_inventory)
    ImageView ivMenuInventory;
    @BindView(R.id.tv_menu_inventory)
    TextView tvMenuInventory;
    @BindView(R.id.tv_cashier_name)
    TextView tv_cashier_name;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_top_member_status)
    TextView tv_top_member_status;
    @BindView(R.id.btn_top_member_unbind)
    TextView btn_top_member_unbind;
    @BindView(R.id.layout_top_member_wrap)
    View layout_top_member_wrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_main);
        ButterKnife.bind(this);
        showCashierInfo();
        bindMenu(layout_menu_cashier, MENU_CASHIER);
        bindMenu(layout_take_verify, MENU_TAKE_VERIFY);
        bindMenu(layout_title_order, MENU_ORDER);
        bindMenu(layout_add_product, MENU_ADD_PRODUCT);
        bindMenu(layout_system_settings, MENU_SYSTEM_SETTINGS);
        bindMenu(layoutMenuPaymentOrder, MENU_PAYMENT_ORDER);
        bindMenu(layoutMenuInventory, MENU_INVENTORY);
        switchToMenu(MENU_CASHIER);
    }

    private void showCashierInfo() {
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        String cashier = user == null ? "" : !TextUtils.isEmpty(user.getName()) ? user.getName() : user.getRealName();
        String shop = user != null && !TextUtils.isEmpty(user.getDefaultScName())
                ? user.getDefaultScName() : PreferencesUtil.getString(this, "shopName");
        tv_cashier_name.setText("收银员: " + (TextUtils.isEmpty(cashier) ? "--" : cashier));
        tv_shop_name.setText(TextUtils.isEmpty(shop) ? "--" : shop);
    }

    private void bindMenu(View row, int index) {
        if (row != null) {
            row.setOnClickListener(v -> switchToMenu(index));
        }
    }

    /**
     * Shows the cashier module for index 0, otherwise the page of that menu row.
     */
    public void switchToMenu(int index) {
        Fragment page = index == MENU_CASHIER ? null : createPage(index);
        if (index != MENU_CASHIER && page == null) {
            return;
        }
        highlightMenu(index);
        if (page == null) {
            Fragment old = getSupportFragmentManager().findFragmentById(R.id.layout_pos_page_container);
            if (old != null) {
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
            layout_pos_page_container.setVisibility(View.GONE);
            layout_cashier_module_root.setVisibility(View.VISIBLE);
            layout_top_member_wrap.setVisibility(View.VISIBLE);
        } else {
            showPage(page);
        }
    }

    /** Settles the given payment at the cashier: the next checkout is related to it. */
    public void startCashierBinding(PosPaymentOrderDto payment) {
        BindingPaymentManager.getInstance().setBindingPayment(payment);
        switchToMenu(MENU_CASHIER);
    }

    /** Shows a page in the page container in place of the cashier module. */
    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_pos_page_container, page)
                .commitNowAllowingStateLoss();
        layout_cashier_module_root.setVisibility(View.GONE);
        layout_top_member_wrap.setVisibility(View.GONE);
        layout_pos_page_container.setVisibility(View.VISIBLE);
    }

    /** The page of each menu row but the cashier. */
    private Fragment createPage(int index) {
        switch (index) {
            case MENU_PAYMENT_ORDER:
                return new PaymentOrderFragment();
            default:
                return null;
        }
    }

    private void highlightMenu(int index) {
        View[] rows = {layout_menu_cashier, layout_take_verify, layout_title_order, layout_add_product,
                layout_system_settings, layoutMenuPaymentOrder, null, null, layoutMenuInventory};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                rows[i].setBackground(i == index ? new PosNavigationItemDrawable(this) : null);
            }
        }
    }
}
