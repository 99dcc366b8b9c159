/*
 * Lists purchase receiving sheets or purchase return sheets for the cashier's default store, and
 * lets the user open a sheet's lines, create a one-product receiving sheet, or return part of a
 * received line. loadData fills mSheetList for the active tab, and SheetAdapter renders it. A row
 * click calls showDetailDialog with the tab those rows were loaded for. Its DetailItemAdapter
 * shows a return button only on receiving lines that still have a positive remaining quantity.
 * That button opens showReturnDialog, which posts the return, closes both dialogs and reloads the
 * list. Every server call goes through the PosApiClient singleton with success and failure
 * callbacks, and bound views live between onCreateView and onDestroyView.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosProductDto;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购收货入库/采购退货出库 模块 Fragment
 * - 支持收货/退货 Tab 页面切换
 * - 采购价格自动填充商品 taxPrice；退货时价格锁定禁止修改
 * - 无码商品拦截: 捕获到 PRESET_NON_BARCODE_SKU 直接提示拦截禁止采购
 */
public class PurchaseFragment extends Fragment {

    // 视图控件绑定
    @BindView(R.id.tv_purchase_store_name)
    TextView tvStoreName;
    @BindView(R.id.tab_purchase_receive)
    TextView tabReceive;
    @BindView(R.id.tab_purchase_return)
    TextView tabReturn;
    @BindView(R.id.et_purchase_search)
    EditText etSearch;
    @BindView(R.id.btn_purchase_search)
    TextView btnSearch;
    @BindView(R.id.btn_purchase_refresh)
    TextView btnRefresh;
    @BindView(R.id.btn_create_receive)
    TextView btnCreateReceive;
    @BindView(R.id.btn_purchase_back_to_inventory)
    TextView btnBackToInventory;
    @BindView(R.id.pb_purchase_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_purchase_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_purchase_sheets)
    RecyclerView rvSheets;

    /**
     * Binding created in onCreateView and released in onDestroyView. The bound view fields are
     * only usable between those two calls.
     */
    private Unbinder unbinder;

    // 当前状态标识
    private boolean mIsReceiveTab = true; // true = 收货入库; false = 退货出库
    // The tab the rows in mSheetList were loaded for. Row clicks use it to pick the detail endpoint.
    private boolean mListIsReceive = true;

