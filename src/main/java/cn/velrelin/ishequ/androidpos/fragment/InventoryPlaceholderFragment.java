/*
 * Runs a point-of-sale inventory screen with three panels inside one fragment: the store's stock
 * list, the list of past stock-take plans, and a draft for a new stock take. Only one panel is
 * visible at a time, and the open*View methods switch between them. Products are loaded page by
 * page from PosApiClient into the product adapter. A quick take, or a manual add, turns a product
 * into a PosStockTakeItemReq in the draft adapter. Submitting the draft creates a plan and jumps
 * to the plans panel, which reloads; a plan row opens a detail dialog that can audit plans whose
 * status is DIFF_CREATED. The panels share the cashier's default store id, per-panel loading
 * flags, the page offset and the selected filters.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.adapter.InventoryProductAdapter;
import cn.velrelin.ishequ.androidpos.adapter.StockTakeCreateAdapter;
import cn.velrelin.ishequ.androidpos.adapter.StockTakeDetailAdapter;
import cn.velrelin.ishequ.androidpos.adapter.StockTakePlanAdapter;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosCategoryDto;
import cn.velrelin.ishequ.androidpos.api.PosProductManageDto;
import cn.velrelin.ishequ.androidpos.api.PosStockTakeCreateReq;
import cn.velrelin.ishequ.androidpos.api.PosStockTakeFullDto;
import cn.velrelin.ishequ.androidpos.api.PosStockTakeItemReq;
import cn.velrelin.ishequ.androidpos.api.PosStockTakePlanDto;
import cn.velrelin.ishequ.androidpos.api.PosStockTakeResp;
import cn.velrelin.ishequ.androidpos.dialog.PosStandardConfirmDialog;
import cn.velrelin.ishequ.androidpos.dialog.ProductStockLogDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every API callback here checks isAdded() before touching views, because responses can arrive
 * after the fragment has left its host.
 */
public class InventoryPlaceholderFragment extends Fragment {

    /**
     * Page size for the stock list, and also the load-more test: a page with fewer than 50 rows is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 50;
    private int mCurrentTab = 0; // 0: 在库实物, 1: 历史盘点单, 2: 新增盘单

    // 根视图
    private TextView tvStoreName;
    /**
     * Panel containers; the setup*View methods look up their child views inside these, so
     * initViews must have assigned them first.
     */
    private View viewStockContainer, viewPlansContainer, viewCreateContainer;
    private View btnTakeStock;

    // ================= 在库实物模块 =================
    private Spinner spCategory;
    private EditText etKeyword;
    private TextView btnSearch, btnRefresh;
    private TextView tvStockStatus, btnLoadMore;
    private RecyclerView rvProducts;

    private InventoryProductAdapter mProductAdapter;
    private final List<PosCategoryDto> mCategoryList = new ArrayList<>();
    /**
     * An empty string means no category filter. The spinner listener sets it, and the next
     * queryProducts call reads it.
     */
    private String mSelectedCategoryId = "";
    /**
     * Number of product rows already received, sent as the offset of the next page. A refresh
     * resets it to zero.
     */
    private int mCurrentOffset = 0;
    /**
     * Blocks overlapping product requests. Both callbacks clear it before their isAdded() check,
     * so a detached fragment cannot leave it stuck at true.
     */
    private boolean mIsLoadingProducts = false;

    // ================= 历史盘点单模块 =================
    private Spinner spPlansStatus;
    private TextView tvPlansStatus, btnPlansRefresh, btnPlansGoCreate;
    private RecyclerView rvPlans;

    private StockTakePlanAdapter mPlanAdapter;
    /**
     * Status filter for plans: "" means all, otherwise DIFF_CREATED or FINISHED, as mapped from
     * the status spinner position.
     */
    private String mSelectedPlanStatus = "";
    private boolean mIsLoadingPlans = false;

    // ================= 新增盘点模块 =================
    private EditText etPlanDesc, etSearchProduct, etTakeNum;
    private TextView btnAddItem, tvItemCount, btnClearItems, btnCancelCreate, btnSubmitCreate;
    private RecyclerView rvCreateItems;

