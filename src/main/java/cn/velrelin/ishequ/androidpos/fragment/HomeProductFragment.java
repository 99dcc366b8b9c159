/*
 * Drives the product shelf of the checkout home screen, where the cashier finds goods by category,
 * keyword or barcode and binds a member. Product queries all pass through getProducts(searchKey,
 * categoryId), which takes a request sequence number from CategoryFilterManager so that only the
 * newest response reaches the grid. onPosProductsResult then turns the product DTOs into
 * ProductListBean rows. A tap on a row or a successful barcode lookup posts a BaseEventBean with
 * code 1108 on EventBus to add the product to the cart. Member binding is kept in mCurrentMember
 * and mirrored to PosMainActivity through syncMemberState. initView wires every listener and ends
 * by calling initData, so it must run after the views are bound.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.adapter.CategoryListAdapter;
import cn.velrelin.ishequ.androidpos.adapter.GoodsAdapter;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCategoryDto;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.api.PosProductDto;
import cn.velrelin.ishequ.androidpos.base.fragment.BaseEventBean;
import cn.velrelin.ishequ.androidpos.base.fragment.HomeBaseFragment;
import cn.velrelin.ishequ.androidpos.bean.CategoryBean;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.constant.Constant;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.controller.CategoryFilterManager;
import cn.velrelin.ishequ.androidpos.controller.PosScanRouteDispatcher;
import cn.velrelin.ishequ.androidpos.dialog.MemberConfirmDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.KeyboardUtil;
import cn.velrelin.ishequ.androidpos.utils.LayoutTierManager;
import cn.velrelin.ishequ.androidpos.utils.PosDisplayScaleManager;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;
import cn.velrelin.ishequ.androidpos.utils.PosProductImagePolicy;
import cn.velrelin.ishequ.androidpos.utils.PosZeroStockPolicy;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页商品列表 Fragment (平板电脑全店商品收银仪表盘)
 */
public class HomeProductFragment extends HomeBaseFragment {


    /**
     * Category list whose rows come from categoryList; row 0 is always the "全部商品" entry built in
     * onPosCategoryResult.
     */
    @BindView(R.id.lv_product_cata_title)
    ListView cataListView;
    /**
     * Starts with one column; updateShelfColumns later sets the real count from the measured
     * width.
     */
    @BindView(R.id.gv_shop_list)
    GridView goodGridView;
    /**
     * Every text change here starts a background keyword query. The view is cleared after a
     * product is added to the cart.
     */
    @BindView(R.id.input_shop_name)
    XEditText productSearchView;


    /**
     * Initial empty list handed to GoodsAdapter; later results replace the adapter data through
     * setNewData.
     */
    private List<ProductListBean.DataBean> cardList;
    /**
     * Rebuilt on each category response; its indexes match the positions of both the category
     * ListView and the capsule row.
     */
    private List<CategoryBean.DataBean> categoryList;


    private CategoryListAdapter cataListAdapter;
    private GoodsAdapter goodsAdapter;
    private BaseAct mBact;

    // ============================================================================
    // PC Dashboard 双行布局：会员绑定 + 商品搜索 + 分类胶囊
    // ============================================================================

    // ====== 会员绑定条 ======
    @BindView(R.id.layout_pc_member_strip)
    LinearLayout layoutPcMemberStrip;
    @BindView(R.id.et_pc_member_keyword)
    EditText etPcMemberKeyword;
    @BindView(R.id.btn_pc_search_member)
    TextView btnPcSearchMember;
    @BindView(R.id.layout_pc_member_bound_wrap)
    LinearLayout layoutPcMemberBoundWrap;
    @BindView(R.id.tv_pc_bound_member_name)
    TextView tvPcBoundMemberName;
    @BindView(R.id.btn_pc_unbind_member)
    TextView btnPcUnbindMember;
    @BindView(R.id.layout_pc_member_input_wrap)
    LinearLayout layoutPcMemberInputWrap;

