/*
 * Shows the first page of POS orders as cards, loads the selected order's detail, and reprints its
 * receipt through a bound printer service. Loading, selecting and detail fetching run as a chain:
 * loadOrders refills mOrderList and selects entry 0, selectOrder records mSelectedPosition and
 * requests the detail by out-sheet number, and the reply is rendered only if that order is still
 * selected. The accepted detail is kept in mCurrentOrderDetail, which doReprintReceipt hands to
 * the PrinterPresenter. The presenter exists only between the printer callback's connect and
 * disconnect. In landscape the detail sits in a side panel; in portrait that panel is hidden and a
 * user tap opens a dialog instead.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.api.PosOrderSummaryDto;
import cn.velrelin.ishequ.androidpos.bean.HomeMemberInfoBean;
import cn.velrelin.ishequ.androidpos.bean.ShopOrderDetailBean;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.utils.ThemeManager;

import com.elvishew.xlog.XLog;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 * 横屏双栏（左侧订单列表 + 右侧订单详情），竖屏单栏（点击订单卡片后弹窗展示详情）。
 */
public class OrderListActivity extends BaseAct {

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;

    @BindView(R.id.et_order_search_keyword)
    EditText etOrderSearchKeyword;

    @BindView(R.id.btn_search_order)
    TextView btnSearchOrder;

    @BindView(R.id.btn_refresh_order)
    TextView btnRefreshOrder;

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @BindView(R.id.tv_loading_tip)
    TextView tvLoadingTip;

    @BindView(R.id.tv_order_count_badge)
    TextView tvOrderCountBadge;

    // 动态组件绑定
    @BindView(R.id.sp_order_date_range)
    Spinner spOrderDateRange;

    @BindView(R.id.sp_order_status)
    Spinner spOrderStatus;

    @BindView(R.id.layout_filter_single_row)
    LinearLayout layoutFilterSingleRow;

    @BindView(R.id.layout_order_list_panel)
    View layoutOrderListPanel;

    @BindView(R.id.layout_order_split_body)
    LinearLayout layoutOrderSplitBody;

    // 详情区域
    @BindView(R.id.layout_order_detail_panel)
    View layoutOrderDetailPanel;

    @BindView(R.id.tv_detail_pos_order_no)
    TextView tvDetailPosOrderNo;

    @BindView(R.id.tv_detail_out_sheet_no)
    TextView tvDetailOutSheetNo;

    @BindView(R.id.tv_detail_create_time)
    TextView tvDetailCreateTime;

    @BindView(R.id.tv_detail_order_status)
    TextView tvDetailOrderStatus;

    @BindView(R.id.tv_detail_pay_type)
    TextView tvDetailPayType;

    @BindView(R.id.tv_detail_cashier)
    TextView tvDetailCashier;

    @BindView(R.id.lv_detail_products)
    ListView lvDetailProducts;

    @BindView(R.id.tv_detail_total_items_count)
    TextView tvDetailTotalItemsCount;

    @BindView(R.id.tv_detail_actual_amount)
    TextView tvDetailActualAmount;

    @BindView(R.id.btn_reprint_receipt)
    TextView btnReprintReceipt;

    /**
     * Both stay null until the printer callback reports a connection and return to null on
     * disconnect; doReprintReceipt treats a null presenter as a reason to bind again.
     */
    private SunmiPrinterService woyouService = null;
    private PrinterPresenter printerPresenter = null;

    /**
     * Backs the card adapter and is also read by isSelected and renderOrderDetail; it is cleared
     * and refilled in place, so the adapter always sees the same list object.
     */
    private final List<PosOrderSummaryDto> mOrderList = new ArrayList<>();
    private OrderCardAdapter mOrderCardAdapter;
    /**
     * Index into mOrderList, or -1 before anything is selected; it drives the card highlight and
     * decides which detail replies are accepted.
     */
    private int mSelectedPosition = -1;
    /**
     * Set by initViews and again by onConfigurationChanged; a user tap opens the detail dialog
     * only while this is true.
     */
    private boolean mIsPortrait = false;

