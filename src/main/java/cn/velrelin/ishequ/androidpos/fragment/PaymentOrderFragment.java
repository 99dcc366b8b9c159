/*
 * Lists payment records fetched through PosApiClient, filtered by date, relation status, pay mode
 * and a keyword, and lets the cashier inspect a record, link it to an existing sales order, create
 * a sales order for it, or start a channel reconciliation sync. Filter changes, the search box and
 * the search button all end in queryFirstPage, which resets PaymentOrderListState and calls
 * requestPage; the page callback fills PaymentOrderAdapter and reselects a row. In landscape the
 * selected row is drawn into a side panel by renderRightDetail, which then fetches extra detail
 * asynchronously; in portrait a row tap opens PaymentOrderDetailDialog instead. The loading,
 * pendingQuery and writing flags keep list requests and write calls from overlapping, and each
 * successful write reloads page 1. Layout sizes are reapplied from several lifecycle callbacks so
 * the panes and filters match the current orientation.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.adapter.PaymentOrderAdapter;
import cn.velrelin.ishequ.androidpos.api.PaymentOrderListState;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDetailDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderPageDto;
import cn.velrelin.ishequ.androidpos.dialog.PaymentOrderDetailDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most state lives in fields because the network callbacks run after the calling method has
 * returned and must see the latest selection, filters and flags.
 */
public class PaymentOrderFragment extends Fragment {
    /**
     * Holds the accumulated rows, the total and the paging position; it is reset on every
     * first-page query and grown by appendPage on each successful response, so the adapter is
     * always given state.getRows() rather than a single page.
     */
    private final PaymentOrderListState<PosPaymentOrderDto> state = new PaymentOrderListState<>();
    private View root;
    private TextView syncView;
    private TextView btnSearch;
    private EditText keywordInput;
    private TextView statusView;
    private TextView loadMoreView;
    private Spinner dateSpinner;
    private Spinner relationSpinner;
    private Spinner modeSpinner;
    /**
     * Filter codes sent to getPaymentOrderPage. These defaults equal what updateFilterValues
     * yields for position 0 of each spinner: an empty date range, an empty relation and ALL for
     * the mode.
     */
    private String dateRange = "";
    private String relation = "";
    private String mode = "ALL";
    /**
     * Set by a runnable posted from configureFilters; until then the spinner listener ignores
     * every selection event.
     */
    private boolean filtersReady;
    /**
     * True while a page request is in flight. queryFirstPage and loadNextPage check it, so at most
     * one list request from this fragment runs at a time; both callbacks clear it first thing.
     */
    private boolean loading;
    /**
     * Records that a first-page query was asked for while a request was in flight. The in-flight
     * callback then discards its own result and runs queryFirstPage, so the newest filters win
     * over an older response.
     */
    private boolean pendingQuery;
    private PaymentOrderAdapter adapter;
    /**
     * Guards the write calls (relate, create-and-relate and sync) against being sent twice; it is
     * set just before each call and cleared in that call's callbacks.
     */
    private boolean writing;

    // 分栏详情布局控件引用
    private View paymentBodyContainer;
    private View paymentListContainer;
    private View detailContainer;
    private TextView tvDetailEmptyTip;
    private ScrollView scrollDetailContent;
    private TextView tvDetailRelBadge;
    private TextView tvDetailAmount;
    private TextView tvDetailStatusText;
    private TextView tvDetailPaymentNo;
    private TextView tvDetailTradeNo;
    private TextView tvDetailPayMode;
    private TextView tvDetailAccount;
    private TextView tvDetailPayTime;
    private View layoutDetailOrderSection;
    private TextView tvDetailOrderNo;
    private TextView tvDetailOrderStaffMember;
    private LinearLayout layoutDetailItemsContainer;
    private View layoutDetailUnrelatedActions;
    private TextView btnDetailRelateExisting;
    private TextView btnDetailCreateOrder;

    // 选中一行的状态
    private PosPaymentOrderDto mCurrentSelectedRow;

