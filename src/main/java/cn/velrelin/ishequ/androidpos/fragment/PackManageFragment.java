/*
 * Shows a pack-management screen with two tabs that share one RecyclerView: bundle products, each
 * pairing a whole-pack item with its single item and a ratio, and a history of assembly and split
 * sheets. loadData reads mIsProductsTab to pick the endpoint, then refills the matching list and
 * notifies the adapter attached for that tab. Product rows open showOperateDialog, which checks
 * the entered pack count against the stock figures in the row, posts an assemble or split request
 * and reloads on success. History rows open showLogDetailDialog, which fetches one sheet by id and
 * fills a read-only dialog.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装拆分菜单 - 管理碎零包装操作与流水的中控模块
 */
public class PackManageFragment extends Fragment {

    /**
     * ButterKnife fills these views in onCreateView and clears them in onDestroyView, so they are
     * only usable while the fragment's view exists.
     */
    @BindView(R.id.tab_pack_products)
    TextView tabProducts;
    @BindView(R.id.tab_pack_logs)
    TextView tabLogs;
    @BindView(R.id.tv_pack_store_name)
    TextView tvStoreName;
    @BindView(R.id.btn_pack_refresh)
    TextView btnRefresh;
    @BindView(R.id.pb_pack_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_pack_list)
    RecyclerView rvList;
    @BindView(R.id.tv_pack_empty)
    TextView tvEmpty;
    /**
     * initViews null-checks this view before attaching its click listener, unlike the other bound
     * views.
     */
    @BindView(R.id.btn_pack_back_to_inventory)
    TextView btnBackToInventory;

    /**
     * Holds the ButterKnife binding so onDestroyView can release the view references.
     */
    private Unbinder unbinder;

    // 大包装商品数据列表
    private final List<Map<String, Object>> mProductList = new ArrayList<>();
    // 操作流水历史列表
    private final List<Map<String, Object>> mLogList = new ArrayList<>();

    /**
     * Both adapters are created once per view in initViews and kept. A tab switch only swaps which
     * one rvList shows, and each adapter reads only its own list.
     */
    private PackProductAdapter mProductAdapter;
    private PackLogAdapter mLogAdapter;

    /**
     * Besides the tab styling, this flag chooses which endpoint loadData calls and which list it
     * refills. It starts true, so the first load fetches products.
     */
    private boolean mIsProductsTab = true; // true=大包商品列表, false=组装拆分流水

    /**
     * The order matters here: views must be bound before initViews and loadData touch them, and
     * loadData immediately shows pbLoading.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pack_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadData();
        return view;
    }

    /**
     * After super.onDestroyView the fragment's getView() returns null, which is what the async
     * callbacks in loadData check before touching the unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Wires the list, tab clicks, refresh and store label. It runs once per created view.
     */
    private void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mProductAdapter = new PackProductAdapter();
        mLogAdapter = new PackLogAdapter();
        // mIsProductsTab is true on a fresh fragment, so the product adapter is attached first.
        rvList.setAdapter(mIsProductsTab ? mProductAdapter : mLogAdapter); // 默认展示商品列表
        updateTabStyle();

        // 设置当前门店显示
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        // If there is no cashier user or the store name is empty, the label keeps whatever text
        // the layout gives it.
        if (user != null && !TextUtils.isEmpty(user.getDefaultScName())) {
            tvStoreName.setText("当前门店: " + user.getDefaultScName());
        }

        // 切换页卡：组装拆分商品目录
        tabProducts.setOnClickListener(v -> {
            // Clicking the tab that is already active does nothing and does not reload; the
            // refresh button is the way to reload the current tab.
            if (!mIsProductsTab) {
                mIsProductsTab = true;
                updateTabStyle();
                // The adapter is swapped before loadData, so rows left from the previous visit to
                // this tab show until the new response replaces them.
                rvList.setAdapter(mProductAdapter);
                loadData();
            }
        });