    /**
     * Last detail accepted from the server; null means there is nothing to reprint, and
     * clearOrderDetail resets it.
     */
    private PosOrderDetailVo mCurrentOrderDetail = null;
    private final List<PosOrderDetailVo.OrderDetailItemVo> mDetailItems = new ArrayList<>();
    private DetailProductAdapter mDetailProductAdapter;

    /**
     * Receives the asynchronous result of bindService; the presenter is built from the live
     * service here and discarded when the service goes away.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            woyouService = service;
            printerPresenter = new PrinterPresenter(OrderListActivity.this, woyouService);
        }

        @Override
        protected void onDisconnected() {
            woyouService = null;
            printerPresenter = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        // 默认隐藏软键盘，输入时平移窗口
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_list);
        // Binding must come before initViews, because every @BindView field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        // initViews creates both adapters, which the callbacks of loadOrders and loadOrderDetail
        // notify, so it has to run before the first load.
        initViews();
        initFilterSpinners();
        connectPrintService();
        // The first load sends an empty keyword, the same value the refresh button sends.
        loadOrders("");
    }

    private void initViews() {
        mIsPortrait = ScreenOrientationHelper.isPortrait(this);
        
        if (mIsPortrait) {
            // 竖屏：单栏纵向排列，隐藏详情面板
            if (layoutOrderSplitBody != null) layoutOrderSplitBody.setOrientation(LinearLayout.VERTICAL);
            if (layoutOrderDetailPanel != null) layoutOrderDetailPanel.setVisibility(View.GONE);
            if (layoutOrderListPanel != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                layoutOrderListPanel.setLayoutParams(lp);
            }
            // 压缩顶栏筛选控件与按钮宽度
            if (spOrderDateRange != null) {
                ViewGroup.LayoutParams params = spOrderDateRange.getLayoutParams();
                params.width = dp(76);
                spOrderDateRange.setLayoutParams(params);
                spOrderDateRange.setPadding(dp(4), 0, dp(2), 0);
            }
            if (spOrderStatus != null) {
                ViewGroup.LayoutParams params = spOrderStatus.getLayoutParams();
                params.width = dp(76);
                spOrderStatus.setLayoutParams(params);
                spOrderStatus.setPadding(dp(4), 0, dp(2), 0);
            }
            if (btnSearchOrder != null) {
                ViewGroup.LayoutParams params = btnSearchOrder.getLayoutParams();
                params.width = dp(48);
                btnSearchOrder.setLayoutParams(params);
            }
            if (btnRefreshOrder != null) {
                ViewGroup.LayoutParams params = btnRefreshOrder.getLayoutParams();
                params.width = dp(48);
                btnRefreshOrder.setLayoutParams(params);
            }
            if (etOrderSearchKeyword != null) {
                // The hint is only replaced in portrait; landscape keeps whatever the layout
                // defines.
                etOrderSearchKeyword.setHint("搜单号 / 流水号");
                etOrderSearchKeyword.setPadding(dp(8), 0, dp(8), 0);
            }
        } else {
            // 横屏：维持原有左右比例双栏展示
            if (layoutOrderSplitBody != null) layoutOrderSplitBody.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weights 5.5 and 4.5 splits the row's space 55/45 between detail and
            // list, after the list's 10dp right margin is taken out.
            if (layoutOrderDetailPanel != null) {
                layoutOrderDetailPanel.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        5.5f
                );
                layoutOrderDetailPanel.setLayoutParams(lp);
            }
            if (layoutOrderListPanel != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        4.5f
                );
                lp.setMargins(0, 0, dp(10), 0);
                layoutOrderListPanel.setLayoutParams(lp);
            }
        }

        // 返回
        CommonViewUtils.setOnClick(btnBackHome, v -> {
            try {
                // CLEAR_TOP with SINGLE_TOP brings back an existing PosMainActivity in the task,
                // closing the activities above it, instead of stacking a new one; any failure here
                // is swallowed and this screen still finishes.
                Intent mainIntent = new Intent(this, PosMainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
            } catch (Throwable ignored) {
            }
            finish();
        });

        // 搜索
        CommonViewUtils.setOnClick(btnSearchOrder, v -> {
            // The keyword is trimmed, so a box holding only spaces sends the same empty keyword as
            // a refresh.
            String keyword = etOrderSearchKeyword.getText().toString().trim();
            loadOrders(keyword);
        });

        // 刷新
        CommonViewUtils.setOnClick(btnRefreshOrder, v -> {
            // The box is cleared first, so a later search does not resend the old keyword.
            etOrderSearchKeyword.setText("");
            loadOrders("");
        });

        // 补打小票
        CommonViewUtils.setOnClick(btnReprintReceipt, v -> {
            doReprintReceipt();
        });

        // 订单卡片列表
        mOrderCardAdapter = new OrderCardAdapter();
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.setAdapter(mOrderCardAdapter);

        // 商品明细
        mDetailProductAdapter = new DetailProductAdapter();
        lvDetailProducts.setAdapter(mDetailProductAdapter);
    }

    private void connectPrintService() {
        try {
            // Binding is asynchronous: the presenter appears only when onConnected runs, so a
            // reprint right after start can still find it null.
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            XLog.e("bind printer service error", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens whether or not a connection was made, so a bind that never connected
        // is released too.
        try {
            InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            XLog.e("unbind printer service error", e);
        }
    }

    // 加载订单流水列表
    private void loadOrders(String keyword) {
        // Both callbacks hide the tip again, whether the request succeeds or fails.
        tvLoadingTip.setVisibility(View.VISIBLE);
        // Only page 1 with a page size of 30 is requested; nothing here fetches further pages.
        PosApiClient.getInstance().getOrderList(1, 30, keyword, new PosApiClient.ApiCallback<List<PosOrderSummaryDto>>() {
            @Override
            public void onSuccess(List<PosOrderSummaryDto> data) {
                tvLoadingTip.setVisibility(View.GONE);
                mOrderList.clear();
                if (data != null) mOrderList.addAll(data);
                // The badge counts the entries received, so a full page shows "共 30 单" whatever
                // the server's total is.
                tvOrderCountBadge.setText("共 " + mOrderList.size() + " 单");
                mOrderCardAdapter.notifyDataSetChanged();

                if (!mOrderList.isEmpty()) {
                    // Automatic selection passes isUserClick as false, so a reload in portrait
                    // fills the hidden panel without popping a dialog.
                    selectOrder(0);
                } else {
                    clearOrderDetail();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                tvLoadingTip.setVisibility(View.GONE);
                // On failure the previous list, selection and detail are left as they were.
                Toast.makeText(OrderListActivity.this, "获取订单流水失败: " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void selectOrder(int pos) {
        selectOrder(pos, false);
    }

    private void selectOrder(int pos, boolean isUserClick) {
        // Out-of-range positions are ignored, leaving the current selection and detail untouched.
        if (pos < 0 || pos >= mOrderList.size()) return;
        mSelectedPosition = pos;
        // A full rebind is needed because both the old and the new card must change background.
        mOrderCardAdapter.notifyDataSetChanged();

        PosOrderSummaryDto dto = mOrderList.get(pos);
        // The detail is looked up by the out-sheet number, not by the POS order number shown on
        // the card.
        loadOrderDetail(dto.getOutSheetNo(), isUserClick);
    }

    private void loadOrderDetail(String outSheetNo, boolean isUserClick) {
        // With no out-sheet number, no request is made and the previously shown detail is cleared.
        if (TextUtils.isEmpty(outSheetNo)) {
            clearOrderDetail();
            return;
        }
        PosApiClient.getInstance().searchReturnOrderDetail(outSheetNo, new PosApiClient.ApiCallback<PosOrderDetailVo>() {
            @Override
            public void onSuccess(PosOrderDetailVo detail) {
                // If the user tapped another card while this request was in flight, this reply
                // belongs to an order no longer selected and is ignored.
                if (!isSelected(outSheetNo)) return;
                mCurrentOrderDetail = detail;
                renderOrderDetail(detail);
                
                // 竖屏下由用户点击卡片时，弹窗展示订单明细
                if (isUserClick && mIsPortrait) {
                    // The dialog appears only for taps in portrait; the panel is rendered either
                    // way, so rotating later still shows this detail.
                    showPortraitOrderDetailDialog(detail);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (!isSelected(outSheetNo)) return;
                // Clearing also nulls mCurrentOrderDetail, so a reprint cannot use the detail of
                // an earlier order.
                clearOrderDetail();
                Toast.makeText(OrderListActivity.this, "读取订单明细失败: " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A reply for an order other than the one now selected is dropped. */
    private boolean isSelected(String outSheetNo) {
        // The range check runs first because a reload may have replaced mOrderList since the
        // request was sent; matching is by out-sheet number of the entry now selected.
        return mSelectedPosition >= 0 && mSelectedPosition < mOrderList.size()
                && outSheetNo.equals(mOrderList.get(mSelectedPosition).getOutSheetNo());
    }