    // 筛选器布局引用，用于横竖屏自适应
    private LinearLayout layoutFilterSingleRow;
    private LinearLayout layoutFilterSecondRow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: bindViews creates the adapter that queryFirstPage writes to, and
        // configureFilters must look up the spinners before adaptLayoutForOrientation can size
        // them and before queryFirstPage reads their positions.
        root = inflater.inflate(R.layout.activity_payment_order, container, false);
        bindViews(root);
        configureFilters();
        adaptLayoutForOrientation();
        queryFirstPage();
        return root;
    }

    private void bindViews(@NonNull View view) {
        syncView = view.findViewById(R.id.payment_sync);
        syncView.setOnClickListener(v -> confirmSync());
        btnSearch = view.findViewById(R.id.payment_search);
        btnSearch.setOnClickListener(v -> queryFirstPage());

        // 获取筛选器视图容器
        layoutFilterSingleRow = view.findViewById(R.id.layout_filter_single_row);
        layoutFilterSecondRow = view.findViewById(R.id.layout_filter_second_row);

        keywordInput = view.findViewById(R.id.payment_keyword);
        // Only the keyboard's search action runs a query and consumes the event; any other editor
        // action returns false so the input method keeps its default handling.
        keywordInput.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryFirstPage();
                return true;
            }
            return false;
        });
        statusView = view.findViewById(R.id.payment_status);
        loadMoreView = view.findViewById(R.id.payment_load_more);
        loadMoreView.setOnClickListener(v -> loadNextPage());

        RecyclerView recyclerView = view.findViewById(R.id.payment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Row taps reach onRowClick, which records the selection and either opens a dialog in
        // portrait or fills the side panel in landscape.
        adapter = new PaymentOrderAdapter(this::onRowClick);
        recyclerView.setAdapter(adapter);

        // 绑定分栏布局及其详情面板视图
        paymentBodyContainer = view.findViewById(R.id.payment_body_container);
        paymentListContainer = view.findViewById(R.id.payment_list_container);
        detailContainer = view.findViewById(R.id.payment_detail_container);
        tvDetailEmptyTip = view.findViewById(R.id.tv_detail_empty_tip);
        scrollDetailContent = view.findViewById(R.id.scroll_detail_content);
        tvDetailRelBadge = view.findViewById(R.id.tv_detail_rel_badge);
        tvDetailAmount = view.findViewById(R.id.tv_detail_amount);
        tvDetailStatusText = view.findViewById(R.id.tv_detail_status_text);
        tvDetailPaymentNo = view.findViewById(R.id.tv_detail_payment_no);
        tvDetailTradeNo = view.findViewById(R.id.tv_detail_trade_no);
        tvDetailPayMode = view.findViewById(R.id.tv_detail_pay_mode);
        tvDetailAccount = view.findViewById(R.id.tv_detail_account);
        tvDetailPayTime = view.findViewById(R.id.tv_detail_pay_time);

        layoutDetailOrderSection = view.findViewById(R.id.layout_detail_order_section);
        tvDetailOrderNo = view.findViewById(R.id.tv_detail_order_no);
        tvDetailOrderStaffMember = view.findViewById(R.id.tv_detail_order_staff_member);
        layoutDetailItemsContainer = view.findViewById(R.id.layout_detail_items_container);

        layoutDetailUnrelatedActions = view.findViewById(R.id.layout_detail_unrelated_actions);
        btnDetailRelateExisting = view.findViewById(R.id.btn_detail_relate_existing);
        btnDetailCreateOrder = view.findViewById(R.id.btn_detail_create_order);

        // These two buttons live in the landscape detail panel and act on mCurrentSelectedRow,
        // which stays null until a row has been selected, so a tap before that does nothing.
        btnDetailRelateExisting.setOnClickListener(v -> {
            if (mCurrentSelectedRow != null) {
                showRelateExistingDialog(mCurrentSelectedRow);
            }
        });

        btnDetailCreateOrder.setOnClickListener(v -> {
            if (mCurrentSelectedRow != null) {
                // Only a null or 0 relStatus may start a new binding; any other value shows a
                // toast and stops here.
                if (mCurrentSelectedRow.getRelStatus() != null && mCurrentSelectedRow.getRelStatus() != 0) {
                    toast("该支付流水已关联，无需再次绑定！");
                    return;
                }
                // Binding is handed to the host activity. When the fragment sits in another
                // activity or is detached, getActivity is not a PosMainActivity and the user is
                // asked to retry.
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).startCashierBinding(mCurrentSelectedRow);
                } else {
                    toast("未能获取收银台宿主，请重试");
                }
            }
        });

        // At this point the spinners have not been looked up yet, so setSpinnerWidth skips them;
        // onCreateView calls adaptLayoutForOrientation again after configureFilters, and that
        // second pass sizes them.
        adaptLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reapplies the split or full-width layout when the device rotates while this fragment
        // instance is kept.
        super.onConfigurationChanged(newConfig);
        adaptLayoutForOrientation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The same layout pass runs here and again in onResume so the panes match the orientation
        // current at that moment; in landscape each pass with a selected row re-renders the detail
        // panel and so sends a new detail request.
        super.onViewCreated(view, savedInstanceState);
        adaptLayoutForOrientation();
    }

    @Override
    public void onResume() {
        super.onResume();
        adaptLayoutForOrientation();
    }

    private boolean isPortraitMode() {
        // Falls back to getActivity when getContext returns null; whatever context results is
        // passed on to ScreenOrientationHelper.isPortrait as it is.
        Context context = getContext();
        if (context == null) {
            context = getActivity();
        }
        return ScreenOrientationHelper.isPortrait(context);
    }

    private void adaptLayoutForOrientation() {
        // Returns early when bindViews has not yet set the containers.
        if (paymentListContainer == null || detailContainer == null) return;

        if (isPortraitMode()) {
            // 竖屏模式下，详情窗口隐藏，列表独占主区域
            detailContainer.setVisibility(View.GONE);
            // In portrait the list fills the whole body with no margin; with weight 0 and
            // MATCH_PARENT the size comes from the params, not from weight sharing.
            LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fullParams.setMargins(0, 0, 0, 0);
            fullParams.weight = 0.0f;
            paymentListContainer.setLayoutParams(fullParams);
        } else {
            // 横屏模式下，左右分栏，并排显示
            detailContainer.setVisibility(View.VISIBLE);
            // 左侧列表占 1 份权重, 右侧详情占 1.2 份权重
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            listParams.setMargins(0, 0, dp(10), 0);
            paymentListContainer.setLayoutParams(listParams);

            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f);
            detailContainer.setLayoutParams(detailParams);

            // 如果有选中记录，横竖屏切换后主动触发详情重绘
            if (mCurrentSelectedRow != null) {
                renderRightDetail(mCurrentSelectedRow);
            }
        }

        // 同时触发筛选器重排
        adaptFilterLayout();
    }

    /**
     * Portrait uses 76dp spinners with 4dp gaps, a 46dp search button and a short hint; landscape
     * uses 110dp spinners with 8dp gaps, a 68dp button and a longer hint. The keyword box takes
     * the remaining width in both through weight 1. Each cast to LinearLayout.LayoutParams relies
     * on these views sitting directly inside LinearLayouts in the inflated layout.
     */
    private void adaptFilterLayout() {
        // Each spinner below is null-checked on its own because the first call, from bindViews,
        // runs before configureFilters assigns them.
        if (layoutFilterSingleRow == null) return;

        if (isPortraitMode()) {
            // 竖屏：适配手机窄屏尺寸
            setSpinnerWidth(dateSpinner, dp(76), 0);
            if (dateSpinner != null) dateSpinner.setPadding(dp(2), 0, dp(2), 0);

            setSpinnerWidth(relationSpinner, dp(76), dp(4));
            if (relationSpinner != null) relationSpinner.setPadding(dp(2), 0, dp(2), 0);

            setSpinnerWidth(modeSpinner, dp(76), dp(4));
            if (modeSpinner != null) modeSpinner.setPadding(dp(2), 0, dp(2), 0);

            if (btnSearch != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnSearch.getLayoutParams();
                params.width = dp(46);
                params.setMargins(dp(4), 0, 0, 0);
                btnSearch.setLayoutParams(params);
            }

            if (keywordInput != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keywordInput.getLayoutParams();
                params.width = 0;
                params.weight = 1.0f;
                params.setMargins(dp(4), 0, 0, 0);
                keywordInput.setLayoutParams(params);
                keywordInput.setHint("搜流水 / 单号");
                keywordInput.setPadding(dp(6), 0, dp(6), 0);
            }
        } else {
            // 横屏：宽松布局
            setSpinnerWidth(dateSpinner, dp(110), 0);
            if (dateSpinner != null) dateSpinner.setPadding(dp(8), 0, dp(6), 0);

            setSpinnerWidth(relationSpinner, dp(110), dp(8));
            if (relationSpinner != null) relationSpinner.setPadding(dp(8), 0, dp(6), 0);

            setSpinnerWidth(modeSpinner, dp(110), dp(8));
            if (modeSpinner != null) modeSpinner.setPadding(dp(8), 0, dp(6), 0);

            if (btnSearch != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnSearch.getLayoutParams();
                params.width = dp(68);
                params.setMargins(dp(8), 0, 0, 0);
                btnSearch.setLayoutParams(params);
            }

            if (keywordInput != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keywordInput.getLayoutParams();
                params.width = 0;
                params.weight = 1.0f;
                params.setMargins(dp(8), 0, 0, 0);
                keywordInput.setLayoutParams(params);
                keywordInput.setHint("搜支付流水 / 渠道单号 / 销售单号");
                keywordInput.setPadding(dp(12), 0, dp(12), 0);
            }
        }
    }

    /**
     * Sets a fixed width and clears any weight, so leftover row space is not shared out to the
     * spinner.
     */
    private void setSpinnerWidth(Spinner spinner, int width, int leftMargin) {
        if (spinner == null) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spinner.getLayoutParams();
        params.width = width;
        params.weight = 0.0f;
        params.setMargins(leftMargin, 0, 0, 0);
        spinner.setLayoutParams(params);
    }

    private void setSpinnerWeight(Spinner spinner, int leftMargin) {
        if (spinner == null) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spinner.getLayoutParams();
        params.width = 0;
        params.weight = 1.0f;
        params.setMargins(leftMargin, 0, 0, 0);
        spinner.setLayoutParams(params);
    }

    // 将控件挂载到目标容器的指定位置，已在该容器中则不处理
    private void ensureParent(View child, android.view.ViewGroup target, int index) {
        if (child == null || target == null) return;
        android.view.ViewGroup parent = (android.view.ViewGroup) child.getParent();
        if (parent != target) {
            if (parent != null) {
                parent.removeView(child);
            }
            // An index outside 0..childCount appends at the end instead of throwing; for example
            // index 5 in a container of 3 children adds the view as the fourth child.
            if (index >= 0 && index <= target.getChildCount()) {
                target.addView(child, index);
            } else {
                target.addView(child);
            }
        }
    }

    private void configureFilters() {
        dateSpinner = root.findViewById(R.id.payment_filter_date);
        relationSpinner = root.findViewById(R.id.payment_filter_relation);
        modeSpinner = root.findViewById(R.id.payment_filter_mode);

        // The order of these labels defines the codes updateFilterValues derives from the
        // positions, so reordering or inserting entries here needs the same change there.
        configureSpinner(dateSpinner, Arrays.asList("全部时间", "今日", "近7天"));
        configureSpinner(relationSpinner, Arrays.asList("全部状态", "待关联", "已关联", "异常"));
        configureSpinner(modeSpinner, Arrays.asList("全部方式", "客户扫码", "收银扫码"));

        // Spinners fire onItemSelected for their initial selection as well as for user picks. This
        // listener drops every event until filtersReady is set, then swallows the first event only
        // if all three spinners sit at position 0. Every later event runs a query.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            // One flag for the single listener instance shared by all three spinners, so only the
            // first accepted event from any of them is examined.
            private boolean initialized;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!filtersReady) {
                    return;
                }
                if (!initialized) {
                    initialized = true;
                    // Example: if the first accepted event arrives with positions 0, 0 and 0 it is
                    // swallowed; if the user had already picked a non-default date (position 1),
                    // the event goes through and runs a query.
                    if (dateSpinner.getSelectedItemPosition() == 0
                            && relationSpinner.getSelectedItemPosition() == 0
                            && modeSpinner.getSelectedItemPosition() == 0) {
                        return;
                    }
                }
                updateFilterValues();
                queryFirstPage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        dateSpinner.setOnItemSelectedListener(listener);
        relationSpinner.setOnItemSelectedListener(listener);
        modeSpinner.setOnItemSelectedListener(listener);
        // The flag is set from a runnable posted to the spinner's message queue; selection events
        // delivered before that runnable runs are dropped by the listener.
        dateSpinner.post(() -> filtersReady = true);
    }

    private void configureSpinner(@NonNull Spinner spinner, @NonNull List<String> items) {
        // Overriding getView styles only the closed spinner face; the opened list uses the stock
        // dropdown layout set below.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.pos_text_sub));
                textView.setTextSize(12f);
                textView.setGravity(Gravity.CENTER); // 文字在控件内居中
                textView.setPadding(0, 0, 0, 0);
                return textView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void updateFilterValues() {
        int dateIndex = dateSpinner.getSelectedItemPosition();
        // Maps spinner positions to request codes; for example date 2, relation 3 and mode 1 give
        // 7days, 2 and CUSTOMER_SCAN. Any position not listed falls back to the all-values code.
        dateRange = dateIndex == 1 ? "today" : dateIndex == 2 ? "7days" : "";

        int relationIndex = relationSpinner.getSelectedItemPosition();
        relation = relationIndex == 1 ? "0" : relationIndex == 2 ? "1" : relationIndex == 3 ? "2" : "";

        int modeIndex = modeSpinner.getSelectedItemPosition();
        mode = modeIndex == 1 ? "CUSTOMER_SCAN" : modeIndex == 2 ? "MERCHANT_SCAN" : "ALL";
    }

    /**
     * Entry point for the host to reload the list; it does nothing while detached or before
     * onCreateView has inflated the view.
     */
    public void refresh() {
        if (isAdded() && root != null) {
            queryFirstPage();
        }
    }

    private void queryFirstPage() {
        // A query requested during a running request is deferred, not dropped: the running
        // callback sees pendingQuery and restarts from page 1 with the filters current at that
        // time.
        if (loading || root == null) {
            pendingQuery = true;
            return;
        }
        updateFilterValues();
        // Clearing state and pushing the empty row list before the request empties the list at
        // once, so old rows are not shown under new filters while loading.
        state.resetForQuery();
        adapter.setRows(state.getRows());
        requestPage(1, false);
    }

    private void loadNextPage() {
        // Ignored while any request is running or when state reports no further pages; the page
        // number sent is whatever state.getPage() holds after the earlier appends.
        if (loading || !state.canLoadMore()) {
            return;
        }
        requestPage(state.getPage(), true);
    }

    private void requestPage(int page, boolean append) {
        // Disabling load-more for the duration blocks repeated taps; the success path re-enables
        // it from canLoadMore and the error path through showLoadError.
        loading = true;
        statusView.setText("正在加载支付订单…");
        loadMoreView.setEnabled(false);
        PosApiClient.getInstance().getPaymentOrderPage(
                dateRange,
                relation,
                mode,
                keywordInput.getText().toString().trim(),
                page,
                state.getPageSize(),
                new PosApiClient.ApiCallback<PosPaymentOrderPageDto>() {
                    @Override
                    public void onSuccess(PosPaymentOrderPageDto result) {
                        loading = false;
                        // Clearing loading before the attachment check keeps the flag correct if
                        // the view is later rebuilt on the same fragment instance.
                        if (!isAdded() || root == null) {
                            return;
                        }
                        // A queued query outranks this response: the result is discarded and page
                        // 1 is requested with the latest filters, whether this was a first page or
                        // an appended one.
                        if (pendingQuery) {
                            pendingQuery = false;
                            queryFirstPage();
                            return;
                        }
                        if (result == null) {
                            showLoadError("服务器返回了空结果");
                            return;
                        }
                        // A first-page response resets state before appending, so the returned
                        // page replaces the current rows rather than extending them.
                        if (!append) {
                            state.resetForQuery();
                        }
                        state.appendPage(result.getList(), result.getTotal());
                        adapter.setRows(state.getRows());
                        statusView.setText(state.getTotal() == 0
                                ? "没有符合条件的支付订单"
                                : "共 " + state.getTotal() + " 笔支付订单");
                        loadMoreView.setEnabled(state.canLoadMore());
                        // The footer follows three cases: more pages left gives a load-more
                        // prompt, zero total gives empty text, and otherwise an all-shown note.
                        loadMoreView.setText(state.canLoadMore()
                                ? "加载更多"
                                : (state.getTotal() == 0 ? "" : "已显示全部"));
                        // Re-attached because showLoadError swaps this listener for a first-page
                        // retry; without it, a tap after a recovered error would restart the query
                        // instead of loading the next page.
                        loadMoreView.setOnClickListener(v -> loadNextPage());

                        // 每次加载刷新后尝试自动重选列表或默认选中首行
                        List<PosPaymentOrderDto> rows = state.getRows();
                        // After each load the previous selection is kept by id if it is still
                        // among the rows, otherwise the first row is selected; selectRow never
                        // opens the portrait dialog, so loading does not pop up dialogs.
                        if (rows.isEmpty()) {
                            mCurrentSelectedRow = null;
                            adapter.setSelectedId(null);
                            showEmptyDetail("没有符合条件的支付订单");
                        } else {
                            PosPaymentOrderDto targetSelect = null;
                            if (mCurrentSelectedRow != null) {
                                for (PosPaymentOrderDto row : rows) {
                                    // Rows are compared by id because each response delivers new
                                    // objects, so the old selection is never the same instance.
                                    if (row.getId() != null && row.getId().equals(mCurrentSelectedRow.getId())) {
                                        targetSelect = row;
                                        break;
                                    }
                                }
                            }
                            if (targetSelect == null) {
                                targetSelect = rows.get(0);
                            }
                            selectRow(targetSelect);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failure handling mirrors success: clear loading, stop if detached, let a
                        // queued query take precedence, else show the error with a retry.
                        loading = false;
                        if (!isAdded() || root == null) {
                            return;
                        }
                        if (pendingQuery) {
                            pendingQuery = false;
                            queryFirstPage();
                            return;
                        }
                        showLoadError(message);
                    }
                });
    }

    /**
     * A null message gets a generic network and login hint. The load-more view turns into a retry
     * that restarts from page 1, not from the failed page.
     */
    private void showLoadError(String message) {
        statusView.setText("加载失败：" + (message == null ? "请检查网络或登录状态" : message));
        loadMoreView.setText("点击重试");
        loadMoreView.setEnabled(true);
        loadMoreView.setOnClickListener(v -> queryFirstPage());
    }

    /**
     * Shows the message in place of the detail scroll area and hides the relation badge; the list
     * itself is left unchanged.
     */
    private void showEmptyDetail(String msg) {
        if (tvDetailEmptyTip != null) {
            tvDetailEmptyTip.setText(msg);
            tvDetailEmptyTip.setVisibility(View.VISIBLE);
        }
        if (scrollDetailContent != null) {
            scrollDetailContent.setVisibility(View.GONE);
        }
        if (tvDetailRelBadge != null) {
            tvDetailRelBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike selectRow, a tap in portrait opens the detail dialog, since the side panel is hidden
     * in that orientation.
     */
    private void onRowClick(PosPaymentOrderDto row) {
        if (row == null || !isAdded() || root == null) {
            return;
        }
        mCurrentSelectedRow = row;
        adapter.setSelectedId(row.getId());
        if (isPortraitMode()) {
            showDetailDialog(row);
        } else {
            renderRightDetail(row);
        }
    }

    private void selectRow(PosPaymentOrderDto row) {
        if (row == null || !isAdded() || root == null) {
            return;
        }
        mCurrentSelectedRow = row;
        adapter.setSelectedId(row.getId());
        if (!isPortraitMode()) {
            renderRightDetail(row);
        }
    }

    /**
     * The dialog's two actions repeat the side panel's: relate opens the candidate search, and
     * create applies the same relStatus and host checks as btnDetailCreateOrder.
     */
    private void showDetailDialog(PosPaymentOrderDto row) {
        if (getContext() == null || row == null) return;

        PaymentOrderDetailDialog dialog = new PaymentOrderDetailDialog(
                getContext(),
                row,
                new PaymentOrderDetailDialog.ActionListener() {
                    @Override
                    public void onRelateExisting(PosPaymentOrderDto payment) {
                        showRelateExistingDialog(payment);
                    }

                    @Override
                    public void onCreateOrder(PosPaymentOrderDto payment) {
                        if (payment.getRelStatus() != null && payment.getRelStatus() != 0) {
                            toast("该支付流水已关联，无需再次绑定！");
                            return;
                        }
                        // 跳转至收银台绑定
                        if (getActivity() instanceof PosMainActivity) {
                            ((PosMainActivity) getActivity()).startCashierBinding(payment);
                        } else {
                            toast("未能获取收银台宿主，请重试");
                        }
                    }
                }
        );
        dialog.show();
    }

    private void renderRightDetail(PosPaymentOrderDto row) {
        // Every view used below comes from bindViews; the checks stop rendering for a null row or
        // a detached fragment.
        if (row == null || !isAdded() || root == null || detailContainer == null) return;

        // 1. 切换详情主视图与空提示背景
        tvDetailEmptyTip.setVisibility(View.GONE);
        scrollDetailContent.setVisibility(View.VISIBLE);

        // 2. 填入金额与支付状态
        String amountStr = row.getAmount() == null ? "0.00" : row.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString();
        tvDetailAmount.setText("¥" + amountStr);

        // The status match ignores case; any other value is shown as its raw text in red, and an
        // empty one as an unknown-status label.
        boolean isSuccess = "SUCCESS".equalsIgnoreCase(row.getStatus());
        tvDetailStatusText.setText(isSuccess ? "支付成功" : (TextUtils.isEmpty(row.getStatus()) ? "未知状态" : row.getStatus()));
        tvDetailStatusText.setTextColor(Color.parseColor(isSuccess ? "#059669" : "#DC2626"));

        // 3. 设置关联流水状态徽章
        boolean isRelated = row.getRelStatus() != null && row.getRelStatus() == 1;
        tvDetailRelBadge.setVisibility(View.VISIBLE);
        tvDetailRelBadge.setText(isRelated ? "已关联销售单" : "待关联销售单");
        tvDetailRelBadge.setBackgroundResource(isRelated ? R.drawable.pos_badge_success_shape : R.drawable.pos_badge_warning_shape);
        tvDetailRelBadge.setTextColor(Color.parseColor(isRelated ? "#047857" : "#EA580C"));

        // 4. 支付流水明细渲染
        tvDetailPaymentNo.setText(TextUtils.isEmpty(row.getPaymentNo()) ? "—" : row.getPaymentNo());
        tvDetailTradeNo.setText(TextUtils.isEmpty(row.getChannelTradeNo()) ? "—" : row.getChannelTradeNo());

        // Known pay modes are matched ignoring case; an unknown mode is shown raw and a null one
        // as a dash.
        String payModeStr = "CUSTOMER_SCAN".equalsIgnoreCase(row.getPayMode()) ? "通联客户扫码" :
                "MERCHANT_SCAN".equalsIgnoreCase(row.getPayMode()) ? "收银扫码" :
                        (row.getPayMode() == null ? "—" : row.getPayMode());
        tvDetailPayMode.setText(payModeStr);

        // This provisional account line is replaced by renderDetailAsyncResult when the detail
        // response carries payment data.
        String accountStr = "通联收银宝 (" + (TextUtils.isEmpty(row.getChannelTradeNo()) ? "—" : row.getChannelTradeNo()) + ")";
        tvDetailAccount.setText(accountStr);

        // Pay time falls back to create time, and then to a dash when both are empty.
        String payTimeStr = TextUtils.isEmpty(row.getPayTime()) ?
                (TextUtils.isEmpty(row.getCreateTime()) ? "—" : row.getCreateTime()) : row.getPayTime();
        tvDetailPayTime.setText(payTimeStr);

        // 5. 销售单连带明细动态渲染
        if (isRelated) {
            layoutDetailOrderSection.setVisibility(View.VISIBLE);
            layoutDetailUnrelatedActions.setVisibility(View.GONE);

            // 立即由本地变量填写基础单号描述
            tvDetailOrderNo.setText("销售单号：" + (TextUtils.isEmpty(row.getPosOrderNo()) ? "—" : row.getPosOrderNo()));
            // Placeholders show until the detail response arrives, and the item list is cleared so
            // rows from a previously selected payment do not linger.
            tvDetailOrderStaffMember.setText("收银员：正在查询…   会员：正在查询…");

            // 清空子商品
            layoutDetailItemsContainer.removeAllViews();
            TextView loadingItems = new TextView(requireContext());
            loadingItems.setText("正在加载购买商品明细…");
            loadingItems.setTextColor(Color.parseColor("#94A3B8"));
            loadingItems.setTextSize(12f);
            loadingItems.setPadding(0, dp(4), 0, dp(4));
            layoutDetailItemsContainer.addView(loadingItems);
        } else {
            // 未关联状态下，展示待关联操作按键
            layoutDetailOrderSection.setVisibility(View.GONE);
            layoutDetailUnrelatedActions.setVisibility(View.VISIBLE);
        }

        // 异步请求具体明细
        PosApiClient.getInstance().getPaymentOrderDetail(
                row.getId(),
                new PosApiClient.ApiCallback<PosPaymentOrderDetailDto>() {
                    @Override
                    public void onSuccess(PosPaymentOrderDetailDto result) {
                        // The response is applied only if this row is still the selection,
                        // compared by id; a tap on another row in the meantime makes it stale and
                        // it is dropped.
                        if (!isAdded() || root == null || mCurrentSelectedRow == null || !row.getId().equals(mCurrentSelectedRow.getId())) {
                            return; // 已切换其他选中的流水，忽略过期请求
                        }
                        renderDetailAsyncResult(row, result);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!isAdded() || root == null || mCurrentSelectedRow == null || !row.getId().equals(mCurrentSelectedRow.getId())) return;
                        // Failure changes text only for linked rows, where the placeholder would
                        // otherwise stay; unlinked rows keep their provisional account line.
                        if (isRelated) {
                            tvDetailOrderStaffMember.setText("销售单详细信息加载失败：" + message);
                        }
                    }
                }
        );
    }

    private void renderDetailAsyncResult(PosPaymentOrderDto row, PosPaymentOrderDetailDto detail) {
        // A null detail leaves the placeholders from renderRightDetail in place.
        if (detail == null) return;

        // 商户号与客户端号
        if (detail.getPayment() != null) {
            // A missing sc_id prints as an empty string, while a missing client_sn prints as a
            // dash.
            Object scId = detail.getPayment().get("sc_id");
            Object clientSn = detail.getPayment().get("client_sn");
            String accountDetail = "商户号 " + (scId == null ? "" : scId) + "  ·  客户端号 " + (clientSn == null ? "—" : clientSn);
            tvDetailAccount.setText(accountDetail);
        }

        // 刷新关联表单
        if (row.getRelStatus() == null || row.getRelStatus() != 1) {
            layoutDetailOrderSection.setVisibility(View.GONE);
            layoutDetailUnrelatedActions.setVisibility(View.VISIBLE);
            return;
        }
        layoutDetailOrderSection.setVisibility(View.VISIBLE);
        layoutDetailUnrelatedActions.setVisibility(View.GONE);

        // Without an order map the placeholder cashier and member text stays, but the item list
        // below is still rebuilt. Each missing key falls back on its own; the order number falls
        // back to the row's value, and to a dash when that is null too.
        if (detail.getOrder() != null) {
            Map<String, Object> order = detail.getOrder();
            String no = value(order, "pos_order_no", row.getPosOrderNo());
            String cashier = value(order, "cashier_name", "收银员");
            String member = value(order, "member_name", "散客");
            String createTime = value(order, "create_time", "—");

            tvDetailOrderNo.setText("销售单号：" + no + "  (" + createTime + ")");
            tvDetailOrderStaffMember.setText("收银员：" + cashier + "    会员：" + member);
        }

        // Items replace the loading placeholder; an absent or empty list gets a single empty-state
        // line.
        layoutDetailItemsContainer.removeAllViews();
        List<Map<String, Object>> items = detail.getItems();
        if (items == null || items.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText("暂无商品明细记录");
            empty.setTextColor(Color.parseColor("#94A3B8"));
            empty.setTextSize(12f);
            empty.setPadding(0, dp(4), 0, dp(4));
            layoutDetailItemsContainer.addView(empty);
        } else {
            for (Map<String, Object> item : items) {
                View itemView = createProductItemRow(item);
                layoutDetailItemsContainer.addView(itemView);
            }
        }
    }

    /**
     * Builds one card per item map: name with optional spec and the subtotal on the first line,
     * unit price times quantity and an optional barcode on the second. Values are printed as
     * received, turned into text by String.valueOf.
     */
    private View createProductItemRow(Map<String, Object> item) {
        LinearLayout container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(dp(8), dp(6), dp(8), dp(6));
        container.setBackgroundColor(Color.parseColor("#F1F5F9"));
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = dp(4);
        container.setLayoutParams(containerParams);

        // 第一行：名字与售价
        LinearLayout row1 = new LinearLayout(requireContext());
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setGravity(Gravity.CENTER_VERTICAL);

        TextView nameTv = new TextView(requireContext());
        nameTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        String name = value(item, "product_name", "商品");
        String spec = value(item, "spec", "");
        if (!TextUtils.isEmpty(spec)) {
            name += " (" + spec + ")";
        }
        nameTv.setText(name);
        nameTv.setTextColor(Color.parseColor("#0F172A"));
        nameTv.setTextSize(13f);
        nameTv.getPaint().setFakeBoldText(true);

        TextView priceTv = new TextView(requireContext());
        priceTv.setText("¥" + value(item, "subtotal", "0.00"));
        priceTv.setTextColor(Color.parseColor("#FF6A00"));
        priceTv.setTextSize(13f);
        priceTv.getPaint().setFakeBoldText(true);

        row1.addView(nameTv);
        row1.addView(priceTv);
        container.addView(row1);

        // 第二行：单价 x 数量，条形码
        LinearLayout row2 = new LinearLayout(requireContext());
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setGravity(Gravity.CENTER_VERTICAL);
        row2.setPadding(0, dp(2), 0, 0);

        TextView detailTv = new TextView(requireContext());
        detailTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Unit price prefers tax_price, then ori_price, then 0.00; the inner value call is
        // evaluated first even when tax_price is present.
        String tax = value(item, "tax_price", value(item, "ori_price", "0.00"));
        String num = value(item, "order_num", "1");
        String barcode = value(item, "barcode", "");
        String detailStr = "单价: ¥" + tax + "  ×  数量: " + num;
        if (!TextUtils.isEmpty(barcode)) {
            detailStr += "  ·  条码: " + barcode;
        }
        detailTv.setText(detailStr);
        detailTv.setTextColor(Color.parseColor("#64748B"));
        detailTv.setTextSize(11f);

        row2.addView(detailTv);
        container.addView(row2);

        return container;
    }

    private void showRelateExistingDialog(PosPaymentOrderDto row) {
        // A payment id is needed because candidates are queried by it. The progress dialog cannot
        // be cancelled, so it stays up until one of the callbacks dismisses it.
        if (row == null || TextUtils.isEmpty(row.getId())) return;
        android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(requireContext());
        progressDialog.setMessage("正在查询金额为 ￥" + (row.getAmount() != null ? row.getAmount().toString() : "0.00") + " 的待关联销售单...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        PosApiClient.getInstance().getCandidateOrders(row.getId(), new PosApiClient.ApiCallback<java.util.List<java.util.Map<String, Object>>>() {
            @Override
            public void onSuccess(java.util.List<java.util.Map<String, Object>> result) {
                // Dismissed before the attachment check so the progress dialog is closed even when
                // the fragment has since been detached.
                progressDialog.dismiss();
                if (!isAdded()) return;
                // With no candidates the alert offers showCreateForm as its neutral button, so the
                // user can create a sales order for this payment instead.
                if (result == null || result.isEmpty()) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle("未找到待关联销售单")
                            .setMessage("未查询到门店下金额精确为 ￥" + (row.getAmount() != null ? row.getAmount().toString() : "0.00") + " 的待关联单据。\n\n提示：\n1. 仅支持近30天内【客户扫码付】或【现金支付】且尚未被其他流水绑定的销售单；\n2. 若收银台尚未建单，可点击【按此流水在收银台结账】或【快速新建销售单】直接录入商品销售。")
                            .setPositiveButton("我知道了", null)
                            .setNeutralButton("快速新建销售单", (dialog, which) -> showCreateForm(row))
                            .show();
                    return;
                }
                showCandidateOrderSelectDialog(row, result);
            }

            @Override
            public void onFailure(String message, int code) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                toast("查询候选销售单失败: " + message);
            }
        });
    }

    private void showCandidateOrderSelectDialog(PosPaymentOrderDto row, java.util.List<java.util.Map<String, Object>> candidates) {
        // Held in a one-element array so the click lambdas can update it; it starts at 0 to match
        // the preselected first card.
        final int[] selectedIndex = {0};
        android.widget.ScrollView scrollView = new android.widget.ScrollView(requireContext());
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        android.widget.LinearLayout mainLayout = new android.widget.LinearLayout(requireContext());
        mainLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        mainLayout.setPadding(dp(16), dp(10), dp(16), dp(10));
        scrollView.addView(mainLayout);

        android.widget.TextView infoLabel = new android.widget.TextView(requireContext());
        infoLabel.setText("请选择要关联的销售单 (共 " + candidates.size() + " 笔候选)：");
        infoLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.pos_text_sub));
        infoLabel.setTextSize(13f);
        infoLabel.setPadding(0, 0, 0, dp(10));
        mainLayout.addView(infoLabel);

        // radios, cards and orderTexts are filled in the same loop, so index j in each list refers
        // to the same candidate.
        java.util.List<RadioButton> radios = new java.util.ArrayList<>();
        java.util.List<android.view.View> cards = new java.util.ArrayList<>();
        // The selected card keeps its fixed light background, so its order number keeps a fixed dark colour.
        java.util.List<android.widget.TextView> orderTexts = new java.util.ArrayList<>();

        for (int i = 0; i < candidates.size(); i++) {
            java.util.Map<String, Object> cand = candidates.get(i);
            String orderNo = value(cand, "pos_order_no", "");
            String createTime = value(cand, "create_time", "");
            String payModeTxt = value(cand, "payModeText", "销售单");
            String totalAmount = value(cand, "total_amount", "0.00");
            String cashierName = value(cand, "cashier_name", "收银员");
            String memberName = value(cand, "member_name", "散客");
            String totalNum = value(cand, "total_num", "1");

            android.widget.LinearLayout card = new android.widget.LinearLayout(requireContext());
            card.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setPadding(dp(10), dp(10), dp(10), dp(10));
            // The first card starts in the active style to match its preselected radio.
            card.setBackgroundResource(i == 0 ? R.drawable.pos_pay_type_active_bg : R.drawable.pos_card_item_shape);
            android.widget.LinearLayout.LayoutParams cardParams = new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.topMargin = dp(6);
            card.setLayoutParams(cardParams);

            android.widget.RadioButton radio = new android.widget.RadioButton(requireContext());
            radio.setChecked(i == 0);
            // The radio is display-only; the whole card is the click target, and the card's
            // listener sets every radio.
            radio.setClickable(false);
            radios.add(radio);
            card.addView(radio);

            android.widget.LinearLayout textCol = new android.widget.LinearLayout(requireContext());
            textCol.setOrientation(android.widget.LinearLayout.VERTICAL);
            textCol.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            textCol.setPadding(dp(8), 0, 0, 0);

            android.widget.LinearLayout row1 = new android.widget.LinearLayout(requireContext());
            row1.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            row1.setGravity(Gravity.CENTER_VERTICAL);
            android.widget.TextView orderText = new android.widget.TextView(requireContext());
            orderText.setText(orderNo);
            orderText.setTextColor(i == 0 ? Color.parseColor("#0F172A") : ContextCompat.getColor(requireContext(), R.color.pos_text_main));
            orderTexts.add(orderText);
            orderText.setTextSize(14f);
            orderText.getPaint().setFakeBoldText(true);
            row1.addView(orderText);

            android.widget.TextView typeBadge = new android.widget.TextView(requireContext());
            typeBadge.setText(" " + payModeTxt + " ");
            typeBadge.setTextSize(11f);
            // The badge style depends on the server's payModeText: the cash label gets the warning
            // look, anything else the success look.
            boolean isCash = "现金支付".equals(payModeTxt);
            typeBadge.setTextColor(Color.parseColor(isCash ? "#D97706" : "#059669"));
            typeBadge.setBackgroundResource(isCash ? R.drawable.pos_badge_warning_shape : R.drawable.pos_badge_success_shape);
            android.widget.LinearLayout.LayoutParams badgeParams = new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            badgeParams.leftMargin = dp(8);
            typeBadge.setLayoutParams(badgeParams);
            row1.addView(typeBadge);
            textCol.addView(row1);

            android.widget.TextView detailText = new android.widget.TextView(requireContext());
            detailText.setText("时间: " + createTime + "  ·  共" + totalNum + "件  ·  收银员: " + cashierName + "  ·  会员: " + memberName);
            detailText.setTextColor(Color.parseColor("#64748B"));
            detailText.setTextSize(12f);
            detailText.setPadding(0, dp(4), 0, 0);
            textCol.addView(detailText);

            card.addView(textCol);

            android.widget.TextView amtText = new android.widget.TextView(requireContext());
            amtText.setText("￥" + totalAmount);
            amtText.setTextColor(Color.parseColor("#FF6A00"));
            amtText.setTextSize(15f);
            amtText.getPaint().setFakeBoldText(true);
            card.addView(amtText);

            final int index = i;
            // Selecting a card repaints all of them: only the chosen card is checked,
            // active-styled and dark-texted, and the others revert.
            card.setOnClickListener(v -> {
                selectedIndex[0] = index;
                for (int j = 0; j < radios.size(); j++) {
                    radios.get(j).setChecked(j == index);
                    cards.get(j).setBackgroundResource(j == index ? R.drawable.pos_pay_type_active_bg : R.drawable.pos_card_item_shape);
                    orderTexts.get(j).setTextColor(j == index ? Color.parseColor("#0F172A") : ContextCompat.getColor(requireContext(), R.color.pos_text_main));
                }
            });

            cards.add(card);
            mainLayout.addView(card);
        }

        new AlertDialog.Builder(requireContext())
                .setTitle("关联已有销售单")
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认关联", (dialog, which) -> {
                    // The bounds check and the empty order-number check run before writing is set,
                    // so a rejected choice leaves the flag clear.
                    if (selectedIndex[0] < 0 || selectedIndex[0] >= candidates.size()) return;
                    java.util.Map<String, Object> chosen = candidates.get(selectedIndex[0]);
                    String posOrderNo = value(chosen, "pos_order_no", "");
                    String payModeTxt = value(chosen, "payModeText", "");
                    if (TextUtils.isEmpty(posOrderNo)) {
                        toast("选中的销售单号无效");
                        return;
                    }
                    if (writing) return;
                    writing = true;
                    String okMsg = "已成功关联销售单 " + posOrderNo + "！";
                    // Only a candidate whose payModeText is the cash label gets the extra note in
                    // the success message.
                    if ("现金支付".equals(payModeTxt)) {
                        okMsg += "\n已自动将现金实收更正为扫码实收，并同步调整班次现金账目。";
                    }
                    PosApiClient.getInstance().relatePaymentOrder(row.getId(), posOrderNo, writeCallback(okMsg));
                })
                .show();
    }

    /**
     * Each product row owns one map in cartItems. A map is filled on each edit of its fields.
     */
    private void showCreateForm(PosPaymentOrderDto row) {
        LinearLayout form = verticalForm();
        LinearLayout itemListLayout = verticalForm();
        // Holds one map per product row, in row order; addItemRow's watcher fills them, so the
        // confirm handler reads the maps and never the EditTexts.
        List<Map<String, Object>> cartItems = new ArrayList<>();

        EditText member = input("会员ID (可选)");
        EditText memberName = input("会员姓名 (可选)");
        form.addView(label("销售单基本信息"));
        form.addView(member);
        form.addView(memberName);
        form.addView(label("商品行明细 (默认自动出库并扣减库存)"));
        form.addView(itemListLayout);

        TextView addItemBtn = actionText("＋ 添加商品行");
        addItemBtn.setOnClickListener(v -> addItemRow(itemListLayout, cartItems));
        form.addView(addItemBtn);

        // 默认添加一行商品模板，方便操作
        addItemRow(itemListLayout, cartItems);

        new AlertDialog.Builder(requireContext())
                .setTitle("快速新建销售单并关联出库")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定建单", (dialog, which) -> {
                    if (cartItems.isEmpty()) {
                        toast("请至少添加一行商品");
                        return;
                    }
                    // The payload carries the payment id, the trimmed member fields (empty strings
                    // when left blank) and the item maps as they stand at confirm time.
                    Map<String, Object> payload = new HashMap<>();
                    payload.put("paymentId", row.getId());
                    payload.put("memberId", text(member));
                    payload.put("memberName", text(memberName));
                    payload.put("items", cartItems);
                    if (writing) return;
                    writing = true;
                    PosApiClient.getInstance().createAndRelatePaymentOrder(payload, writeCallback("销售单创建并关联成功！"));
                })
                .show();
    }

    /**
     * Adds five inputs as one row and registers a new map in items at the same moment, so rows and
     * maps stay one to one. Price and quantity accept decimal numbers only.
     */
    private void addItemRow(LinearLayout list, List<Map<String, Object>> items) {
        LinearLayout row = verticalForm();
        row.setPadding(0, dp(4), 0, dp(8));
        EditText name = input("商品名称 (必填)");
        EditText sku = input("商品SKU ID (无码留空)");
        EditText barcode = input("商品条码 (可选)");
        EditText price = input("销售单价 (元)");
        price.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText num = input("销售数量 (默认1)");
        num.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        row.addView(name);
        row.addView(sku);
        row.addView(barcode);
        row.addView(price);
        row.addView(num);
        list.addView(row);

        // The map starts empty and gains all five keys on the first edit of any field in its row.
        Map<String, Object> item = new HashMap<>();
        items.add(item);

        // Every edit of any field copies the row, so the confirm button sends what the row shows.
        android.text.TextWatcher sync = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                syncItemMap(item, name, sku, barcode, price, num);
            }
        };
        // One watcher instance serves all five fields, since each call rewrites every key from all
        // of them.
        for (EditText field : new EditText[]{name, sku, barcode, price, num}) {
            field.addTextChangedListener(sync);
        }
    }

    /**
     * Values are stored as trimmed strings; a blank price becomes 0 and a blank quantity 1, so a
     * row with only a name typed gives taxPrice 0 and orderNum 1.
     */
    private void syncItemMap(Map<String, Object> item, EditText name, EditText sku, EditText barcode, EditText price, EditText num) {
        item.put("productName", text(name));
        item.put("skuId", text(sku));
        item.put("barcode", text(barcode));
        item.put("taxPrice", TextUtils.isEmpty(text(price)) ? "0" : text(price));
        item.put("orderNum", TextUtils.isEmpty(text(num)) ? "1" : text(num));
    }

    /**
     * Completion shared by relate and create-and-relate. Both paths clear writing before the
     * attachment check, so a late response does not leave later writes blocked; success shows the
     * toast and reloads page 1, failure shows the server message in an alert.
     */
    private PosApiClient.ApiCallback<Map<String, Object>> writeCallback(@NonNull String successMessage) {
        return new PosApiClient.ApiCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                writing = false;
                if (!isAdded() || root == null) {
                    return;
                }
                toast(successMessage);
                queryFirstPage();
            }

            @Override
            public void onFailure(String message, int code) {
                writing = false;
                if (!isAdded() || root == null) {
                    return;
                }
                new AlertDialog.Builder(requireContext())
                        .setTitle("操作未完成")
                        .setMessage(message)
                        .setPositiveButton("知道了", null)
                        .show();
            }
        };
    }

    private void confirmSync() {
        if (!isAdded() || getContext() == null) return;

        // One Calendar is reused: setTime(todayDate) before each offset keeps every offset
        // measured from today rather than from the previous result. With today as day D, yesterday
        // is D-1, the 7-day start D-7 and the month start D-30.
        Calendar calendar = Calendar.getInstance();
        // The compact pattern is what syncPaymentOrders receives; the dashed pattern is only used
        // for labels.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat shortSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Date todayDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterdayDate = calendar.getTime();

        calendar.setTime(todayDate);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        Date sevenDaysDate = calendar.getTime();

        calendar.setTime(todayDate);
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        Date oneMonthDate = calendar.getTime();

        android.widget.LinearLayout rootLayout = new android.widget.LinearLayout(requireContext());
        rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        int hPadding = dp(20);
        rootLayout.setPadding(hPadding, dp(16), hPadding, dp(10));

        android.widget.RadioGroup rangeGroup = new android.widget.RadioGroup(requireContext());
        android.widget.RadioButton rb1 = new android.widget.RadioButton(requireContext());
        rb1.setText("昨日 " + shortSdf.format(yesterdayDate) + " (推荐，T+1已清算)");
        rb1.setId(View.generateViewId());
        // Yesterday is preselected; the 7-day and one-month options also end at yesterday.
        rb1.setChecked(true);

        android.widget.RadioButton rb2 = new android.widget.RadioButton(requireContext());
        rb2.setText("近 7 天 (" + shortSdf.format(sevenDaysDate) + " ~ " + shortSdf.format(yesterdayDate) + ")");
        rb2.setId(View.generateViewId());

        android.widget.RadioButton rb3 = new android.widget.RadioButton(requireContext());
        rb3.setText("近 1 个月 (" + shortSdf.format(oneMonthDate) + " ~ " + shortSdf.format(yesterdayDate) + ")");
        rb3.setId(View.generateViewId());

        android.widget.RadioButton rb4 = new android.widget.RadioButton(requireContext());
        rb4.setText("自定义时间区间");
        rb4.setId(View.generateViewId());

        rangeGroup.addView(rb1);
        rangeGroup.addView(rb2);
        rangeGroup.addView(rb3);
        rangeGroup.addView(rb4);
        rootLayout.addView(rangeGroup);

        android.widget.LinearLayout customLayout = new android.widget.LinearLayout(requireContext());
        customLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        customLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        customLayout.setPadding(dp(8), dp(8), dp(8), dp(8));
        customLayout.setBackgroundColor(Color.parseColor("#F1F5F9"));
        customLayout.setVisibility(View.GONE);

        // The custom range defaults to D-7 through D-1, the same span as the 7-day option; the
        // pickers later overwrite year, month and day on these two calendars.
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.DAY_OF_MONTH, -7);
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.DAY_OF_MONTH, -1);

        android.widget.TextView tvStart = new android.widget.TextView(requireContext());
        tvStart.setText(shortSdf.format(startCal.getTime()));
        tvStart.setTextColor(Color.parseColor("#FF6A00"));
        tvStart.setTextSize(13f);
        tvStart.setPadding(dp(8), dp(6), dp(8), dp(6));
        tvStart.setBackgroundResource(R.drawable.pos_btn_secondary_micro);

        android.widget.TextView tvSep = new android.widget.TextView(requireContext());
        tvSep.setText(" 至 ");
        tvSep.setPadding(dp(4), 0, dp(4), 0);
        tvSep.setTextColor(Color.parseColor("#475569"));

        android.widget.TextView tvEnd = new android.widget.TextView(requireContext());
        tvEnd.setText(shortSdf.format(endCal.getTime()));
        tvEnd.setTextColor(Color.parseColor("#FF6A00"));
        tvEnd.setTextSize(13f);
        tvEnd.setPadding(dp(8), dp(6), dp(8), dp(6));
        tvEnd.setBackgroundResource(R.drawable.pos_btn_secondary_micro);

        tvStart.setOnClickListener(v -> {
            android.app.DatePickerDialog dpd = new android.app.DatePickerDialog(requireContext(), (view, y, m, d) -> {
                // DatePickerDialog months are zero-based, the same as Calendar.set expects, so the
                // values pass through unchanged.
                startCal.set(y, m, d);
                tvStart.setText(shortSdf.format(startCal.getTime()));
            }, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        });

        tvEnd.setOnClickListener(v -> {
            android.app.DatePickerDialog dpd = new android.app.DatePickerDialog(requireContext(), (view, y, m, d) -> {
                endCal.set(y, m, d);
                tvEnd.setText(shortSdf.format(endCal.getTime()));
            }, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        });

        customLayout.addView(tvStart);
        customLayout.addView(tvSep);
        customLayout.addView(tvEnd);
        rootLayout.addView(customLayout);

        // 隐藏/显示高级自定义区间
        rangeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            customLayout.setVisibility(checkedId == rb4.getId() ? View.VISIBLE : View.GONE);
        });

        // Whether to rescan dates already reconciled is passed straight through as the force flag.
        android.widget.CheckBox cbForce = new android.widget.CheckBox(requireContext());
        cbForce.setText("重新拉取已对账日期 (强制全量重新扫描)");
        cbForce.setTextColor(ContextCompat.getColor(requireContext(), R.color.pos_text_sub));
        cbForce.setTextSize(13f);
        cbForce.setPadding(dp(4), dp(10), dp(4), dp(10));
        rootLayout.addView(cbForce);

        android.widget.TextView tvNote = new android.widget.TextView(requireContext());
        tvNote.setText("说明：通联日终明细为金融 T+1 次日清算生成。未勾选“重新拉取”时，系统将自动跳过已对账成功的日期以极速完成。");
        tvNote.setTextColor(Color.parseColor("#94A3B8"));
        tvNote.setTextSize(11f);
        tvNote.setPadding(0, dp(4), 0, dp(4));
        rootLayout.addView(tvNote);

        android.widget.ScrollView scrollView = new android.widget.ScrollView(requireContext());
        scrollView.addView(rootLayout);

        new AlertDialog.Builder(requireContext())
                .setTitle("选择同步流水时间区间 (通联 T+1)")
                .setView(scrollView)
                .setPositiveButton("确认同步", (dialog, which) -> {
                    // writing is shared with the relate and create flows, so a sync cannot start
                    // while one of those is pending, nor the reverse. The sync button stays
                    // disabled until a callback re-enables it while attached.
                    if (writing) return;
                    writing = true;
                    syncView.setEnabled(false);

                    int checkedId = rangeGroup.getCheckedRadioButtonId();
                    String startDate = null;
                    String endDate = null;
                    String date = null;

                    // The yesterday option sends a single date with null start and end; every
                    // range option sends start and end with a null date. If no radio id matches,
                    // all three go out null.
                    if (checkedId == rb1.getId()) {
                        date = sdf.format(yesterdayDate);
                    } else if (checkedId == rb2.getId()) {
                        startDate = sdf.format(sevenDaysDate);
                        endDate = sdf.format(yesterdayDate);
                    } else if (checkedId == rb3.getId()) {
                        startDate = sdf.format(oneMonthDate);
                        endDate = sdf.format(yesterdayDate);
                    } else if (checkedId == rb4.getId()) {
                        startDate = sdf.format(startCal.getTime());
                        endDate = sdf.format(endCal.getTime());
                    }

                    boolean force = cbForce.isChecked();

                    android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(requireContext());
                    progressDialog.setMessage("正在向通联拉取并同步对账流水，请稍候…");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    PosApiClient.getInstance().syncPaymentOrders(startDate, endDate, date, force, new PosApiClient.ApiCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> result) {
                            writing = false;
                            // Progress is dismissed before the attachment check so it closes even
                            // when the fragment is gone; the sync button is re-enabled only while
                            // attached.
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                            if (!isAdded() || root == null) return;
                            syncView.setEnabled(true);
                            // The server's msg is shown when present, else a generic completion
                            // text; page 1 is then reloaded so newly synced rows appear.
                            String msg = result != null && result.get("msg") != null ? String.valueOf(result.get("msg")) : "同步完成";
                            new AlertDialog.Builder(requireContext())
                                    .setTitle("同步结果汇报")
                                    .setMessage(msg)
                                    .setPositiveButton("知道了", null)
                                    .show();
                            queryFirstPage();
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            writing = false;
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                            if (!isAdded() || root == null) return;
                            syncView.setEnabled(true);
                            new AlertDialog.Builder(requireContext())
                                    .setTitle("同步提示")
                                    .setMessage(message)
                                    .setPositiveButton("知道了", null)
                                    .show();
                        }
                    });
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @NonNull
    private EditText input(@NonNull String hint) {
        // Single-line input used by the create form; callers add their own input type where
        // needed.
        EditText editText = new EditText(requireContext());
        editText.setSingleLine(true);
        editText.setHint(hint);
        editText.setTextSize(14f);
        editText.setPadding(dp(10), dp(8), dp(10), dp(8));
        return editText;
    }

    @NonNull
    private LinearLayout verticalForm() {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @NonNull
    private TextView label(@NonNull String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(12f);
        view.setPadding(0, dp(6), 0, dp(6));
        return view;
    }

    @NonNull
    private TextView actionText(@NonNull String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(14f);
        view.setPadding(dp(4), dp(8), dp(4), dp(8));
        return view;
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, dp(10) is 15 + 0.5, which
     * truncates to 15; at density 2.75 it is 27.5 + 0.5, giving 28. requireContext throws when the
     * fragment is not attached.
     */
    private int dp(int value) {
        return (int) (value * requireContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Long duration so multi-clause messages stay readable; like dp, it needs an attached context.
     */
    private void toast(@NonNull String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @NonNull
    private static String text(@NonNull EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Reads a map entry as text with String.valueOf. A null map or a missing or null entry yields
     * the fallback as text, and a null fallback yields a dash; for example value(null, "k", null)
     * gives the dash, while a missing total_num with fallback "1" gives "1".
     */
    private static String value(Map<String, Object> values, String key, Object fallback) {
        Object value = values == null ? null : values.get(key);
        if (value == null) {
            return fallback == null ? "—" : String.valueOf(fallback);
        }
        return String.valueOf(value);
    }
}
