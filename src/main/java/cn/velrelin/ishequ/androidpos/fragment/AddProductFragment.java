/*
 * Runs the POS product-management screen: a grid of product cards loaded page by page from
 * PosApiClient, with a category spinner, a keyword search, status tabs and dialogs to edit or
 * quickly create a product. Keyword and category are sent to the server. Each page is appended to
 * mAllProductList, and the on-sale status tab is applied locally to produce mFilteredProductList,
 * which the card adapter shows. A generation counter and a loading flag order overlapping
 * requests, so only the newest load's replies change the lists. Saving from either dialog reloads
 * the first page.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosCategoryDto;
import cn.velrelin.ishequ.androidpos.api.PosProductManageDto;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.LayoutTierManager;
import cn.velrelin.ishequ.androidpos.utils.PosAdaptiveLayoutPolicy;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bound views may be null after onDestroyView, because ButterKnife's unbind clears them. That is
 * why network callbacks and helpers null-check each view before touching it.
 */
public class AddProductFragment extends Fragment {

    @BindView(R.id.btn_back_home)
    TextView btnBackHome;
    @BindView(R.id.btn_open_quick_create)
    TextView btnOpenQuickCreate;
    @BindView(R.id.btn_refresh_products)
    TextView btnRefreshProducts;

    @BindView(R.id.sp_product_category)
    Spinner spProductCategory;
    @BindView(R.id.et_product_search_keyword)
    EditText etProductSearchKeyword;
    @BindView(R.id.btn_search_product)
    TextView btnSearchProduct;
    @BindView(R.id.layout_product_status_tabs)
    View layoutProductStatusTabs;
    @BindView(R.id.tab_status_all)
    TextView tabStatusAll;
    @BindView(R.id.tab_status_online)
    TextView tabStatusOnline;
    @BindView(R.id.tab_status_offline)
    TextView tabStatusOffline;

    @BindView(R.id.tv_product_subtitle)
    TextView tvProductSubtitle;
    @BindView(R.id.tv_product_total_badge)
    TextView tvProductTotalBadge;
    @BindView(R.id.tv_product_loading_hint)
    TextView tvProductLoadingHint;

    @BindView(R.id.rv_product_grid)
    RecyclerView rvProductGrid;

    @BindView(R.id.tv_product_empty_state)
    TextView tvProductEmptyState;

    /**
     * Unbinder is created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Every product fetched so far for the current keyword and category, across all pages, in
     * server order. It is cleared only when a fresh first page arrives, so the old list stays on
     * screen while a reload is in flight.
     */
    private final List<PosProductManageDto> mAllProductList = new ArrayList<>();
    /**
     * The subset of mAllProductList that passes the status tab and any local keyword check. The
     * adapter reads positions and its count straight from this list.
     */
    private final List<PosProductManageDto> mFilteredProductList = new ArrayList<>();
    private ProductCardAdapter mAdapter;

    /**
     * Categories in server order, without the "all" entry. The filter spinner's position p maps to
     * index p - 1; the quick-create spinner's position p maps to index p.
     */
    private final List<PosCategoryDto> mCategoryList = new ArrayList<>();
    /**
     * Holds "ALL", "ONLINE" or "OFFLINE". It is applied on the client only, never sent with a
     * request.
     */
    private String mStatusFilter = "ALL";
    /**
     * An empty string means no category filter. It is passed as-is to getProductManageList.
     */
    private String mSelectedCategoryId = "";
    