    private void showPortraitOrderDetailDialog(PosOrderDetailVo detail) {
        // The reply can arrive after the activity has started finishing, and a dialog must not be
        // attached to a closing window.
        if (detail == null || isFinishing()) return;
        
        StringBuilder sb = new StringBuilder();
        sb.append("订单流水: ").append(TextUtils.isEmpty(detail.getPosOrderNo()) ? "-" : detail.getPosOrderNo()).append("\n");
        sb.append("出库单号: ").append(TextUtils.isEmpty(detail.getOutSheetNo()) ? "-" : detail.getOutSheetNo()).append("\n");
        sb.append("交易时间: ").append(TextUtils.isEmpty(detail.getCreateTime()) ? "-" : detail.getCreateTime()).append("\n");
        // An empty pay type falls back to the same default text used by the panel and the cards.
        sb.append("支付方式: ").append(TextUtils.isEmpty(detail.getPayTypeDesc()) ? "在线扫码" : detail.getPayTypeDesc()).append("\n");
        // A null total prints as 0.00; otherwise it is rounded to two places, so 12.5 becomes
        // 12.50.
        sb.append("实收金额: ¥").append(detail.getTotalAmount() != null ? String.format("%.2f", detail.getTotalAmount().doubleValue()) : "0.00").append("\n");
        sb.append("-----------------------------\n");
        if (detail.getItems() != null && !detail.getItems().isEmpty()) {
            sb.append("商品清单:\n");
            for (PosOrderDetailVo.OrderDetailItemVo item : detail.getItems()) {
                // Rows here use the product name, quantity and tax price, with the price appended
                // as-is rather than formatted to two places.
                sb.append("• ").append(item.getProductName()).append(" x").append(item.getQuantity())
                        .append("  (¥").append(item.getTaxPrice()).append(")").append("\n");
            }
        }

        // The reprint button works on mCurrentOrderDetail, which onSuccess set to this same detail
        // just before opening the dialog.
        new AlertDialog.Builder(this)
                .setTitle("销售订单小票明细")
                .setMessage(sb.toString())
                .setPositiveButton("补打小票", (dialog, which) -> doReprintReceipt())
                .setNegativeButton("关闭", null)
                .show();
    }

