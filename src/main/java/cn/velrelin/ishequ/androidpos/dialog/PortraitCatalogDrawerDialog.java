/*
 * Shows a bottom sheet for picking products, with category tabs, a search box and a product grid.
 * Tapping a sellable product posts an event with code 1108 on the default EventBus. onCreate sizes
 * the window, binds the views and starts the category and product requests. After that, show(),
 * refreshProductList() and every tab or search change run loadProducts again. The selected
 * category, the keyword and the request sequence are shared fields that loadProducts reads, and a
 * response only applies if its sequence is still the latest. The grid's column count follows its
 * width in dp through layout callbacks.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.adapter.GoodsAdapter;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCategoryDto;
import cn.velrelin.ishequ.androidpos.api.PosProductDto;
import cn.velrelin.ishequ.androidpos.base.fragment.BaseEventBean;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.constant.Constant;
import cn.velrelin.ishequ.androidpos.controller.PosScanRouteDispatcher;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.LayoutTierManager;
import cn.velrelin.ishequ.androidpos.utils.PosZeroStockPolicy;
import cn.velrelin.ishequ.androidpos.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 竖屏抽屉式商品选品底部浮窗
 * 
 * 功能特性：
 * 1. 使用竖屏布局 `R.layout.dialog_portrait_catalog_drawer`。
 * 2. 抽屉从底部升起，高度占屏幕 75%。
 * 3. 商品请求带序列号，丢弃过时的响应。
 * 4. 货架列数按 GridView 的 dp 宽度计算。
 */
public class PortraitCatalogDrawerDialog extends Dialog {

    private TextView btnDrawerClose;
    private TextView tvDrawerSubtitle;
    private EditText etDrawerSearch;
    private TextView btnDrawerClearSearch;
    private LinearLayout layoutDrawerCatContainer;
    private TextView tvDrawerEmptyHint;
    private GridView gvDrawerGoods;
    private GoodsAdapter mGoodsAdapter;

    /**
     * Backing list given to GoodsAdapter. loadProducts clears and refills it in place, and the
     * item click handler indexes into it by grid position.
     */
    private final List<ProductListBean.DataBean> mGoodsList = new ArrayList<>();
    private final List<PosCategoryDto> mCategoryList = new ArrayList<>();

    /**
     * The empty string selects the 全部商品 tab and is passed as-is to searchProduct. A category whose
     * id is null is also mapped to this value.
     */
    private String mCurrentCategoryId = ""; // "" means 全部商品
    private String mCurrentKeyword = "";
    /**
     * Tab views in display order, each tagged with its category id. renderCategoryTabs rebuilds
     * this list and updateCategoryTabState scans it.
     */
    private final List<TextView> mCatTabViews = new ArrayList<>();

    // ── 商品请求序列号 ──
    private long currentProductRequestSeq = 0;

