/*
 * Runs the POS main screen: a side menu whose rows switch between the cashier module and one page
 * fragment in a shared container. onCreate binds views and menu rows, registers with EventBus,
 * restores or adds the product, pay and cart fragments, registers the scan receiver, binds the
 * printer service, starts the payment poller and opens the cashier with the session's member.
 * Cashier events reach onCashierEvent on the main thread and end in CartSessionManager changes
 * followed by a cart redraw. The printer service and presenter sit in static fields so other
 * screens can print or open the drawer; onDestroy stops the poller, unregisters and unbinds.
 */
package cn.velrelin.ishequ.androidpos.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.velrelin.ishequ.androidpos.BaseAct;
import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;
import cn.velrelin.ishequ.androidpos.base.fragment.BaseEventBean;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.BindingPaymentManager;
import cn.velrelin.ishequ.androidpos.controller.CartHoldOrderManager;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.controller.PosScanRouteDispatcher;
import cn.velrelin.ishequ.androidpos.fragment.AddProductFragment;
import cn.velrelin.ishequ.androidpos.fragment.CashDrawerFragment;
import cn.velrelin.ishequ.androidpos.fragment.HomeCartFragment;
import cn.velrelin.ishequ.androidpos.fragment.HomePayFragment;
import cn.velrelin.ishequ.androidpos.fragment.HomeProductFragment;
import cn.velrelin.ishequ.androidpos.fragment.InventoryPlaceholderFragment;
import cn.velrelin.ishequ.androidpos.fragment.OrderManagementFragment;
import cn.velrelin.ishequ.androidpos.fragment.PackManageFragment;
import cn.velrelin.ishequ.androidpos.fragment.PaymentOrderFragment;
import cn.velrelin.ishequ.androidpos.fragment.PurchaseFragment;
import cn.velrelin.ishequ.androidpos.fragment.ShiftJobFragment;
import cn.velrelin.ishequ.androidpos.fragment.SystemSettingsFragment;
import cn.velrelin.ishequ.androidpos.fragment.TakeVerifyFragment;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.receiver.ScanCodeBroadReiver;
import cn.velrelin.ishequ.androidpos.ui.PosNavigationItemDrawable;
import cn.velrelin.ishequ.androidpos.utils.ApiModelHelper;
import cn.velrelin.ishequ.androidpos.utils.LayoutTierManager;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.ScreenOrientationHelper;
import cn.velrelin.ishequ.androidpos.voice.PaymentNotificationPoller;

import com.elvishew.xlog.XLog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a side menu, the cashier module (index 0) and one page per other menu row,
 * shown in the page container by switchToMenu(int). The cashier module hosts the product, cart and
 * pay fragments and joins them through EventBus: 1108 adds to the cart, 1106 hands the cart to the
 * pay screen, 1107 ends a checkout, 1109 routes a hardware scan, 1110 announces a payment push.
 */
public class PosMainActivity extends BaseAct {
    /**
     * Menu indices. Their order must match the rows array in highlightMenu, which highlights the
     * row at position index, and createPage maps every index but this one to a page.
     */
    public static final int MENU_CASHIER = 0;
    public static final int MENU_TAKE_VERIFY = 1;
    public static final int MENU_ORDER = 2;
    public static final int MENU_ADD_PRODUCT = 3;
    public static final int MENU_SYSTEM_SETTINGS = 4;
    public static final int MENU_PAYMENT_ORDER = 5;
    public static final int MENU_SHIFT_JOB = 6;
    public static final int MENU_CASH_DRAWER = 7;
    public static final int MENU_INVENTORY = 8;

    /** 摄像头扫码的请求码（PosScanCaptureActivity） */
    private static final int REQUEST_CODE_SCAN = PosScanRouteDispatcher.REQUEST_CODE_SCAN;