    private void renderOrderDetail(PosOrderDetailVo detail) {
        if (detail == null) {
            clearOrderDetail();
            return;
        }
        tvDetailPosOrderNo.setText(TextUtils.isEmpty(detail.getPosOrderNo()) ? "-" : detail.getPosOrderNo());
        tvDetailOutSheetNo.setText(TextUtils.isEmpty(detail.getOutSheetNo()) ? "-" : detail.getOutSheetNo());
        tvDetailCreateTime.setText(TextUtils.isEmpty(detail.getCreateTime()) ? "-" : detail.getCreateTime());
        // Status is taken from the summary entry in the list, not from the detail reply.
        tvDetailOrderStatus.setText(mSelectedPosition >= 0 && mSelectedPosition < mOrderList.size()
                ? mOrderList.get(mSelectedPosition).getStatusText() : "-");
        tvDetailPayType.setText(TextUtils.isEmpty(detail.getPayTypeDesc()) ? "在线扫码" : detail.getPayTypeDesc());
        tvDetailCashier.setText(TextUtils.isEmpty(detail.getCashierName()) ? "-" : detail.getCashierName());

        // The adapter's list is refilled in place; a null item list leaves the product table
        // empty.
        mDetailItems.clear();
        if (detail.getItems() != null) mDetailItems.addAll(detail.getItems());
        mDetailProductAdapter.notifyDataSetChanged();

        // The item count shown is the detail's totalNum, which need not equal the number of
        // product rows.
        tvDetailTotalItemsCount.setText("共 " + detail.getTotalNum() + " 件商品");
        tvDetailActualAmount.setText("¥" + (detail.getTotalAmount() != null ? String.format("%.2f", detail.getTotalAmount().doubleValue()) : "0.00"));
    }