    /**
     * Offset for the next page request. It is reset to 0 by loadProducts and grows by each page's
     * size, for example 50 then 100.
     */
    private int mCurrentOffset = 0;
    private final static int PAGE_SIZE = 50;
    /**
     * True while a page request is outstanding. The scroll listener and loadMoreProducts check it
     * so that two next-page requests never overlap.
     */
    private boolean mIsLoading = false;
    /**
     * False once a page comes back shorter than PAGE_SIZE or empty. After that, scrolling stops
     * requesting pages.
     */
    private boolean mHasMore = true;
    /**
     * The trimmed keyword that the current server result set was fetched with. filterProducts
     * skips its local text match when given this same keyword.
     */
    private String mCurrentKeyword = "";
    /**
     * Incremented by each first-page load and captured by every request's callback. A reply whose
     * captured value no longer matches is ignored, so results from an older keyword or category
     * can never overwrite newer ones.
     */
    private int mLoadGeneration = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initViews runs before the loads, so the adapter and views exist when replies arrive.
     * Categories and the first page are requested in parallel; the first page uses the empty
     * category id.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadCategories();
        loadProducts("");
    }

    private void initViews() {
        // Navigation happens only when hosted by PosMainActivity; under any other activity the
        // back button does nothing.
        TextView.OnClickListener onBackClick = v -> {
            if (getActivity() instanceof PosMainActivity) {
                ((PosMainActivity) getActivity()).switchToMenu(PosMainActivity.MENU_CASHIER);
            }
        };
        CommonViewUtils.setOnClick(btnBackHome, onBackClick);

        // A search always goes back to the server from offset 0 with the trimmed text, rather than
        // filtering what is already loaded.
        CommonViewUtils.setOnClick(btnSearchProduct, v -> {
            String keyword = etProductSearchKeyword.getText().toString().trim();
            loadProducts(keyword);
        });

        // Resetting the spinner changes mSelectedCategoryId only through its selection listener,
        // which may start its own load. Any overlapping loads are settled by mLoadGeneration, so
        // only the newest reply is applied.
        CommonViewUtils.setOnClick(btnRefreshProducts, v -> {
            etProductSearchKeyword.setText("");
            if (spProductCategory != null) {
                spProductCategory.setSelection(0);
            }
            loadCategories();
            loadProducts("");
        });

        CommonViewUtils.setOnClick(btnOpenQuickCreate, v -> showQuickCreateDialog());

        CommonViewUtils.setOnClick(tabStatusAll, v -> updateStatusFilter("ALL"));
        CommonViewUtils.setOnClick(tabStatusOnline, v -> updateStatusFilter("ONLINE"));
        CommonViewUtils.setOnClick(tabStatusOffline, v -> updateStatusFilter("OFFLINE"));

        mAdapter = new ProductCardAdapter();
        // The column count comes from the screen width in dp. updateGridAndFilterForOrientation
        // recomputes it on resume and on configuration changes.
        int spanCount = PosAdaptiveLayoutPolicy.getProductManagementColumnCount(
                LayoutTierManager.getScreenWidthDp(getContext()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        rvProductGrid.setLayoutManager(layoutManager);
        rvProductGrid.setAdapter(mAdapter);

        rvProductGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging, and only while no request is pending
                // and more pages remain.
                if (dy > 0 && !mIsLoading && mHasMore) {
                    GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                    if (lm != null) {
                        int visibleItemCount = lm.getChildCount();
                        // The item count is the adapter count, that is the filtered list, not the
                        // number of products loaded.
                        int totalItemCount = lm.getItemCount();
                        int pastVisibleItems = lm.findFirstVisibleItemPosition();
                        // Prefetches when the last visible card is within four of the end.
                        // Example: 50 items, first visible 40, 6 visible gives 46 >= 46, so the
                        // next page is requested.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount - 4) {
                            loadMoreProducts();
                        }
                    }
                }
            }
        });

        adaptFilterLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGridAndFilterForOrientation();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridAndFilterForOrientation();
    }

    /**
     * The isAdded guard covers configuration callbacks that arrive while the fragment has no
     * context.
     */
    private void updateGridAndFilterForOrientation() {
        if (!isAdded() || getContext() == null) return;

        if (rvProductGrid != null) {
            int newSpanCount = PosAdaptiveLayoutPolicy.getProductManagementColumnCount(
                    LayoutTierManager.getScreenWidthDp(getContext()));
            RecyclerView.LayoutManager lm = rvProductGrid.getLayoutManager();
            // Changing the span count in place keeps the existing adapter and scroll listener. A
            // new GridLayoutManager is created only if some other manager is installed.
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).setSpanCount(newSpanCount);
            } else {
                rvProductGrid.setLayoutManager(new GridLayoutManager(getContext(), newSpanCount));
            }
        }

        adaptFilterLayout();
    }

    /**
     * Portrait uses smaller sizes than landscape throughout: spinner 82 vs 110, search button 48
     * vs 68, status tabs 38 vs 60, each passed as dp to the helpers. It also uses a shorter search
     * hint.
     */
    private void adaptFilterLayout() {
        if (getContext() == null) return;
        boolean isPortrait = ScreenOrientationHelper.isPortrait(getContext());
        float density = getResources().getDisplayMetrics().density;

        if (isPortrait) {
            CommonViewUtils.setLinearItemWidth(spProductCategory, 82, 0);
            if (spProductCategory != null) {
                // Padding is converted from dp with rounding. At density 2.0 this gives 8 px on
                // the left and 4 px on the right.
                int paddingPx = Math.round(4 * density);
                int paddingSmallPx = Math.round(2 * density);
                spProductCategory.setPadding(paddingPx, 0, paddingSmallPx, 0);
            }

            CommonViewUtils.setWeightedSearchInput(etProductSearchKeyword, 4, 8, "搜索品名 / 条码");

            CommonViewUtils.setLinearItemWidth(btnSearchProduct, 48, 4);

            setStatusTabWidth(38, 4, density);
        } else {
            CommonViewUtils.setLinearItemWidth(spProductCategory, 110, 0);
            if (spProductCategory != null) {
                int paddingDefaultPx = Math.round(8 * density);
                spProductCategory.setPadding(paddingDefaultPx, 0, paddingDefaultPx, 0);
            }

            CommonViewUtils.setWeightedSearchInput(etProductSearchKeyword, 8, 12, "搜索商品名称 / SKU / 条形码");

            CommonViewUtils.setLinearItemWidth(btnSearchProduct, 68, 8);

            setStatusTabWidth(60, 8, density);
        }
    }

    /**
     * Sets each of the three status tabs to the same pixel width and applies a left margin to
     * their container. Example: 38 dp at density 1.5 gives 57 px.
     */
    private void setStatusTabWidth(int dpWidth, int marginLeftDp, float density) {
        int widthPx = Math.round(dpWidth * density);
        TextView[] tabs = {tabStatusAll, tabStatusOnline, tabStatusOffline};
        for (TextView tab : tabs) {
            // Tabs whose layout params are not yet assigned are left unchanged.
            if (tab != null && tab.getLayoutParams() != null) {
                ViewGroup.LayoutParams lp = tab.getLayoutParams();
                lp.width = widthPx;
                tab.setLayoutParams(lp);
            }
        }
        // The margin is set only when the container sits in a LinearLayout, because only then are
        // its params LinearLayout.LayoutParams.
        if (layoutProductStatusTabs != null && layoutProductStatusTabs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) layoutProductStatusTabs.getLayoutParams();
            llp.setMargins(Math.round(marginLeftDp * density), 0, 0, 0);
            layoutProductStatusTabs.setLayoutParams(llp);
        }
    }

    private void loadCategories() {
        // On failure, the spinner and mCategoryList keep whatever they held before.
        PosApiClient.getInstance().getCategories(new PosApiClient.ApiCallback<List<PosCategoryDto>>() {
            @Override
            public void onSuccess(List<PosCategoryDto> data) {
                if (!isAdded() || getContext() == null) return;
                mCategoryList.clear();
                List<String> categoryNames = new ArrayList<>();
                // Position 0 is the synthetic "all categories" entry, so every server category is
                // shifted down by one in the spinner.
                categoryNames.add("全部分类");
                if (data != null) {
                    mCategoryList.addAll(data);
                    for (PosCategoryDto category : data) {
                        categoryNames.add(category.getName());
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_pos_filter_spinner, categoryNames);
                adapter.setDropDownViewResource(R.layout.item_pos_filter_spinner_dropdown);
                if (spProductCategory != null) {
                    spProductCategory.setAdapter(adapter);
                    // The listener is replaced each time categories reload, and any selection
                    // starts a fresh first-page load with the current search text.
                    spProductCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                mSelectedCategoryId = "";
                            } else {
                                // Example: spinner position 3 maps to mCategoryList.get(2). An
                                // index past the list leaves the previous category id in place.
                                int idx = position - 1;
                                if (idx < mCategoryList.size()) {
                                    mSelectedCategoryId = mCategoryList.get(idx).getId();
                                }
                            }
                            loadProducts(etProductSearchKeyword.getText().toString().trim());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg, int code) {
            }
        });
    }

    /**
     * mStatusFilter is stored before the view null check, so later filtering still honours it even
     * if the tabs are gone. Switching tabs never contacts the server; it only re-filters the
     * loaded products.
     */
    private void updateStatusFilter(String status) {
        mStatusFilter = status;
        if (tabStatusAll == null || tabStatusOnline == null || tabStatusOffline == null) return;
        tabStatusAll.setBackgroundResource("ALL".equals(status) ? R.drawable.pos_segment_tab_active : android.R.color.transparent);
        tabStatusAll.setTextColor("ALL".equals(status) ? Color.parseColor("#EA580C") : getResources().getColor(R.color.pos_text_sub));
        
        tabStatusOnline.setBackgroundResource("ONLINE".equals(status) ? R.drawable.pos_segment_tab_active : android.R.color.transparent);
        tabStatusOnline.setTextColor("ONLINE".equals(status) ? Color.parseColor("#EA580C") : getResources().getColor(R.color.pos_text_sub));
        
        tabStatusOffline.setBackgroundResource("OFFLINE".equals(status) ? R.drawable.pos_segment_tab_active : android.R.color.transparent);
        tabStatusOffline.setTextColor("OFFLINE".equals(status) ? Color.parseColor("#EA580C") : getResources().getColor(R.color.pos_text_sub));

        // The text field is read here rather than mCurrentKeyword. If the user edited it without
        // searching, filterProducts also matches that text locally against the loaded list.
        filterProducts(etProductSearchKeyword.getText().toString().trim());
    }

    /**
     * Starts a new result set: offset returns to 0, paging is re-enabled, and the incremented
     * generation makes any earlier first-page or next-page reply be ignored.
     */
    public void loadProducts(String keyword) {
        mCurrentKeyword = keyword != null ? keyword.trim() : "";
        mCurrentOffset = 0;
        final int generation = ++mLoadGeneration;
        mHasMore = true;
        mIsLoading = true;

        if (tvProductLoadingHint != null) {
            tvProductLoadingHint.setText("正在加载商品列表...");
            tvProductLoadingHint.setVisibility(View.VISIBLE);
        }

        // With no cashier user, an empty store id is sent.
        String scId = PosApiClient.getInstance().getCashierUser() != null ? PosApiClient.getInstance().getCashierUser().getDefaultScId() : "";
        PosApiClient.getInstance().getProductManageList(scId, mCurrentKeyword, mSelectedCategoryId, 0, PAGE_SIZE, new PosApiClient.ApiCallback<List<PosProductManageDto>>() {
            @Override
            public void onSuccess(List<PosProductManageDto> data) {
                // A reply to an older load is dropped. The flag is cleared before the isAdded
                // check, so a response that arrives while detached still unblocks paging.
                if (generation != mLoadGeneration) return;
                mIsLoading = false;
                if (!isAdded()) return;
                if (tvProductLoadingHint != null) {
                    tvProductLoadingHint.setVisibility(View.GONE);
                }

                mAllProductList.clear();
                // A full page means more may follow. Example: 50 items sets the offset to 50 and
                // mHasMore to true; 37 items ends paging.
                if (data != null && !data.isEmpty()) {
                    mAllProductList.addAll(data);
                    mCurrentOffset = data.size();
                    mHasMore = data.size() >= PAGE_SIZE;
                } else {
                    mHasMore = false;
                }

                updateTotalBadge();
                // Passing mCurrentKeyword makes filterProducts skip its local text check, since
                // the server already applied that keyword.
                filterProducts(mCurrentKeyword);
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                if (generation != mLoadGeneration) return;
                mIsLoading = false;
                if (!isAdded()) return;
                if (tvProductLoadingHint != null) {
                    tvProductLoadingHint.setVisibility(View.GONE);
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载商品列表失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                }
                // The failure message replaces the empty state only when nothing is displayed;
                // otherwise the previous list stays visible.
                if (mFilteredProductList.isEmpty() && tvProductEmptyState != null) {
                    tvProductEmptyState.setText("商品列表加载失败\n请点击刷新后重试");
                    tvProductEmptyState.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Keeps the current generation instead of incrementing it. A loadProducts started while this
     * page is in flight therefore causes this page's reply to be ignored.
     */
    private void loadMoreProducts() {
        if (mIsLoading || !mHasMore) return;
        mIsLoading = true;
        final int generation = mLoadGeneration;

        if (tvProductLoadingHint != null) {
            tvProductLoadingHint.setText("正在加载更多商品...");
            tvProductLoadingHint.setVisibility(View.VISIBLE);
        }

        String scId = PosApiClient.getInstance().getCashierUser() != null ? PosApiClient.getInstance().getCashierUser().getDefaultScId() : "";
        // Uses the same keyword, category and store as the first page, at the running offset.
        PosApiClient.getInstance().getProductManageList(scId, mCurrentKeyword, mSelectedCategoryId, mCurrentOffset, PAGE_SIZE, new PosApiClient.ApiCallback<List<PosProductManageDto>>() {
            @Override
            public void onSuccess(List<PosProductManageDto> data) {
                if (generation != mLoadGeneration) return;
                mIsLoading = false;
                if (!isAdded()) return;
                if (tvProductLoadingHint != null) {
                    tvProductLoadingHint.setVisibility(View.GONE);
                }

                if (data != null && !data.isEmpty()) {
                    // The page is appended, not replaced, and the offset advances by its size.
                    // Example: 50 + 50 makes the next request start at 100.
                    mAllProductList.addAll(data);
                    mCurrentOffset += data.size();
                    mHasMore = data.size() >= PAGE_SIZE;
                } else {
                    mHasMore = false;
                }

                updateTotalBadge();
                filterProducts(mCurrentKeyword);
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                // On failure mHasMore stays true, so the next downward scroll near the end retries
                // the same offset.
                if (generation != mLoadGeneration) return;
                mIsLoading = false;
                if (!isAdded() || tvProductLoadingHint == null) return;
                tvProductLoadingHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The badge and subtitle count every loaded product, not only those passing the status filter.
     */
    private void updateTotalBadge() {
        if (tvProductTotalBadge != null) {
            tvProductTotalBadge.setText("已载" + mAllProductList.size() + "条");
        }
        if (tvProductSubtitle != null) {
            tvProductSubtitle.setText(mHasMore ? "现货商品维护 · 向下滚动加载更多" : "现货商品维护 · 已全部加载 (" + mAllProductList.size() + " 条)");
        }
    }

    /**
     * Rebuilds mFilteredProductList from mAllProductList and redraws the whole grid.
     */
    private void filterProducts(String keyword) {
        mFilteredProductList.clear();

        for (PosProductManageDto product : mAllProductList) {
            boolean matchesStatus = true;
            // Under "ALL", every product passes the status check.
            if ("ONLINE".equals(mStatusFilter)) {
                matchesStatus = product.isAvailable();
            } else if ("OFFLINE".equals(mStatusFilter)) {
                matchesStatus = !product.isAvailable();
            }

            boolean matchesKeyword = true;
            // An empty keyword, or the one the server already searched by, matches every product.
            if (!TextUtils.isEmpty(keyword) && !keyword.equals(mCurrentKeyword)) {
                // Names match without regard to case, while barcodes need an exact substring.
                // Example: "Milk" finds "Fresh milk" by name, and "6901" finds a barcode
                // containing 6901.
                String lowerKeyword = keyword.toLowerCase();
                boolean matchesName = product.getName() != null && product.getName().toLowerCase().contains(lowerKeyword);
                boolean matchesBarcode = product.getBarcode() != null && product.getBarcode().contains(keyword);
                matchesKeyword = matchesName || matchesBarcode;
            }

            if (matchesStatus && matchesKeyword) {
                mFilteredProductList.add(product);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (tvProductEmptyState != null) {
            boolean isEmpty = mFilteredProductList.isEmpty();
            // The empty-state wording depends only on whether the search field has text, not on
            // the status tab.
            String curKey = etProductSearchKeyword == null ? "" : etProductSearchKeyword.getText().toString().trim();
            tvProductEmptyState.setText(TextUtils.isEmpty(curKey) ? "暂无商品档案\n录入商品后，可在这里维护价格、条码和在售状态" : "没有找到匹配商品\n请检查商品名称、SKU 或条码");
            tvProductEmptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads mFilteredProductList directly, so filterProducts must finish rebuilding that list
     * before it calls notifyDataSetChanged.
     */
    private class ProductCardAdapter extends RecyclerView.Adapter<ProductCardViewHolder> {

        @NonNull
        @Override
        public ProductCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_product_manage_card, parent, false);
            return new ProductCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductCardViewHolder holder, int position) {
            PosProductManageDto dto = mFilteredProductList.get(position);

            holder.tvName.setText(dto.getName());
            // Missing barcode and unit fall back to placeholder text. A null price shows "0.00"
            // and a null stock shows "0".
            holder.tvBarcode.setText(TextUtils.isEmpty(dto.getBarcode()) ? "无条形码" : dto.getBarcode());
            holder.tvUnit.setText(TextUtils.isEmpty(dto.getUnit()) ? "件" : dto.getUnit());
            // The price uses String.format with the default locale, while the edit dialog formats
            // with Locale.CHINA.
            holder.tvPrice.setText("¥" + (dto.getRetailPrice() != null ? String.format("%.2f", dto.getRetailPrice()) : "0.00"));
            holder.tvStock.setText(dto.getStock() != null ? dto.getStock().toString() : "0");

            if (dto.isAvailable()) {
                holder.tvStatus.setText("在售");
                holder.tvStatus.setBackgroundResource(R.drawable.pos_badge_success_shape);
                if (getContext() != null) {
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.pos_status_green));
                }
            } else {
                holder.tvStatus.setText("停售");
                holder.tvStatus.setBackgroundResource(R.drawable.pos_sub_btn_shape);
                if (getContext() != null) {
                    holder.tvStatus.setTextColor(getResources().getColor(R.color.pos_text_sub));
                }
            }

            // Listeners are re-set on each bind, so a recycled card always opens the product it
            // currently shows.
            holder.btnEdit.setOnClickListener(v -> showModifyBasicDialog(dto));
            holder.rootView.setOnClickListener(v -> showModifyBasicDialog(dto));
        }

        @Override
        public int getItemCount() {
            return mFilteredProductList.size();
        }
    }

    /**
     * Caches the card's child views once per inflated card, so binding does not repeat the
     * findViewById lookups.
     */
    static class ProductCardViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvName;
        TextView tvStatus;
        TextView tvBarcode;
        TextView tvUnit;
        TextView tvPrice;
        TextView tvStock;
        TextView btnEdit;

        public ProductCardViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.card_product_root);
            tvName = itemView.findViewById(R.id.tv_product_card_name);
            tvStatus = itemView.findViewById(R.id.tv_product_card_status);
            tvBarcode = itemView.findViewById(R.id.tv_product_card_barcode);
            tvUnit = itemView.findViewById(R.id.tv_product_card_unit);
            tvPrice = itemView.findViewById(R.id.tv_product_card_price);
            tvStock = itemView.findViewById(R.id.tv_product_card_stock);
            btnEdit = itemView.findViewById(R.id.btn_product_card_edit);
        }
    }

    /**
     * Edits one product's price and on-sale flag, and can add a barcode. It does nothing when
     * there is no context or the activity is finishing.
     */
    private void showModifyBasicDialog(PosProductManageDto dto) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) return;
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_modify_product_basic);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView tvName = dialog.findViewById(R.id.tv_dialog_modify_name);
        TextView tvBarcode = dialog.findViewById(R.id.tv_dialog_modify_barcode);
        EditText etPrice = dialog.findViewById(R.id.et_dialog_modify_price);
        EditText etAddBarcode = dialog.findViewById(R.id.et_dialog_modify_add_barcode);
        SwitchCompat swAvailable = dialog.findViewById(R.id.switch_dialog_modify_available);
        TextView tvClose = dialog.findViewById(R.id.tv_dialog_modify_close);
        TextView btnCancel = dialog.findViewById(R.id.btn_dialog_modify_cancel);
        TextView btnSubmit = dialog.findViewById(R.id.btn_dialog_modify_submit);

        tvName.setText(dto.getName());
        tvBarcode.setText("条码: " + (TextUtils.isEmpty(dto.getBarcode()) ? "无条码" : dto.getBarcode()));
        // The price is pre-filled with two decimals, or "0.00" when the product has none.
        etPrice.setText(dto.getRetailPrice() != null ? String.format(Locale.CHINA, "%.2f", dto.getRetailPrice().doubleValue()) : "0.00");
        swAvailable.setChecked(dto.isAvailable());

        tvClose.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnSubmit.setOnClickListener(v -> {
            String priceStr = etPrice.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                Toast.makeText(getContext(), "请输入商品售价", Toast.LENGTH_SHORT).show();
                return;
            }
            BigDecimal newPrice;
            try {
                // Rounded half-up to two places before validation. Example: "12.345" becomes
                // 12.35. A non-numeric entry throws and is reported as an invalid number; a
                // negative value is rejected.
                newPrice = new BigDecimal(priceStr).setScale(2, RoundingMode.HALF_UP);
                if (newPrice.compareTo(BigDecimal.ZERO) < 0) {
                    Toast.makeText(getContext(), "商品价格不能为负数", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "请输入有效的数字价格", Toast.LENGTH_SHORT).show();
                return;
            }

            boolean isAvailableChecked = swAvailable.isChecked();
            String newAddBarcode = etAddBarcode != null ? etAddBarcode.getText().toString().trim() : "";

            // The button is disabled until the reply arrives, so repeated taps cannot send
            // duplicate saves; failure re-enables it.
            btnSubmit.setEnabled(false);
            btnSubmit.setText("保存中...");

            Map<String, Object> params = new HashMap<>();
            params.put("skuId", dto.getSkuId());
            params.put("productId", dto.getProductId());
            params.put("retailPrice", newPrice);
            params.put("available", isAvailableChecked);
            // addBarcode is sent only when the field has text, so an empty field adds nothing.
            if (!TextUtils.isEmpty(newAddBarcode)) {
                params.put("addBarcode", newAddBarcode);
            }

            PosApiClient.getInstance().modifyProductBasic(params, new PosApiClient.ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "商品档案维护成功！", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                    if (etProductSearchKeyword != null) {
                        // After saving, the list is reloaded with the current search text, so the
                        // edited card shows its new values.
                        loadProducts(etProductSearchKeyword.getText().toString().trim());
                    }
                }

                @Override
                public void onFailure(String errorMsg, int code) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("确认保存");
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "修改失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int maxWidthPx = CommonUtils.dip2px(getContext(), 500.0F);
            // The dialog width is 92% of the screen, capped at 500 dp. Example: a 1080 px screen
            // at density 2 gives min(993, 1000) = 993 px.
            int targetWidth = Math.min((int)(dm.widthPixels * 0.92), maxWidthPx);
            dialog.getWindow().setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Creates a product from a name, barcode, retail price, optional purchase price and category.
     * Success reports an initial stock of zero.
     */
    private void showQuickCreateDialog() {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) return;
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quick_create_product);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        EditText etName = dialog.findViewById(R.id.et_dialog_create_name);
        EditText etBarcode = dialog.findViewById(R.id.et_dialog_create_barcode);
        TextView btnGenerate = dialog.findViewById(R.id.btn_dialog_create_gen_barcode);
        Spinner spCat = dialog.findViewById(R.id.sp_dialog_create_category);
        EditText etPrice = dialog.findViewById(R.id.et_dialog_create_price);
        EditText etPurchase = dialog.findViewById(R.id.et_dialog_create_purchase_price);
        TextView tvClose = dialog.findViewById(R.id.tv_dialog_create_close);
        TextView btnCancel = dialog.findViewById(R.id.btn_dialog_create_cancel);
        TextView btnSubmit = dialog.findViewById(R.id.btn_dialog_create_submit);

        List<String> catNames = new ArrayList<>();
        // When no categories have loaded, a single placeholder entry is shown and no category id
        // is sent.
        if (mCategoryList.isEmpty()) {
            catNames.add("默认分类");
        } else {
            for (PosCategoryDto cat : mCategoryList) {
                catNames.add(cat.getName());
            }
        }
        ArrayAdapter<String> catAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, catNames);
        catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spCat != null) {
            spCat.setAdapter(catAdapter);
        }

        // "690" prefix followed by a random 10-digit number
        btnGenerate.setOnClickListener(v -> etBarcode.setText("690" + ((long) (Math.random() * 9E09) + 1000000000L)));

        tvClose.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Checks run in order: name, barcode, retail price. The first failure shows a toast and
        // stops the submit.
        btnSubmit.setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), "请输入商品品名", Toast.LENGTH_SHORT).show();
                return;
            }
            String barcode = etBarcode.getText().toString().trim();
            if (TextUtils.isEmpty(barcode)) {
                Toast.makeText(getContext(), "请输入商品条码或点击生成随机码", Toast.LENGTH_SHORT).show();
                return;
            }
            String priceStr = etPrice.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                Toast.makeText(getContext(), "请输入零售价格", Toast.LENGTH_SHORT).show();
                return;
            }

            BigDecimal retailPrice;
            try {
                // Uses the same half-up, two-place rounding and negative check as the edit dialog.
                retailPrice = new BigDecimal(priceStr).setScale(2, RoundingMode.HALF_UP);
                if (retailPrice.compareTo(BigDecimal.ZERO) < 0) {
                    Toast.makeText(getContext(), "零售价格不能小于0", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "请输入有效的商品价格", Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty or unparsable purchase price leaves it at zero and does not stop the
            // submit.
            BigDecimal purchasePrice = BigDecimal.ZERO;
            if (etPurchase != null && !TextUtils.isEmpty(etPurchase.getText().toString().trim())) {
                try {
                    purchasePrice = new BigDecimal(etPurchase.getText().toString().trim()).setScale(2, RoundingMode.HALF_UP);
                } catch (Exception e) {
                }
            }

            String selectedCatId = null;
            if (!mCategoryList.isEmpty() && spCat != null) {
                // Positions map straight to mCategoryList, since this spinner has no "all" entry.
                // Example: position 0 is the first category.
                int spPos = spCat.getSelectedItemPosition();
                if (spPos >= 0 && spPos < mCategoryList.size()) {
                    selectedCatId = mCategoryList.get(spPos).getId();
                }
            }

            btnSubmit.setEnabled(false);
            btnSubmit.setText("建档中...");

            Map<String, Object> params = new HashMap<>();
            params.put("name", name);
            params.put("barcode", barcode);
            params.put("retailPrice", retailPrice);
            params.put("purchasePrice", purchasePrice);
            if (!TextUtils.isEmpty(selectedCatId)) {
                params.put("categoryId", selectedCatId);
            }

            PosApiClient.getInstance().quickCreateProductDetailed(params, new PosApiClient.ApiCallback<Map<String, Object>>() {
                @Override
                public void onSuccess(Map<String, Object> data) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "商品建档成功！初始库存为0，入库请走采购收货", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                    // The reload uses an empty keyword, while mSelectedCategoryId and the search
                    // field keep their values.
                    loadProducts("");
                }

                @Override
                public void onFailure(String errorMsg, int code) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("立即建档入库");
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "建档失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

        dialog.show();
        if (dialog.getWindow() != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int maxWidthPx = CommonUtils.dip2px(getContext(), 500.0F);
            int targetWidth = Math.min((int)(dm.widthPixels * 0.92), maxWidthPx);
            dialog.getWindow().setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * After unbind, the bound view fields are cleared. Network callbacks that arrive later see
     * null views or fail isAdded and return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