        // 切换页卡：组装拆分单据流水
        tabLogs.setOnClickListener(v -> {
            if (mIsProductsTab) {
                mIsProductsTab = false;
                updateTabStyle();
                rvList.setAdapter(mLogAdapter);
                loadData();
            }
        });

        // Reloads whichever tab is currently active.
        btnRefresh.setOnClickListener(v -> loadData());

        // 辅助按钮：快捷跳转至库存管理
        if (btnBackToInventory != null) {
            btnBackToInventory.setOnClickListener(v -> {
                // Only a PosMainActivity host can switch menus; under any other host the click is
                // ignored.
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_INVENTORY);
                }
            });
        }
    }

    /**
     * Gives the active tab the active drawable and text colour, and gives the other tab the normal
     * ones, based only on mIsProductsTab.
     */
    private void updateTabStyle() {
        if (mIsProductsTab) {
            tabProducts.setBackgroundResource(R.drawable.pos_segment_tab_active);
            tabProducts.setTextColor(Color.parseColor("#EA580C"));
            tabLogs.setBackgroundResource(R.drawable.pos_segment_tab_normal);
            tabLogs.setTextColor(Color.parseColor("#64748B"));
        } else {
            tabProducts.setBackgroundResource(R.drawable.pos_segment_tab_normal);
            tabProducts.setTextColor(Color.parseColor("#64748B"));
            tabLogs.setBackgroundResource(R.drawable.pos_segment_tab_active);
            tabLogs.setTextColor(Color.parseColor("#EA580C"));
        }
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // 数据请求
    // ──────────────────────────────────────────────────────────────────────────────
    public void loadData() {
        // Reads the store id on every load. With no cashier user, the request is still sent, with
        // an empty store id.
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        String scId = user != null ? user.getDefaultScId() : "";

        // The spinner shows and the empty hint hides until one of the callbacks below settles the
        // state.
        pbLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        if (mIsProductsTab) {
            PosApiClient.getInstance().getPackList(scId, new PosApiClient.ApiCallback<List<Map<String, Object>>>() {
                @Override
                public void onSuccess(List<Map<String, Object>> data) {
                    // The response can arrive after the view is destroyed. Returning here avoids
                    // touching views that ButterKnife has already unbound.
                    if (getView() == null) return;
                    pbLoading.setVisibility(View.GONE);
                    // The list is cleared before copying, so a null or empty response leaves it
                    // empty and makes tvEmpty visible.
                    mProductList.clear();
                    if (data != null && !data.isEmpty()) {
                        mProductList.addAll(data);
                    }
                    mProductAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(mProductList.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFailure(String msg, int code) {
                    // The same lifecycle guard as in onSuccess.
                    if (getView() == null) return;
                    pbLoading.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "获取大包装商品列表失败: " + msg, Toast.LENGTH_SHORT).show();
                    // On failure the old rows stay in place, and the empty hint appears only if
                    // nothing was loaded before.
                    tvEmpty.setVisibility(mProductList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Follows the same pattern as the product branch but fills mLogList. The 50 is passed
            // through to getPackLogs as given.
            PosApiClient.getInstance().getPackLogs(scId, 50, new PosApiClient.ApiCallback<List<Map<String, Object>>>() {
                @Override
                public void onSuccess(List<Map<String, Object>> data) {
                    // The same lifecycle guard applies to history responses.
                    if (getView() == null) return;
                    pbLoading.setVisibility(View.GONE);
                    // Cleared first, so a null or empty response shows the empty hint.
                    mLogList.clear();
                    if (data != null && !data.isEmpty()) {
                        mLogList.addAll(data);
                    }
                    mLogAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(mLogList.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onFailure(String msg, int code) {
                    // The same lifecycle guard as in onSuccess.
                    if (getView() == null) return;
                    pbLoading.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "获取组装拆分流水失败: " + msg, Toast.LENGTH_SHORT).show();
                    // Previously loaded history rows are kept on failure.
                    tvEmpty.setVisibility(mLogList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // 组装/拆分快捷弹窗执行
    // ──────────────────────────────────────────────────────────────────────────────
    private void showOperateDialog(Map<String, Object> product, boolean isAssemble) {
        // Without an attached context there is no dialog to show, so the click does nothing.
        Context context = getContext();
        if (context == null) return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pack_operate);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The width is 92% of the screen width, capped by CommonUtils.dip2px(context, 520).
            // For example, a 1080 px wide screen gives 993 px, unless the cap value is smaller.
            int w = Math.min((int) (getResources().getDisplayMetrics().widthPixels * 0.92f), CommonUtils.dip2px(context, 520.0F));
            dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_operate_title);
        TextView tvMainName = dialog.findViewById(R.id.tv_op_main_name);
        TextView tvSubName = dialog.findViewById(R.id.tv_op_sub_name);
        TextView tvCurrMainStock = dialog.findViewById(R.id.tv_op_curr_main_stock);
        TextView tvCurrSubStock = dialog.findViewById(R.id.tv_op_curr_sub_stock);
        TextView tvNumLabel = dialog.findViewById(R.id.tv_op_num_label);
        EditText etPackNum = dialog.findViewById(R.id.et_op_pack_num);
        TextView tvPreviewHint = dialog.findViewById(R.id.tv_op_preview_hint);
        EditText etRemark = dialog.findViewById(R.id.et_op_remark);
        TextView btnClose = dialog.findViewById(R.id.btn_operate_close);
        TextView btnCancel = dialog.findViewById(R.id.btn_op_cancel);
        TextView btnConfirm = dialog.findViewById(R.id.btn_op_confirm);

        // String.valueOf turns a missing name into the text "null" instead of throwing.
        final String mainName = String.valueOf(product.get("main_product_name"));
        final String subName = String.valueOf(product.get("sub_product_name"));
        // Defaults to a ratio of 1 when bundle_num is absent. A present value must be a Number, or
        // the cast throws.
        final int bundleNum = product.get("bundle_num") != null ? ((Number) product.get("bundle_num")).intValue() : 1;
        // Both stocks are parsed from their string form into BigDecimal, with absent values read
        // as 0. They are snapshots taken when the dialog opens and are not refreshed while it
        // stays open.
        final BigDecimal currMainStock = new BigDecimal(product.get("main_stock_num") != null ? product.get("main_stock_num").toString() : "0");
        final BigDecimal currSubStock = new BigDecimal(product.get("sub_stock_num") != null ? product.get("sub_stock_num").toString() : "0");

        tvTitle.setText(isAssemble ? "商品组装操作 (单件组装为整包)" : "商品拆分操作 (整包拆解为单件)");
        tvMainName.setText("整包商品: " + mainName);
        tvSubName.setText("对应单件: " + subName + " (1整包 = " + bundleNum + "单件)");
        tvCurrMainStock.setText("整包现存: " + currMainStock);
        tvCurrSubStock.setText("单件现存: " + currSubStock);
        tvNumLabel.setText(isAssemble ? "组装数量 (整包数量)" : "拆分数量 (整包数量)");

        // 动态预览库存变动计算
        Runnable recalculatePreview = () -> {
            String val = etPackNum.getText() != null ? etPackNum.getText().toString().trim() : "";
            int n = 1;
            try {
                if (!TextUtils.isEmpty(val)) n = Integer.parseInt(val);
            } catch (Exception ignored) {}
            if (n <= 0) n = 1;

            // Assembly draws on single-item stock, so the shortfall check compares currSubStock
            // with n * bundleNum.
            if (isAssemble) {
                int totalSubNeeded = n * bundleNum;
                tvPreviewHint.setText("库存变动预览: 消耗单件 " + totalSubNeeded + " 件 (现存:" + currSubStock + ")，生成整包 +" + n + " 件");
                if (currSubStock.compareTo(BigDecimal.valueOf(totalSubNeeded)) < 0) {
                    tvPreviewHint.setTextColor(Color.RED);
                } else {
                    tvPreviewHint.setTextColor(getResources().getColor(R.color.pos_brand_orange));
                }
            } else {
                tvPreviewHint.setText("库存变动预览: 消耗整包 " + n + " 件 (现存:" + currMainStock + ")，生成单件 +" + (n * bundleNum) + " 件");
                if (currMainStock.compareTo(BigDecimal.valueOf(n)) < 0) {
                    tvPreviewHint.setTextColor(Color.RED);
                } else {
                    tvPreviewHint.setTextColor(getResources().getColor(R.color.pos_brand_orange));
                }
            }
        };

        // Re-runs the preview after every edit, so the hint and its colour follow the typed count.
        etPackNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                recalculatePreview.run();
            }
        });

        // 初始预览展示
        recalculatePreview.run();

        // Close and cancel both just dismiss; nothing is sent.
        btnClose.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Unlike the preview, confirmation parses strictly. Empty or non-numeric input shows a
        // toast and stops instead of defaulting to 1.
        btnConfirm.setOnClickListener(v -> {
            String strNum = etPackNum.getText() != null ? etPackNum.getText().toString().trim() : "";
            int packNum;
            try {
                packNum = Integer.parseInt(strNum);
            } catch (Exception e) {
                Toast.makeText(context, "请输入有效的操作件数", Toast.LENGTH_SHORT).show();
                return;
            }

            // A zero or negative count is refused before any stock check.
            if (packNum <= 0) {
                Toast.makeText(context, "操作件数必须大于 0", Toast.LENGTH_SHORT).show();
                return;
            }

            // 库存充足性校验
            if (isAssemble) {
                // Repeats the preview's stock check against the same snapshot and blocks the
                // request when singles fall short. For example, 5 packs at ratio 10 need 50
                // singles.
                int totalSubNeeded = packNum * bundleNum;
                if (currSubStock.compareTo(BigDecimal.valueOf(totalSubNeeded)) < 0) {
                    Toast.makeText(context, "单件库存不足！当前单件现存 " + currSubStock + "，组装需要 " + totalSubNeeded, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // For a split, the requested pack count must not exceed the whole-pack stock
                // snapshot.
                if (currMainStock.compareTo(BigDecimal.valueOf(packNum)) < 0) {
                    Toast.makeText(context, "整包库存不足！当前整包现存 " + currMainStock + "，拆分需要 " + packNum, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The store id is read again at confirm time, with an empty id when there is no
            // cashier user.
            PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
            String scId = user != null ? user.getDefaultScId() : "";

            // The body carries only the store, the pack's main SKU, the pack count and the trimmed
            // remark. The single-item quantity is not sent.
            Map<String, Object> body = new HashMap<>();
            body.put("scId", scId);
            body.put("mainSkuId", product.get("main_sku_id"));
            body.put("packNum", packNum);
            body.put("remark", etRemark.getText() != null ? etRemark.getText().toString().trim() : "");

            // Disabled while the request is pending, so repeated taps do not submit it twice. Only
            // the failure callbacks enable it again; success closes the dialog.
            btnConfirm.setEnabled(false);
            if (isAssemble) {
                PosApiClient.getInstance().assemblePack(body, new PosApiClient.ApiCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> res) {
                        // After success the dialog closes and loadData reloads the current tab,
                        // which brings fresh stock figures for the next operation.
                        Toast.makeText(context, "组装单据生成并审核通过，物理库存已实时结转！", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        loadData();
                    }
                    @Override
                    public void onFailure(String msg, int code) {
                        // Enabling the button again lets the user retry with the same input.
                        btnConfirm.setEnabled(true);
                        Toast.makeText(context, "组装操作失败: " + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                PosApiClient.getInstance().splitPack(body, new PosApiClient.ApiCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> res) {
                        // The split success path mirrors assembly: close the dialog, then reload.
                        Toast.makeText(context, "拆分单据生成并审核通过，物理库存已实时结转！", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        loadData();
                    }
                    @Override
                    public void onFailure(String msg, int code) {
                        // Allows a retry after a failed split.
                        btnConfirm.setEnabled(true);
                        Toast.makeText(context, "拆分操作失败: " + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Shown only after every listener is attached and the initial preview has run.
        dialog.show();
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // 单据流水详情弹窗预览
    // ──────────────────────────────────────────────────────────────────────────────
    private void showLogDetailDialog(String id) {
        // Without an attached context no detail dialog is built.
        Context context = getContext();
        if (context == null) return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pack_detail);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Uses the same width rule as the operate dialog: 92% of the screen, capped by the
            // dip2px value.
            int w = Math.min((int) (getResources().getDisplayMetrics().widthPixels * 0.92f), CommonUtils.dip2px(context, 520.0F));
            dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvSheetNo = dialog.findViewById(R.id.tv_pd_sheet_no);
        TextView tvSheetType = dialog.findViewById(R.id.tv_pd_sheet_type);
        TextView tvMainProd = dialog.findViewById(R.id.tv_pd_main_prod);
        TextView tvSubProd = dialog.findViewById(R.id.tv_pd_sub_prod);
        TextView tvNumInfo = dialog.findViewById(R.id.tv_pd_num_info);
        TextView tvOperator = dialog.findViewById(R.id.tv_pd_operator);
        TextView tvTime = dialog.findViewById(R.id.tv_pd_time);
        TextView tvRemark = dialog.findViewById(R.id.tv_pd_remark);
        TextView btnClose = dialog.findViewById(R.id.btn_pack_detail_close);
        TextView btnConfirm = dialog.findViewById(R.id.btn_pd_confirm);

        // The close and confirm buttons both only dismiss, because this dialog is read-only.
        btnClose.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> dialog.dismiss());

        // 查询单据详情并填充
        PosApiClient.getInstance().getPackDetail(id, new PosApiClient.ApiCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> res) {
                if (res == null) return;
                tvSheetNo.setText("单据编号: " + res.get("sheet_no"));
                tvSheetType.setText("单据类型: " + res.get("sheetTypeName"));
                tvMainProd.setText("大包装商品: " + res.get("main_product_name"));
                // Each value is concatenated as is, so a missing key shows as "null" in the text.
                tvSubProd.setText("对应单件: " + res.get("sub_product_name") + " (1整包=" + res.get("bundle_num") + "单件)");
                tvNumInfo.setText("操作数量: 整包 " + res.get("pack_num") + " 件 / 单件折算 " + res.get("sub_num") + " 件");
                tvOperator.setText("经办人员: " + res.get("create_by"));
                tvTime.setText("制单时间: " + res.get("create_time"));
                // Shows "-" when the sheet has no remark.
                tvRemark.setText("备注: " + (res.get("remark") != null ? res.get("remark") : "-"));
            }
            @Override
            public void onFailure(String msg, int code) {
                // On failure the dialog stays open with unfilled fields and only a toast is shown.
                Toast.makeText(context, "加载单据详情失败: " + msg, Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    // ──────────────────────────────────────────────────────────────────────────────
    // RecyclerView Adapters & ViewHolders
    // ──────────────────────────────────────────────────────────────────────────────

    private class PackProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
        /**
         * Inflates one product row per holder, without attaching it to the parent, as RecyclerView
         * requires.
         */
        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack_product, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            // The row's map is captured by the click lambdas below, so the dialog works on the
            // data as it was at bind time.
            Map<String, Object> item = mProductList.get(position);
            String mainName = String.valueOf(item.get("main_product_name"));
            String subName = String.valueOf(item.get("sub_product_name"));
            Object bundleNum = item.get("bundle_num");
            // An absent stock shows as "0" instead of "null".
            String mainStock = String.valueOf(item.get("main_stock_num") != null ? item.get("main_stock_num") : "0");
            String subStock = String.valueOf(item.get("sub_stock_num") != null ? item.get("sub_stock_num") : "0");

            holder.tvMainName.setText(mainName);
            holder.tvSubName.setText(subName);
            holder.tvRatio.setText("1整包 = " + bundleNum + "单件");
            holder.tvMainStock.setText("整包现存: " + mainStock + " 件");
            holder.tvSubStock.setText("单件现存: " + subStock + " 件");

            // Listeners are set again on every bind because holders are recycled across positions.
            holder.btnAssemble.setOnClickListener(v -> showOperateDialog(item, true));
            holder.btnSplit.setOnClickListener(v -> showOperateDialog(item, false));
        }

        @Override
        public int getItemCount() {
            // The count follows mProductList, which is only changed in loadData before
            // notifyDataSetChanged.
            return mProductList.size();
        }
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvMainName, tvSubName, tvRatio, tvMainStock, tvSubStock, btnAssemble, btnSplit;
        ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMainName = itemView.findViewById(R.id.tv_main_prod_name);
            tvSubName = itemView.findViewById(R.id.tv_sub_prod_name);
            tvRatio = itemView.findViewById(R.id.tv_bundle_ratio);
            tvMainStock = itemView.findViewById(R.id.tv_main_stock);
            tvSubStock = itemView.findViewById(R.id.tv_sub_stock);
            btnAssemble = itemView.findViewById(R.id.btn_do_assemble);
            btnSplit = itemView.findViewById(R.id.btn_do_split);
        }
    }

    /**
     * Binds history rows from mLogList in the same way the product adapter binds products.
     */
    private class PackLogAdapter extends RecyclerView.Adapter<LogViewHolder> {
        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack_log, parent, false);
            return new LogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            Map<String, Object> item = mLogList.get(position);
            String sheetNo = String.valueOf(item.get("sheet_no"));
            Object typeObj = item.get("sheet_type");
            // An absent sheet_type is treated as 1. Type 1 is labelled as assembly and any other
            // value as split.
            int type = typeObj != null ? ((Number) typeObj).intValue() : 1;
            String prodName = String.valueOf(item.get("main_product_name"));
            // An absent pack_num shows as "0 件".
            String packNum = String.valueOf(item.get("pack_num") != null ? item.get("pack_num") : "0");
            String time = String.valueOf(item.get("create_time"));

            holder.tvSheetNo.setText(sheetNo);
            holder.tvType.setText(type == 1 ? "单件组装单" : "整包拆分单");
            holder.tvProdName.setText(prodName);
            holder.tvNum.setText(packNum + " 件");
            holder.tvTime.setText(time);

            // String.valueOf gives "null" for a missing id, and that text is passed to
            // showLogDetailDialog as is.
            String logId = String.valueOf(item.get("id"));
            holder.btnDetail.setOnClickListener(v -> showLogDetailDialog(logId));
            // Tapping either the detail button or anywhere on the row opens the same detail
            // dialog.
            holder.itemView.setOnClickListener(v -> showLogDetailDialog(logId));
        }

        @Override
        public int getItemCount() {
            // The count follows mLogList, which only loadData refills.
            return mLogList.size();
        }
    }

    /**
     * Caches the history row views once per holder.
     */
    static class LogViewHolder extends RecyclerView.ViewHolder {
        TextView tvSheetNo, tvType, tvProdName, tvNum, tvTime, btnDetail;
        LogViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSheetNo = itemView.findViewById(R.id.tv_log_sheet_no);
            tvType = itemView.findViewById(R.id.tv_log_type);
            tvProdName = itemView.findViewById(R.id.tv_log_prod_name);
            tvNum = itemView.findViewById(R.id.tv_log_num);
            tvTime = itemView.findViewById(R.id.tv_log_time);
            btnDetail = itemView.findViewById(R.id.btn_log_detail);
        }
    }
}