    private void clearOrderDetail() {
        // Nulling the current detail is what makes doReprintReceipt refuse until a new detail
        // arrives.
        mCurrentOrderDetail = null;
        tvDetailPosOrderNo.setText("-");
        tvDetailOutSheetNo.setText("-");
        tvDetailCreateTime.setText("-");
        tvDetailOrderStatus.setText("-");
        tvDetailPayType.setText("-");
        tvDetailCashier.setText("-");
        mDetailItems.clear();
        mDetailProductAdapter.notifyDataSetChanged();
        tvDetailTotalItemsCount.setText("共 0 件商品");
        tvDetailActualAmount.setText("¥0.00");
    }

    // 补打当前选中订单的小票
    private void doReprintReceipt() {
        // A reprint needs a detail that has been loaded and accepted for the selected order.
        if (mCurrentOrderDetail == null) {
            Toast.makeText(this, "请先选择需要补打的订单", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no presenter, binding is requested again and this tap is dropped; the user has to
        // tap again once the service connects.
        if (printerPresenter == null) {
            Toast.makeText(this, "打印服务未连接，正在重试...", Toast.LENGTH_SHORT).show();
            connectPrintService();
            return;
        }
        printerPresenter.printRetailOrderReceipt(this, mCurrentOrderDetail);

        // The toast only confirms that the print call was made, not that paper came out.
        Toast.makeText(this, "已下发原样小票补打指令", Toast.LENGTH_SHORT).show();
    }

    public void paySuccessToPrinter(String payMode, int bgMode, ShopOrderDetailBean.DataBean.RecordsBean recordsBean, HomeMemberInfoBean.DataBean memberBean) {
        // Does nothing while no printer service is connected.
        if (printerPresenter != null) printerPresenter.print(payMode, bgMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The split layout is rebuilt in place; because renderOrderDetail always fills the panel,
        // turning to landscape shows the selected order's detail without a new request.
        mIsPortrait = ScreenOrientationHelper.isPortrait(this);
        
        if (mIsPortrait) {
            // 切换为竖屏：单栏纵向排列，隐藏详情面板
            if (layoutOrderSplitBody != null) layoutOrderSplitBody.setOrientation(LinearLayout.VERTICAL);
            if (layoutOrderDetailPanel != null) layoutOrderDetailPanel.setVisibility(View.GONE);
            if (layoutOrderListPanel != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                layoutOrderListPanel.setLayoutParams(lp);
            }
        } else {
            // 切换为横屏：维持原有左右比例双栏展示
            if (layoutOrderSplitBody != null) layoutOrderSplitBody.setOrientation(LinearLayout.HORIZONTAL);
            if (layoutOrderDetailPanel != null) {
                layoutOrderDetailPanel.setVisibility(View.VISIBLE);
                layoutOrderDetailPanel.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        5.5f
                ));
            }
            if (layoutOrderListPanel != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        4.5f
                );
                lp.setMargins(0, 0, dp(10), 0);
                layoutOrderListPanel.setLayoutParams(lp);
            }
        }
    }