    // 业务 RecyclerView 数据适配器
    private final List<Map<String, Object>> mSheetList = new ArrayList<>();
    /**
     * Created in initViews. It reads mSheetList directly, so every change to that list must be
     * followed by a notify call on this adapter.
     */
    private SheetAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化界面视图交互
     */
    private void initViews() {
        // The adapter is attached before the first load, so the notifyDataSetChanged calls in the
        // load callbacks always have a RecyclerView to update.
        rvSheets.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SheetAdapter();
        rvSheets.setAdapter(mAdapter);

        // 门店名回显
        PosAuthUserDto cashier = PosApiClient.getInstance().getCashierUser();
        // The label is replaced only when a cashier is logged in and has a non-empty store name.
        // Otherwise it keeps the text from the layout.
        if (cashier != null && !TextUtils.isEmpty(cashier.getDefaultScName())) {
            tvStoreName.setText("当前门店: " + cashier.getDefaultScName());
        }

        // Tab切换事件
        tabReceive.setOnClickListener(v -> {
            // Tapping the tab that is already active does nothing. Only a real switch restyles the
            // tabs and reloads.
            if (!mIsReceiveTab) {
                mIsReceiveTab = true;
                updateTabStyle();
                loadData();
            }
        });

        tabReturn.setOnClickListener(v -> {
            if (mIsReceiveTab) {
                mIsReceiveTab = false;
                updateTabStyle();
                loadData();
            }
        });

        // 查询搜索
        btnSearch.setOnClickListener(v -> loadData());
        // Search and refresh both call loadData, which reads the search box on each call. So
        // refresh also applies whatever keyword is currently typed.
        btnRefresh.setOnClickListener(v -> loadData());

        // 创建采购收货单
        btnCreateReceive.setOnClickListener(v -> showCreateReceiveDialog());

        // 返回门店盘点
        if (btnBackToInventory != null) {
            // The switch happens only when the host activity is a PosMainActivity. In any other
            // host the click has no effect.
            btnBackToInventory.setOnClickListener(v -> {
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_INVENTORY);
                }
            });
        }
    }

    /**
     * 切换 Tab 时更新 UI 样式
     */
    private void updateTabStyle() {
        // Besides the colours, this toggles the create button: it is visible on the receiving tab
        // and gone on the return tab.
        if (mIsReceiveTab) {
            tabReceive.setBackgroundResource(R.drawable.pos_segment_tab_active);
            tabReceive.setTextColor(Color.parseColor("#EA580C"));
            tabReturn.setBackgroundResource(R.drawable.pos_segment_tab_normal);
            tabReturn.setTextColor(Color.parseColor("#64748B"));
            btnCreateReceive.setVisibility(View.VISIBLE);
        } else {
            tabReceive.setBackgroundResource(R.drawable.pos_segment_tab_normal);
            tabReceive.setTextColor(Color.parseColor("#64748B"));
            tabReturn.setBackgroundResource(R.drawable.pos_segment_tab_active);
            tabReturn.setTextColor(Color.parseColor("#EA580C"));
            // 退货入口必须通过收货明细单行触发，隐藏发起收货按钮
            btnCreateReceive.setVisibility(View.GONE);
        }
    }

    /**
     * 从服务端拉取采购收货单或采购退货单流水
     */
    public void loadData() {
        // With no logged-in cashier the store id is empty, and the request is still sent with that
        // value.
        PosAuthUserDto cashier = PosApiClient.getInstance().getCashierUser();
        String scId = (cashier != null) ? cashier.getDefaultScId() : "";
        String keyword = (etSearch.getText() != null) ? etSearch.getText().toString().trim() : "";

        // The progress bar shows and the empty label hides until a response arrives. Each callback
        // hides the progress bar again.
        pbLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        if (mIsReceiveTab) {
            // The trimmed keyword and a fixed 50 are passed through unchanged. Rows stay as raw
            // maps, keyed by the names SheetAdapter reads.
            PosApiClient.getInstance().getPurchaseReceiveList(scId, keyword, 50,
                    new PosApiClient.ApiCallback<List<Map<String, Object>>>() {
                        @Override
                        public void onSuccess(List<Map<String, Object>> data) {
                            // A response can arrive after the view has been destroyed. In that
                            // case it is dropped, because the bound views are no longer valid.
                            if (getView() == null)
                                return;
                            pbLoading.setVisibility(View.GONE);
                            // The list is cleared and mListIsReceive is set in the same step. The
                            // flag therefore always describes the rows actually held, not the tab
                            // that was last clicked.
                            mSheetList.clear();
                            mListIsReceive = true;
                            // A null or empty response leaves the list empty, and the next lines
                            // then show the empty label.
                            if (data != null && !data.isEmpty()) {
                                mSheetList.addAll(data);
                            }
                            mAdapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(mSheetList.isEmpty() ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onFailure(String errorMessage, int code) {
                            if (getView() == null)
                                return;
                            pbLoading.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "查询采购收货单失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                            // On failure the previous rows are kept, and the empty label appears
                            // only if nothing was loaded before. For example, a failed load after
                            // switching to the return tab leaves receiving rows on screen with
                            // mListIsReceive still true.
                            tvEmpty.setVisibility(mSheetList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // Mirrors the receiving branch but calls the return endpoint, and it marks the loaded
            // rows as return sheets.
            PosApiClient.getInstance().getPurchaseReturnList(scId, keyword, 50,
                    new PosApiClient.ApiCallback<List<Map<String, Object>>>() {
                        @Override
                        public void onSuccess(List<Map<String, Object>> data) {
                            if (getView() == null)
                                return;
                            pbLoading.setVisibility(View.GONE);
                            mSheetList.clear();
                            // False here makes row clicks open the return detail, where lines have
                            // no return button.
                            mListIsReceive = false;
                            if (data != null && !data.isEmpty()) {
                                mSheetList.addAll(data);
                            }
                            mAdapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(mSheetList.isEmpty() ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onFailure(String errorMessage, int code) {
                            if (getView() == null)
                                return;
                            pbLoading.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "查询采购退货单失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                            tvEmpty.setVisibility(mSheetList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    /**
     * 加载并展示采购单详情
     */
    private void showDetailDialog(String sheetId, boolean isReceive) {
        // Builds a modal detail dialog for one sheet. isReceive picks both the detail endpoint and
        // whether lines can start a return.
        Context context = getContext();
        if (context == null)
            return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_purchase_detail);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog width is the smaller of 92% of the screen width and the value
            // CommonUtils.dip2px returns for 540. For example, a 1000-pixel-wide screen gives 920,
            // and that is used unless dip2px returns less.
            int maxWidth = CommonUtils.dip2px(context, 540f);
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.92f);
            int finalWidth = Math.min(screenWidth, maxWidth);
            dialog.getWindow().setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView tvCode = dialog.findViewById(R.id.tv_detail_code);
        TextView tvSupplier = dialog.findViewById(R.id.tv_detail_supplier);
        TextView tvNum = dialog.findViewById(R.id.tv_detail_num);
        TextView tvAmount = dialog.findViewById(R.id.tv_detail_amount);
        TextView btnClose = dialog.findViewById(R.id.btn_dialog_close);
        TextView btnConfirm = dialog.findViewById(R.id.btn_dialog_confirm);
        RecyclerView rvItems = dialog.findViewById(R.id.rv_dialog_items);
        // The layout manager is set now, while the adapter is attached only once the detail
        // response arrives.
        rvItems.setLayoutManager(new LinearLayoutManager(context));

        // The title reflects the isReceive argument, not the currently selected tab.
        tvTitle.setText(isReceive ? "采购收货入库单详情" : "采购退货出库单详情");

        btnClose.setOnClickListener(v -> dialog.dismiss());
        // Confirm only dismisses, the same as close. The dialog submits nothing.
        btnConfirm.setOnClickListener(v -> dialog.dismiss());

        if (isReceive) {
            PosApiClient.getInstance().getReceiveDetail(sheetId, new PosApiClient.ApiCallback<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    // The response is read as a map with a "sheet" header map and a "details" list
                    // of line maps. If either is missing, that part of the dialog stays blank.
                    if (data != null) {
                        Map<String, Object> sheet = (Map<String, Object>) data.get("sheet");
                        List<Map<String, Object>> details = (List<Map<String, Object>>) data.get("details");
                        if (sheet != null) {
                            tvCode.setText("单号: " + sheet.get("code"));
                            tvSupplier.setText("供应商: " + sheet.get("supplierName"));
                            tvNum.setText("总数量: " + sheet.get("totalNum"));
                            tvAmount.setText("总金额: ￥" + sheet.get("totalAmount"));
                        }
                        if (details != null) {
                            // The dialog and sheet id are handed to the adapter, so a return
                            // started from a line can close this dialog and cite this receiving
                            // sheet.
                            rvItems.setAdapter(new DetailItemAdapter(dialog, sheetId, details, true));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    // On failure a toast is shown and the dialog stays open with empty fields.
                    Toast.makeText(context, "加载详情失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            PosApiClient.getInstance().getPurchaseReturnDetail(sheetId, new PosApiClient.ApiCallback<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    if (data != null) {
                        Map<String, Object> sheet = (Map<String, Object>) data.get("sheet");
                        List<Map<String, Object>> details = (List<Map<String, Object>>) data.get("details");
                        if (sheet != null) {
                            tvCode.setText("退货单号: " + sheet.get("code"));
                            tvSupplier.setText("供应商: " + sheet.get("supplierName"));
                            tvNum.setText("退货数量: " + sheet.get("totalNum"));
                            tvAmount.setText("退款总额: ￥" + sheet.get("totalAmount"));
                        }
                        if (details != null) {
                            // Passing false makes the adapter show returned quantities and hide
                            // every return button.
                            rvItems.setAdapter(new DetailItemAdapter(dialog, sheetId, details, false));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    Toast.makeText(context, "加载详情失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The dialog is shown right away. Its fields fill in asynchronously when the detail
        // callback runs.
        dialog.show();
    }

    /**
     * 发起采购收货单弹窗
     */
    private void showCreateReceiveDialog() {
        // Dialog for creating a receiving sheet with exactly one product: search, then enter
        // quantity and price, then submit.
        Context context = getContext();
        if (context == null)
            return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_purchase_create);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int maxWidth = CommonUtils.dip2px(context, 520f);
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.92f);
            int finalWidth = Math.min(screenWidth, maxWidth);
            dialog.getWindow().setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        EditText etGoods = dialog.findViewById(R.id.et_create_search_goods);
        TextView btnDoSearch = dialog.findViewById(R.id.btn_create_do_search);
        TextView tvSelectedProd = dialog.findViewById(R.id.tv_create_selected_prod);
        EditText etNum = dialog.findViewById(R.id.et_create_receive_num);
        EditText etPrice = dialog.findViewById(R.id.et_create_purchase_price);
        EditText etRemark = dialog.findViewById(R.id.et_create_remark);
        TextView btnDialogClose = dialog.findViewById(R.id.btn_create_dialog_close);
        TextView btnCancel = dialog.findViewById(R.id.btn_create_cancel);
        TextView btnSubmit = dialog.findViewById(R.id.btn_create_submit);

        // A one-element array, so the click lambdas can share and replace the chosen product. It
        // stays null until a search returns an accepted product.
        final PosProductDto[] selectedDto = new PosProductDto[1];

        btnDialogClose.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // 商品输入框 -> 点击检索按钮绑定
        btnDoSearch.setOnClickListener(v -> {
            // An empty keyword is rejected locally, and no search request is sent.
            String keyword = (etGoods.getText() != null) ? etGoods.getText().toString().trim() : "";
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(context, "请输入条码或商品关键字", Toast.LENGTH_SHORT).show();
                return;
            }

            PosAuthUserDto cashier = PosApiClient.getInstance().getCashierUser();
            String scId = (cashier != null) ? cashier.getDefaultScId() : "";

            PosApiClient.getInstance().searchProduct(scId, keyword, null, new PosApiClient.ApiCallback<List<PosProductDto>>() {
                @Override
                public void onSuccess(List<PosProductDto> data) {
                    if (data != null && !data.isEmpty()) {
                        // Only the first search result is used, even when several products match.
                        PosProductDto dto = data.get(0);
                        // 无码商品采购校验拦截
                        if ("PRESET_NON_BARCODE_SKU".equals(dto.getSkuId())) {
                            Toast.makeText(context, "无码商品不计算库存，严禁采购！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Each accepted search replaces the selection and overwrites the price
                        // field with the product's taxPrice. A price typed before re-searching is
                        // therefore lost.
                        selectedDto[0] = dto;
                        tvSelectedProd.setText("已选中: " + dto.getProductName() + " [" + dto.getBarcode() + "]");
                        tvSelectedProd.setTextColor(ContextCompat.getColor(tvSelectedProd.getContext(), R.color.pos_text_main));
                        // 自动填充商品含税进价
                        etPrice.setText(String.valueOf(dto.getTaxPrice()));
                    } else {
                        Toast.makeText(context, "未找到该商品，请核对条码", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    Toast.makeText(context, "查询商品失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        });

        // 提交采购收货
        btnSubmit.setOnClickListener(v -> {
            // Submitting requires a product chosen by a successful search. Typing in the search
            // box alone is not enough.
            if (selectedDto[0] == null) {
                Toast.makeText(context, "请先检索并选定真实商品！", Toast.LENGTH_SHORT).show();
                return;
            }

            String numStr = etNum.getText() != null ? etNum.getText().toString().trim() : "";
            String priceStr = etPrice.getText() != null ? etPrice.getText().toString().trim() : "";

            // The quantity is required, while the price may be left empty.
            if (TextUtils.isEmpty(numStr)) {
                Toast.makeText(context, "请输入有效收货数量", Toast.LENGTH_SHORT).show();
                return;
            }

            BigDecimal receiveNum;
            BigDecimal purchasePrice;
            // new BigDecimal throws on text that isn't a number, and the catch turns that into a
            // format toast. For example, "abc" is rejected as a format error, "0" fails the
            // greater-than-zero check, and "2.5" passes.
            try {
                receiveNum = new BigDecimal(numStr);
                // An empty price field falls back to the selected product's taxPrice. The price,
                // unlike the quantity, has no sign check.
                if (!TextUtils.isEmpty(priceStr)) {
                    purchasePrice = new BigDecimal(priceStr);
                } else {
                    purchasePrice = selectedDto[0].getTaxPrice();
                }

                // The quantity check runs after both values are parsed, so a malformed price is
                // reported before a non-positive quantity.
                if (receiveNum.compareTo(BigDecimal.ZERO) <= 0) {
                    Toast.makeText(context, "收货数量必须大于 0", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(context, "数量或价格格式错误", Toast.LENGTH_SHORT).show();
                return;
            }

            PosAuthUserDto cashier = PosApiClient.getInstance().getCashierUser();
            String scId = (cashier != null) ? cashier.getDefaultScId() : "";

            // Request body: store id, a description, and a products list holding a single map with
            // ids, quantity, price and a fixed line description.
            Map<String, Object> reqProduct = new HashMap<>();
            reqProduct.put("productId", selectedDto[0].getProductId());
            reqProduct.put("skuId", selectedDto[0].getSkuId());
            reqProduct.put("receiveNum", receiveNum);
            reqProduct.put("purchasePrice", purchasePrice);
            reqProduct.put("description", "POS现场收货");

            Map<String, Object> reqData = new HashMap<>();
            reqData.put("scId", scId);
            reqData.put("description",
                    etRemark.getText() != null ? etRemark.getText().toString().trim() : "POS现场采购收货");
            reqData.put("products", Collections.singletonList(reqProduct));

            // Disabled until the server answers, to block duplicate submissions. Only the failure
            // path enables it again.
            btnSubmit.setEnabled(false);

            PosApiClient.getInstance().createPurchaseReceive(reqData, new PosApiClient.ApiCallback<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    // On success the dialog closes and the list reloads for the active tab, so the
                    // new sheet appears.
                    Toast.makeText(context, "采购收货入库成功！", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    loadData();
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(context, "采购收货失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        });

        dialog.show();
    }

    /**
     * 展示发起采购退货修正弹窗
     */
    private void showReturnDialog(Dialog parentDialog, String sheetId, Map<String, Object> item) {
        // Opens a return dialog for one receiving line. parentDialog is the detail dialog the line
        // came from, and sheetId is that receiving sheet's id.
        Context context = getContext();
        if (context == null)
            return;

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 复用创建单据的布局，修改标题和样式为退货
        dialog.setContentView(R.layout.dialog_purchase_create);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int maxWidth = CommonUtils.dip2px(context, 520f);
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.92f);
            int finalWidth = Math.min(screenWidth, maxWidth);
            dialog.getWindow().setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // 给标题赋值
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        // The title is set only when the reused layout contains that view id.
        if (tvTitle != null) {
            tvTitle.setText("发起采购退货出库");
        }

        EditText etGoods = dialog.findViewById(R.id.et_create_search_goods);
        TextView btnDoSearch = dialog.findViewById(R.id.btn_create_do_search);
        // The product is fixed by the detail line, so the search box and search button are hidden.
        etGoods.setVisibility(View.GONE);
        btnDoSearch.setVisibility(View.GONE);

        TextView tvSelectedProd = dialog.findViewById(R.id.tv_create_selected_prod);
        String prodName = String.valueOf(item.get("productName"));
        String skuCode = String.valueOf(item.get("skuCode"));
        Object remainObj = item.get("remainReturnNum");
        // The return cap is parsed from the line's remainReturnNum string form. When that key is
        // missing the cap is zero, and every positive entry then fails the upper-bound check.
        BigDecimal maxReturn = (remainObj != null) ? new BigDecimal(remainObj.toString()) : BigDecimal.ZERO;

        tvSelectedProd.setText("退货商品: " + prodName + "\n条码: " + skuCode + "\n当前最大可退数量: " + maxReturn);
        tvSelectedProd.setTextColor(ContextCompat.getColor(tvSelectedProd.getContext(), R.color.pos_text_main));

        EditText etNum = dialog.findViewById(R.id.et_create_receive_num);
        etNum.setHint("退货数量 (最大 " + maxReturn + ")");

        EditText etPrice = dialog.findViewById(R.id.et_create_purchase_price);
        // The price field only displays the line's purchase price and is disabled. The request
        // later sends the line's value, not the field's text.
        etPrice.setText(String.valueOf(item.get("purchasePrice")));
        etPrice.setEnabled(false); // 退货时禁用价格输入

        EditText etRemark = dialog.findViewById(R.id.et_create_remark);
        etRemark.setHint("退货原因备注");

        TextView btnClose = dialog.findViewById(R.id.btn_create_dialog_close);
        TextView btnCancel = dialog.findViewById(R.id.btn_create_cancel);
        TextView btnSubmit = dialog.findViewById(R.id.btn_create_submit);
        btnSubmit.setText("确认退货出库");

        btnClose.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnSubmit.setOnClickListener(v -> {
            // The checks run in order: empty text, then parsing, then greater than zero, then no
            // more than maxReturn. For example, with a cap of 3, "3" is accepted, while "3.5" and
            // "4" are rejected as over the limit.
            String numStr = etNum.getText() != null ? etNum.getText().toString().trim() : "";
            if (TextUtils.isEmpty(numStr)) {
                Toast.makeText(context, "请输入有效退货数量", Toast.LENGTH_SHORT).show();
                return;
            }

            BigDecimal returnNum;
            try {
                returnNum = new BigDecimal(numStr);
                if (returnNum.compareTo(BigDecimal.ZERO) <= 0) {
                    Toast.makeText(context, "退货数量必须大于 0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (returnNum.compareTo(maxReturn) > 0) {
                    Toast.makeText(context, "退货数量超出当前可退数量上限(" + maxReturn + ")", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(context, "数量格式错误", Toast.LENGTH_SHORT).show();
                return;
            }

            PosAuthUserDto cashier = PosApiClient.getInstance().getCashierUser();
            String scId = (cashier != null) ? cashier.getDefaultScId() : "";

            Map<String, Object> reqProduct = new HashMap<>();
            // Product and SKU ids are copied from the detail line, not from a product search.
            reqProduct.put("productId", item.get("productId"));
            reqProduct.put("skuId", item.get("skuId"));
            reqProduct.put("returnNum", returnNum);
            reqProduct.put("purchasePrice", item.get("purchasePrice")); // 沿用原进价
            // The remark becomes both the line description and the sheet description.
            reqProduct.put("description",
                    etRemark.getText() != null ? etRemark.getText().toString().trim() : "POS现场采购退货");

            Map<String, Object> reqData = new HashMap<>();
            reqData.put("scId", scId);
            // Links the return to the receiving sheet whose line was chosen.
            reqData.put("receiveSheetId", sheetId);
            reqData.put("description",
                    etRemark.getText() != null ? etRemark.getText().toString().trim() : "POS供应商退货出库");
            reqData.put("products", Collections.singletonList(reqProduct));

            // Disabled while the request is in flight. Only the failure callback enables it again.
            btnSubmit.setEnabled(false);

            PosApiClient.getInstance().createPurchaseReturn(reqData, new PosApiClient.ApiCallback<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    Toast.makeText(context, "采购退货出库成功！", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    // The detail dialog is closed too, because its lines still show the remaining
                    // quantities from before this return. Reopening it fetches fresh values.
                    if (parentDialog != null) {
                        parentDialog.dismiss();
                    }
                    // Reloads the list for whichever tab is active when the return succeeds.
                    loadData();
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(context, "采购退货失败: " + errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        });

        dialog.show();
    }

    // --- 内部 RecyclerView 适配器 ---
    private class SheetAdapter extends RecyclerView.Adapter<SheetViewHolder> {
        @NonNull
        @Override
        public SheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_sheet, parent, false);
            return new SheetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SheetViewHolder holder, int position) {
            // Missing supplier, quantity and amount fall back to "-", "0" and "0.00". A missing
            // code is passed to String.valueOf as a null object and shows as "null".
            Map<String, Object> item = mSheetList.get(position);
            String code = String.valueOf(item.get("code"));
            String supplierName = String.valueOf(item.get("supplierName") != null ? item.get("supplierName") : "-");
            String totalNum = String.valueOf(item.get("totalNum") != null ? item.get("totalNum") : "0");
            String totalAmount = String.valueOf(item.get("totalAmount") != null ? item.get("totalAmount") : "0.00");
            // The date column prefers receiveDate, then createTime, then "-". This lets one layout
            // serve both receiving and return rows.
            String dateStr = String
                    .valueOf(item.get("receiveDate") != null ? item.get("receiveDate")
                            : (item.get("createTime") != null ? item.get("createTime") : "-"));

            holder.tvCode.setText(code);
            holder.tvSupplier.setText(supplierName);
            holder.tvTotalNum.setText(totalNum);
            holder.tvTotalAmount.setText("￥" + totalAmount);
            holder.tvDate.setText(dateStr);

            // The id is turned into a string when the row is bound, and each click listener
            // captures it for that row. The tab flag is read when the click happens.
            String sheetId = String.valueOf(item.get("id"));
            // mListIsReceive records which tab the current rows were loaded for, so it still
            // matches the rows while a reload after a tab switch is pending or has failed.
            holder.btnDetail.setOnClickListener(v -> showDetailDialog(sheetId, mListIsReceive));
            holder.itemView.setOnClickListener(v -> showDetailDialog(sheetId, mListIsReceive));
        }

        @Override
        public int getItemCount() {
            // The row count follows mSheetList, which the load callbacks replace in place.
            return mSheetList.size();
        }
    }

    /**
     * Caches the row's text views once per inflated row, so binding does no repeated lookups.
     */
    static class SheetViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode, tvSupplier, tvTotalNum, tvTotalAmount, tvDate, btnDetail;

        SheetViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_sheet_code);
            tvSupplier = itemView.findViewById(R.id.tv_sheet_supplier);
            tvTotalNum = itemView.findViewById(R.id.tv_sheet_total_num);
            tvTotalAmount = itemView.findViewById(R.id.tv_sheet_total_amount);
            tvDate = itemView.findViewById(R.id.tv_sheet_date);
            btnDetail = itemView.findViewById(R.id.btn_sheet_detail);
        }
    }

    // --- 内部弹窗明细项 RecyclerView 适配器 ---
    private class DetailItemAdapter extends RecyclerView.Adapter<DetailItemViewHolder> {
        /**
         * The details list is stored as given, not copied. Rows reflect the map objects from the
         * detail response.
         */
        private final List<Map<String, Object>> list;
        private final boolean isReceive;
        private final Dialog parentDialog;
        private final String sheetId;

        /**
         * parentDialog and sheetId are kept only so showReturnDialog can close the detail dialog
         * and cite the sheet.
         */
        DetailItemAdapter(Dialog parentDialog, String sheetId, List<Map<String, Object>> list, boolean isReceive) {
            this.parentDialog = parentDialog;
            this.sheetId = sheetId;
            this.list = list;
            this.isReceive = isReceive;
        }

        @NonNull
        @Override
        public DetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_detail_row, parent,
                    false);
            return new DetailItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailItemViewHolder holder, int position) {
            Map<String, Object> item = list.get(position);
            holder.tvProdName.setText(String.valueOf(item.get("productName")));
            holder.tvSkuCode.setText(String.valueOf(item.get("skuCode")));
            // The price prints the raw map value after the currency sign, so a missing key shows
            // as "null".
            holder.tvPrice.setText("￥" + item.get("purchasePrice"));

            if (isReceive) {
                Object maxRemainObj = item.get("remainReturnNum");
                // A missing remainReturnNum counts as zero, so that line gets no return button.
                BigDecimal currentRemain = (maxRemainObj != null) ? new BigDecimal(maxRemainObj.toString())
                        : BigDecimal.ZERO;
                holder.tvNum.setText(item.get("receiveNum") + " (可退:" + currentRemain + ")");

                // Both branches set visibility, because recycled holders may carry the state of an
                // earlier row.
                if (currentRemain.compareTo(BigDecimal.ZERO) > 0) {
                    holder.btnReturn.setVisibility(View.VISIBLE);
                    holder.btnReturn.setOnClickListener(v -> showReturnDialog(parentDialog, sheetId, item));
                } else {
                    holder.btnReturn.setVisibility(View.GONE);
                }
            } else {
                // Return sheet lines show returnNum and never offer a return button.
                holder.tvNum.setText(String.valueOf(item.get("returnNum")));
                holder.btnReturn.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null details list gives zero rows, although showDetailDialog only creates the
            // adapter when the list is non-null.
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Caches the detail row's views. btnReturn's visibility is decided for each row in
     * onBindViewHolder.
     */
    static class DetailItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvProdName, tvSkuCode, tvPrice, tvNum, btnReturn;

        DetailItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProdName = itemView.findViewById(R.id.tv_row_prod_name);
            tvSkuCode = itemView.findViewById(R.id.tv_row_sku_code);
            tvPrice = itemView.findViewById(R.id.tv_row_price);
            tvNum = itemView.findViewById(R.id.tv_row_num);
            btnReturn = itemView.findViewById(R.id.btn_row_return);
        }
    }
}
