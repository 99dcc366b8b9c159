/*
 * Cart screen of the cashier page. It reads all cart state from the CartSessionManager singleton
 * and redraws it through refreshCart, which each handler calls after it changes something.
 * initView wires every button to a small handler; the landscape and portrait layouts often have
 * paired buttons. A handler first checks for an empty cart, then acts on CartSessionManager,
 * CartHoldOrderManager or BindingPaymentManager. Member changes go through syncMember so
 * PosMainActivity can update other screens. Checkout posts a type 1106 PayEventBean and switches
 * to the pay fragment, and typed barcodes are handed to the sibling HomeProductFragment.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;
import cn.velrelin.ishequ.androidpos.base.fragment.HomeBaseFragment;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.bean.msg.PayEventBean;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.controller.CartHoldOrderManager;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.controller.PosScanRouteDispatcher;
import cn.velrelin.ishequ.androidpos.dialog.ItemDiscountDialog;
import cn.velrelin.ishequ.androidpos.dialog.ItemQuantityDialog;
import cn.velrelin.ishequ.androidpos.dialog.MemberConfirmDialog;
import cn.velrelin.ishequ.androidpos.dialog.OverallDiscountDialog;
import cn.velrelin.ishequ.androidpos.dialog.PortraitCatalogDrawerDialog;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.KeyboardUtil;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银购物车碎片：购物车明细、合计、单品/整单改价、挂单取单、会员绑定、扫码加购与结算入口。
 * 购物车数据全部来自 CartSessionManager，本碎片只负责展示与操作入口。
 */
public class HomeCartFragment extends HomeBaseFragment {