    // ----------------------------------------------------
    // 适配器：订单卡片
    // ----------------------------------------------------
    private class OrderCardAdapter extends RecyclerView.Adapter<OrderCardViewHolder> {
        @Override
        public OrderCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_order_card, parent, false);
            return new OrderCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OrderCardViewHolder holder, int position) {
            PosOrderSummaryDto dto = mOrderList.get(position);
            holder.tvOrderNo.setText(dto.getPosOrderNo());
            holder.tvStatus.setText(dto.getStatusText());
            // A null amount shows as ¥0.00; 8.5 shows as ¥8.50.
            holder.tvAmount.setText("¥" + (dto.getTotalAmount() != null ? String.format("%.2f", dto.getTotalAmount().doubleValue()) : "0.00"));
            holder.tvPayType.setText(TextUtils.isEmpty(dto.getPayTypeDesc()) ? "在线扫码" : dto.getPayTypeDesc());
            holder.tvItems.setText(dto.getTotalNum() + " 件");
            holder.tvTime.setText(dto.getCreateTime());

            // 选中卡片使用高亮背景
            if (position == mSelectedPosition) {
                holder.rootView.setBackgroundResource(R.drawable.pos_search_input_shape);
            } else {
                holder.rootView.setBackgroundResource(R.drawable.pos_card_item_shape);
            }

            // The listener is replaced on every bind and marks the selection as a user tap, which
            // allows the portrait dialog.
            holder.rootView.setOnClickListener(v -> selectOrder(position, true));
        }

        @Override
        public int getItemCount() {
            return mOrderList.size();
        }
    }

    /**
     * Looks up the card's views once per holder, so binding only sets text and background.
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

    // ----------------------------------------------------
    // 适配器：商品详情
    // ----------------------------------------------------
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
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_order_detail_row, parent, false);
            }
            PosOrderDetailVo.OrderDetailItemVo item = mDetailItems.get(position);

            TextView tvName = v.findViewById(R.id.tv_detail_row_name);
            TextView tvBarcode = v.findViewById(R.id.tv_detail_row_barcode);
            TextView tvPrice = v.findViewById(R.id.tv_detail_row_price);
            TextView tvCount = v.findViewById(R.id.tv_detail_row_count);
            TextView tvSubtotal = v.findViewById(R.id.tv_detail_row_subtotal);

            tvName.setText(item.getName());
            tvBarcode.setText(item.getBarcode());
            // Price and subtotal are rounded to two places, e.g. 3.456 becomes ¥3.46.
            tvPrice.setText("¥" + String.format("%.2f", item.getPrice()));
            tvCount.setText("x " + item.getOutNum());
            tvSubtotal.setText("¥" + String.format("%.2f", item.getSubtotal()));

            return v;
        }
    }

    /**
     * Both spinners get fixed option lists; only the closed view is restyled to 13sp in the
     * secondary text color, while the dropdown rows keep the platform style.
     */
    private void initFilterSpinners() {
        if (spOrderDateRange != null) {
            ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    new String[]{"全部时间", "今日", "昨日", "近7天"}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.pos_text_sub));
                    tv.setTextSize(13f);
                    return tv;
                }
            };
            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOrderDateRange.setAdapter(dateAdapter);
        }

        if (spOrderStatus != null) {
            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    new String[]{"全部状态", "正常出库", "已退款"}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.pos_text_sub));
                    tv.setTextSize(13f);
                    return tv;
                }
            };
            statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOrderStatus.setAdapter(statusAdapter);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 at density 1.75 gives 17.5
        // + 0.5 = 18.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
