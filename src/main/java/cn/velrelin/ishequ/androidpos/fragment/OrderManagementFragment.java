/*
 * Shows the cashier's sales orders as a card list with a detail panel, and lets staff reprint a
 * receipt or return goods from the selected order. loadOrders reads the keyword and the two filter
 * spinners, fills mOrderList from the server and auto-selects the first card. selectOrder then
 * fetches that order's detail, which renderOrderDetail writes into the detail panel and
 * mDetailItems. mCompactLayout, taken from portrait orientation, chooses between a two-column
 * layout and a list-only layout where a tapped order opens in a dialog. The printer service is
 * bound once the view exists and unbound in onDestroyView, and a reprint needs its connect
 * callback to have run first.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.api.PosOrderSummaryDto;
import cn.velrelin.ishequ.androidpos.dialog.PosOrderDetailDialog;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import com.elvishew.xlog.XLog;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理（销售单流水）
 */
public class OrderManagementFragment extends Fragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it so the bound
     * fields stop referring to the destroyed view.
     */
    private Unbinder unbinder;

    // 视图组件绑定
    @BindView(R.id.et_order_search_keyword)
    EditText etOrderSearchKeyword;
    @BindView(R.id.sp_order_date_range)
    Spinner spOrderDateRange;
    @BindView(R.id.sp_order_status)
    Spinner spOrderStatus;
    @BindView(R.id.btn_search_order)
    TextView btnSearchOrder;
    @BindView(R.id.btn_refresh_order)
    TextView btnRefreshOrder;

    /**
     * Both count badges receive the same text after each successful load.
     */
    @BindView(R.id.tv_order_count_badge)
    TextView tvOrderCountBadge;
    /**
     * Visible while the order list request is pending and hidden by either callback; it is toggled
     * together with tvOrderListLoadingTip.
     */
    @BindView(R.id.tv_loading_tip)
    TextView tvLoadingTip;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.tv_order_empty_state)
    TextView tvOrderEmptyState;
    /**
     * setDetailDataVisible shows these detail views as a group and swaps them with
     * tvDetailEmptyState.
     */
    @BindView(R.id.layout_detail_metadata)
    View layoutDetailMetadata;
    @BindView(R.id.tv_detail_pos_order_no)
    TextView tvDetailPosOrderNo;
    @BindView(R.id.tv_detail_out_sheet_no)
    TextView tvDetailOutSheetNo;
    @BindView(R.id.tv_detail_create_time)
    TextView tvDetailCreateTime;
    @BindView(R.id.tv_detail_pay_type)
    TextView tvDetailPayType;
    @BindView(R.id.tv_detail_cashier)
    TextView tvDetailCashier;

    @BindView(R.id.tv_detail_order_status)
    TextView tvDetailOrderStatus;
    @BindView(R.id.btn_retail_return)
    TextView btnRetailReturn;
    @BindView(R.id.tv_detail_empty_state)
    TextView tvDetailEmptyState;
    @BindView(R.id.layout_detail_product_header)
    View layoutDetailProductHeader;
    @BindView(R.id.lv_detail_products)
    ListView lvDetailProducts;
    @BindView(R.id.view_detail_total_divider)
    View viewDetailTotalDivider;
    @BindView(R.id.layout_detail_total)
    View layoutDetailTotal;
    @BindView(R.id.tv_detail_total_items_count)
    TextView tvDetailTotalItemsCount;
    @BindView(R.id.tv_detail_actual_amount)
    TextView tvDetailActualAmount;

    @BindView(R.id.btn_reprint_receipt)
    TextView btnReprintReceipt;
    /**
     * applyResponsivePanels flips this container between horizontal (list and detail side by side)
     * and vertical (list only).
     */
    @BindView(R.id.layout_order_split_body)
    LinearLayout layoutOrderSplitBody;
    @BindView(R.id.layout_order_list_panel)
    View layoutOrderListPanel;
    @BindView(R.id.layout_order_detail_panel)
    View layoutOrderDetailPanel;
    @BindView(R.id.view_order_split_spacer)
    View orderSplitSpacer;
    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.btn_back_order_list)
    TextView btnBackOrderList;

    @BindView(R.id.tv_order_list_count_badge)
    TextView tvOrderListCountBadge;

    @BindView(R.id.tv_order_list_loading_tip)
    TextView tvOrderListLoadingTip;

    /**
     * Set and cleared only by innerPrinterCallback; printerPresenter is built from it, so a null
     * presenter means no service has connected yet.
     */
    private SunmiPrinterService woyouService = null;
    private PrinterPresenter printerPresenter = null;
    /**
     * Becomes true once bindService returns without throwing, so onDestroyView unbinds only a
     * binding that exists.
     */
    private boolean mPrinterBound = false;

    /**
     * Summaries from the last successful list load; adapter positions and mSelectedPosition index
     * into this list.
     */
    private final List<PosOrderSummaryDto> mOrderList = new ArrayList<>();
    /**
     * Line items of the order in the detail panel, backing DetailProductAdapter.
     */
    private final List<PosOrderDetailVo.OrderDetailItemVo> mDetailItems = new ArrayList<>();
    private OrderCardAdapter mOrderCardAdapter;
    private DetailProductAdapter mDetailProductAdapter;

    /**
     * The detail last loaded for the selected order, or null after clearing; reprint and the
     * return button use it as their target.
     */
    private PosOrderDetailVo mCurrentOrderDetail = null;
    /**
     * Index in mOrderList of the highlighted card, -1 when nothing is selected; also used to drop
     * detail responses that arrive after the selection moved.
     */
    private int mSelectedPosition = -1;
    /**
     * True in portrait, where only the list panel is shown and a tapped order's detail opens in a
     * dialog.
     */
    private boolean mCompactLayout = false;
    private boolean mShowingCompactDetail = false;

    // 打印服务连接回调
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            printerPresenter = new PrinterPresenter(getContext(), woyouService);
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
            printerPresenter = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters must exist before loadOrders runs, because its callbacks call
        // notifyDataSetChanged and selectOrder on them.
        initViews();
        connectPrintService(); // 连接小票打印服务
        loadOrders("");        // 初始加载订单流水
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation may have changed while paused, so the layout mode is recomputed and both the
        // panels and the filter bar are laid out again.
        mCompactLayout = ScreenOrientationHelper.isPortrait(getContext());
        applyResponsivePanels();
        adaptFilterLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same refresh as in onResume, for a configuration change delivered without recreating the
        // view.
        mCompactLayout = ScreenOrientationHelper.isPortrait(getContext());
        applyResponsivePanels();
        adaptFilterLayout();
    }

    private void initViews() {
        // The layout mode is settled before any data arrives, so the first load already knows
        // whether to collapse to the list panel.
        mCompactLayout = ScreenOrientationHelper.isPortrait(getContext());
        applyResponsivePanels();
        adaptFilterLayout();

        initFilterSpinners();

        CommonViewUtils.setOnClick(btnBackHome, v -> {
            // Only a PosMainActivity host can switch menus; in any other host this button does
            // nothing.
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
            }
        });

        // 搜索与重置按钮
        CommonViewUtils.setOnClick(btnSearchOrder, v -> {
            // The typed keyword is trimmed; the spinners' current positions are read inside
            // loadOrders.
            loadOrders(etOrderSearchKeyword.getText().toString().trim());
        });

        CommonViewUtils.setOnClick(btnRefreshOrder, v -> {
            // Clears the keyword and puts both filters back on their first "全部" entry before
            // reloading with an empty keyword.
            etOrderSearchKeyword.setText("");
            if (spOrderDateRange != null) spOrderDateRange.setSelection(0);
            if (spOrderStatus != null) spOrderStatus.setSelection(0);
            loadOrders("");
        });

        // 补打小票
        CommonViewUtils.setOnClick(btnReprintReceipt, v -> doReprintReceipt());

        // 零售退货弹框入口
        CommonViewUtils.setOnClick(btnRetailReturn, v -> {
            // Passes whatever detail is current; showRetailReturnDialog itself rejects a null
            // order with a toast.
            showRetailReturnDialog(mCurrentOrderDetail);
        });

        CommonViewUtils.setOnClick(btnBackOrderList, v -> {
            mShowingCompactDetail = false;
            applyResponsivePanels();
        });

        // 初始化订单列表适配器 (卡片视图流 RecyclerView)
        mOrderCardAdapter = new OrderCardAdapter();
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.setAdapter(mOrderCardAdapter);

        // 初始化右侧单据明细列表适配器 (原生 ListView 滚动)
        mDetailProductAdapter = new DetailProductAdapter();
        lvDetailProducts.setAdapter(mDetailProductAdapter);
    }

    private void initFilterSpinners() {
        // Without a context the adapters cannot be built, so the filters get no entries.
        if (getContext() == null) return;

        // 1. 时间范围筛选器
        String[] dateRanges = {"全部日期", "今日", "近7天", "近30天"};
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(getContext(), R.layout.item_pos_filter_spinner, dateRanges);
        dateAdapter.setDropDownViewResource(R.layout.item_pos_filter_spinner_dropdown);
        if (spOrderDateRange != null) {
            spOrderDateRange.setAdapter(dateAdapter);
            spOrderDateRange.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Any filter change reloads with the keyword currently in the box, even if it
                    // was never searched.
                    loadOrders(etOrderSearchKeyword.getText().toString().trim());
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {}
            });
        }

        // 2. 订单状态筛选器
        String[] statuses = {"全部状态", "正常出库", "部分退货", "已全额退货"};
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(getContext(), R.layout.item_pos_filter_spinner, statuses);
        statusAdapter.setDropDownViewResource(R.layout.item_pos_filter_spinner_dropdown);
        if (spOrderStatus != null) {
            spOrderStatus.setAdapter(statusAdapter);
            spOrderStatus.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    loadOrders(etOrderSearchKeyword.getText().toString().trim());
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {}
            });
        }
    }

    private void connectPrintService() {
        if (getContext() != null) {
            try {
                // The service itself arrives later through innerPrinterCallback; if
                // InnerPrinterException is thrown, mPrinterBound stays false and the error is only
                // logged.
                InnerPrinterManager.getInstance().bindService(getContext(), innerPrinterCallback);
                mPrinterBound = true;
            } catch (InnerPrinterException e) {
                XLog.e("bind printer service error", e);
            }
        }
    }

    /**
     * 获取并刷新订单列表流水
     */
    public void loadOrders(String keyword) {
        // In portrait, every new search first returns to the list view before the request is sent.
        if (mCompactLayout) {
            mShowingCompactDetail = false;
            applyResponsivePanels();
        }
        setOrderLoadingVisible(true);

        // 获取当前收银员的默认门店 ID
        String scId = PosApiClient.getInstance().getCashierUser() != null ?
                PosApiClient.getInstance().getCashierUser().getDefaultScId() : "";

        // 根据时间范围下拉组件动态计算日期
        int dateRangeIndex = spOrderDateRange != null ? spOrderDateRange.getSelectedItemPosition() : 0;
        String startDate = null;
        String endDate = null;
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        
        // Today sends the same formatted day as both start and end.
        if (dateRangeIndex == 1) {
            // 今日
            startDate = sdf.format(calendar.getTime());
            endDate = sdf.format(calendar.getTime());
        } else if (dateRangeIndex == 2) {
            // 近7天
            endDate = sdf.format(calendar.getTime());
            // Both ends are inclusive, so stepping back 6 days covers seven calendar days counting
            // today; the 30-day branch steps back 29 for the same reason. endDate is formatted
            // first because add() changes the calendar in place.
            calendar.add(java.util.Calendar.DAY_OF_YEAR, -6);
            startDate = sdf.format(calendar.getTime());
        } else if (dateRangeIndex == 3) {
            // 近30天
            endDate = sdf.format(calendar.getTime());
            calendar.add(java.util.Calendar.DAY_OF_YEAR, -29);
            startDate = sdf.format(calendar.getTime());
        }

        // 根据订单状态下拉框动态选择状态过滤键
        int statusIndex = spOrderStatus != null ? spOrderStatus.getSelectedItemPosition() : 0;
        // Any position other than 1 to 3, including the default 0, sends ALL.
        String statusKey = "ALL";
        if (statusIndex == 1) {
            statusKey = "NORMAL";
        } else if (statusIndex == 2) {
            statusKey = "PARTIAL_RETURNED";
        } else if (statusIndex == 3) {
            statusKey = "ALL_RETURNED";
        }

        // 调用接口
        PosApiClient.getInstance().getOrderList(
                scId,
                keyword,
                30,
                startDate,
                endDate,
                statusKey,
                new PosApiClient.ApiCallback<List<PosOrderSummaryDto>>() {
            @Override
            public void onSuccess(List<PosOrderSummaryDto> list) {
                // The fragment may have been detached while the request ran; in that case views
                // and getContext() are not touched.
                if (!isAdded()) return;
                setOrderLoadingVisible(false);

                // The list is replaced as a whole, and a null result counts as an empty list.
                mOrderList.clear();
                if (list != null) {
                    mOrderList.addAll(list);
                }
                String badgeText = "共 " + mOrderList.size() + " 单";
                if (tvOrderCountBadge != null) tvOrderCountBadge.setText(badgeText);
                if (tvOrderListCountBadge != null) tvOrderListCountBadge.setText(badgeText);

                mOrderCardAdapter.notifyDataSetChanged();
                // The empty-state text differs between a plain load and a keyword search, but it
                // only becomes visible when the list is empty.
                updateOrderEmptyState(TextUtils.isEmpty(keyword) ?
                        "暂无销售单\n收银完成后，销售记录会显示在这里" :
                        "没有找到匹配的销售单\n请修改单号或收银流水号后重试");

                // The first order is selected with fromUserClick false, so in portrait no dialog
                // pops up after a load; with no orders the detail panel is reset instead.
                if (!mOrderList.isEmpty()) {
                    selectOrder(0, false);
                } else {
                    clearOrderDetail();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (!isAdded()) return;
                // The previous list stays in place; the failure text is visible only if that list
                // is empty.
                setOrderLoadingVisible(false);
                updateOrderEmptyState("订单列表加载失败\n请点击刷新后重试");
                Toast.makeText(getContext(), "获取订单流水失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 选中并加载订单明细
     */
    private void selectOrder(int position, boolean fromUserClick) {
        // Out-of-range positions are ignored, which also covers an empty list.
        if (position < 0 || position >= mOrderList.size()) {
            return;
        }
        mSelectedPosition = position;
        // Rebinds every card so the old highlight is removed and the new one drawn.
        mOrderCardAdapter.notifyDataSetChanged();
        loadOrderDetail(mOrderList.get(position).getOutSheetNo(), fromUserClick);
    }

    private void loadOrderDetail(String outSheetNo, boolean fromUserClick) {
        // An order without an outbound sheet number cannot be looked up, and the previous detail
        // stays as it was.
        if (TextUtils.isEmpty(outSheetNo)) {
            return;
        }
        // In the wide layout a reading message replaces the detail data while the request runs; in
        // portrait the detail panel is hidden anyway.
        if (!mCompactLayout) {
            setDetailDataVisible(false);
            if (tvDetailEmptyState != null) {
                tvDetailEmptyState.setText("正在读取单据明细…");
            }
        }
        PosApiClient.getInstance().searchReturnOrderDetail(outSheetNo, new PosApiClient.ApiCallback<PosOrderDetailVo>() {
            @Override
            public void onSuccess(PosOrderDetailVo detail) {
                if (!isAdded()) return;
                // Drops the response if the selection changed or the list was reloaded meanwhile,
                // by checking that the selected card still carries the requested sheet number.
                // Example: tap card 2, then card 5 before card 2's reply arrives; that reply no
                // longer matches and is ignored.
                if (mSelectedPosition < 0 || mSelectedPosition >= mOrderList.size()
                        || !outSheetNo.equals(mOrderList.get(mSelectedPosition).getOutSheetNo())) return;
                mCurrentOrderDetail = detail;
                renderOrderDetail(detail);
                // The detail is rendered in both modes, but only a user tap in portrait opens it
                // as a dialog; auto-selection after a load never does.
                if (fromUserClick && mCompactLayout && getContext() != null) {
                    showOrderDetailDialog(detail);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (!isAdded()) return;
                // On failure mCurrentOrderDetail keeps the previously loaded order.
                if (tvDetailEmptyState != null) {
                    tvDetailEmptyState.setText("单据明细加载失败\n请重新选择或刷新订单");
                }
                Toast.makeText(getContext(), "读取订单明细失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOrderDetailDialog(PosOrderDetailVo detail) {
        if (getContext() == null || detail == null) {
            return;
        }
        // The dialog's buttons call back into this fragment; a reprint from the dialog first makes
        // its order current so doReprintReceipt prints that order.
        PosOrderDetailDialog dialog = new PosOrderDetailDialog(getContext(), detail, new PosOrderDetailDialog.OnDialogActionListener() {
            @Override
            public void onRetailReturn(PosOrderDetailVo order) {
                showRetailReturnDialog(order);
            }

            @Override
            public void onReprintReceipt(PosOrderDetailVo order) {
                mCurrentOrderDetail = order;
                doReprintReceipt();
            }
        });
        dialog.show();
    }

    /**
     * Lets the host force a layout mode; the next onResume or configuration change overwrites it
     * with the orientation check.
     */
    public void setCompactLayout(boolean compactLayout) {
        mCompactLayout = compactLayout;
        applyResponsivePanels();
        adaptFilterLayout();
    }

    private void setOrderLoadingVisible(boolean visible) {
        // The two loading tips always follow the same flag.
        int vis = visible ? View.VISIBLE : View.GONE;
        if (tvLoadingTip != null) tvLoadingTip.setVisibility(vis);
        if (tvOrderListLoadingTip != null) tvOrderListLoadingTip.setVisibility(vis);
    }

    private void adaptFilterLayout() {
        if (getContext() == null) {
            return;
        }
        // Filter sizing reads the orientation directly rather than mCompactLayout, and portrait
        // uses the smaller sizes and the shorter search hint.
        boolean portrait = ScreenOrientationHelper.isPortrait(getContext());
        if (portrait) {
            CommonViewUtils.setLinearItemWidth(spOrderDateRange, 76, 0);
            CommonViewUtils.setLinearItemWidth(spOrderStatus, 76, 4);
            CommonViewUtils.setWeightedSearchInput(etOrderSearchKeyword, 4, 8, "搜单号 / 流水号");
            CommonViewUtils.setLinearItemWidth(btnSearchOrder, 48, 4);
            CommonViewUtils.setLinearItemWidth(btnRefreshOrder, 48, 4);
        } else {
            CommonViewUtils.setLinearItemWidth(spOrderDateRange, 96, 0);
            CommonViewUtils.setLinearItemWidth(spOrderStatus, 96, 6);
            CommonViewUtils.setWeightedSearchInput(etOrderSearchKeyword, 6, 10, "搜销售单号 / 支付流水号");
            CommonViewUtils.setLinearItemWidth(btnSearchOrder, 64, 6);
            CommonViewUtils.setLinearItemWidth(btnRefreshOrder, 64, 6);
        }
        // Padding is given in dp, multiplied by the screen density and rounded to pixels; for
        // example, at density 2.0 in portrait the spinners get 8 px left, 4 px right and no
        // vertical padding.
        int padHorizontalDp = portrait ? 4 : 6;
        int padVerticalPx = 0;
        float density = getResources().getDisplayMetrics().density;
        int padLeft = Math.round(padHorizontalDp * density);
        int padRight = Math.round((portrait ? 2 : 4) * density);
        if (spOrderDateRange != null) {
            spOrderDateRange.setPadding(padLeft, padVerticalPx, padRight, padVerticalPx);
        }
        if (spOrderStatus != null) {
            spOrderStatus.setPadding(padLeft, padVerticalPx, padRight, padVerticalPx);
        }
    }

    private void applyResponsivePanels() {
        // These views do not exist before binding or after unbinding, and nothing is changed then.
        if (layoutOrderSplitBody == null || layoutOrderListPanel == null || layoutOrderDetailPanel == null) {
            return;
        }
        // 竖屏只显示列表单栏，横屏列表与明细双栏显示
        layoutOrderSplitBody.setOrientation(mCompactLayout ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // The list panel is visible in both modes; only the detail panel and the spacer are
        // removed in portrait.
        layoutOrderListPanel.setVisibility(View.VISIBLE);
        layoutOrderDetailPanel.setVisibility(mCompactLayout ? View.GONE : View.VISIBLE);
        if (orderSplitSpacer != null) {
            orderSplitSpacer.setVisibility(mCompactLayout ? View.GONE : View.VISIBLE);
        }
        if (btnBackOrderList != null) {
            btnBackOrderList.setVisibility(View.GONE);
        }
        // Panel sizes must follow the orientation, otherwise the zero widths used side by side
        // would leave the panels with no width once the container is vertical.
        updateOrderPanelLayoutParams(layoutOrderListPanel, mCompactLayout);
        updateOrderPanelLayoutParams(layoutOrderDetailPanel, mCompactLayout);
    }

    private void updateOrderPanelLayoutParams(View panel, boolean compact) {
        ViewGroup.LayoutParams p = panel.getLayoutParams();
        // Only children of a LinearLayout carry weights; panels under any other parent are left
        // alone.
        if (!(p instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
        // Side by side, width 0 plus weights splits the row 5.5 to 4.5, so the list takes 55
        // percent and the detail 45 percent; stacked, each panel fills the width with no weight.
        lp.width = compact ? LinearLayout.LayoutParams.MATCH_PARENT : 0;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.weight = compact ? 0f : (panel == layoutOrderListPanel ? 5.5f : 4.5f);
        lp.setMargins(0, 0, 0, 0);
        panel.setLayoutParams(lp);
    }

    private void renderOrderDetail(PosOrderDetailVo detail) {
        // A null detail resets the panel rather than leaving the previous order's data on screen.
        if (detail == null) {
            clearOrderDetail();
            return;
        }
        setDetailDataVisible(true);
        tvDetailPosOrderNo.setText(TextUtils.isEmpty(detail.getPosOrderNo()) ? "-" : detail.getPosOrderNo());
        tvDetailOutSheetNo.setText(TextUtils.isEmpty(detail.getOutSheetNo()) ? "-" : detail.getOutSheetNo());
        tvDetailCreateTime.setText(TextUtils.isEmpty(detail.getCreateTime()) ? "-" : detail.getCreateTime());
        // An empty payment description falls back to the online scan-code label, the same fallback
        // the order cards use.
        tvDetailPayType.setText(TextUtils.isEmpty(detail.getPayTypeDesc()) ? "在线扫码" : detail.getPayTypeDesc());
        tvDetailCashier.setText(TextUtils.isEmpty(detail.getCashierName()) ? "-" : detail.getCashierName());
        // The status text comes from the selected list summary, not from the detail object.
        if (tvDetailOrderStatus != null && mSelectedPosition >= 0 && mSelectedPosition < mOrderList.size()) {
            tvDetailOrderStatus.setText(mOrderList.get(mSelectedPosition).getStatusText());
        }

        // 填充详单商品列表
        mDetailItems.clear();
        boolean hasReturnableProducts = false;
        if (detail.getItems() != null) {
            mDetailItems.addAll(detail.getItems());
            for (PosOrderDetailVo.OrderDetailItemVo item : detail.getItems()) {
                // The return button appears only if some item has a barcode and more than zero
                // left to return; the loop stops at the first such item. Example: a non-barcode
                // item plus a barcoded item with 2 remaining shows the button; all items at 0
                // remaining hide it.
                if (!item.isNonBarcode() && item.getRemainReturnNum().compareTo(BigDecimal.ZERO) > 0) {
                    hasReturnableProducts = true;
                    break;
                }
            }
        }
        mDetailProductAdapter.notifyDataSetChanged();

        // 控制零售退货按钮显示/隐藏
        if (btnRetailReturn != null) {
            btnRetailReturn.setVisibility(hasReturnableProducts ? View.VISIBLE : View.GONE);
        }

        tvDetailTotalItemsCount.setText("共 " + detail.getTotalNum() + " 件商品");
        // A null total shows 0.00; String.format without a locale uses the device default decimal
        // mark.
        tvDetailActualAmount.setText("¥" + (detail.getTotalAmount() != null ? String.format("%.2f", detail.getTotalAmount().doubleValue()) : "0.00"));
    }

    /**
     * 零售退货弹窗入口
     */
    private void showRetailReturnDialog(PosOrderDetailVo order) {
        // A missing context and a missing order both end here with the same toast.
        if (getContext() == null || order == null) {
            Toast.makeText(getContext(), "单据明细为空，无法退货", Toast.LENGTH_SHORT).show();
            return;
        }
        if (order.getItems() == null || order.getItems().isEmpty()) {
            Toast.makeText(getContext(), "无任何商品明细，无法退货", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. 初始化对话框配置
        final android.app.Dialog dialog = new android.app.Dialog(getContext());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_retail_return);
        
        if (dialog.getWindow() != null) {
            // Clears the window's default background so only the layout's own drawing is visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 2. 绑定控件
        TextView tvReturnOrderInfo = dialog.findViewById(R.id.tv_return_order_info);
        RecyclerView rvReturnProducts = dialog.findViewById(R.id.rv_return_products);
        android.widget.EditText etReturnReason = dialog.findViewById(R.id.et_return_reason);
        TextView tvReturnRefundPreview = dialog.findViewById(R.id.tv_return_refund_preview);
        TextView btnReturnDialogClose = dialog.findViewById(R.id.btn_return_dialog_close);
        TextView btnReturnCancel = dialog.findViewById(R.id.btn_return_cancel);
        TextView btnReturnSubmit = dialog.findViewById(R.id.btn_return_submit);

        // 设置单据信息
        String orderInfo = "销售单号: " + (TextUtils.isEmpty(order.getPosOrderNo()) ? "-" : order.getPosOrderNo()) +
                "  |  出库单号: " + (TextUtils.isEmpty(order.getOutSheetNo()) ? "-" : order.getOutSheetNo());
        tvReturnOrderInfo.setText(orderInfo);

        // 3. 初始化内部产品适配器
        rvReturnProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        
        // 建立内部 holder 类用于维护输入数量
        class ReturnItemHolder {
            PosOrderDetailVo.OrderDetailItemVo vo;
            BigDecimal returnQty = BigDecimal.ZERO;
        }

        final List<ReturnItemHolder> holders = new ArrayList<>();
        for (PosOrderDetailVo.OrderDetailItemVo itemVo : order.getItems()) {
            ReturnItemHolder holder = new ReturnItemHolder();
            holder.vo = itemVo;
            holders.add(holder);
        }

        // 实时计算退款金额并更新视图
        final Runnable calcRefund = () -> {
            BigDecimal total = BigDecimal.ZERO;
            for (ReturnItemHolder h : holders) {
                if (h.returnQty.compareTo(BigDecimal.ZERO) > 0 && h.vo.getPrice() > 0) {
                    BigDecimal price = BigDecimal.valueOf(h.vo.getPrice());
                    total = total.add(price.multiply(h.returnQty));
                }
            }
            tvReturnRefundPreview.setText("退款总金额: ￥" + String.format(java.util.Locale.CHINA, "%.2f", total.doubleValue()));
        };

        // 内部类适配器
        class ReturnProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retail_return_row, parent, false);
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ReturnItemHolder h = holders.get(position);
                TextView tvRetProdName = holder.itemView.findViewById(R.id.tv_ret_prod_name);
                TextView tvRetSkuCode = holder.itemView.findViewById(R.id.tv_ret_sku_code);
                TextView tvRetPrice = holder.itemView.findViewById(R.id.tv_ret_price);
                TextView tvRetRemainNum = holder.itemView.findViewById(R.id.tv_ret_remain_num);
                android.widget.EditText etRetInputNum = holder.itemView.findViewById(R.id.et_ret_input_num);
                // A recycled row still carries the watcher of the item it showed before; removing
                // it first keeps typing in this row from changing another item's holder.
                if (etRetInputNum.getTag() instanceof android.text.TextWatcher) {
                    etRetInputNum.removeTextChangedListener((android.text.TextWatcher) etRetInputNum.getTag());
                    etRetInputNum.setTag(null);
                }

                tvRetProdName.setText(h.vo.getName());
                tvRetSkuCode.setText(h.vo.getBarcode() != null ? h.vo.getBarcode() : h.vo.getProductCode());
                tvRetPrice.setText("￥" + String.format(java.util.Locale.CHINA, "%.2f", h.vo.getPrice()));

                // Non-barcode items are shown disabled with 0 and never get a watcher, so their
                // quantity stays zero.
                if (h.vo.isNonBarcode()) {
                    tvRetRemainNum.setText("无码禁退");
                    etRetInputNum.setEnabled(false);
                    etRetInputNum.setText("0");
                    etRetInputNum.setHint("禁退");
                } else {
                    BigDecimal remain = h.vo.getRemainReturnNum();
                    tvRetRemainNum.setText(remain.stripTrailingZeros().toPlainString());
                    // Items with nothing left to return get a disabled input.
                    etRetInputNum.setEnabled(remain.compareTo(BigDecimal.ZERO) > 0);
                    // Restores the quantity kept in the holder when the row is rebound, with zero
                    // shown as an empty box; the text is set before the new watcher is attached,
                    // so it does not trigger a recalculation.
                    etRetInputNum.setText(h.returnQty.compareTo(BigDecimal.ZERO) > 0 ? h.returnQty.stripTrailingZeros().toPlainString() : "");

                    // 监听输入
                    android.text.TextWatcher watcher = new android.text.TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}

                        @Override
                        public void afterTextChanged(android.text.Editable s) {
                            // Empty input counts as zero.
                            String val = s != null ? s.toString().trim() : "";
                            if (TextUtils.isEmpty(val)) {
                                h.returnQty = BigDecimal.ZERO;
                            } else {
                                try {
                                    BigDecimal input = new BigDecimal(val);
                                    // Negative numbers become zero without changing the typed
                                    // text, while values above the remaining quantity are clamped
                                    // and written back. Example: remain 3, typing 5 shows a toast
                                    // and replaces the text with 3; that setText runs this watcher
                                    // again with 3, which passes.
                                    if (input.compareTo(BigDecimal.ZERO) < 0) {
                                        input = BigDecimal.ZERO;
                                    } else if (input.compareTo(remain) > 0) {
                                        Toast.makeText(getContext(), "退货数量不可大于剩余可退量 " + remain.toString(), Toast.LENGTH_SHORT).show();
                                        input = remain;
                                        etRetInputNum.setText(input.stripTrailingZeros().toPlainString());
                                    }
                                    h.returnQty = input;
                                } catch (Exception e) {
                                    h.returnQty = BigDecimal.ZERO;
                                }
                            }
                            // Every edit refreshes the refund preview.
                            calcRefund.run();
                        }
                    };
                    etRetInputNum.addTextChangedListener(watcher);
                    // Keeping the watcher in the view's tag lets the next bind of this row detach
                    // it.
                    etRetInputNum.setTag(watcher);
                }
            }

            @Override
            public int getItemCount() {
                return holders.size();
            }
        }

        rvReturnProducts.setAdapter(new ReturnProductAdapter());

        // 4. 关闭弹窗
        btnReturnDialogClose.setOnClickListener(v -> dialog.dismiss());
        btnReturnCancel.setOnClickListener(v -> dialog.dismiss());

        // 5. 提交退货入库
        btnReturnSubmit.setOnClickListener(v -> {
            // 构建退货商品明细
            List<Object> retProducts = new ArrayList<>();
            BigDecimal totalRefundAmount = BigDecimal.ZERO;

            // Walks every holder with a positive quantity; the first non-barcode item, or item
            // without an outbound detail id, cancels the whole submission with a toast.
            for (ReturnItemHolder h : holders) {
                if (h.returnQty.compareTo(BigDecimal.ZERO) > 0) {
                    if (h.vo.isNonBarcode()) {
                        Toast.makeText(getContext(), "无码商品严禁发起退货！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(h.vo.getOutSheetDetailId())) {
                        Toast.makeText(getContext(), "商品 [" + h.vo.getName() + "] 缺少出库单明细 ID，无法退货", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // One map per returned line; every line is marked for restocking, and
                    // returnPrice is the unit price turned into a BigDecimal with
                    // BigDecimal.valueOf.
                    java.util.Map<String, Object> pItem = new java.util.HashMap<>();
                    pItem.put("outSheetDetailId", h.vo.getOutSheetDetailId());
                    pItem.put("productId", h.vo.getProductId());
                    pItem.put("skuId", h.vo.getSkuId());
                    pItem.put("returnNum", h.returnQty);
                    pItem.put("returnPrice", BigDecimal.valueOf(h.vo.getPrice()));
                    pItem.put("restock", true);

                    retProducts.add(pItem);
                    // The refund total is unit price times quantity summed over the submitted
                    // lines. Example: 2 at 3.5 and 1 at 1.2 gives 8.2.
                    totalRefundAmount = totalRefundAmount.add(BigDecimal.valueOf(h.vo.getPrice()).multiply(h.returnQty));
                }
            }

            if (retProducts.isEmpty()) {
                Toast.makeText(getContext(), "请至少输入一种商品的退货数量！", Toast.LENGTH_SHORT).show();
                return;
            }

            // Disabling the button blocks a second submission while the request is pending; it is
            // enabled again only on failure, because success closes the dialog.
            btnReturnSubmit.setEnabled(false);
            btnReturnSubmit.setText("提交中...");

            // 发起退货请求
            String scId = PosApiClient.getInstance().getCashierUser() != null ?
                    PosApiClient.getInstance().getCashierUser().getDefaultScId() : "";

            // The request carries the store id (empty without a cashier user), the order's
            // outbound sheet id, the refund total, the trimmed reason and the product list.
            java.util.Map<String, Object> params = new java.util.HashMap<>();
            params.put("scId", scId);
            params.put("outSheetId", order.getOutSheetId());
            params.put("refundAmount", totalRefundAmount);
            params.put("description", etReturnReason.getText().toString().trim());
            params.put("products", retProducts);

            PosApiClient.getInstance().submitRetailReturn(params, new PosApiClient.ApiCallback<java.util.Map<String, Object>>() {
                @Override
                public void onSuccess(java.util.Map<String, Object> data) {
                    if (!isAdded()) return;
                    Toast.makeText(getContext(), "销售退货成功并已回补库存！", Toast.LENGTH_SHORT).show();
                    // Closing the dialog and reloading with the current keyword refreshes statuses
                    // and remaining quantities; the reload then selects the first order, not
                    // necessarily the one just returned.
                    dialog.dismiss();
                    // 刷新订单列表
                    loadOrders(etOrderSearchKeyword.getText().toString().trim());
                }

                @Override
                public void onFailure(String msg, int code) {
                    if (!isAdded()) return;
                    btnReturnSubmit.setEnabled(true);
                    btnReturnSubmit.setText("确认退货入库");
                    Toast.makeText(getContext(), "退货失败: " + msg, Toast.LENGTH_LONG).show();
                }
            });
        });

        // The window size is set after show(); the width is 94 percent of the screen, capped at
        // 560 dp as converted by CommonUtils.dip2px. Example: a 1080 px wide screen gives 1015 px,
        // which is used if the cap converts to 1120 px.
        dialog.show();
        // 适配尺寸
        if (dialog.getWindow() != null) {
            android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
            int dialogMax = CommonUtils.dip2px(getContext(), 560);
            int dialogWidth = Math.min((int) (dm.widthPixels * 0.94), dialogMax);
            dialog.getWindow().setLayout(dialogWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void clearOrderDetail() {
        // With no current detail, reprint and the return button refuse until another order is
        // loaded.
        mCurrentOrderDetail = null;
        setDetailDataVisible(false);
        if (tvDetailEmptyState != null) {
            tvDetailEmptyState.setText("选择一笔销售单查看明细");
        }
        tvDetailPosOrderNo.setText("-");
        tvDetailOutSheetNo.setText("-");
        tvDetailCreateTime.setText("-");
        tvDetailPayType.setText("-");
        tvDetailCashier.setText("-");
        mDetailItems.clear();
        mDetailProductAdapter.notifyDataSetChanged();
        tvDetailTotalItemsCount.setText("共 0 件商品");
        tvDetailActualAmount.setText("¥0.00");
    }

    private void updateOrderEmptyState(String tip) {
        if (tvOrderEmptyState == null) {
            return;
        }
        tvOrderEmptyState.setText(tip);
        // The tip text is always updated, but it is visible only while mOrderList is empty.
        tvOrderEmptyState.setVisibility(mOrderList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setDetailDataVisible(boolean visible) {
        // The empty-state text is the inverse of the data views: it is visible exactly when they
        // are hidden.
        if (tvDetailEmptyState != null) {
            tvDetailEmptyState.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        int vis = visible ? View.VISIBLE : View.GONE;
        if (layoutDetailMetadata != null) layoutDetailMetadata.setVisibility(vis);
        if (layoutDetailProductHeader != null) layoutDetailProductHeader.setVisibility(vis);
        if (lvDetailProducts != null) lvDetailProducts.setVisibility(vis);
        if (viewDetailTotalDivider != null) viewDetailTotalDivider.setVisibility(vis);
        if (layoutDetailTotal != null) layoutDetailTotal.setVisibility(vis);
        // The status text and the reprint button follow the same flag, so reprint can only be
        // tapped while a detail is on screen.
        if (tvDetailOrderStatus != null) tvDetailOrderStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (btnReprintReceipt != null) btnReprintReceipt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 补打原样小票
     */
    private void doReprintReceipt() {
        // A reprint needs both a loaded detail and a connected printer presenter.
        if (mCurrentOrderDetail == null) {
            Toast.makeText(getContext(), "请先选择需要补打的订单", Toast.LENGTH_SHORT).show();
            return;
        }
        if (printerPresenter == null) {
            // Without a presenter the service is bound again and this tap prints nothing; a later
            // tap works once onConnected has run.
            Toast.makeText(getContext(), "打印服务未连接，正在重试...", Toast.LENGTH_SHORT).show();
            connectPrintService();
            return;
        }
        // 按当前订单明细补打小票
        printerPresenter.printRetailOrderReceipt(getContext(), mCurrentOrderDetail);
        Toast.makeText(getContext(), "已下发原样小票补打指令", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The service is unbound only if it was bound. The views are unbound after that.
        if (mPrinterBound && getContext() != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(getContext(), innerPrinterCallback);
            } catch (InnerPrinterException ignored) {}
            // Reset so that a later binding is tracked again.
            mPrinterBound = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 左侧订单卡片列表适配器
     */
    private class OrderCardAdapter extends RecyclerView.Adapter<OrderCardViewHolder> {
        @Override
        public OrderCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_order_card, parent, false);
            return new OrderCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderCardViewHolder holder, int position) {
            // Cards read mOrderList directly, so the adapter must be notified after every change
            // to that list.
            PosOrderSummaryDto order = mOrderList.get(position);

            holder.tvOrderNo.setText(order.getPosOrderNo());
            holder.tvStatus.setText(order.getStatusText());
            holder.tvAmount.setText("¥" + (order.getTotalAmount() != null ? String.format("%.2f", order.getTotalAmount().doubleValue()) : "0.00"));
            holder.tvPayType.setText(TextUtils.isEmpty(order.getPayTypeDesc()) ? "在线扫码" : order.getPayTypeDesc());
            holder.tvItems.setText(order.getTotalNum() + " 件");
            holder.tvTime.setText(order.getCreateTime());

            // 设置选中背景 Shape
            if (position == mSelectedPosition) {
                holder.rootView.setBackgroundResource(R.drawable.pos_search_input_shape);
            } else {
                holder.rootView.setBackgroundResource(R.drawable.pos_card_item_shape);
            }

            // A tap passes fromUserClick true, which in portrait also opens the detail dialog once
            // the detail arrives.
            holder.rootView.setOnClickListener(v -> selectOrder(position, true));
        }

        @Override
        public int getItemCount() {
            return mOrderList.size();
        }
    }

    /**
     * Looks up the card's views once per inflated card, so binding does not search the view tree
     * again.
     */
    static class OrderCardViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvOrderNo, tvStatus, tvAmount, tvPayType, tvItems, tvTime;

        public OrderCardViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.card_order_root);
            tvOrderNo = itemView.findViewById(R.id.tv_order_card_no);
            tvStatus = itemView.findViewById(R.id.tv_order_card_status);
            tvAmount = itemView.findViewById(R.id.tv_order_card_amount);
            tvPayType = itemView.findViewById(R.id.tv_order_card_pay_type);
            tvItems = itemView.findViewById(R.id.tv_order_card_items);
            tvTime = itemView.findViewById(R.id.tv_order_card_time);
        }
    }

    /**
     * 右侧商品明细适配器
     */
    private class DetailProductAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDetailItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mDetailItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new one is inflated only when none is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_order_detail_row, parent, false);
            }

            PosOrderDetailVo.OrderDetailItemVo item = mDetailItems.get(position);

            TextView tvName = convertView.findViewById(R.id.tv_detail_row_name);
            TextView tvBarcode = convertView.findViewById(R.id.tv_detail_row_barcode);
            TextView tvPrice = convertView.findViewById(R.id.tv_detail_row_price);
            TextView tvCount = convertView.findViewById(R.id.tv_detail_row_count);
            TextView tvSubtotal = convertView.findViewById(R.id.tv_detail_row_subtotal);

            tvName.setText(item.getName());
            tvBarcode.setText(item.getBarcode());
            // Price and subtotal are formatted to two decimals with the device default locale, and
            // the count shows the outbound quantity.
            tvPrice.setText("¥" + String.format("%.2f", item.getPrice()));
            tvCount.setText("x " + item.getOutNum());
            tvSubtotal.setText("¥" + String.format("%.2f", item.getSubtotal()));

            return convertView;
        }
    }
}