    public PortraitCatalogDrawerDialog(Context context) {
        super(context, R.style.bottom_drawer_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_portrait_catalog_drawer);

        Window window = getWindow();
        if (window != null) {
            int screenHeight = ScreenUtils.getScreenHeight(getContext());
            
            // 锁定在底部
            window.setGravity(Gravity.BOTTOM);
            
            // 锁定宽高：宽度填满，高度占据屏幕 75%
            int dialogHeight = (int) (screenHeight * 0.75);
            // Height is truncated to an int. For example, a 1920 px screen gives a 1440 px drawer.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            // A transparent window background lets the layout's own background show.
            // FLAG_DIM_BEHIND at 0.45 darkens the screen underneath.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.45f);
        }
        
        setCanceledOnTouchOutside(true);

        // ── 系统栏（底部导航条）安全区适配 ──
        {
            // Padding the content root by the bottom system inset keeps the grid above the
            // navigation bar. Top and side padding are reset to zero each time insets arrive, and
            // the insets are returned unconsumed.
            final android.view.View rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    int bottomInset = insets.getSystemWindowInsetBottom();
                    v.setPadding(0, 0, 0, bottomInset);
                    return insets;
                });
            }
        }

        // Views must be bound before the two loads start, because their callbacks write to the tab
        // container, the hint and the adapter.
        initViews();
        loadCategories();
        loadProducts();
    }

    private void initViews() {
        btnDrawerClose = findViewById(R.id.btn_drawer_close);
        tvDrawerSubtitle = findViewById(R.id.tv_drawer_subtitle);
        etDrawerSearch = findViewById(R.id.et_drawer_search);
        btnDrawerClearSearch = findViewById(R.id.btn_drawer_clear_search);
        layoutDrawerCatContainer = findViewById(R.id.layout_drawer_cat_container);
        tvDrawerEmptyHint = findViewById(R.id.tv_drawer_empty_hint);
        gvDrawerGoods = findViewById(R.id.gv_drawer_goods);
        android.view.View btnDrawerCameraScan = findViewById(R.id.btn_drawer_camera_scan);

        // 关闭浮窗
        if (btnDrawerClose != null) {
            btnDrawerClose.setOnClickListener(v -> dismiss());
        }

        // 抽屉内部扫码图标 -> 唤起摄像头 PosScanCaptureActivity
        if (btnDrawerCameraScan != null) {
            btnDrawerCameraScan.setOnClickListener(v -> {
                // Only an Activity can start another activity for a result, so with any other
                // context the tap does nothing. The result goes to that Activity under
                // PosScanRouteDispatcher.REQUEST_CODE_SCAN, not to this dialog.
                if (getContext() instanceof android.app.Activity) {
                    try {
                        android.content.Intent intent = new android.content.Intent(getContext(), cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity.class);
                        ((android.app.Activity) getContext()).startActivityForResult(intent, PosScanRouteDispatcher.REQUEST_CODE_SCAN);
                    } catch (Exception e) {
                        // Any exception from starting the scan activity is shown as a short toast
                        // with its message.
                        android.widget.Toast.makeText(getContext(), "调起摄像头扫码失败: " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // ── 商品展示区：初始 1 列，布局完成后按宽度计算列数 ──
        mGoodsAdapter = new GoodsAdapter(getContext(), mGoodsList, 1);
        if (gvDrawerGoods != null) {
            gvDrawerGoods.setNumColumns(1);
            // GridView 完成 layout / 宽度变化后，
            // 重新按 dp 宽度计算列数
            gvDrawerGoods.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                // updateShelfColumns only changes the count when it differs, so repeated layout
                // passes at the same width do not request another layout.
                updateShelfColumns();
            });
            gvDrawerGoods.setAdapter(mGoodsAdapter);
            refreshProductImageVisibility(); // 应用配图开关

            // 首帧额外兜底: Dialog show 后 layout 可能在 onCreate 之后才完成,
            // 用 post 把列数稳定到按 dp 选的列数上.
            gvDrawerGoods.post(this::updateShelfColumns);

            // 商品点击事件：加入当前订单
            gvDrawerGoods.setOnItemClickListener((parent, view, position, id) -> {
                // Position is checked against the current list, because a product response can
                // replace the list between drawing and tapping.
                if (position >= 0 && position < mGoodsList.size()) {
                    ProductListBean.DataBean item = mGoodsList.get(position);
                    // 代购预售商品（productType == 2）禁止在即时收银台结账
                    if (item.getProductType() == 2) {
                        android.widget.Toast.makeText(getContext(), "商品 [" + item.getProdName() + "] 属于代购预售商品，禁止在即时收银台结账！", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // canAddOrIncrease is asked about adding 1 to a quantity of 0, and the item's
                    // canSell flag must also be true. If either fails, the zero-stock message is
                    // shown, even when the cause is canSell being false.
                    if (cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy.canAddOrIncrease(getContext(), item, 0, 1)
                            && item.isCanSell()) {
                        // The event value is the same bean object that mGoodsList holds.
                        BaseEventBean eventBean = new BaseEventBean(1108);
                        eventBean.setValue(item);
                        EventBus.getDefault().post(eventBean);
                        android.widget.Toast.makeText(getContext(), "已加入: " + item.getProdName(), android.widget.Toast.LENGTH_SHORT).show();
                    } else {
                        // 不可加购或不可售时提示
                        android.widget.Toast.makeText(getContext(), "商品 [" + item.getProdName() + "] 当前现货库存为 0，且系统未开启超售！", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // ── 搜索框：搜索键 / 完成键 / 回车触发搜索并收起软键盘 ──
        if (etDrawerSearch != null) {
            etDrawerSearch.setOnEditorActionListener((v, actionId, event) -> {
                // IME search or done actions, or a hardware Enter key-up, commit the keyword. The
                // Enter check needs a non-null event because IME actions may arrive without one.
                // Matching only ACTION_UP makes one press search once.
                boolean isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE;
                boolean isEnterKey = event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP;
                if (isSearchAction || isEnterKey) {
                    // The text is trimmed, so a box holding only spaces searches with an empty
                    // keyword.
                    mCurrentKeyword = etDrawerSearch.getText().toString().trim();
                    // 收起软键盘
                    android.view.inputmethod.InputMethodManager imm =
                            (android.view.inputmethod.InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(etDrawerSearch.getWindowToken(), 0);
                    // Returning true consumes the action, so the default editor behaviour does not
                    // also run.
                    loadProducts();
                    return true;
                }
                return false;
            });

            // 根据输入内容显隐清除按钮
            etDrawerSearch.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (btnDrawerClearSearch != null) {
                        // The clear button shows whenever the box holds any characters, including
                        // spaces.
                        btnDrawerClearSearch.setVisibility(s.length() > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }

        if (btnDrawerClearSearch != null) {
            btnDrawerClearSearch.setOnClickListener(v -> {
                // setText fires onTextChanged, which hides this button. The keyword is reset
                // separately because it only changes on explicit search actions.
                etDrawerSearch.setText("");
                mCurrentKeyword = "";
                loadProducts();
            });
        }
    }

    /**
     * 动态应用配图开关设置
     */
    public void refreshProductImageVisibility() {
        // Whether the key exists is passed alongside its saved value, so the policy can tell an
        // unsaved setting from a saved false. Orientation is read at call time, so calling this
        // again on show picks up a changed setting or rotation.
        if (mGoodsAdapter != null && getContext() != null) {
            // 是否已保存开关、保存的值与当前是否横屏共同决定是否显示配图
            boolean exists = cn.velrelin.ishequ.androidpos.utils.PreferencesUtil
                    .contains(getContext(), "key_show_product_images");
            boolean saved = cn.velrelin.ishequ.androidpos.utils.PreferencesUtil
                    .getBoolean(getContext(), "key_show_product_images", false);
            boolean isLandscape = getContext().getResources().getConfiguration()
                    .orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            mGoodsAdapter.setShowProductImages(
                    cn.velrelin.ishequ.androidpos.utils.PosProductImagePolicy
                            .shouldShowProductImages(exists, saved, isLandscape));
        }
    }

    // 按 GridView 的 dp 宽度选择货架列数
    private void updateShelfColumns() {
        if (gvDrawerGoods == null || getContext() == null) return;
        int widthPx = gvDrawerGoods.getWidth();
        // Width is 0 before the first layout pass. Returning early keeps the current count until a
        // later callback has a real width.
        if (widthPx <= 0) return;
        float density = getContext().getResources().getDisplayMetrics().density;
        // For example, 1080 px at density 3.0 gives 360 dp, and that rounded value picks the tier.
        // A non-positive density falls back to treating pixels as dp.
        int widthDp = density > 0 ? Math.round(widthPx / density) : widthPx;
        int cols = LayoutTierManager.getShelfColumnsForPaneWidthDp(widthDp);
        if (gvDrawerGoods.getNumColumns() != cols) {
            gvDrawerGoods.setNumColumns(cols);
        }
    }

    /**
     * On failure the tabs are still rendered from the current category list. With an empty list
     * this yields just the 全部商品 tab.
     */
    private void loadCategories() {
        PosApiClient.getInstance().getCategories(new PosApiClient.ApiCallback<List<PosCategoryDto>>() {
            @Override
            public void onSuccess(List<PosCategoryDto> data) {
                mCategoryList.clear();
                if (data != null) mCategoryList.addAll(data);
                renderCategoryTabs();
            }

            @Override
            public void onFailure(String msg, int code) {
                renderCategoryTabs();
            }
        });
    }

    private void renderCategoryTabs() {
        if (layoutDrawerCatContainer == null) return;
        // Rebuilding from scratch means a repeated response does not duplicate tabs.
        layoutDrawerCatContainer.removeAllViews();
        mCatTabViews.clear();

        // 1. 全部商品 tab
        TextView btnAll = createCategoryTabView("全部商品", "");
        mCatTabViews.add(btnAll);
        layoutDrawerCatContainer.addView(btnAll);

        // 2. 子类 Tab
        for (PosCategoryDto cat : mCategoryList) {
            // A blank name gets a placeholder label. A null id becomes "", so that tab filters the
            // same as 全部商品 and is highlighted together with it.
            String catName = TextUtils.isEmpty(cat.getName()) ? "分类" : cat.getName();
            String catId = cat.getId() != null ? cat.getId() : "";
            TextView tab = createCategoryTabView(catName, catId);
            mCatTabViews.add(tab);
            layoutDrawerCatContainer.addView(tab);
        }

        // Reapplies the highlight for mCurrentCategoryId to the newly created views.
        updateCategoryTabState();
    }

    private TextView createCategoryTabView(String label, String catId) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        int pHorizontal = CommonUtils.dip2px(getContext(), 14);
        int pVertical = CommonUtils.dip2px(getContext(), 6);
        tv.setPadding(pHorizontal, pVertical, pHorizontal, pVertical);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.rightMargin = CommonUtils.dip2px(getContext(), 8);
        tv.setLayoutParams(lp);
        // The tag holds the category id that updateCategoryTabState compares with
        // mCurrentCategoryId.
        tv.setTag(catId);

        tv.setOnClickListener(v -> {
            // The highlight updates before the request goes out. The current keyword is kept, so a
            // category and a search combine.
            mCurrentCategoryId = catId;
            updateCategoryTabState();
            loadProducts();
        });

        return tv;
    }

    private void updateCategoryTabState() {
        for (TextView tv : mCatTabViews) {
            String tagId = (String) tv.getTag();
            if (TextUtils.equals(tagId, mCurrentCategoryId)) {
                tv.setBackgroundResource(R.drawable.pos_category_selected_bg);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.pos_brand_orange));
            } else {
                tv.setBackgroundResource(R.drawable.pos_dark_pill_btn);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.pos_text_white));
            }
        }
    }

    public void loadProducts() {
        // Each call takes a new sequence number, and the callbacks compare it with the field. For
        // example, if requests 5 and 6 are sent quickly, a late reply to 5 is dropped and only 6
        // fills the grid. The first show() also issues two requests, and only the second one
        // applies.
        final long reqSeq = ++currentProductRequestSeq;
        
        // The loading hint appears only when the shelf is empty, so a reload over existing items
        // keeps them visible until the reply arrives.
        if (tvDrawerEmptyHint != null && mGoodsList.isEmpty()) {
            tvDrawerEmptyHint.setVisibility(View.VISIBLE);
            tvDrawerEmptyHint.setText("正在加载商品货架...");
        }

        String currentShopId = Constant.getShopId();
        PosApiClient.getInstance().searchProduct(currentShopId, mCurrentKeyword, mCurrentCategoryId, new PosApiClient.ApiCallback<List<PosProductDto>>() {
            @Override
            public void onSuccess(List<PosProductDto> data) {
                // 校验序列号,丢弃过时的并发网络响应
                if (reqSeq != currentProductRequestSeq) return;

                List<ProductListBean.DataBean> beanList = new ArrayList<>();
                if (data != null && !data.isEmpty()) {
                    // 零库存商品是否展示由 PosZeroStockPolicy 决定
                    boolean showZeroStock = PosZeroStockPolicy.shouldShowZeroStock(getContext());
                    for (int i = 0; i < data.size(); i++) {
                        PosProductDto dto = data.get(i);
                        // Missing stock counts as 0, so that product is hidden unless zero stock
                        // is allowed.
                        int totalStocks = dto.getAvailableStock() != null ? dto.getAvailableStock() : 0;
                        if (!showZeroStock && totalStocks <= 0) {
                            continue;
                        }
                        ProductListBean.DataBean bean = new ProductListBean.DataBean();
                        // prodId is the item's index in the server list plus one, so filtered-out
                        // rows leave gaps in the numbering.
                        bean.setProdId(i + 1);
                        bean.setSkuId(dto.getSkuId());
                        bean.setProductId(dto.getProductId());
                        bean.setProdName(dto.getProductName());
                        bean.setPrice(dto.getTaxPrice() != null ? dto.getTaxPrice().doubleValue() : 0.0);
                        bean.setPic(dto.getPicUrl());
                        bean.setBarCode(dto.getBarcode());
                        // Missing canSell defaults to sellable and missing productType defaults to
                        // 1. Only an explicit type 2 triggers the pre-sale block on tap.
                        bean.setCanSell(dto.getCanSell() != null ? dto.getCanSell() : true);
                        bean.setProductType(dto.getProductType() != null ? dto.getProductType() : 1);
                        bean.setTotalStocks(totalStocks);
                        bean.setOrderNum(1);
                        beanList.add(bean);
                    }
                }

                // The click handler indexes this same list object, so it is refilled in place
                // before being passed to setNewData.
                mGoodsList.clear();
                mGoodsList.addAll(beanList);

                if (tvDrawerEmptyHint != null) {
                    tvDrawerEmptyHint.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    if (mGoodsList.isEmpty()) {
                        tvDrawerEmptyHint.setText("暂无相关商品");
                    }
                }

                // 刷新 Adapter
                if (mGoodsAdapter != null) {
                    mGoodsAdapter.setNewData(mGoodsList);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // 校验序列号,丢弃过时的并发网络报错
                if (reqSeq != currentProductRequestSeq) return;
                
                // On failure the shelf is emptied rather than left showing results from an earlier
                // filter, and the server message is added to the hint.
                mGoodsList.clear();
                if (mGoodsAdapter != null) {
                    mGoodsAdapter.setNewData(mGoodsList);
                }
                if (tvDrawerEmptyHint != null) {
                    tvDrawerEmptyHint.setVisibility(View.VISIBLE);
                    tvDrawerEmptyHint.setText("加载失败: " + msg);
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first display, so layout and the first load happen
        // before the lines below.
        super.show();
        // 弹窗展开时重置位置和高度
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            int screenHeight = ScreenUtils.getScreenHeight(getContext());
            int screenWidth = ScreenUtils.getScreenWidth(getContext());
            int dialogHeight = (int) (screenHeight * 0.75);
            // Width here is the screen width in pixels rather than MATCH_PARENT. Size and the 75%
            // height are recomputed on every show, so a rotation between shows gives new
            // dimensions.
            window.setLayout(screenWidth, dialogHeight);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        refreshProductImageVisibility(); // 每次拉起抽屉都读取一遍最新开关
        loadProducts(); // 每次打开抽屉重新加载商品
    }
    
    /**
     * 刷新货架
     */
    public void refreshProductList() {
        // Public entry point that reruns loadProducts with the current category and keyword.
        loadProducts();
    }
}