    @BindView(R.id.lv_cart_list)
    ListView cartListView;
    @BindView(R.id.layout_order_confrim)
    LinearLayout layoutConfirm;
    @BindView(R.id.layout_home_member_info)
    LinearLayout layoutMemberInfo;
    @BindView(R.id.layout_cart_tips_info)
    LinearLayout layoutCartTipsInfo;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_member_phone)
    TextView tv_member_phone;
    @BindView(R.id.tv_member_integral)
    TextView tv_member_integral;
    @BindView(R.id.tv_member_balance)
    TextView tv_member_balance;
    @BindView(R.id.tv_member_recharge)
    TextView tv_member_recharge;
    @BindView(R.id.tv_member_exit)
    TextView tv_member_exit;
    @BindView(R.id.tv_home_cart_money)
    TextView tv_home_cart_money;
    @BindView(R.id.tv_home_cart_num)
    TextView tv_home_cart_num;
    @BindView(R.id.tv_home_cart_temp_order)
    TextView tv_home_cart_temp_order;
    @BindView(R.id.btn_home_cart_overall_discount)
    TextView btn_home_cart_overall_discount;
    @BindView(R.id.btn_portrait_cart_overall_discount)
    TextView btn_portrait_cart_overall_discount;
    @BindView(R.id.tv_home_cart_temp_special)
    TextView tv_home_cart_temp_special;
    @BindView(R.id.tv_cart_title_shop_num)
    TextView tv_cart_title_shop_num;
    @BindView(R.id.tv_cart_temp_get)
    TextView tv_cart_temp_get;
    @BindView(R.id.layout_cart_scan_bar)
    LinearLayout layoutCartScanBar;
    @BindView(R.id.et_cart_scan_code)
    EditText etCartScanCode;
    @BindView(R.id.btn_cart_scan_add)
    TextView btnCartScanAdd;
    @BindView(R.id.btn_cart_camera_scan)
    View btnCartCameraScan;
    @BindView(R.id.layout_portrait_catalog_trigger)
    LinearLayout layoutPortraitCatalogTrigger;
    @BindView(R.id.layout_mobile_top_action_row)
    LinearLayout layoutMobileTopActionRow;
    @BindView(R.id.layout_mobile_member_pill)
    LinearLayout layoutMobileMemberPill;
    @BindView(R.id.tv_mobile_member_status)
    TextView tvMobileMemberStatus;
    @BindView(R.id.tv_mobile_member_unbind)
    TextView tvMobileMemberUnbind;
    @BindView(R.id.btn_non_barcode_quick)
    TextView btnNonBarcodeQuick;
    @BindView(R.id.btn_portrait_non_barcode)
    View btnPortraitNonBarcode;
    @BindView(R.id.btn_mobile_hold_order)
    View btnMobileHoldOrder;
    @BindView(R.id.tv_mobile_hold_badge)
    TextView tvMobileHoldBadge;
    @BindView(R.id.tv_cart_count_badge_pc)
    TextView tvCartCountBadgePc;
    @BindView(R.id.btn_pc_non_barcode)
    TextView btnPcNonBarcode;
    @BindView(R.id.btn_pc_hold_order)
    TextView btnPcHoldOrder;
    @BindView(R.id.layout_cart_empty_state)
    LinearLayout layoutCartEmptyState;
    @BindView(R.id.layout_bottom_bar_landscape)
    LinearLayout layoutBottomBarLandscape;
    @BindView(R.id.layout_bottom_bar_portrait)
    LinearLayout layoutBottomBarPortrait;
    @BindView(R.id.tv_portrait_cart_money)
    TextView tvPortraitCartMoney;
    @BindView(R.id.tv_portrait_cart_num)
    TextView tvPortraitCartNum;
    @BindView(R.id.tv_portrait_cart_temp_order)
    TextView tvPortraitCartTempOrder;
    @BindView(R.id.tv_portrait_cart_temp_special)
    TextView tvPortraitCartTempSpecial;
    @BindView(R.id.btn_cart_bottom_hold_get)
    View btnCartBottomHoldGet;
    @BindView(R.id.tv_cart_bottom_hold_badge)
    TextView tvCartBottomHoldBadge;
    @BindView(R.id.btn_portrait_cart_hold_get)
    View btnPortraitCartHoldGet;
    @BindView(R.id.tv_portrait_cart_hold_badge)
    TextView tvPortraitCartHoldBadge;
    @BindView(R.id.layout_portrait_order_confirm)
    LinearLayout layoutPortraitOrderConfirm;
    @BindView(R.id.layout_binding_payment_banner)
    LinearLayout layoutBindingPaymentBanner;
    @BindView(R.id.tv_binding_payment_info)
    TextView tvBindingPaymentInfo;
    @BindView(R.id.btn_cancel_binding)
    TextView btnCancelBinding;

    /**
     * Created in initView before the first refreshCart. refreshCart only null-checks cartListView,
     * so it relies on this adapter already existing.
     */
    private CartAdapter cartAdapter;
    /**
     * Created lazily on the first tap of the portrait catalog trigger and reused after that. It
     * stays null until then, which the refreshCatalogDrawer methods check, and onDestroyView
     * dismisses and clears it.
     */
    private PortraitCatalogDrawerDialog catalogDrawer;

    @Override
    public int getLayout() {
        return R.layout.fragment_home_cart;
    }

    @Override
    public void initView() {
        cartAdapter = new CartAdapter();
        cartListView.setAdapter(cartAdapter);
        // applyOrientation is private and called only here, so the landscape/portrait split is
        // fixed when the view is built.
        applyOrientation();

        // 结算
        CommonViewUtils.setOnClick(layoutConfirm, v -> startPayment());
        // The landscape and portrait confirm areas both lead to the same checkout path; the paired
        // buttons below follow the same pattern.
        CommonViewUtils.setOnClick(layoutPortraitOrderConfirm, v -> startPayment());

        // 整单优惠
        CommonViewUtils.setOnClick(btn_home_cart_overall_discount, v -> openOverallDiscount());
        CommonViewUtils.setOnClick(btn_portrait_cart_overall_discount, v -> openOverallDiscount());

        // 挂单 / 取单
        CommonViewUtils.setOnClick(tv_home_cart_temp_order, v -> holdCurrentOrder());
        CommonViewUtils.setOnClick(btnPcHoldOrder, v -> holdCurrentOrder());
        CommonViewUtils.setOnClick(btnMobileHoldOrder, v -> holdCurrentOrder());
        CommonViewUtils.setOnClick(tvPortraitCartTempOrder, v -> holdCurrentOrder());
        CommonViewUtils.setOnClick(tv_cart_temp_get, v -> showHoldOrders());
        CommonViewUtils.setOnClick(btnCartBottomHoldGet, v -> showHoldOrders());
        CommonViewUtils.setOnClick(btnPortraitCartHoldGet, v -> showHoldOrders());

        // 会员
        CommonViewUtils.setOnClick(layoutCartTipsInfo, v -> openMemberDialog());
        CommonViewUtils.setOnClick(layoutMobileMemberPill, v -> openMemberDialog());
        CommonViewUtils.setOnClick(tv_member_exit, v -> unbindMember());
        CommonViewUtils.setOnClick(tvMobileMemberUnbind, v -> unbindMember());
        // Recharge only shows a notice that member recharge and stored-value deduction are on
        // hold; nothing else happens.
        CommonViewUtils.setOnClick(tv_member_recharge, v -> showToast("会员充值与储值扣款功能暂缓开放"));

        // 无码商品
        CommonViewUtils.setOnClick(btnNonBarcodeQuick, v -> openNonBarcode());
        CommonViewUtils.setOnClick(btnPortraitNonBarcode, v -> openNonBarcode());
        CommonViewUtils.setOnClick(btnPcNonBarcode, v -> openNonBarcode());

        // 扫码栏：回车或“加入”按条码加购，摄像头扫码结果由宿主 Activity 接收
        CommonViewUtils.setOnClick(btnCartScanAdd, v -> addScannedCode());
        // Fires on the IME Done or Search action, or on a hardware Enter key-up. Checking only
        // ACTION_UP means one Enter press adds the code once, not on both down and up. Returning
        // true consumes the event.
        etCartScanCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP)) {
                addScannedCode();
                return true;
            }
            // Any other action returns false, so the default editor handling continues.
            return false;
        });
        CommonViewUtils.setOnClick(btnCartCameraScan, v -> {
            try {
                // The scanner is started from the host activity, so the result carrying
                // REQUEST_CODE_SCAN arrives in the activity's onActivityResult, not in this
                // fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), PosScanCaptureActivity.class), PosScanRouteDispatcher.REQUEST_CODE_SCAN);
            } catch (Exception e) {
                // A failure to launch is caught and shown as a toast with the exception message,
                // rather than ending the app.
                showToast("调起摄像头扫码失败: " + e.getMessage());
            }
        });

        // 竖屏选品抽屉
        CommonViewUtils.setOnClick(layoutPortraitCatalogTrigger, v -> {
            if (catalogDrawer == null) {
                catalogDrawer = new PortraitCatalogDrawerDialog(getActivity());
            }
            catalogDrawer.show();
        });

        // 支付流水绑定横幅
        CommonViewUtils.setOnClick(btnCancelBinding, v -> {
            // Clearing the binding and redrawing at once hides the banner, because
            // refreshBindingBanner shows it only while a binding payment exists.
            BindingPaymentManager.getInstance().clear();
            refreshBindingBanner();
            showToast("已取消支付流水绑定");
        });

        // First full draw, done after every listener is wired.
        refreshCart();
    }

    /** 横屏显示 PC 工具栏与底栏，竖屏显示移动端操作行、选品抽屉入口与竖屏底栏 */
    private void applyOrientation() {
        boolean portrait = ScreenOrientationHelper.isPortrait(getActivity());
        // In portrait the landscape bar and the PC non-barcode and hold buttons are gone, while
        // the portrait bar, mobile action row and catalog trigger show. Landscape is the exact
        // mirror.
        layoutBottomBarLandscape.setVisibility(portrait ? View.GONE : View.VISIBLE);
        layoutBottomBarPortrait.setVisibility(portrait ? View.VISIBLE : View.GONE);
        layoutMobileTopActionRow.setVisibility(portrait ? View.VISIBLE : View.GONE);
        layoutPortraitCatalogTrigger.setVisibility(portrait ? View.VISIBLE : View.GONE);
        btnPcNonBarcode.setVisibility(portrait ? View.GONE : View.VISIBLE);
        btnPcHoldOrder.setVisibility(portrait ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新购物车明细、合计、会员、挂单角标与绑定横幅
     */
    public void refreshCart() {
        // refreshCart is public, so it can be called while views are unbound; it returns quietly
        // then.
        if (cartListView == null) {
            return;
        }
        CartSessionManager cart = CartSessionManager.getInstance();
        List<ProductListBean.DataBean> items = cart.getCartItems();
        // The adapter keeps the list returned by getCartItems, so rows show exactly what that call
        // returned.
        cartAdapter.setItems(items);
        boolean empty = items.isEmpty();
        layoutCartEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        cartListView.setVisibility(empty ? View.GONE : View.VISIBLE);

        // toPlainString avoids exponent notation; the number of decimals is whatever scale
        // CartSessionManager returns.
        String money = "¥" + cart.getDiscountedSubtotal().toPlainString();
        String num = "共 " + cart.getTotalQuantity() + " 件";
        tv_home_cart_money.setText(money);
        tv_home_cart_num.setText(num);
        tvPortraitCartMoney.setText(money);
        tvPortraitCartNum.setText(num);
        // The title counts distinct lines, while the quantity label and the PC badge count units.
        // For example, two lines with quantities 3 and 2 show "(2)" in the title and 5 in the
        // badge.
        tv_cart_title_shop_num.setText("购物车 (" + items.size() + ")");
        setBadge(tvCartCountBadgePc, cart.getTotalQuantity());

        // Member area, hold badges and banner are redrawn too, so one refreshCart call after any
        // change updates the whole panel.
        refreshMember();
        refreshHoldBadges();
        refreshBindingBanner();
    }

    /** 会员信息区：已绑定显示会员卡片，散客显示绑定提示 */
    public void refreshMember() {
        // Guarded like refreshCart, because it is public and may be called when views are not
        // bound.
        if (layoutMemberInfo == null) {
            return;
        }
        PosMemberDto member = CartSessionManager.getInstance().getMember();
        // The member card and the bind prompt are exclusive, so exactly one is visible. The mobile
        // unbind link follows the card.
        layoutMemberInfo.setVisibility(member != null ? View.VISIBLE : View.GONE);
        layoutCartTipsInfo.setVisibility(member != null ? View.GONE : View.VISIBLE);
        tvMobileMemberUnbind.setVisibility(member != null ? View.VISIBLE : View.GONE);
        if (member != null) {
            tv_member_name.setText(member.getName());
            tv_member_phone.setText(member.getMaskedTelephone());
            tvMobileMemberStatus.setText(member.getName() + " (" + member.getMaskedTelephone() + ")");
        } else {
            // Without a member, the mobile pill shows the walk-in label. The card's text fields
            // keep their old values but stay hidden.
            tvMobileMemberStatus.setText("散客");
        }
    }

    private void refreshHoldBadges() {
        // The count is read once, with the activity as context, and written to the landscape,
        // portrait and mobile hold badges alike.
        int count = CartHoldOrderManager.getInstance().getHoldOrderCount(getActivity());
        setBadge(tvCartBottomHoldBadge, count);
        setBadge(tvPortraitCartHoldBadge, count);
        setBadge(tvMobileHoldBadge, count);
    }

    private void setBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // A count of 0 hides the badge; the text is still set, so it is already correct if the
        // badge shows later.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** 按 BindingPaymentManager 的绑定状态显示支付流水横幅 */
    public void refreshBindingBanner() {
        // Same unbound-view guard as refreshCart, because this method is public.
        if (layoutBindingPaymentBanner == null) {
            return;
        }
        PosPaymentOrderDto payment = BindingPaymentManager.getInstance().getBindingPayment();
        layoutBindingPaymentBanner.setVisibility(payment != null ? View.VISIBLE : View.GONE);
        if (payment != null) {
            // The amount is rounded half-up to two decimals, so 12.345 shows as 12.35. A null
            // amount shows 0.00 instead of failing.
            tvBindingPaymentInfo.setText("按支付流水结账：" + payment.getPaymentNo() + "  ¥"
                    + (payment.getAmount() != null ? payment.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString() : "0.00"));
        }
    }

    /**
     * 进入支付：标记支付阶段，把购物车与折后小计（未抹零）交给 HomePayFragment
     */
    private void startPayment() {
        CartSessionManager cart = CartSessionManager.getInstance();
        // An empty cart stops checkout with a toast before any state is changed.
        if (cart.getCartItems().isEmpty()) {
            showToast("购物车为空，请先添加商品");
            return;
        }
        // The cart is marked as in payment before the event is posted and before the pay screen is
        // shown.
        cart.enterPayment();
        // The BigDecimal subtotal is converted to a double here, so the pay screen receives a
        // double rather than the exact decimal. The member may be null.
        EventBus.getDefault().post(new PayEventBean(1106, cart.getCartItems(),
                cart.getDiscountedSubtotal().doubleValue(), cart.getMember()));
        // Only PosMainActivity can switch to the pay fragment. Under another host the event is
        // still posted, but the screen does not change.
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).showPayFragment();
        }
    }

    private void openOverallDiscount() {
        List<ProductListBean.DataBean> items = CartSessionManager.getInstance().getCartItems();
        if (items.isEmpty()) {
            showToast("购物车为空，请先添加商品");
            return;
        }
        // The dialog gets the live cart list and refreshCart as its callback, so totals redraw
        // after a discount is applied.
        new OverallDiscountDialog(getActivity(), items, this::refreshCart).show();
    }

    private void holdCurrentOrder() {
        CartSessionManager cart = CartSessionManager.getInstance();
        if (cart.getCartItems().isEmpty()) {
            showToast("购物车为空，无法挂单");
            return;
        }
        // Order matters. The hold record is saved from the current items and member before
        // clearCart empties them. syncMember(null) then drops the member and redraws.
        CartHoldOrderManager.getInstance().addHoldOrder(getActivity(), cart.getCartItems(), cart.getMember());
        cart.clearCart();
        syncMember(null);
        showToast("已挂单");
    }

    private void showHoldOrders() {
        List<CartHoldOrderManager.HoldOrderRecord> records =
                CartHoldOrderManager.getInstance().getHoldOrders(getActivity());
        if (records.isEmpty()) {
            showToast("暂无挂单");
            return;
        }
        String[] labels = new String[records.size()];
        for (int i = 0; i < records.size(); i++) {
            CartHoldOrderManager.HoldOrderRecord r = records.get(i);
            // Each label joins creation time, member name, count and amount. A record with count 2
            // and amount 15.5 shows "2件  ¥15.50" after its time and name.
            labels[i] = String.format(Locale.CHINA, "%s  %s  %d件  ¥%.2f",
                    r.getCreateTime(), r.getMemberName(), r.getTotalCount(), r.getTotalAmount());
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("取单")
                .setItems(labels, (dialog, which) -> retrieveHoldOrder(records.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    /** 取单：当前购物车须为空，挂单商品与会员恢复到购物车后移除该挂单 */
    private void retrieveHoldOrder(CartHoldOrderManager.HoldOrderRecord record) {
        // Restoring into a non-empty cart is refused, so two orders are never mixed.
        if (!CartSessionManager.getInstance().getCartItems().isEmpty()) {
            showToast("当前购物车有商品，请先结算或挂单");
            return;
        }
        // The record is removed by order id before its items are restored. A null result stops
        // here with nothing restored.
        CartHoldOrderManager.HoldOrderRecord taken =
                CartHoldOrderManager.getInstance().removeHoldOrder(getActivity(), record.getOrderId());
        if (taken == null) {
            return;
        }
        if (taken.getItems() != null) {
            // Items are re-added one at a time through addItem, so the cart's normal add path
            // applies to each.
            for (ProductListBean.DataBean item : taken.getItems()) {
                CartSessionManager.getInstance().addItem(item);
            }
        }
        // The held member, which may be null, replaces the current one, and syncMember redraws the
        // cart.
        syncMember(taken.getMemberDto());
        showToast("已取单");
    }

    private void openMemberDialog() {
        // The dialog opens with the current member. Both confirm and unbind end in syncMember.
        new MemberConfirmDialog(getActivity(), CartSessionManager.getInstance().getMember(),
                new MemberConfirmDialog.OnMemberOperateListener() {
                    @Override
                    public void onMemberConfirmed(PosMemberDto member) {
                        syncMember(member);
                    }

                    @Override
                    public void onMemberUnbound() {
                        syncMember(null);
                    }
                }).show();
    }

    private void unbindMember() {
        syncMember(null);
        showToast("已解除会员绑定，恢复为散客");
    }

    /** 会员变化交给 PosMainActivity 统一同步（购物车、顶部状态、商品页会员条） */
    private void syncMember(PosMemberDto member) {
        // Under PosMainActivity the activity applies the member itself; otherwise the member is
        // set on CartSessionManager directly. Either way the cart is redrawn afterwards.
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).syncMemberState(member);
        } else {
            CartSessionManager.getInstance().setMember(member);
        }
        refreshCart();
    }

    private void openNonBarcode() {
        // Does nothing unless the host is PosMainActivity.
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).openQuickNonBarcodeDialog();
        }
    }

    /** 扫码栏按条码加购：走商品页的条码查询，查到后经 1108 事件进入购物车 */
    private void addScannedCode() {
        // Input is trimmed, so whitespace-only input counts as empty and gets the prompt.
        String code = etCartScanCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入或扫描商品条码");
            return;
        }
        // The lookup goes to whatever sits in layout_product_fragment of the parent fragment
        // manager. If that is not a HomeProductFragment, no lookup happens.
        Fragment product = getParentFragmentManager().findFragmentById(R.id.layout_product_fragment);
        if (product instanceof HomeProductFragment) {
            ((HomeProductFragment) product).getProductByBarCode(code);
        }
        // The field is cleared and the keyboard closed even when no product fragment was found.
        etCartScanCode.setText("");
        KeyboardUtil.closeInputKeyboard(getActivity());
    }

    /** 刷新竖屏选品抽屉的商品（抽屉打开过才有） */
    public void refreshCatalogDrawer() {
        if (catalogDrawer != null) {
            catalogDrawer.refreshProductList();
        }
    }

    /** 刷新竖屏选品抽屉的配图开关 */
    public void refreshCatalogDrawerImages() {
        if (catalogDrawer != null) {
            catalogDrawer.refreshProductImageVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        // The drawer is dismissed so it does not stay on screen after the view is gone. Nulling
        // the field makes the next view create a fresh one.
        if (catalogDrawer != null) {
            catalogDrawer.dismiss();
            catalogDrawer = null;
        }
        super.onDestroyView();
    }

    /**
     * 购物车明细：每行展示名称、单价 × 数量与小计；点数量改数量，点“改价”单品打折/改价
     */
    private class CartAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount works before the first setItems. setItems then swaps in the
         * caller's list without copying it.
         */
        private List<ProductListBean.DataBean> items = new ArrayList<>();

        void setItems(List<ProductListBean.DataBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id follows the slot, not the product, when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given, so every text and listener below is set again on
            // each call. That keeps another row's data from showing.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cart, parent, false);
            ProductListBean.DataBean item = items.get(position);
            TextView tvName = row.findViewById(R.id.tv_cart_item_name);
            TextView tvPrice = row.findViewById(R.id.tv_cart_item_price);
            TextView tvSubtotal = row.findViewById(R.id.tv_cart_item_subtotal);
            TextView tvQty = row.findViewById(R.id.tv_cart_item_qty);
            TextView tvDiscount = row.findViewById(R.id.tv_cart_item_discount);

            tvName.setText(item.getProdName());
            String price = String.format(Locale.CHINA, "¥%.2f × %d", item.getPrice(), item.getOrderNum());
            // The original price is appended only when the item is marked modified and the two
            // prices differ. A price cut from 10.00 to 8.00 with quantity 3 reads "¥8.00 × 3  原价
            // ¥10.00".
            if (item.isPriceModified() && item.getOriPrice() != item.getPrice()) {
                price += String.format(Locale.CHINA, "  原价 ¥%.2f", item.getOriPrice());
            }
            tvPrice.setText(price);
            // BigDecimal.valueOf uses the decimal form of each double. Price 0.1 × quantity 3
            // gives exactly 0.3 and shows as ¥0.30.
            tvSubtotal.setText(String.format(Locale.CHINA, "¥%.2f", BigDecimal.valueOf(item.getPrice())
                    .multiply(BigDecimal.valueOf(item.getOrderNum())).doubleValue()));
            tvQty.setText(String.valueOf(item.getOrderNum()));
            // Each listener captures this row's item and position. The dialogs call refreshCart
            // when done, which reloads the list and rebinds every row; the quantity callback
            // ignores the new value.
            tvQty.setOnClickListener(v -> new ItemQuantityDialog(getActivity(), R.style.MyDialog, item,
                    newQuantity -> refreshCart()).show());
            tvDiscount.setOnClickListener(v -> new ItemDiscountDialog(getActivity(), position, item,
                    HomeCartFragment.this::refreshCart).show());
            return row;
        }
    }
}