    private StockTakeCreateAdapter mCreateAdapter;
    /**
     * Set only after the user confirms a submission, and cleared in both the success and failure
     * callbacks.
     */
    private boolean mIsSubmitting = false;
    private PosProductManageDto mSelectedCandidateProduct = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_inventory_placeholder, container, false);
        // initViews must run before the setup methods, because they dereference the containers it
        // finds.
        initViews(view);
        setupStockView();
        setupPlansView();
        setupCreateView();

        // 默认展示在库实物
        openStockView();

        // 加载分类信息
        loadCategories();
        // 默认预加载第一页在库实物
        queryProducts(true);
        // openStockView has already started a refresh here, since the product adapter was empty,
        // so the explicit queryProducts(true) above returns at once on the loading flag and only
        // one first-page request goes out.
        return view;
    }

    private void initViews(View view) {
        tvStoreName = view.findViewById(R.id.tv_inv_store_name);
        viewStockContainer = view.findViewById(R.id.view_inv_stock_container);
        viewPlansContainer = view.findViewById(R.id.view_inv_plans_container);
        viewCreateContainer = view.findViewById(R.id.view_inv_create_container);

        // The store label uses the cashier's default store name, and falls back to a generic label
        // when there is no user or the name is empty.
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        if (user != null && !TextUtils.isEmpty(user.getDefaultScName())) {
            tvStoreName.setText("当前门店: " + user.getDefaultScName());
        } else {
            tvStoreName.setText("当前门店: 授权门店");
        }

        btnTakeStock = view.findViewById(R.id.btn_inv_take_stock);
        // These navigation buttons are null-checked, so a layout without one simply leaves it
        // unbound.
        if (btnTakeStock != null) {
            btnTakeStock.setOnClickListener(v -> openPlansView());
        }

        View btnPlansBack = view.findViewById(R.id.btn_plans_back_to_stock);
        if (btnPlansBack != null) {
            btnPlansBack.setOnClickListener(v -> openStockView());
        }

        View btnInvPurchase = view.findViewById(R.id.btn_inv_purchase);
        if (btnInvPurchase != null) {
            btnInvPurchase.setOnClickListener(v -> {
                // Delegates only when the host is PosMainActivity; under any other host the click
                // does nothing.
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).openPurchaseManagement();
                }
            });
        }

        View btnInvPack = view.findViewById(R.id.btn_inv_pack);
        if (btnInvPack != null) {
            btnInvPack.setOnClickListener(v -> {
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).openPackManagement();
                }
            });
        }
    }

    /**
     * Shows only the stock panel. Products reload only when the list is empty, so coming back from
     * another panel keeps the rows already loaded.
     */
    public void openStockView() {
        mCurrentTab = 0;
        if (viewStockContainer != null) viewStockContainer.setVisibility(View.VISIBLE);
        if (viewPlansContainer != null) viewPlansContainer.setVisibility(View.GONE);
        if (viewCreateContainer != null) viewCreateContainer.setVisibility(View.GONE);

        if (mProductAdapter != null && mProductAdapter.getItemCount() == 0) {
            queryProducts(true);
        }
    }

    /**
     * The plans list is reloaded every time this panel opens, so it reflects a submission or audit
     * that has just finished. The call is dropped if a plans load is already running.
     */
    public void openPlansView() {
        mCurrentTab = 1;
        if (viewStockContainer != null) viewStockContainer.setVisibility(View.GONE);
        if (viewPlansContainer != null) viewPlansContainer.setVisibility(View.VISIBLE);
        if (viewCreateContainer != null) viewCreateContainer.setVisibility(View.GONE);
        queryPlans();
    }

    /**
     * The draft is not reset when this panel opens; items persist across panel switches and only
     * the count label is refreshed.
     */
    public void openCreateView() {
        mCurrentTab = 2;
        if (viewStockContainer != null) viewStockContainer.setVisibility(View.GONE);
        if (viewPlansContainer != null) viewPlansContainer.setVisibility(View.GONE);
        if (viewCreateContainer != null) viewCreateContainer.setVisibility(View.VISIBLE);
        updateCreateItemCount();
    }

    // ================= 在库实物模块代码 =================
    private void setupStockView() {
        spCategory = viewStockContainer.findViewById(R.id.sp_inv_category);
        etKeyword = viewStockContainer.findViewById(R.id.et_inv_keyword);
        btnSearch = viewStockContainer.findViewById(R.id.btn_inv_search);
        btnRefresh = viewStockContainer.findViewById(R.id.btn_inv_refresh);
        tvStockStatus = viewStockContainer.findViewById(R.id.tv_inv_stock_status);
        btnLoadMore = viewStockContainer.findViewById(R.id.btn_inv_load_more);
        rvProducts = viewStockContainer.findViewById(R.id.rv_inv_products);

        rvProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row actions: quick take moves the product into the draft, and the log action opens
        // ProductStockLogDialog for that product, which is skipped when the fragment has no
        // context.
        mProductAdapter = new InventoryProductAdapter(new InventoryProductAdapter.OnInventoryActionListener() {
            @Override
            public void onQuickTake(PosProductManageDto product) {
                quickAddProductToDraft(product);
            }

            @Override
            public void onShowStockLogs(PosProductManageDto product) {
                if (getContext() != null && product != null) {
                    new ProductStockLogDialog(getContext(), product).show();
                }
            }
        });
        rvProducts.setAdapter(mProductAdapter);

        // Search and refresh both restart from offset zero with the current keyword and category;
        // load more appends the next page using the same filters.
        btnSearch.setOnClickListener(v -> queryProducts(true));
        btnRefresh.setOnClickListener(v -> queryProducts(true));
        btnLoadMore.setOnClickListener(v -> queryProducts(false));

        // The keyboard's search action behaves like the search button. Other actions return false
        // so the default handling still applies.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryProducts(true);
                return true;
            }
            return false;
        });
    }

    /**
     * Fills the category spinner once. Entry 0 is an "all categories" placeholder, so spinner
     * position i maps to mCategoryList index i - 1.
     */
    private void loadCategories() {
        PosApiClient.getInstance().getCategories(new PosApiClient.ApiCallback<List<PosCategoryDto>>() {
            @Override
            public void onSuccess(List<PosCategoryDto> categories) {
                // Stops before requireContext() and view access, because requireContext() throws
                // once the fragment is detached.
                if (!isAdded()) return;
                mCategoryList.clear();
                List<String> names = new ArrayList<>();
                names.add("全部分类");
                if (categories != null) {
                    mCategoryList.addAll(categories);
                    for (PosCategoryDto cat : categories) {
                        // A null name gets a placeholder label instead of being skipped, so
                        // spinner positions stay aligned with mCategoryList.
                        names.add(cat.getName() != null ? cat.getName() : "未命名");
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_pos_filter_spinner, names);
                adapter.setDropDownViewResource(R.layout.item_pos_filter_spinner_dropdown);
                spCategory.setAdapter(adapter);
                spCategory.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        // Example: position 3 selects mCategoryList.get(2). The bound check
                        // ignores positions beyond the list. Selecting only stores the id; the
                        // list changes on the next search, refresh or load more.
                        if (position == 0) {
                            mSelectedCategoryId = "";
                        } else if (position - 1 < mCategoryList.size()) {
                            mSelectedCategoryId = mCategoryList.get(position - 1).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(android.widget.AdapterView<?> parent) {
                        mSelectedCategoryId = "";
                    }
                });
            }

            // On failure the spinner gets no entries and mSelectedCategoryId stays empty, so
            // product queries run without a category filter.
            @Override
            public void onFailure(String message, int code) {
            }
        });
    }

    /**
     * isRefresh true starts again at offset 0 and replaces the list; false requests the page at
     * mCurrentOffset and appends it.
     */
    private void queryProducts(boolean isRefresh) {
        // Any call made while a request is pending is dropped, including a refresh, so a search
        // tapped mid-load has no effect.
        if (mIsLoadingProducts) return;
        mIsLoadingProducts = true;

        // On refresh the old rows are cleared and load more is hidden straight away, so stale rows
        // never show beside the new query's status.
        if (isRefresh) {
            mCurrentOffset = 0;
            mProductAdapter.clear();
            tvStockStatus.setText("正在加载门店实物物理库存...");
            btnLoadMore.setVisibility(View.GONE);
        } else {
            tvStockStatus.setText("正在加载更多数据...");
        }

        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        // With no cashier user the store id is sent as an empty string.
        String scId = (user != null) ? user.getDefaultScId() : "";
        String keyword = (etKeyword.getText() != null) ? etKeyword.getText().toString().trim() : "";

        PosApiClient.getInstance().getProductManageList(scId, keyword, mSelectedCategoryId, mCurrentOffset, PAGE_SIZE,
                new PosApiClient.ApiCallback<List<PosProductManageDto>>() {
                    @Override
                    public void onSuccess(List<PosProductManageDto> data) {
                        mIsLoadingProducts = false;
                        if (!isAdded()) return;

                        // A null response is treated as an empty page, so the offset and status
                        // logic below still run.
                        List<PosProductManageDto> resultList = (data != null) ? data : Collections.emptyList();
                        if (isRefresh) {
                            mProductAdapter.setData(resultList);
                        } else {
                            mProductAdapter.appendData(resultList);
                        }
                        // Example: a first page of 50 rows gives offset 50, and a following page
                        // of 20 gives offset 70.
                        mCurrentOffset += resultList.size();

                        if (mProductAdapter.getItemCount() == 0) {
                            tvStockStatus.setText("暂无符合条件的商品记录");
                            btnLoadMore.setVisibility(View.GONE);
                        } else {
                            tvStockStatus.setText("已加载 " + mProductAdapter.getItemCount() + " 件商品 (当前门店真实物理库存)");
                            // A full page keeps load more visible and a short page hides it. When
                            // the total is an exact multiple of 50, one more click returns 0 rows
                            // and then hides it.
                            btnLoadMore.setVisibility(resultList.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        mIsLoadingProducts = false;
                        if (!isAdded()) return;
                        // On failure the rows already shown are kept, and load more is hidden
                        // until a refresh succeeds.
                        tvStockStatus.setText("加载失败: " + (message != null ? message : "网络异常") + " (点击刷新重试)");
                        btnLoadMore.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds a draft item straight from a stock row and switches to the draft panel;
     * openCreateView refreshes the count, so no separate update is needed.
     */
    private void quickAddProductToDraft(PosProductManageDto product) {
        if (product == null) return;
        // The preset no-barcode SKU is refused here, in the same way as in both paths of
        // performAddItem.
        if ("PRESET_NON_BARCODE_SKU".equals(product.getSkuId())) {
            Toast.makeText(getContext(), "预置无码商品不计算库存，严禁参与盘点！", Toast.LENGTH_SHORT).show();
            return;
        }

        PosStockTakeItemReq item = new PosStockTakeItemReq();
        item.setSkuId(product.getSkuId());
        item.setSkuCode(product.getSkuCode());
        item.setProductName(product.getProductName());
        // An empty barcode falls back to the SKU code, and a null stock count becomes zero.
        item.setBarcode(!TextUtils.isEmpty(product.getBarcode()) ? product.getBarcode() : product.getSkuCode());
        item.setUnit(product.getUnit());
        item.setStockNum(product.getStockNum() != null ? product.getStockNum() : BigDecimal.ZERO);
        // The counted quantity starts equal to the book stock, e.g. stock 12 gives take 12, so the
        // item starts with no difference.
        item.setTakeNum(item.getStockNum());
        item.setDescription("单品快速盘点");

        mCreateAdapter.addItem(item);
        openCreateView();
        Toast.makeText(getContext(), "已将 [" + product.getProductName() + "] 加入待盘清单", Toast.LENGTH_SHORT).show();
    }

    // ================= 历史盘点单模块代码 =================
    private void setupPlansView() {
        spPlansStatus = viewPlansContainer.findViewById(R.id.sp_plans_status);
        btnPlansRefresh = viewPlansContainer.findViewById(R.id.btn_plans_refresh);
        btnPlansGoCreate = viewPlansContainer.findViewById(R.id.btn_plans_go_create);
        tvPlansStatus = viewPlansContainer.findViewById(R.id.tv_plans_status);
        rvPlans = viewPlansContainer.findViewById(R.id.rv_stocktake_plans);

        rvPlans.setLayoutManager(new LinearLayoutManager(getContext()));
        // Clicking a plan row opens its detail dialog.
        mPlanAdapter = new StockTakePlanAdapter(plan -> showPlanDetailDialog(plan));
        rvPlans.setAdapter(mPlanAdapter);

        // The positions matter: 0 maps to "" (all), 1 to DIFF_CREATED and 2 to FINISHED in the
        // listener below.
        List<String> statuses = new ArrayList<>();
        statuses.add("全部状态");
        statuses.add("差异待审核");
        statuses.add("已审核平账");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, statuses);
        spPlansStatus.setAdapter(adapter);
        spPlansStatus.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Every selection reloads the list; if a load is already running, the new filter
                // is stored but waits for the next load.
                if (position == 1) mSelectedPlanStatus = "DIFF_CREATED";
                else if (position == 2) mSelectedPlanStatus = "FINISHED";
                else mSelectedPlanStatus = "";
                queryPlans();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // When nothing is selected, only the filter is cleared; no reload is issued.
                mSelectedPlanStatus = "";
            }
        });

        btnPlansRefresh.setOnClickListener(v -> queryPlans());
        btnPlansGoCreate.setOnClickListener(v -> openCreateView());
    }

    /**
     * Plans are not paged: one request with a fixed limit of 50, and its result replaces the whole
     * list.
     */
    private void queryPlans() {
        if (mIsLoadingPlans) return;
        mIsLoadingPlans = true;
        tvPlansStatus.setText("正在加载盘点任务记录...");

        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        String scId = (user != null) ? user.getDefaultScId() : "";

        PosApiClient.getInstance().getStockTakeList(scId, mSelectedPlanStatus, 50, new PosApiClient.ApiCallback<List<PosStockTakePlanDto>>() {
            @Override
            public void onSuccess(List<PosStockTakePlanDto> data) {
                mIsLoadingPlans = false;
                if (!isAdded()) return;
                List<PosStockTakePlanDto> finalData = (data != null) ? data : Collections.emptyList();
                // The list is replaced even when the response is empty, so rows from an earlier
                // filter are removed.
                mPlanAdapter.setData(finalData);
                if (finalData.isEmpty()) {
                    tvPlansStatus.setText("暂无盘点任务记录");
                } else {
                    tvPlansStatus.setText("共 " + finalData.size() + " 条盘点任务记录");
                }
            }

            @Override
            public void onFailure(String message, int code) {
                mIsLoadingPlans = false;
                if (!isAdded()) return;
                tvPlansStatus.setText("加载失败: " + (message != null ? message : "网络异常") + " (点击刷新重试)");
            }
        });
    }

    /**
     * Fills the dialog from the list row at once, then overwrites the code, status and audit
     * button with data from the detail request when it answers.
     */
    private void showPlanDetailDialog(PosStockTakePlanDto basicPlan) {
        if (basicPlan == null || getContext() == null) return;

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stocktake_detail);

        // Dialog 宽度取屏幕宽度的 92%，最大不超过 540dp
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background shape show instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
            int maxDpWidthPx = CommonUtils.dip2px(getContext(), 540);
            int widthAt92Percent = (int) (metrics.widthPixels * 0.92f);
            // Width is the smaller of 92% of the screen and 540dp converted by CommonUtils.dip2px.
            // Example: on a 1080 px screen, 92% gives 993 px; if 540dp converts to 1080 px, the
            // dialog is 993 px wide.
            int dialogWidth = Math.min(widthAt92Percent, maxDpWidthPx);
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvCode = dialog.findViewById(R.id.tv_dialog_plan_code);
        TextView tvStatus = dialog.findViewById(R.id.tv_dialog_plan_status);
        TextView tvMeta = dialog.findViewById(R.id.tv_dialog_plan_meta);
        TextView tvDesc = dialog.findViewById(R.id.tv_dialog_plan_desc);
        RecyclerView rvItems = dialog.findViewById(R.id.rv_dialog_detail_list);
        TextView btnCloseTop = dialog.findViewById(R.id.btn_dialog_top_close);
        TextView btnClose = dialog.findViewById(R.id.btn_dialog_close);
        TextView btnAudit = dialog.findViewById(R.id.btn_dialog_audit);

        tvCode.setText("单据: " + basicPlan.getCode());
        tvStatus.setText(basicPlan.getStatusText());
        // The status text takes one color for finished plans and another for all other states.
        tvStatus.setTextColor(Color.parseColor(basicPlan.isFinished() ? "#047857" : "#D97706"));
        tvMeta.setText("创建人: " + (basicPlan.getCreateBy() != null ? basicPlan.getCreateBy() : "系统") + " · 时间: " + (basicPlan.getCreateTime() != null ? basicPlan.getCreateTime() : "-"));
        tvDesc.setText("说明: " + (basicPlan.getDescription() != null ? basicPlan.getDescription() : "现场实盘任务"));

        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        StockTakeDetailAdapter itemAdapter = new StockTakeDetailAdapter();
        rvItems.setAdapter(itemAdapter);

        // The audit button is always visible. It is enabled only for plans in DIFF_CREATED;
        // otherwise it shows the already-audited label, greyed out.
        if (basicPlan.isDiffCreated()) {
            btnAudit.setVisibility(View.VISIBLE);
            btnAudit.setEnabled(true);
            btnAudit.setText("审核差异并平账");
            btnAudit.setBackgroundResource(R.drawable.pos_primary_btn_shape);
        } else {
            btnAudit.setVisibility(View.VISIBLE);
            btnAudit.setEnabled(false);
            btnAudit.setText("已审核平账 (已生效)");
            btnAudit.setBackgroundResource(R.drawable.pos_sub_btn_shape);
        }

        // The top close button is optional in the layout, while the bottom one is used without a
        // check.
        if (btnCloseTop != null) {
            btnCloseTop.setOnClickListener(v -> dialog.dismiss());
        }

        btnClose.setOnClickListener(v -> dialog.dismiss());

        // 拉取盘点详细明细
        PosApiClient.getInstance().getStockTakeDetail(basicPlan.getId(), new PosApiClient.ApiCallback<PosStockTakeFullDto>() {
            @Override
            public void onSuccess(PosStockTakeFullDto full) {
                // Only code, status and audit state are refreshed from the full record; the
                // creator, time and description keep the list row's values. Detail rows load only
                // when the list is non-null.
                if (full != null) {
                    tvCode.setText("单据: " + full.getCode());
                    tvStatus.setText(full.getStatusText());
                    tvStatus.setTextColor(Color.parseColor(full.isFinished() ? "#047857" : "#D97706"));

                    if (full.isDiffCreated()) {
                        btnAudit.setEnabled(true);
                        btnAudit.setText("审核差异并平账");
                        btnAudit.setBackgroundResource(R.drawable.pos_primary_btn_shape);
                    } else {
                        btnAudit.setEnabled(false);
                        btnAudit.setText("已审核平账 (已生效)");
                        btnAudit.setBackgroundResource(R.drawable.pos_sub_btn_shape);
                    }

                    if (full.getDetails() != null) {
                        itemAdapter.setData(full.getDetails());
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the dialog keeps the summary from the list row and shows no detail
                // rows.
                if (!isAdded()) return;
                Toast.makeText(getContext(), "获取明细失败: " + message, Toast.LENGTH_SHORT).show();
            }
        });

        // 绑定执行审核平账操作
        btnAudit.setOnClickListener(v -> {
            // Auditing needs a second confirmation. The button is disabled while the request runs,
            // so it cannot be sent twice.
            PosStandardConfirmDialog.show(requireContext(),
                    "确认审核差异并平账",
                    "确认对单据 [" + basicPlan.getCode() + "] 执行独立审核平账吗？\n审核通过后，系统将自动生成底座报损/报溢单据，实物物理库存将正式生效调整！",
                    "确认平账", "取消",
                    () -> {
                        btnAudit.setEnabled(false);
                        btnAudit.setText("审核中...");
                        // Uses the id from the list row and a fixed remark string.
                        PosApiClient.getInstance().auditStockTake(basicPlan.getId(), "POS独立审核平账", new PosApiClient.ApiCallback<Map<String, Object>>() {
                            @Override
                            public void onSuccess(Map<String, Object> data) {
                                if (!isAdded()) return;
                                Toast.makeText(getContext(), "审核平账已通过，实物库存已调整！", Toast.LENGTH_LONG).show();
                                // Success closes the dialog and reloads the plans list so the row
                                // shows its new status.
                                dialog.dismiss();
                                queryPlans(); // 审核通过后自动刷新列表
                            }

                            @Override
                            public void onFailure(String message, int code) {
                                if (!isAdded()) return;
                                // Failure restores the enabled button and its label, so the user
                                // can retry from the same dialog.
                                btnAudit.setEnabled(true);
                                btnAudit.setText("审核差异并平账");
                                Toast.makeText(getContext(), "审核失败: " + message, Toast.LENGTH_LONG).show();
                            }
                        });
                    });
        });

        // The dialog is shown before the detail response arrives; that response updates the views
        // in place.
        dialog.show();
    }

    // ================= 新增盘点模块代码 =================
    private void setupCreateView() {
        etPlanDesc = viewCreateContainer.findViewById(R.id.et_create_plan_desc);
        etSearchProduct = viewCreateContainer.findViewById(R.id.et_create_search_product);
        etTakeNum = viewCreateContainer.findViewById(R.id.et_create_take_num);
        btnAddItem = viewCreateContainer.findViewById(R.id.btn_create_add_item);
        tvItemCount = viewCreateContainer.findViewById(R.id.tv_create_item_count);
        btnClearItems = viewCreateContainer.findViewById(R.id.btn_create_clear);
        rvCreateItems = viewCreateContainer.findViewById(R.id.rv_create_items);
        btnCancelCreate = viewCreateContainer.findViewById(R.id.btn_create_cancel);
        btnSubmitCreate = viewCreateContainer.findViewById(R.id.btn_create_submit);

        rvCreateItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // The delete callback removes the row by adapter position and refreshes the count label.
        mCreateAdapter = new StockTakeCreateAdapter((pos, item) -> {
            mCreateAdapter.removeItem(pos);
            updateCreateItemCount();
        });
        rvCreateItems.setAdapter(mCreateAdapter);

        btnAddItem.setOnClickListener(v -> performAddItem());

        // Clearing only empties the local draft; nothing is sent to the server.
        btnClearItems.setOnClickListener(v -> {
            mCreateAdapter.clear();
            updateCreateItemCount();
            Toast.makeText(getContext(), "已清空待盘清单", Toast.LENGTH_SHORT).show();
        });

        // Cancel returns to the plans panel without clearing the draft, so its items are still
        // there on return.
        btnCancelCreate.setOnClickListener(v -> openPlansView());

        btnSubmitCreate.setOnClickListener(v -> performSubmitStockTake());
    }

    /**
     * Null-checked because openCreateView can be reached before or without setupCreateView having
     * set these.
     */
    private void updateCreateItemCount() {
        if (tvItemCount != null && mCreateAdapter != null) {
            tvItemCount.setText("已加入待盘清单: " + mCreateAdapter.getItemCount() + " 件");
        }
    }

    /**
     * Adds one draft item from the typed keyword and counted quantity, first looking among loaded
     * stock rows, then through a server search.
     */
    private void performAddItem() {
        String keyword = (etSearchProduct.getText() != null) ? etSearchProduct.getText().toString().trim() : "";
        String takeNumStr = (etTakeNum.getText() != null) ? etTakeNum.getText().toString().trim() : "";

        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(getContext(), "请输入商品名称或条码！", Toast.LENGTH_SHORT).show();
            return;
        }

        BigDecimal takeNum;
        try {
            // An empty or non-numeric quantity makes the BigDecimal constructor throw, which the
            // catch turns into an error message. Zero and decimals such as 1.5 are accepted;
            // negatives are refused.
            takeNum = new BigDecimal(takeNumStr);
            if (takeNum.compareTo(BigDecimal.ZERO) < 0) {
                Toast.makeText(getContext(), "实盘数量不能小于0！", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "请输入正确的实盘数量！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. 首先检查当前已加载的列表中是否有匹配项（如果列表有数据的话）
        PosProductManageDto matchedProduct = null;
        // Only rows currently loaded in the stock panel are searched here, so results depend on
        // the filters and pages loaded there.
        List<PosProductManageDto> currentList = mProductAdapter.getList();
        for (PosProductManageDto p : currentList) {
            // The first row wins. Barcode and SKU code must equal the keyword ignoring case, while
            // the name test is a case-sensitive substring match; a keyword that is part of several
            // names picks the earliest such row.
            if (keyword.equalsIgnoreCase(p.getBarcode()) ||
                    keyword.equalsIgnoreCase(p.getSkuCode()) ||
                    (p.getProductName() != null && p.getProductName().contains(keyword))) {
                matchedProduct = p;
                break;
            }
        }

        if (matchedProduct != null) {
            if ("PRESET_NON_BARCODE_SKU".equals(matchedProduct.getSkuId())) {
                Toast.makeText(getContext(), "预置无码商品不计算库存，严禁参与盘点！", Toast.LENGTH_SHORT).show();
                return;
            }

            // 在当前列表中找到匹配商品，直接加入待盘清单
            PosStockTakeItemReq item = new PosStockTakeItemReq();
            item.setSkuId(matchedProduct.getSkuId());
            item.setSkuCode(matchedProduct.getSkuCode());
            item.setProductName(matchedProduct.getProductName());
            item.setBarcode(!TextUtils.isEmpty(matchedProduct.getBarcode()) ? matchedProduct.getBarcode() : matchedProduct.getSkuCode());
            item.setUnit(matchedProduct.getUnit());
            item.setStockNum(matchedProduct.getStockNum() != null ? matchedProduct.getStockNum() : BigDecimal.ZERO);
            // Unlike a quick take, the counted quantity comes from the user's input rather than
            // the book stock.
            item.setTakeNum(takeNum);
            item.setDescription("现场清点");

            mCreateAdapter.addItem(item);
            updateCreateItemCount();

            // Inputs are reset for the next entry: the search box is cleared and the quantity goes
            // back to 1.
            etSearchProduct.setText("");
            etTakeNum.setText("1");
            Toast.makeText(getContext(), "已添加: " + matchedProduct.getProductName(), Toast.LENGTH_SHORT).show();
        } else {
            // 2. 当前已加载数据中未匹配到时，调用接口按关键字搜索
            PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
            String scId = (user != null) ? user.getDefaultScId() : "";

            // 搜索接口传 keyword 条件，offset 设为 0，limit 设为 10
            PosApiClient.getInstance().getProductManageList(scId, keyword, null, 0, 10, new PosApiClient.ApiCallback<List<PosProductManageDto>>() {
                @Override
                public void onSuccess(List<PosProductManageDto> data) {
                    if (!isAdded()) return;
                    if (data != null && !data.isEmpty()) {
                        // 取返回列表中的第一个商品
                        PosProductManageDto searchedProduct = data.get(0);
                        if ("PRESET_NON_BARCODE_SKU".equals(searchedProduct.getSkuId())) {
                            Toast.makeText(getContext(), "预置无码商品不计算库存，严禁参与盘点！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        PosStockTakeItemReq item = new PosStockTakeItemReq();
                        item.setSkuId(searchedProduct.getSkuId());
                        item.setSkuCode(searchedProduct.getSkuCode());
                        item.setProductName(searchedProduct.getProductName());
                        item.setBarcode(!TextUtils.isEmpty(searchedProduct.getBarcode()) ? searchedProduct.getBarcode() : searchedProduct.getSkuCode());
                        item.setUnit(searchedProduct.getUnit());
                        item.setStockNum(searchedProduct.getStockNum() != null ? searchedProduct.getStockNum() : BigDecimal.ZERO);
                        item.setTakeNum(takeNum);
                        item.setDescription("现场清点");

                        mCreateAdapter.addItem(item);
                        updateCreateItemCount();

                        etSearchProduct.setText("");
                        etTakeNum.setText("1");
                        Toast.makeText(getContext(), "已添加: " + searchedProduct.getProductName(), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty or null result only reports the missing keyword; the inputs are
                        // left as typed.
                        Toast.makeText(getContext(), "未找到商品: " + keyword, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    if (!isAdded()) return;
                    Toast.makeText(getContext(), "搜索商品失败: " + message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends the draft as a new stock-take plan after confirmation. The server records the counts
     * as a plan awaiting audit.
     */
    private void performSubmitStockTake() {
        // Ignores taps while a submission is already in flight.
        if (mIsSubmitting) return;

        List<PosStockTakeItemReq> items = mCreateAdapter.getList();
        if (items.isEmpty()) {
            Toast.makeText(getContext(), "待盘清单为空，请至少添加一件商品！", Toast.LENGTH_SHORT).show();
            return;
        }

        String descStr = (etPlanDesc.getText() != null) ? etPlanDesc.getText().toString().trim() : "";
        if (TextUtils.isEmpty(descStr)) {
            // A blank description is replaced by a default text, so the request always carries
            // one.
            descStr = "POS现场盘点录入";
        }
        // A final copy is needed because the confirm lambda captures it.
        final String finalDesc = descStr;

        PosStandardConfirmDialog.show(requireContext(),
                "确认提交现场实盘",
                "本次提交共 " + items.size() + " 件商品，将生成待审核差异任务。\n注意：本次提交仅登记实盘数据，不会立即修改库存。需由管理员在【差异待审核】单据中执行独立审核后方可正式平账生效。\n确认提交吗？",
                "确认提交", "取消",
                () -> {
                    // The flag and the disabled button are set only after confirmation, so
                    // cancelling the dialog leaves submission available.
                    mIsSubmitting = true;
                    btnSubmitCreate.setEnabled(false);
                    btnSubmitCreate.setText("正在提交实盘数据...");

                    PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
                    String scId = (user != null) ? user.getDefaultScId() : "";

                    PosStockTakeCreateReq req = new PosStockTakeCreateReq();
                    req.setScId(scId);
                    req.setDescription(finalDesc);
                    // Wrapping in a new ArrayList gives the request its own list object, separate
                    // from the adapter's list that is cleared on success.
                    req.setItems(new ArrayList<>(items));

                    PosApiClient.getInstance().createStockTake(req, new PosApiClient.ApiCallback<PosStockTakeResp>() {
                        @Override
                        public void onSuccess(PosStockTakeResp data) {
                            mIsSubmitting = false;
                            if (!isAdded()) return;
                            btnSubmitCreate.setEnabled(true);
                            btnSubmitCreate.setText("提交实盘录入 (生成待审核差异)");

                            Toast.makeText(getContext(), "实盘录入成功，差异任务已生成！", Toast.LENGTH_LONG).show();
                            // The draft is cleared only on success; after a failure the items stay
                            // so the user can submit again.
                            mCreateAdapter.clear();
                            updateCreateItemCount();

                            // 页面自动跳回历史盘单并刷新
                            openPlansView();
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            mIsSubmitting = false;
                            if (!isAdded()) return;
                            // Failure restores the button state and label, and leaves the draft
                            // and description untouched.
                            btnSubmitCreate.setEnabled(true);
                            btnSubmitCreate.setText("提交实盘录入 (生成待审核差异)");
                            Toast.makeText(getContext(), "提交失败: " + message, Toast.LENGTH_LONG).show();
                        }
                    });
                });
    }
}