    // ====== 商品搜索栏 ======
    @BindView(R.id.layout_pc_product_search_bar)
    LinearLayout layoutPcProductSearchBar;
    @BindView(R.id.et_pc_product_search)
    EditText etPcProductSearch;
    @BindView(R.id.btn_pc_clear_product_search)
    TextView btnPcClearProductSearch;
    @BindView(R.id.btn_camera_scan_unified)
    View btnCameraScanUnified;

    @BindView(R.id.btn_home_non_barcode)
    TextView btnHomeNonBarcode;
    @BindView(R.id.btn_home_refresh_products)
    TextView btnHomeRefreshProducts;
    @BindView(R.id.btn_quick_add_product)
    TextView btnQuickAddProduct;

    // ====== 分类胶囊行 ======
    @BindView(R.id.layout_category_capsules)
    LinearLayout layoutCategoryCapsules;

    /**
     * Null means a walk-in customer. It is passed to MemberConfirmDialog as the current binding.
     */
    private PosMemberDto mCurrentMember = null;

    // 当前搜索关键字
    private String currentSearchKeyword = "";
    // 当前选中分类 ID
    private String currentCategoryId = "";
    /**
     * Final and shared with every async callback, so the request sequence and selected category
     * survive across queries; other classes reach it through getCategoryFilterManager.
     */
    private final CategoryFilterManager categoryFilterManager = new CategoryFilterManager();

    /***
     * 代表Fragment布局
     * @return id
     */
    @Override
    public int getLayout() {
        return R.layout.activity_home_product_layout;
    }

    //初始界面数据
    @Override
    public void initView() {
        // Must be assigned first, because the adapter, the column calculation and the preference
        // reads below all use it.
        mBact = getAct();
        cardList = new ArrayList<>();
        this.categoryList = new ArrayList<>();

        if (goodGridView != null) {
            goodGridView.setNumColumns(1);
            // Recomputes the column count on every layout change, for example after a rotation or
            // a width change of the grid.
            goodGridView.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                    oldLeft, oldTop, oldRight, oldBottom) -> updateShelfColumns());
            goodsAdapter = new GoodsAdapter(mBact, cardList, 1);
            goodGridView.setAdapter(goodsAdapter);
            refreshProductImageVisibility();