    /** ESC p 0 25 250：钱箱引脚 2 脉冲开箱 */
    private static final byte[] OPEN_DRAWER_COMMAND = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    /** 商米内置打印机的小票打印（打印服务连上后创建，其他页面共用） */
    public static PrinterPresenter printerPresenter;
    /**
     * Set by innerPrinterCallback on connect, cleared on disconnect and in onDestroy.
     * triggerOpenDrawer reads it, so the drawer command is skipped until the service connects.
     */
    private static SunmiPrinterService sPrinterService;

    /**
     * Views bound by ButterKnife in onCreate. layout_home_left holds both the product and pay
     * containers, which showPayFragment and showProductFragment swap.
     */
    @BindView(R.id.layout_home_left)
    LinearLayout layout_home_left;
    @BindView(R.id.layout_home_right)
    LinearLayout layout_home_right;
    @BindView(R.id.layout_pay_fragment)
    LinearLayout layout_pay_fragment;
    @BindView(R.id.layout_member_fragment)
    LinearLayout layout_member_fragment;
    @BindView(R.id.layout_add_member_fragment)
    LinearLayout layout_add_member_fragment;
    @BindView(R.id.layout_product_fragment)
    LinearLayout layout_product_fragment;
    @BindView(R.id.layout_add_product)
    LinearLayout layout_add_product;
    @BindView(R.id.layout_title_order)
    LinearLayout layout_title_order;
    @BindView(R.id.layout_main_add_member)
    LinearLayout layout_main_add_member;
    @BindView(R.id.layout_main_member)
    LinearLayout layout_main_member;
    @BindView(R.id.ly_logo_info)
    LinearLayout layoutLogoInfo;
    @BindView(R.id.layout_recharge_fragment)
    LinearLayout layout_recharge_fragment;
    @BindView(R.id.layout_temp_order_fragment)
    LinearLayout layout_temp_order_fragment;
    @BindView(R.id.layout_take_verify)
    LinearLayout layout_take_verify;
    @BindView(R.id.layout_menu_cashier)
    LinearLayout layout_menu_cashier;
    @BindView(R.id.layout_system_settings)
    LinearLayout layout_system_settings;
    @BindView(R.id.layout_menu_payment_order)
    LinearLayout layoutMenuPaymentOrder;
    @BindView(R.id.layout_menu_inventory)
    LinearLayout layoutMenuInventory;
    /**
     * Only one of the cashier module root and the page container is visible at a time;
     * switchToMenu and showPage flip the two.
     */
    @BindView(R.id.layout_cashier_module_root)
    LinearLayout layout_cashier_module_root;
    @BindView(R.id.layout_pos_page_container)
    FrameLayout layout_pos_page_container;
    @BindView(R.id.iv_menu_cashier)
    ImageView ivMenuCashier;
    @BindView(R.id.tv_menu_cashier)
    TextView tvMenuCashier;
    @BindView(R.id.iv_menu_take_verify)
    ImageView ivMenuTakeVerify;
    @BindView(R.id.tv_menu_take_verify)
    TextView tvMenuTakeVerify;
    @BindView(R.id.iv_menu_title_order)
    ImageView ivMenuTitleOrder;
    @BindView(R.id.tv_menu_title_order)
    TextView tvMenuTitleOrder;
    @BindView(R.id.iv_menu_add_product)
    ImageView ivMenuAddProduct;
    @BindView(R.id.tv_menu_add_product)
    TextView tvMenuAddProduct;
    @BindView(R.id.iv_menu_system_settings)
    ImageView ivMenuSystemSettings;
    @BindView(R.id.tv_menu_system_settings)
    TextView tvMenuSystemSettings;
    @BindView(R.id.iv_menu_payment_order)
    ImageView ivMenuPaymentOrder;
    @BindView(R.id.tv_menu_payment_order)
    TextView tvMenuPaymentOrder;
    @BindView(R.id.iv_menu_inventory)
    ImageView ivMenuInventory;
    @BindView(R.id.tv_menu_inventory)
    TextView tvMenuInventory;
    @BindView(R.id.tv_cashier_name)
    TextView tv_cashier_name;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_top_member_status)
    TextView tv_top_member_status;
    @BindView(R.id.btn_top_member_unbind)
    TextView btn_top_member_unbind;
    @BindView(R.id.layout_top_member_wrap)
    View layout_top_member_wrap;

    /**
     * Assigned in initCashierFragments, either found after re-creation or newly added. Callers
     * null-check them before use.
     */
    private HomeProductFragment productFragment;
    private HomeCartFragment cartFragment;
    private HomePayFragment payFragment;
    /**
     * Kept so onDestroy can unregister the same instance; it is set to null afterwards so it is
     * not unregistered twice.
     */
    private ScanCodeBroadReiver scanCodeReceiver;

    /**
     * Receives the result of the printer binding. The presenter is built from the connected
     * service, and both statics are dropped on disconnect, so printing and the drawer stop until
     * the next connect.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sPrinterService = service;
            printerPresenter = new PrinterPresenter(PosMainActivity.this, service);
        }

        @Override
        protected void onDisconnected() {
            sPrinterService = null;
            printerPresenter = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_main);
        ButterKnife.bind(this);
        showCashierInfo();
        // Each row's click calls switchToMenu with its index. The shift job and cash drawer rows
        // are looked up by id, and bindMenu skips any row the layout lacks.
        bindMenu(layout_menu_cashier, MENU_CASHIER);
        bindMenu(layout_take_verify, MENU_TAKE_VERIFY);
        bindMenu(layout_title_order, MENU_ORDER);
        bindMenu(layout_add_product, MENU_ADD_PRODUCT);
        bindMenu(layout_system_settings, MENU_SYSTEM_SETTINGS);
        bindMenu(layoutMenuPaymentOrder, MENU_PAYMENT_ORDER);
        bindMenu(findViewById(R.id.layout_menu_shift_job), MENU_SHIFT_JOB);
        bindMenu(findViewById(R.id.layout_menu_cash_drawer), MENU_CASH_DRAWER);
        bindMenu(layoutMenuInventory, MENU_INVENTORY);
        // Passing null to syncMemberState clears the session member and hides this button again.
        btn_top_member_unbind.setOnClickListener(v -> {
            syncMemberState(null);
            showToast("已解除会员绑定，恢复为散客");
        });

        // Subscribes onCashierEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        CartHoldOrderManager.getInstance().init(this);
        initCashierFragments();
        registerScanReceiver();
        connectPrintService();
        PaymentNotificationPoller.getInstance(this).start();
        // The cashier module is shown first, then the member already held in the session (null for
        // a walk-in) is applied to the top bar, cart and product page.
        switchToMenu(MENU_CASHIER);
        syncMemberState(CartSessionManager.getInstance().getMember());
    }

    /** 商品在左、购物车在右，支付页与商品页共用左侧（支付页先隐藏） */
    private void initCashierFragments() {
        // After re-creation the fragment manager already holds these fragments, so they are looked
        // up first. Only when the product fragment is missing are all three created, so its
        // presence stands for all three.
        FragmentManager fm = getSupportFragmentManager();
        productFragment = (HomeProductFragment) fm.findFragmentById(R.id.layout_product_fragment);
        payFragment = (HomePayFragment) fm.findFragmentById(R.id.layout_pay_fragment);
        cartFragment = (HomeCartFragment) fm.findFragmentById(R.id.layout_home_right);
        if (productFragment == null) {
            productFragment = new HomeProductFragment();
            payFragment = new HomePayFragment();
            cartFragment = new HomeCartFragment();
            // commitNowAllowingStateLoss runs the transaction at once, so the fragments are
            // attached before showProductFragment and later calls reach them.
            fm.beginTransaction()
                    .add(R.id.layout_product_fragment, productFragment)
                    .add(R.id.layout_pay_fragment, payFragment)
                    .add(R.id.layout_home_right, cartFragment)
                    .commitNowAllowingStateLoss();
        }
        // Starting on the product page also calls the session's cancelPaymentAndReturnToCart.
        showProductFragment();
    }

    /** 扫码枪广播与个推消息广播 */
    private void registerScanReceiver() {
        // One filter holds the hardware scanner actions plus the payment message action, and all
        // of them are delivered to the same receiver instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScanCodeBroadReiver.ACTION_KRY_SCAN_1);
        filter.addAction(ScanCodeBroadReiver.ACTION_KRY_SCAN_2);
        filter.addAction(ScanCodeBroadReiver.ACTION_KRY_SCAN_3);
        filter.addAction(ScanCodeBroadReiver.ACTION_KRY_SCAN_4);
        filter.addAction(ScanCodeBroadReiver.ACTION_KRY_SCAN_5);
        filter.addAction(ScanCodeBroadReiver.ACTION_SUNMI_SCAN);
        filter.addAction("cn.velrelin.ishequ.pay.msg");
        scanCodeReceiver = new ScanCodeBroadReiver();
        // From Android O the helper is called with an explicit export flag; older releases use the
        // plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiModelHelper.registerReceiverCompat(this, scanCodeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(scanCodeReceiver, filter);
        }
    }

    /**
     * The service arrives later through innerPrinterCallback. A bind failure is only logged, which
     * leaves printerPresenter and sPrinterService null.
     */
    private void connectPrintService() {
        try {
            InnerPrinterManager.getInstance().bindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            XLog.e("bind printer service error", e);
        }
    }

    /**
     * Returns the shared static presenter, which is null until the service connects and again
     * after it disconnects.
     */
    public PrinterPresenter getPrinterPresenter() {
        return printerPresenter;
    }

    /**
     * 通过商米打印机发送 ESC/POS 开钱箱指令；没有打印机时什么也不做
     */
    public static void triggerOpenDrawer() {
        // The static is read once into a local, so a disconnect between the null check and the
        // send cannot clear it mid-call.
        SunmiPrinterService service = sPrinterService;
        if (service == null) {
            return;
        }
        try {
            // No callback is passed, so the outcome of the raw send is not reported back.
            service.sendRAWData(OPEN_DRAWER_COMMAND, null);
        } catch (RemoteException e) {
            XLog.e("open cash drawer error", e);
        }
    }

    /**
     * 摄像头扫码结果：请求码 4097 且 RESULT_OK 时返回去掉首尾空白的条码，否则返回 null
     */
    public static String parseScanResultBarcode(int requestCode, int resultCode, Intent data) {
        // A missing Intent gives a null code. The dispatcher judges success from the request code,
        // the result code and whether a code was read; when that check fails, null is returned
        // even if a code exists.
        String code = data != null ? PosScanRouteDispatcher.normalizeBarcode(data.getStringExtra("SCAN_RESULT")) : null;
        return PosScanRouteDispatcher.isScanResultSuccess(requestCode, resultCode, code != null) ? code : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera scan request is routed. The session's payment-in-progress flag lets the
        // dispatcher choose between payment and cart handling, and the outcome goes to
        // scanCallback.
        if (requestCode == REQUEST_CODE_SCAN) {
            PosScanRouteDispatcher.dispatch(requestCode, resultCode, parseScanResultBarcode(requestCode, resultCode, data),
                    CartSessionManager.getInstance().isPaymentInProgress(), scanCallback);
        }
    }

    /** 支付阶段的扫码交给支付页，其余按条码加购 */
    private final PosScanRouteDispatcher.ScanDispatchCallback scanCallback = new PosScanRouteDispatcher.ScanDispatchCallback() {
        @Override
        public void onCartAdd(String barcode) {
            // The barcode lookup is skipped while the product fragment is unassigned.
            if (productFragment != null) {
                productFragment.getProductByBarCode(barcode);
            }
        }

        @Override
        public void onIgnored() {
        }

        @Override
        public void onPayment(String barcode) {
            // During payment the scanned code is handed to the pay fragment's orderUnionPay.
            if (payFragment != null) {
                payFragment.orderUnionPay(barcode);
            }
        }
    };

    /**
     * Runs on the main thread because it changes views and fragments. Types not listed are
     * ignored. For 1107, a value that is not a String counts as no order number; 1108 expects a
     * DataBean, while 1109 and 1110 expect a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashierEvent(BaseEventBean event) {
        switch (event.getType()) {
            case 1107:
                onCheckoutDone(event.getValue() instanceof String ? (String) event.getValue() : null);
                break;
            case 1108:
                addToCart((ProductListBean.DataBean) event.getValue());
                break;
            case 1109:
                PosScanRouteDispatcher.dispatchHardwareScan((String) event.getValue(),
                        CartSessionManager.getInstance().isPaymentInProgress(), false, scanCallback);
                break;
            case 1110:
                onPushMessage((String) event.getValue());
                break;
            default:
                break;
        }
    }

    /** 加入购物车前按购物车里已有的数量做超售校验 */
    private void addToCart(ProductListBean.DataBean item) {
        // Sums orderNum over every cart line with the same non-empty skuId; an item with an empty
        // skuId counts as 0 already in the cart. Example: lines of 2 and 3 for one SKU give
        // cartQty 5, and the policy is asked with 5 and an increase of 1.
        if (item == null) {
            return;
        }
        int cartQty = 0;
        for (ProductListBean.DataBean line : CartSessionManager.getInstance().getCartItems()) {
            if (!TextUtils.isEmpty(item.getSkuId()) && item.getSkuId().equals(line.getSkuId())) {
                cartQty += line.getOrderNum();
            }
        }
        // A refused add leaves the cart untouched, and the toast reports the item's totalStocks.
        if (!PosOverSellPolicy.canAddOrIncrease(this, item, cartQty, 1)) {
            showToast("商品 [" + item.getProdName() + "] 现货库存仅剩 " + item.getTotalStocks() + " 件，且系统未开启超售！");
            return;
        }
        // The session changes first, then refreshCart redraws the cart fragment.
        CartSessionManager.getInstance().addItem(item);
        refreshCart();
    }

    /**
     * 结账完成：按设置清空购物车，解除会员；按支付流水结账时把流水关联到新销售单；刷新库存，按设置开钱箱
     */
    private void onCheckoutDone(String orderSn) {
        // The binding is read before it is cleared, so the relate call below still has the payment
        // id and number while the manager is already reset for the next sale.
        PosPaymentOrderDto binding = BindingPaymentManager.getInstance().getBindingPayment();
        BindingPaymentManager.getInstance().clear();
        // Relating runs only when a bound payment exists and the event carried an order number.
        // Its result only shows a toast and does not hold up the rest of checkout.
        if (binding != null && !TextUtils.isEmpty(orderSn)) {
            PosApiClient.getInstance().relatePaymentOrder(binding.getId(), orderSn,
                    new PosApiClient.ApiCallback<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Map<String, Object> data) {
                            showToast("支付流水 " + binding.getPaymentNo() + " 已关联销售单 " + orderSn);
                        }

                        @Override
                        public void onFailure(String errMsg, int code) {
                            showToast("支付流水关联销售单失败: " + errMsg);
                        }
                    });
        }
        // Keeping the cart is opt-in (default false), while opening the drawer below is opt-out
        // (default true).
        if (!PreferencesUtil.getBoolean(this, "key_keep_cart_after_pay", false)) {
            CartSessionManager.getInstance().clearCart();
        }
        // The member is unbound after every checkout, even when the cart is kept.
        syncMemberState(null);
        if (productFragment != null) {
            productFragment.refreshProductList();
        }
        refreshProductDisplayInDrawer();
        if (PreferencesUtil.getBoolean(this, "key_auto_open_cashbox", true)) {
            triggerOpenDrawer();
        }
        refreshCart();
    }

    /** 个推到账消息（JSON：amount、payment_no）交给收款语音播报 */
    private void onPushMessage(String json) {
        // Fields that are absent or JSON null become null before reaching the poller. Any
        // RuntimeException, such as malformed JSON or a top level that is not an object, is logged
        // with the raw text and the message is dropped.
        try {
            JsonObject msg = JsonParser.parseString(json).getAsJsonObject();
            String amount = msg.has("amount") && !msg.get("amount").isJsonNull() ? msg.get("amount").getAsString() : null;
            String paymentNo = msg.has("payment_no") && !msg.get("payment_no").isJsonNull()
                    ? msg.get("payment_no").getAsString() : null;
            PaymentNotificationPoller.getInstance(this).onPushReceived(amount, paymentNo);
        } catch (RuntimeException e) {
            XLog.e("push message error: " + json, e);
        }
    }

    private void refreshCart() {
        if (cartFragment != null) {
            cartFragment.refreshCart();
        }
    }

    /**
     * 进入支付页：左侧换成支付页；竖屏时购物车让出整屏
     */
    public void showPayFragment() {
        // Orientation is read on every call, so the layout follows the current rotation. In
        // landscape the pay page sits on the left with the cart on the right; in portrait only the
        // pay page shows.
        boolean portrait = ScreenOrientationHelper.isPortrait(this);
        if (payFragment != null) {
            payFragment.setPortraitMode(portrait);
        }
        layout_product_fragment.setVisibility(View.GONE);
        layout_pay_fragment.setVisibility(View.VISIBLE);
        layout_home_left.setVisibility(View.VISIBLE);
        layout_home_right.setVisibility(portrait ? View.GONE : View.VISIBLE);
    }

    /**
     * 回到商品页（取消支付或结账完成）；竖屏时只显示购物车，商品从选品抽屉选
     */
    public void showProductFragment() {
        // Every entry calls the session's cancelPaymentAndReturnToCart, including the ones from
        // initCashierFragments and startCashierBinding.
        CartSessionManager.getInstance().cancelPaymentAndReturnToCart();
        boolean portrait = ScreenOrientationHelper.isPortrait(this);
        layout_pay_fragment.setVisibility(View.GONE);
        layout_product_fragment.setVisibility(View.VISIBLE);
        // In portrait the whole left side, product page included, is hidden, which leaves only the
        // cart.
        layout_home_left.setVisibility(portrait ? View.GONE : View.VISIBLE);
        layout_home_right.setVisibility(View.VISIBLE);
        refreshCart();
    }

    /**
     * 会员绑定状态同步到购物车会话、顶部会员条、购物车与商品页会员条；null 为散客
     */
    public void syncMemberState(PosMemberDto member) {
        // The session holds the member, and the top bar and both fragments are then brought in
        // line. Null shows the walk-in label and hides the unbind button.
        CartSessionManager.getInstance().setMember(member);
        tv_top_member_status.setText(member == null ? "散客"
                : "会员: " + LayoutTierManager.formatMemberDisplay(member.getName(), member.getTelephone()));
        btn_top_member_unbind.setVisibility(member == null ? View.GONE : View.VISIBLE);
        if (productFragment != null) {
            productFragment.syncMemberState(member);
        }
        if (cartFragment != null) {
            cartFragment.refreshMember();
        }
    }

    /**
     * 无码商品：录入名称与售价，作为非条码商品加入购物车
     */
    public void openQuickNonBarcodeDialog() {
        View content = getLayoutInflater().inflate(R.layout.dialog_quick_non_barcode, null);
        EditText etName = content.findViewById(R.id.et_non_barcode_name);
        EditText etPrice = content.findViewById(R.id.et_non_barcode_price);
        new AlertDialog.Builder(this)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("加入购物车", (dialog, which) -> {
                    // Text BigDecimal cannot parse, including empty input, and any zero or
                    // negative price are refused with a toast. Returning from the click listener
                    // still closes the dialog, so the entered values are lost.
                    BigDecimal price;
                    try {
                        price = new BigDecimal(etPrice.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        price = null;
                    }
                    if (price == null || price.signum() <= 0) {
                        showToast("请输入有效的售价");
                        return;
                    }
                    String name = etName.getText().toString().trim();
                    ProductListBean.DataBean item = new ProductListBean.DataBean();
                    // Each entry gets a skuId built from the current time in milliseconds, so
                    // addToCart's per-SKU sum counts it apart from other non-barcode lines.
                    item.setSkuId("NON-BARCODE-" + System.currentTimeMillis());
                    item.setProdName(TextUtils.isEmpty(name) ? "无码商品" : name);
                    // Sale price and original price are both set to the entered value.
                    item.setPrice(price.doubleValue());
                    item.setOriPrice(price.doubleValue());
                    item.setDiscountRate(100D);
                    item.setOrderNum(1);
                    item.setCanSell(true);
                    item.setNonBarcode(true);
                    item.setProductType(1);
                    // Posted as a 1108 event instead of being added directly, so it goes through
                    // addToCart and its oversell check like any other product.
                    BaseEventBean event = new BaseEventBean(1108);
                    event.setValue(item);
                    EventBus.getDefault().post(event);
                })
                .show();
    }

    /**
     * 按此支付流水在收银台结账：记下绑定的支付流水，回到收银台并显示绑定横幅
     */
    public void startCashierBinding(PosPaymentOrderDto payment) {
        // The binding is stored before switching so that onCheckoutDone later finds it and relates
        // the payment to the new sale order. showProductFragment also cancels any payment in
        // progress.
        BindingPaymentManager.getInstance().setBindingPayment(payment);
        switchToMenu(MENU_CASHIER);
        showProductFragment();
        if (cartFragment != null) {
            cartFragment.refreshBindingBanner();
        }
    }

    /** 商品配图开关变化后刷新商品页与选品抽屉 */
    public void refreshProductImageDisplay() {
        // Only image visibility is refreshed here; refreshProductDisplay reloads the lists
        // instead.
        if (productFragment != null) {
            productFragment.refreshProductImageVisibility();
        }
        if (cartFragment != null) {
            cartFragment.refreshCatalogDrawerImages();
        }
    }

    /** 商品显示设置（零库存等）变化后重新加载商品页与选品抽屉 */
    public void refreshProductDisplay() {
        if (productFragment != null) {
            productFragment.refreshProductList();
        }
        refreshProductDisplayInDrawer();
    }

    private void refreshProductDisplayInDrawer() {
        if (cartFragment != null) {
            cartFragment.refreshCatalogDrawer();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown covers the poller, EventBus, the receiver and the printer binding. The static
        // printer fields are cleared even if unbinding throws, so triggerOpenDrawer and
        // getPrinterPresenter fall back to their no-printer behaviour.
        PaymentNotificationPoller.getInstance(this).stop();
        EventBus.getDefault().unregister(this);
        if (scanCodeReceiver != null) {
            unregisterReceiver(scanCodeReceiver);
            scanCodeReceiver = null;
        }
        try {
            InnerPrinterManager.getInstance().unBindService(this, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            XLog.e("unbind printer service error", e);
        }
        sPrinterService = null;
        printerPresenter = null;
        super.onDestroy();
    }

    private void showCashierInfo() {
        // The cashier label uses realName and falls back to name. The shop label uses the user's
        // default shop name and falls back to the saved shopName preference. Empty values show as
        // "--".
        PosAuthUserDto user = PosApiClient.getInstance().getCashierUser();
        String cashier = user == null ? "" : !TextUtils.isEmpty(user.getRealName()) ? user.getRealName() : user.getName();
        String shop = user != null && !TextUtils.isEmpty(user.getDefaultScName())
                ? user.getDefaultScName() : PreferencesUtil.getString(this, "shopName");
        tv_cashier_name.setText("收银员: " + (TextUtils.isEmpty(cashier) ? "--" : cashier));
        tv_shop_name.setText(TextUtils.isEmpty(shop) ? "--" : shop);
    }

    private void bindMenu(View row, int index) {
        if (row != null) {
            row.setOnClickListener(v -> switchToMenu(index));
        }
    }

    /**
     * Shows the cashier module for index 0, otherwise the page of that menu row.
     */
    public void switchToMenu(int index) {
        // Any index outside 0 to 8 has no page and returns early, leaving both the highlight and
        // the content unchanged. Example: 3 creates AddProductFragment, highlights the fourth row
        // and replaces the container.
        Fragment page = index == MENU_CASHIER ? null : createPage(index);
        if (index != MENU_CASHIER && page == null) {
            return;
        }
        highlightMenu(index);
        if (page == null) {
            // Index 0 removes the container's fragment so that page stops running, then shows the
            // cashier module and the member bar.
            Fragment old = getSupportFragmentManager().findFragmentById(R.id.layout_pos_page_container);
            if (old != null) {
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
            layout_pos_page_container.setVisibility(View.GONE);
            layout_cashier_module_root.setVisibility(View.VISIBLE);
            layout_top_member_wrap.setVisibility(View.VISIBLE);
        } else {
            showPage(page);
        }
    }

    /** Shows a page in the page container in place of the cashier module. */
    private void showPage(Fragment page) {
        // replace drops the previous page, so every switch starts a fresh fragment. The member bar
        // is hidden along with the cashier module.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_pos_page_container, page)
                .commitNowAllowingStateLoss();
        layout_cashier_module_root.setVisibility(View.GONE);
        layout_top_member_wrap.setVisibility(View.GONE);
        layout_pos_page_container.setVisibility(View.VISIBLE);
    }

    /** Shows the purchase page, reached from the inventory page. */
    public void openPurchaseManagement() {
        // These pages have no menu row of their own, so the inventory row stays highlighted.
        highlightMenu(MENU_INVENTORY);
        showPage(new PurchaseFragment());
    }

    /** Shows the pack page, reached from the inventory page. */
    public void openPackManagement() {
        highlightMenu(MENU_INVENTORY);
        showPage(new PackManageFragment());
    }

    /** The page of each menu row but the cashier. */
    private Fragment createPage(int index) {
        switch (index) {
            case MENU_TAKE_VERIFY: return new TakeVerifyFragment();
            case MENU_ORDER: return new OrderManagementFragment();
            case MENU_ADD_PRODUCT: return new AddProductFragment();
            case MENU_SYSTEM_SETTINGS: return new SystemSettingsFragment();
            case MENU_PAYMENT_ORDER: return new PaymentOrderFragment();
            case MENU_SHIFT_JOB: return new ShiftJobFragment();
            case MENU_CASH_DRAWER: return new CashDrawerFragment();
            case MENU_INVENTORY: return new InventoryPlaceholderFragment();
            default:
                return null;
        }
    }

    private void highlightMenu(int index) {
        // Rows are listed in MENU_* order, so position i is menu index i. Rows missing from the
        // layout are null and skipped, the selected row gets a new drawable on each call, and all
        // other rows lose their background.
        View[] rows = {layout_menu_cashier, layout_take_verify, layout_title_order, layout_add_product,
                layout_system_settings, layoutMenuPaymentOrder, findViewById(R.id.layout_menu_shift_job),
                findViewById(R.id.layout_menu_cash_drawer), layoutMenuInventory};
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null) {
                rows[i].setBackground(i == index ? new PosNavigationItemDrawable(this) : null);
            }
        }
    }
}