            // The grid width is 0 before the first layout and updateShelfColumns returns early on
            // that, so it is posted to run once the grid has been measured.
            goodGridView.post(this::updateShelfColumns);
        }
        if (btnHomeRefreshProducts != null) {
            btnHomeRefreshProducts.setOnClickListener(v -> {
                // Refresh drops any keyword but keeps the currently selected category.
                getProducts("", currentCategoryId);
                showToast("商品列表已刷新");
            });
        }
        if (btnHomeNonBarcode != null) {
            btnHomeNonBarcode.setOnClickListener(v -> {
                // Only acts when the host is PosMainActivity; under any other host the click does
                // nothing.
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).openQuickNonBarcodeDialog();
                }
            });
        }
        if (btnQuickAddProduct != null) {
            btnQuickAddProduct.setOnClickListener(v -> {
                // Treats the search text as a barcode for an exact lookup; an empty field makes
                // the click a no-op.
                String code = etPcProductSearch != null ? etPcProductSearch.getText().toString().trim() : "";
                if (!TextUtils.isEmpty(code)) {
                    getProductByBarCode(code);
                }
            });
        }
        if (btnCameraScanUnified != null) {
            btnCameraScanUnified.setOnClickListener(v -> {
                try {
                    Intent scanIntent = new Intent(mBact, PosScanCaptureActivity.class);
                    // Started from the activity, so the scan result arrives in the activity's
                    // onActivityResult under REQUEST_CODE_SCAN, not in this fragment.
                    mBact.startActivityForResult(scanIntent, PosScanRouteDispatcher.REQUEST_CODE_SCAN);
                } catch (Exception e) {
                    showToast("调起摄像头扫码失败: " + e.getMessage());
                }
            });
        }

        // 商品搜索栏键盘回车
        if (etPcProductSearch != null) {
            etPcProductSearch.setOnEditorActionListener((v, actionId, event) -> {
                // Reacts to the Search or Done IME action, or to a hardware Enter on key up; Enter
                // key down falls through to return false.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                        || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    String kw = etPcProductSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(kw)) {
                        getProductByBarCode(kw);
                        KeyboardUtil.closeInputKeyboard(mBact);
                        // The event is consumed only when there was text; with an empty field
                        // false is returned and default handling continues.
                        return true;
                    }
                }
                return false;
            });
        }
        productSearchView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();
                //在新线程中执行查询操作
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(100); //延迟100ms,避免用户输入过快,频繁请求
                            // The one-argument overload keeps currentCategoryId, so typing
                            // searches inside the selected category.
                            getProducts(code);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initPcMemberAndSearchViews();
        initData();
    }

    /**
     * Converts the grid width from pixels to dp by dividing by density, e.g. 1600 px at density
     * 2.0 gives 800 dp. It then asks LayoutTierManager for a column count from the saved scale
     * mode, the orientation and the rounded dp width.
     */
    private void updateShelfColumns() {
        if (goodGridView == null || mBact == null || goodGridView.getWidth() <= 0) {
            return;
        }
        // A non-positive density falls back to the raw pixel width, so the division never divides
        // by zero.
        float dpWidth = mBact.getResources().getDisplayMetrics().density > 0
                ? goodGridView.getWidth() / mBact.getResources().getDisplayMetrics().density
                : goodGridView.getWidth();
        boolean portrait = ScreenOrientationHelper.isPortrait(mBact);
        int columns = LayoutTierManager.getShelfColumns(
                PosDisplayScaleManager.getSavedScaleMode(mBact),
                portrait,
                Math.round(dpWidth));

        // Sets the count only when it differs, so calls from the layout-change listener with an
        // unchanged count leave the grid as it is.
        if (goodGridView.getNumColumns() != columns) {
            goodGridView.setNumColumns(columns);
        }
    }

    /**
     * 根据用户设置与屏幕方向刷新商品图片是否显示
     */
    public void refreshProductImageVisibility() {
        // Returns early when called before initView has created the adapter or captured the
        // activity.
        if (goodsAdapter == null || mBact == null) {
            return;
        }
        // contains() tells "never set" apart from an explicit false, so PosProductImagePolicy can
        // pick its own default by orientation when the user has made no choice.
        boolean hasUserSetting = PreferencesUtil.contains(mBact, "key_show_product_images");
        boolean userEnabled = PreferencesUtil.getBoolean(mBact, "key_show_product_images", false);
        boolean landscape = mBact.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        goodsAdapter.setShowProductImages(
                PosProductImagePolicy.shouldShowProductImages(hasUserSetting, userEnabled, landscape));
    }

    // ============================================================================
    // PC Dashboard 初始化逻辑
    // ============================================================================

    private void initPcMemberAndSearchViews() {
        // The member strip is hidden in portrait. Its visibility is decided only here at init, not
        // on each layout change.
        boolean portrait = ScreenOrientationHelper.isPortrait(mBact);
        if (layoutPcMemberStrip != null) {
            layoutPcMemberStrip.setVisibility(portrait ? View.GONE : View.VISIBLE);
        }

        // 搜索会员按钮
        if (btnPcSearchMember != null) {
            btnPcSearchMember.setOnClickListener(v -> doSearchMemberPc());
        }
        // 会员关键字键盘Enter触发搜索
        if (etPcMemberKeyword != null) {
            // Returns true for every action; a hardware key down is consumed without opening the
            // member dialog, so it opens once, on key up or on any other editor action.
            etPcMemberKeyword.setOnEditorActionListener((v, actionId, ev) -> {
                if (ev != null && ev.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                doSearchMemberPc();
                return true;
            });
        }
        // 解除绑定
        if (btnPcUnbindMember != null) {
            btnPcUnbindMember.setOnClickListener(v -> {
                // Clears the fragment's own member UI first, then the activity's state, so both
                // show a walk-in customer.
                syncMemberState(null);
                // 通知 PosMainActivity 清空会员
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).syncMemberState(null);
                }
                showToast("已解除会员绑定，恢复为散客");
            });
        }

        // 商品搜索输入变化：关键字 + 分类联合检索
        if (etPcProductSearch != null) {
            // A second listener on the same field. Each edit stores the trimmed keyword and
            // queries with keyword and current category together, and a setText("") from the clear
            // button also comes through here.
            etPcProductSearch.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stored trimmed, so input made only of spaces counts as empty and hides the
                    // clear button.
                    currentSearchKeyword = s.toString().trim();
                    if (btnPcClearProductSearch != null) {
                        btnPcClearProductSearch.setVisibility(
                                TextUtils.isEmpty(currentSearchKeyword) ? View.GONE : View.VISIBLE);
                    }
                    getProducts(currentSearchKeyword, currentCategoryId);
                }
                @Override public void afterTextChanged(Editable s) {}
            });
        }

        // 清空搜索框
        if (btnPcClearProductSearch != null) {
            btnPcClearProductSearch.setOnClickListener(v -> {
                // Emptying the field fires the listener above, which hides this button and reloads
                // products for the current category.
                if (etPcProductSearch != null) etPcProductSearch.setText("");
            });
        }
    }

    /**
     * 触发会员搜索（弹出确认 dialog）
     */
    private void doSearchMemberPc() {
        // An empty keyword still opens the dialog; the keyword is only a prefill passed through
        // withKeyword.
        String keyword = "";
        if (etPcMemberKeyword != null) {
            keyword = etPcMemberKeyword.getText().toString().trim();
        }
        // The dialog gets the current binding. Both callbacks update this fragment first and then
        // PosMainActivity, keeping the two member states in step.
        new MemberConfirmDialog(mBact, mCurrentMember,
                new MemberConfirmDialog.OnMemberOperateListener() {
                    @Override
                    public void onMemberConfirmed(PosMemberDto member) {
                        syncMemberState(member);
                        if (getActivity() instanceof PosMainActivity) {
                            ((PosMainActivity) getActivity()).syncMemberState(member);
                        }
                    }

                    @Override
                    public void onMemberUnbound() {
                        syncMemberState(null);
                        if (getActivity() instanceof PosMainActivity) {
                            ((PosMainActivity) getActivity()).syncMemberState(null);
                        }
                    }
                }).withKeyword(keyword).show();
    }

    /**
     * 同步 PC 会员 UI 状态（绑定 / 解绑）
     */
    public void syncMemberState(PosMemberDto member) {
        // Stored before the view check, so the dialog sees the right member even if the views are
        // not bound yet.
        this.mCurrentMember = member;
        // Without both wrappers bound only the field is updated and the UI is left alone.
        if (layoutPcMemberBoundWrap == null || layoutPcMemberInputWrap == null) return;

        if (member != null) {
            // 已绑定：展示绑定条，隐藏输入条
            layoutPcMemberBoundWrap.setVisibility(View.VISIBLE);
            layoutPcMemberInputWrap.setVisibility(View.GONE);
            if (tvPcBoundMemberName != null) {
                // Shows the member name with the masked phone number returned by the DTO, e.g. a
                // name followed by the masked number in brackets.
                tvPcBoundMemberName.setText(member.getName() + " (" + member.getMaskedTelephone() + ")");
            }
        } else {
            // 散客：展示输入条，隐藏绑定条
            layoutPcMemberBoundWrap.setVisibility(View.GONE);
            layoutPcMemberInputWrap.setVisibility(View.VISIBLE);
            // Clears the old keyword so the next member search starts empty.
            if (etPcMemberKeyword != null) etPcMemberKeyword.setText("");
        }
    }

    /**
     * 初始化绑定的数据
     */
    private void initData() {
        // First load: all products with no keyword. The category request starts right after; the
        // two responses are asynchronous and may arrive in either order.
        getProducts("", "");
        initCataData();
    }

    /**
     * No-argument overload: reload with an empty keyword inside the current category.
     */
    private void getProducts() {
        getProducts("", currentCategoryId);
    }

    private void getProducts(String searchKey) {
        getProducts(searchKey, currentCategoryId);
    }

    /**
     * Exposes the shared filter manager so callers outside the fragment read the same selection
     * and request sequence.
     */
    public CategoryFilterManager getCategoryFilterManager() {
        return categoryFilterManager;
    }

    /**
     * 获取商品列表（通过 POS API）
     * - categoryId 为空字符串 → 搜索全部商品
     * - 过期请求的结果由 CategoryFilterManager 按请求序号丢弃
     */
    private void getProducts(String searchKey, String categoryId) {
        // An empty categoryId selects all products, any other value selects that category. Either
        // call returns a new sequence number that the callbacks compare against the manager's
        // current one.
        long requestSeq = TextUtils.isEmpty(categoryId)
                ? categoryFilterManager.selectAllProducts()
                : categoryFilterManager.selectCategory(categoryId);
        PosApiClient.getInstance().searchProduct(
                Constant.getShopId(),
                searchKey,               // keyword: 搜索关键字 or SKU
                categoryId,              // category_id: 空=全部, 非空=分类筛选
                new PosApiClient.ApiCallback<List<PosProductDto>>() {
                    @Override
                    public void onSuccess(List<PosProductDto> products) {
                        // handleResponse returns false for a stale or rejected response. The grid
                        // is then fed the manager's current product list, not the raw response.
                        if (!categoryFilterManager.handleResponse(
                                requestSeq, categoryId, products)) {
                            return;
                        }
                        onPosProductsResult(categoryFilterManager.getCurrentDisplayedProducts());
                    }

                    @Override
                    public void onFailure(String errMsg, int code) {
                        // Failures of superseded requests are ignored, so an old error never shows
                        // over newer results.
                        if (requestSeq != categoryFilterManager.getCurrentRequestSeq()) {
                            return;
                        }
                        showToast(errMsg);
                    }
                }
        );
    }

    public void refreshProductList() {
        if (mBact == null) {
            return;
        }
        // Unlike the refresh button, this keeps the typed keyword and takes the category from the
        // filter manager instead of currentCategoryId.
        String selectedCategoryId = categoryFilterManager != null
                ? categoryFilterManager.getSelectedCategoryId() : "";
        String keyword = etPcProductSearch != null
                ? etPcProductSearch.getText().toString().trim() : "";
        getProducts(keyword, selectedCategoryId);
    }


    /**
     * 解析 API 商品列表结果并更新网格
     */
    private void onPosProductsResult(List<PosProductDto> apiProductList) {
        // A null or empty result clears the grid and shows a "nothing found" toast.
        if (apiProductList == null || apiProductList.isEmpty()) {
            goodsAdapter.setNewData(new ArrayList<>());
            showToast("未搜索到商品");
            return;
        }
        // A missing stock counts as 0, so such products are skipped when the zero-stock policy is
        // off.
        final boolean showZeroStock = PosZeroStockPolicy.shouldShowZeroStock(mBact);
        final List<ProductListBean.DataBean> beans = new ArrayList<>();
        for (int i = 0; i < apiProductList.size(); i++) {
            final PosProductDto dto = apiProductList.get(i);
            final int stock = dto.getAvailableStock() != null ? dto.getAvailableStock().intValue() : 0;
            if (!showZeroStock && stock <= 0) {
                continue;
            }
            ProductListBean.DataBean b = new ProductListBean.DataBean();
            // The id comes from the position in the API list before filtering, so skipped items
            // leave gaps, e.g. ids 1 and 3 when the second product has no stock.
            b.setProdId(i + 1);
            b.setSkuId(dto.getSkuId());
            b.setProductId(dto.getProductId());
            b.setProdName(dto.getProductName());
            // Defaults for missing fields: price 0, canSell true, productType 1.
            b.setPrice(dto.getTaxPrice() != null ? dto.getTaxPrice().doubleValue() : 0);
            b.setPic(dto.getPicUrl());
            b.setBarCode(dto.getBarcode());
            b.setCanSell(dto.getCanSell() != null ? dto.getCanSell().booleanValue() : true);
            b.setProductType(dto.getProductType() != null ? dto.getProductType().intValue() : 1);
            b.setTotalStocks(stock);
            // Quantity 1, so each tap adds one unit.
            b.setOrderNum(1);
            beans.add(b);
        }
        if (goodsAdapter != null) {
            goodsAdapter.setNewData(beans);
        }
        if (goodGridView != null) {
            // The listener is replaced on each result. It captures this beans list, the same list
            // given to the adapter, so a position maps straight to its bean.
            goodGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProductListBean.DataBean bean = beans.get(position);
                    // Product type 2 is refused at this till with a toast, and nothing is added.
                    if (bean.getProductType() == 2) {
                        showToast("商品 [" + bean.getProdName() + "] 属于代购预售商品，禁止在即时收银台结账！");
                        return;
                    }
                    // 超售控制
                    int cartQty = 0;
                    // The check is made for adding 1 unit, with a cart quantity of 0 passed in.
                    if (!PosOverSellPolicy.canAddOrIncrease(getContext(), bean, cartQty, 1)) {
                        showToast("商品 [" + bean.getProdName() + "] 当前现货库存为 0，且系统未开启超售！");
                        return;
                    }
                    if (bean.isCanSell()) {
                        // Event code 1108 carries the bean to EventBus subscribers, which handle
                        // adding it to the cart.
                        BaseEventBean event = new BaseEventBean(1108);
                        event.setValue(bean);
                        EventBus.getDefault().post(event);
                        // Clearing productSearchView fires its text listener, which starts a new
                        // keyword-free query.
                        productSearchView.setText("");
                    } else {
                        showToast("商品 [" + bean.getProdName() + "] 当前现货库存为 0，且系统未开启超售！");
                    }
                }
            });
        }
    }



    private void initCataData() {
        PosApiClient.getInstance().getCategories(new PosApiClient.ApiCallback<List<PosCategoryDto>>() {
            @Override
            public void onSuccess(List<PosCategoryDto> data) {
                onPosCategoryResult(data);
            }

            @Override
            public void onFailure(String errMsg, int code) {
                showToast(errMsg);
            }
        });
    }

    /**
     * 解析 API 分类列表结果
     */
    private void onPosCategoryResult(List<PosCategoryDto> apiCategories) {
        // Rebuilt from scratch each time. Entry 0 is "全部商品" with empty id and categoryId 0; API
        // categories follow, numbered from 1 in response order.
        this.categoryList = new ArrayList<>();
        // 第一项：全部商品
        CategoryBean.DataBean allBean = new CategoryBean.DataBean();
        allBean.setId("");
        allBean.setCategoryId(0);
        allBean.setCategoryName("全部商品");
        categoryList.add(allBean);
        // 其余分类
        if (apiCategories != null) {
            for (int i = 0; i < apiCategories.size(); i++) {
                PosCategoryDto dto = apiCategories.get(i);
                CategoryBean.DataBean b = new CategoryBean.DataBean();
                b.setId(dto.getId());
                b.setCategoryId(i + 1);
                b.setCategoryName(dto.getName());
                categoryList.add(b);
            }
        }
        // 更新分类列表
        if (cataListView != null) {
            // A new adapter is created for each category response instead of updating the old one.
            cataListAdapter = new CategoryListAdapter(mBact, categoryList, 1);
            cataListView.setAdapter(cataListAdapter);
            cataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // "全部商品" or a null id maps to the empty id, meaning all products. The keyword
                    // is reset and the query runs for the chosen category.
                    CategoryBean.DataBean selectBean = categoryList.get(position);
                    // 更新当前分类 ID，然后按分类重新查询商品
                    currentCategoryId = ("全部商品".equals(selectBean.getCategoryName()) || selectBean.getId() == null)
                            ? "" : selectBean.getId();
                    getProducts("", currentCategoryId);
                }
            });
        }
        // 刷新分类胶囊
        renderCategoryCapsules();
    }

    /**
     * 渲染分类胶囊按钮行
     */
    private void renderCategoryCapsules() {
        // Returns when the capsule row is not bound; categoryList is never null after initView.
        if (layoutCategoryCapsules == null || categoryList == null) return;
        layoutCategoryCapsules.removeAllViews();

        int paddingH = CommonUtils.dip2px(mBact, 12.0F);
        int paddingV = CommonUtils.dip2px(mBact, 4.0F);
        int marginRight = CommonUtils.dip2px(mBact, 6.0F);

        // The row is rebuilt on every selection, so each capsule's style reflects the current
        // currentCategoryId.
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryBean.DataBean cat = categoryList.get(i);
            TextView capsule = new TextView(mBact);
            capsule.setText(cat.getCategoryName());
            capsule.setTextSize(12f);
            capsule.setPadding(paddingH, paddingV, paddingH, paddingV);
            capsule.setGravity(android.view.Gravity.CENTER);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = marginRight;
            capsule.setLayoutParams(lp);

            // 判断是否选中
            boolean isSelected = TextUtils.isEmpty(currentCategoryId)
                    ? TextUtils.isEmpty(cat.getId())
                    : (!TextUtils.isEmpty(currentCategoryId) && currentCategoryId.equals(cat.getId()));
            // With no category selected, only the capsule with an empty id (the all entry) is
            // highlighted; otherwise the capsule whose id equals currentCategoryId is.
            applyCapsuleStyle(capsule, isSelected);

            // Computed once per capsule; like the list click, "全部商品" or a null id becomes the
            // empty id for all products.
            final String catId = "全部商品".equals(cat.getCategoryName()) || cat.getId() == null
                    ? "" : cat.getId();
            capsule.setOnClickListener(v -> {
                Log.d("HomeProductFragment", "Category clicked: " + catId + " (" + cat.getCategoryName() + ")");
                // Assigned before re-rendering, so the redraw highlights the capsule just clicked.
                currentCategoryId = catId;
                // 刷新胶囊选中状态
                renderCategoryCapsules();
                // 按分类重新查询，搜索关键字留空
                getProducts("", currentCategoryId);
            });

            layoutCategoryCapsules.addView(capsule);
        }
    }

    /**
     * Selected capsules get the selected background, brand orange bold text; the others a dark
     * pill with muted normal text.
     */
    private void applyCapsuleStyle(TextView capsule, boolean selected) {
        if (selected) {
            capsule.setBackgroundResource(R.drawable.pos_category_selected_bg);
            // getResources needs the fragment to be attached; this runs only while rendering
            // capsules for the attached fragment.
            capsule.setTextColor(getResources().getColor(R.color.pos_brand_orange));
            capsule.setTypeface(null, android.graphics.Typeface.BOLD);
        } else {
            capsule.setBackgroundResource(R.drawable.pos_dark_pill_btn);
            capsule.setTextColor(getResources().getColor(R.color.pos_text_muted));
            capsule.setTypeface(null, android.graphics.Typeface.NORMAL);
        }
    }

    /**
     * 扫码枪精确匹配商品（通过 POS API 扫码查询接口）
     * 扫码成功 → 直接将商品加入购物车
     * 扫码失败 → 按条码走关键字搜索
     */
    public void getProductByBarCode(String barCode) {
        // Null or empty input is ignored; the barcode is trimmed before it is sent.
        if (TextUtils.isEmpty(barCode)) return;
        PosApiClient.getInstance().scanProduct(Constant.getShopId(), barCode.trim(),
                new PosApiClient.ApiCallback<PosProductDto>() {
                    @Override
                    public void onSuccess(PosProductDto dto) {
                        // A null product ends the lookup silently, with no toast and no fallback
                        // search.
                        if (dto != null) {
                            // 使用 CartSessionManager 统一转换逻辑
                            ProductListBean.DataBean bean =
                                    CartSessionManager.getInstance().convertDtoToCartItem(dto);
                            // 通知加入购物车
                            BaseEventBean event = new BaseEventBean(1108);
                            event.setValue(bean);
                            EventBus.getDefault().post(event);
                            if (productSearchView != null) {
                                productSearchView.setText("");
                            }
                            showToast("已加购: " + bean.getProdName());
                        }
                    }

                    // When the exact lookup fails, the same code is searched as a keyword within
                    // the current category through the one-argument overload.
                    @Override
                    public void onFailure(String errMsg, int code) {
                        // 扫码未找到商品 → 退回联合搜索模式
                        getProducts(barCode);
                    }
                });
    }

    /**
     * 填入搜索框并按条码查询商品
     *
     * @param value 条码或关键字
     */
    public void setProductData(String value) {
        // setText also fires productSearchView's text listener, so a background keyword query runs
        // next to the exact barcode lookup below.
        productSearchView.setText(value);
        getProductByBarCode(value);
    }

}
