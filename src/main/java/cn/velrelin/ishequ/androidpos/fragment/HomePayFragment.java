/*
 * Runs the checkout screen of the point-of-sale home page: it takes a cart and total from an
 * EventBus PayEventBean of type 1106, applies the rounding mode held by CartSessionManager, and
 * shows the resulting payable amount on the cash, payment-code and customer-scan panels. Each of
 * the three submit paths checks the shared mIsSubmitting lock, the cart and the cashier's store
 * id, then either fakes a result in offline demo mode or sends a PosCheckoutReq through
 * PosApiClient carrying the per-cart client serial and one pay type for the full payable amount.
 * On success a type 1107 BaseEventBean is posted, a receipt may be printed, and a dialog leads
 * back through cancelAndReturn, which clears the cart, serial and lock. initView must run first,
 * because the switch methods and the cash-change logic use the detail panels and widgets without
 * null checks.
 */
package cn.velrelin.ishequ.androidpos.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosAuthUserDto;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutReq;
import cn.velrelin.ishequ.androidpos.api.PosCheckoutResp;
import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;
import cn.velrelin.ishequ.androidpos.base.fragment.BaseEventBean;
import cn.velrelin.ishequ.androidpos.base.fragment.HomeBaseFragment;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.bean.msg.PayEventBean;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;
import cn.velrelin.ishequ.androidpos.controller.PosScanRouteDispatcher;
import cn.velrelin.ishequ.androidpos.dialog.PosStandardConfirmDialog;
import cn.velrelin.ishequ.androidpos.presenter.PrinterPresenter;
import cn.velrelin.ishequ.androidpos.ui.login.PosMainActivity;
import cn.velrelin.ishequ.androidpos.ui.login.PosScanCaptureActivity;
import cn.velrelin.ishequ.androidpos.utils.CommonUtils;
import cn.velrelin.ishequ.androidpos.utils.CommonViewUtils;
import cn.velrelin.ishequ.androidpos.utils.PreferencesUtil;
import cn.velrelin.ishequ.androidpos.utils.PrinterConfigHelper;

import com.xw.repo.XEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 首页支付碎片
 */
public class HomePayFragment extends HomeBaseFragment {

    /**
     * Root container whose orientation setPortraitMode flips between vertical and horizontal.
     */
    @BindView(R.id.layout_pay_root)
    LinearLayout layoutPayRoot;

    /**
     * 支付方式：现金
     */
    public static final int PAY_TYPE_CASH = 1;

    /**
     * 支付方式：扫码
     */
    public static final int PAY_TYPE_CODE = 2;

    /**
     * 支付方式：会员
     */
    public static final int PAY_TYPE_MEMBER = 3;

    /**
     * 支付方式：老会员
     */
    public static final int PAY_TYPE_MEMBER_OLD = 4;

    /**
     * 支付方式：会员（HHZF）
     */
    public static final int PAY_TYPE_MEMBER_HHZF = 5;

    // 控件初始化 -
    @BindView(R.id.home_code_pay_detail)
    View homeCodePayDetail;
    /**
     * Cash panel; initCashViews looks up the amount labels, input field, keypad and buttons inside
     * it, and every switch method sets its visibility without a null check.
     */
    @BindView(R.id.home_cash_pay_detail)
    View homeCashPayDetail;

    /**
     * Only hidden by the switch methods; the member tab shows a toast instead of opening this
     * panel.
     */
    @BindView(R.id.home_member_pay_detail)
    View homeMemberPayDetail;

    /**
     * Customer-scan panel; the amount label, confirm button and cancel link are looked up inside
     * it, and each lookup is null-guarded.
     */
    @BindView(R.id.home_customer_scan_pay_detail)
    View homeCustomerScanPayDetail;

    /**
     * Shows the rounded payable amount on the payment-code panel; it is written by
     * recalculateAndRefreshPayable.
     */
    private TextView tvCodeActualTotal;
    /**
     * Hidden at start and whenever a new code passes validation; shown with a message when the
     * code format is wrong or the server call fails.
     */
    private TextView scanCodeFailTips;
    /**
     * Target of scanner or keyboard input; its editor action and the confirm button both read and
     * trim its text before submitting.
     */
    private XEditText etScanCodeInput;
    private Button btnConfirmScanPay;
    /**
     * Opens the camera capture screen; updateCameraScanPayButtonVisibility shows it only for one
     * stored scan input mode.
     */
    private TextView btnCameraScanPay;
    private TextView tvCancelCodePayOrder;
    private TextView tvCustomerScanActualTotal;
    private Button btnConfirmCustomerScanPay;
    private TextView tvCancelCustomerScanOrder;
    
    // 折扣、抹零与优惠减免控件 (Discount & Rounding Views)
    @BindView(R.id.layout_rounding_bar)
    View layoutRoundingBar;
    /**
     * Rounding choice buttons; any of them may be null if the bar lacks it, so setCapsuleState and
     * the click bindings skip missing ones.
     */
    private TextView btnRoundingNone;
    private TextView btnRoundingFen;
    private TextView btnRoundingJiao;
    private TextView btnRoundingRoundJiao;
    private TextView btnRoundingRoundYuan;

    /**
     * Displays the rounded payable amount on the cash panel.
     */
    private TextView tvCashPayOrderTotal;
    /**
     * Cash received; filled with the payable amount on every recalculation, edited through the
     * on-screen keypad, and parsed as a BigDecimal by calculateChange and submitCashCheckout.
     */
    private XEditText etInputCash;

    /**
     * Change due, as text with two decimals; it shows 0.00 when the input is empty, unparseable or
     * below the payable amount.
     */
    private TextView tvCashSurplus;

    private TextView tvCashPayOk;

    private TextView tvCancelCashOrder;

    /**
     * Bound to a view with id remember_pwd in the cash panel; nothing shown here reads its checked
     * state.
     */
    private AppCompatCheckBox cbPrintReceipt;

    // Tab 与视图控件 (Tab and Visual components)
    @BindView(R.id.layout_cash_pay)
    LinearLayout layoutCashPayTab;
    /**
     * Tab containers; each switch method gives the chosen tab the active background and the others
     * the normal one.
     */
    @BindView(R.id.layout_code_pay)
    LinearLayout layoutCodePayTab;
    @BindView(R.id.layout_customer_scan_pay)
    LinearLayout layoutCustomerScanPayTab;
    @BindView(R.id.layout_member_pay)
    LinearLayout layoutMemberPayTab;

    /**
     * Tab bar and detail container whose LayoutParams setPortraitMode replaces.
     */
    @BindView(R.id.layout_pay_tabs_bar)
    LinearLayout layoutPayTabsBar;
    @BindView(R.id.layout_pay_detail)
    LinearLayout layoutPayDetail;

    /**
     * Tab captions; the active tab's caption takes the brand colour and the rest take the sub-text
     * colour.
     */
    @BindView(R.id.tv_pay_cash_tips)
    TextView tvPayCashTips;
    @BindView(R.id.tv_pay_code_tips)
    TextView tvPayCodeTips;
    @BindView(R.id.tv_pay_customer_scan_tips)
    TextView tvPayCustomerScanTips;
    @BindView(R.id.tv_pay_member_tips)
    TextView tvPayMemberTips;

    /**
     * 抹零后的应付款（精确 2 位小数）
     */
    private double mPayablePrice = 0.0;

    /**
     * 抹零产生的优惠金额
     */
    private double mRoundingDiff = 0.0;

    /**
     * 购物车商品列表引用
     */
    private List<ProductListBean.DataBean> mCartList = new ArrayList<>();

    /**
     * 购物车基础应付总额（由 EventBus 同步）
     */
    private double mTotalPrice = 0.0;

    /**
     * 当前幂等单据随机流号
     */
    private String mCurrentClientSn = "";

    /**
     * 防重提交锁
     */
    private boolean mIsSubmitting = false;

    /**
     * 当前绑定的会员信息
     */
    private PosMemberDto mPosMemberDto;

    /**
     * Rounding bar setup comes before the panel setup, and switchToCashPay runs last because it
     * dereferences the panels and tabs directly and would throw if they were unbound.
     */
    @Override
    public void initView() {
        // 1. 初始化折扣、抹零与优惠减免栏目
        initRoundingViews();

        // 1. Cash Pay View -
        initCashViews();

        // 2. Scan/Code Pay View
        initCodeViews();

        // 3. Customer Scan Pay View
        initCustomerScanViews();

        // 4. Setup Tab click events
        initTabEvents();

        // Set initial active state
        switchToCashPay();
    }

    /**
     * Looks up the rounding buttons and the discount tip inside the optional rounding bar; if the
     * bar is absent every rounding field stays null and later updates skip them.
     */
    private void initRoundingViews() {
        if (layoutRoundingBar != null) {
            btnRoundingNone = layoutRoundingBar.findViewById(R.id.btn_rounding_none);
            btnRoundingFen = layoutRoundingBar.findViewById(R.id.btn_rounding_fen);
            btnRoundingJiao = layoutRoundingBar.findViewById(R.id.btn_rounding_jiao);
            btnRoundingRoundJiao = layoutRoundingBar.findViewById(R.id.btn_rounding_round_jiao);
            btnRoundingRoundYuan = layoutRoundingBar.findViewById(R.id.btn_rounding_round_yuan);
            // tvRoundingDiscountTip is declared at the end of the class; it stays null when the
            // bar is missing, which recalculateAndRefreshPayable checks.
            tvRoundingDiscountTip = layoutRoundingBar.findViewById(R.id.tv_rounding_discount_tip);

            // Each button maps to one PosRoundingMode, and the same five pairs appear in
            // updateRoundingUiState; a new mode needs an entry in both places.
            if (btnRoundingNone != null) {
                btnRoundingNone.setOnClickListener(v -> selectRoundingMode(CartSessionManager.PosRoundingMode.NONE));
            }
            if (btnRoundingFen != null) {
                btnRoundingFen.setOnClickListener(v -> selectRoundingMode(CartSessionManager.PosRoundingMode.ROUND_DOWN_FEN));
            }
            if (btnRoundingJiao != null) {
                btnRoundingJiao.setOnClickListener(v -> selectRoundingMode(CartSessionManager.PosRoundingMode.ROUND_DOWN_JIAO));
            }
            if (btnRoundingRoundJiao != null) {
                btnRoundingRoundJiao.setOnClickListener(v -> selectRoundingMode(CartSessionManager.PosRoundingMode.ROUND_HALF_UP_JIAO));
            }
            if (btnRoundingRoundYuan != null) {
                btnRoundingRoundYuan.setOnClickListener(v -> selectRoundingMode(CartSessionManager.PosRoundingMode.ROUND_HALF_UP_YUAN));
            }
        }
    }

    /**
     * The mode is stored in the CartSessionManager singleton, so it carries over to later carts,
     * and onPayEvent reapplies it when a new cart arrives.
     */
    private void selectRoundingMode(CartSessionManager.PosRoundingMode mode) {
        CartSessionManager.getInstance().setRoundingMode(mode);
        // Highlighting comes before recalculation so the selected button and the new amount both
        // reflect the same stored mode.
        updateRoundingUiState();
        recalculateAndRefreshPayable();
    }

    /**
     * Exactly one button is drawn active, the one whose mode equals the stored mode; the others
     * get the inactive style.
     */
    private void updateRoundingUiState() {
        CartSessionManager.PosRoundingMode currentMode = CartSessionManager.getInstance().getRoundingMode();
        
        setCapsuleState(btnRoundingNone, currentMode == CartSessionManager.PosRoundingMode.NONE);
        setCapsuleState(btnRoundingFen, currentMode == CartSessionManager.PosRoundingMode.ROUND_DOWN_FEN);
        setCapsuleState(btnRoundingJiao, currentMode == CartSessionManager.PosRoundingMode.ROUND_DOWN_JIAO);
        setCapsuleState(btnRoundingRoundJiao, currentMode == CartSessionManager.PosRoundingMode.ROUND_HALF_UP_JIAO);
        setCapsuleState(btnRoundingRoundYuan, currentMode == CartSessionManager.PosRoundingMode.ROUND_HALF_UP_YUAN);
    }

    private void setCapsuleState(TextView textView, boolean isActive) {
        // Returns early for missing buttons, and when the fragment is detached, because
        // getResources needs an attached context.
        if (textView == null || getContext() == null) return;
        if (isActive) {
            textView.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
            textView.setTextColor(getResources().getColor(R.color.pos_brand_primary));
            textView.setTypeface(null, android.graphics.Typeface.BOLD);
        } else {
            textView.setBackgroundResource(R.drawable.pos_btn_secondary_micro);
            textView.setTextColor(getResources().getColor(R.color.pos_text_white));
            textView.setTypeface(null, android.graphics.Typeface.NORMAL);
        }
    }

    /**
     * Derives mPayablePrice and mRoundingDiff from mTotalPrice and the stored rounding mode, then
     * writes the amount to all three panel labels, pre-fills the cash input and refreshes the
     * discount tip and the change.
     */
    private void recalculateAndRefreshPayable() {
        // BigDecimal.valueOf uses the double's shortest decimal string, so a total of 23.47
        // becomes exactly 23.47 rather than a long binary fraction.
        BigDecimal rawPrice = BigDecimal.valueOf(mTotalPrice);
        CartSessionManager.PosRoundingMode mode = CartSessionManager.getInstance().getRoundingMode();
        BigDecimal roundedPrice = CartSessionManager.calculateRoundedAmount(rawPrice, mode);

        this.mPayablePrice = roundedPrice.doubleValue();
        BigDecimal diff = rawPrice.subtract(roundedPrice);
        // Only a reduction counts as a discount: for example, if 23.47 is rounded to 23.40 the
        // diff is 0.07; if rounding raises 23.50 to 24.00 the diff is -0.50 and mRoundingDiff is
        // set to 0.0.
        this.mRoundingDiff = (diff.compareTo(BigDecimal.ZERO) > 0) ? diff.setScale(2, RoundingMode.HALF_UP).doubleValue() : 0.0;

        // 刷新所有支付标签/明细显示面板
        String finalAmountStr = String.format(Locale.getDefault(), "￥%.2f", mPayablePrice);
        // The amount label on each panel is written only when it was found in its layout.
        if (tvCashPayOrderTotal != null) {
            tvCashPayOrderTotal.setText(finalAmountStr);
        }
        if (tvCodeActualTotal != null) {
            tvCodeActualTotal.setText(finalAmountStr);
        }
        if (tvCustomerScanActualTotal != null) {
            tvCustomerScanActualTotal.setText(finalAmountStr);
        }

        // 自动填入并更新现金收款输入框
        if (etInputCash != null) {
            // Locale.US forces a dot as the decimal separator so BigDecimal can parse the text
            // later; the display labels use the default locale instead.
            etInputCash.setText(String.format(Locale.US, "%.2f", mPayablePrice));
            // Places the cursor at the end so keypad digits append after the pre-filled amount.
            etInputCash.setSelection(etInputCash.getText().length());
        }

        // 更新提示标签文案
        if (tvRoundingDiscountTip != null && getContext() != null) {
            // The 0.0001 threshold treats any leftover from double arithmetic as zero, so only a
            // real saving shows the green tip with its amount.
            if (mRoundingDiff > 0.0001) {
                tvRoundingDiscountTip.setText(String.format(Locale.getDefault(), "已抹零让利: -¥%.2f", mRoundingDiff));
                tvRoundingDiscountTip.setTextColor(getResources().getColor(R.color.pos_status_green_text));
            } else {
                tvRoundingDiscountTip.setText("精确结算");
                tvRoundingDiscountTip.setTextColor(getResources().getColor(R.color.pos_text_sub));
            }
        }

        // Recomputes the change against the new payable amount, which may have moved under
        // whatever the cashier had typed.
        calculateChange();
    }

    /**
     * Wires the customer-scan panel: confirm submits for the full payable amount with no code
     * input, and cancel returns to the product screen.
     */
    private void initCustomerScanViews() {
        if (homeCustomerScanPayDetail != null) {
            tvCustomerScanActualTotal = homeCustomerScanPayDetail.findViewById(R.id.tv_customer_scan_actual_total);
            btnConfirmCustomerScanPay = homeCustomerScanPayDetail.findViewById(R.id.btn_confirm_customer_scan_pay);
            tvCancelCustomerScanOrder = homeCustomerScanPayDetail.findViewById(R.id.tv_cancel_customer_scan_order);

            if (btnConfirmCustomerScanPay != null) {
                btnConfirmCustomerScanPay.setOnClickListener(v -> submitCustomerScanCheckout());
            }
            if (tvCancelCustomerScanOrder != null) {
                CommonViewUtils.setOnClick(tvCancelCustomerScanOrder, v -> cancelAndReturn());
            }
        }
    }

    /**
     * Binds the cash panel's labels, input, keypad, quick amounts, change watcher and the submit
     * and cancel actions; it assumes homeCashPayDetail, etInputCash and the two action views
     * exist.
     */
    private void initCashViews() {
        // 1. 单据总额、输入框、找零栏
        tvCashPayOrderTotal = homeCashPayDetail.findViewById(R.id.tv_cash_pay_order_total);
        etInputCash = homeCashPayDetail.findViewById(R.id.et_input_cash);
        tvCashSurplus = homeCashPayDetail.findViewById(R.id.tv_cash_surplus);
        tvCashPayOk = homeCashPayDetail.findViewById(R.id.tv_cash_pay_ok);
        tvCancelCashOrder = homeCashPayDetail.findViewById(R.id.tv_cancel_cash_order);
        // The receipt checkbox uses the remember_pwd id from the shared layout.
        cbPrintReceipt = homeCashPayDetail.findViewById(R.id.remember_pwd);

        // 2. 绑定数字键盘按钮点击
        int[] numbers = {
                R.id.tv_cash_pay_zero, R.id.tv_cash_pay_one, R.id.tv_cash_pay_two,
                R.id.tv_cash_pay_three, R.id.tv_cash_pay_four, R.id.tv_cash_pay_five,
                R.id.tv_cash_pay_six, R.id.tv_cash_pay_seven, R.id.tv_cash_pay_eight,
                R.id.tv_cash_pay_nine
        };
        // The digit ids are listed in value order, so index i is the button for digit i; the loop
        // copies i into numStr for the lambda because the loop variable is not effectively final.
        for (int i = 0; i < 10; i++) {
            String numStr = String.valueOf(i);
            TextView tv = homeCashPayDetail.findViewById(numbers[i]);
            if (tv != null) {
                // Every digit goes through appendCashInput, which enforces the two-decimal limit.
                CommonViewUtils.setOnClick(tv, v -> appendCashInput(numStr));
            }
        }

        // 绑定小数点
        TextView tvPoint = homeCashPayDetail.findViewById(R.id.tv_cash_pay_point);
        // A point on empty input becomes "0." so the text starts with a digit; a second point is
        // ignored because the text already contains one.
        if (tvPoint != null) {
            CommonViewUtils.setOnClick(tvPoint, v -> {
                String text = etInputCash.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    etInputCash.setText("0.");
                    etInputCash.setSelection(etInputCash.getText().length());
                } else if (!text.contains(".")) {
                    // Uses appendCashInput so the cursor is moved to the end in the same way as
                    // for digits.
                    appendCashInput(".");
                }
            });
        }

        // 绑定退格键
        TextView tvDelete = homeCashPayDetail.findViewById(R.id.tv_cash_pay_delete);
        // Backspace removes only the last character, whatever the cursor position; on empty input
        // it does nothing.
        if (tvDelete != null) {
            CommonViewUtils.setOnClick(tvDelete, v -> {
                String text = etInputCash.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Each setText fires the text watcher, so the change label follows every edit.
                    etInputCash.setText(text.substring(0, text.length() - 1));
                    etInputCash.setSelection(etInputCash.getText().length());
                }
            });
        }

        // 绑定清空键
        TextView tvClear = homeCashPayDetail.findViewById(R.id.tv_cash_pay_clear);
        if (tvClear != null) {
            // Clearing triggers the watcher, which shows 0.00 change for empty input.
            CommonViewUtils.setOnClick(tvClear, v -> etInputCash.setText(""));
        }

        // 3. 顶部快捷面额选择
        bindDenomination(R.id.tv_cash_pay_ten, "10");
        // Quick amounts replace the input instead of adding to it, so tapping 20 then 50 leaves
        // 50.
        bindDenomination(R.id.tv_cash_pay_twenty, "20");
        bindDenomination(R.id.tv_cash_pay_fifty, "50");
        bindDenomination(R.id.tv_cash_pay_hundred, "100");

        // 5. 绑定输入文字变更重新计算找零
        etInputCash.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Every change to the cash text, whether typed, pasted, set by the keypad or
            // pre-filled, recomputes the change label.
            public void afterTextChanged(Editable s) {
                calculateChange();
            }
        });

        // 6. 执行现金结算
        CommonViewUtils.setOnClick(tvCashPayOk, v -> submitCashCheckout());

        // 7. 执行取消订单
        CommonViewUtils.setOnClick(tvCancelCashOrder, v -> cancelAndReturn());
    }

    /**
     * Binds one quick-amount button to overwrite the cash input with a fixed value and move the
     * cursor to the end; a missing button is skipped.
     */
    private void bindDenomination(int resId, String value) {
        TextView tv = homeCashPayDetail.findViewById(resId);
        if (tv != null) {
            CommonViewUtils.setOnClick(tv, v -> {
                etInputCash.setText(value);
                etInputCash.setSelection(etInputCash.getText().length());
            });
        }
    }

    /**
     * Appends a digit or point to the end of the cash input, refusing further characters once two
     * decimals exist.
     */
    private void appendCashInput(String numStr) {
        String currentStr = etInputCash.getText().toString();
        if (currentStr.contains(".")) {
            int indexPoint = currentStr.indexOf(".");
            // Counts characters from the point to the end: "12.3" has length 4 and the point at 2,
            // giving 2, so "4" may be added; "12.34" gives 3 and the append is refused.
            if (currentStr.length() - indexPoint > 2) {
                return; // 最多 2 位小数
            }
        }
        etInputCash.setText(currentStr + numStr);
        etInputCash.setSelection(etInputCash.getText().length());
    }

    /**
     * Change is cash received minus the payable amount rounded to two places: 50 against 23.40
     * shows 26.60, while 20 against 23.40 shows 0.00 rather than a negative value.
     */
    private void calculateChange() {
        String cashStr = etInputCash.getText().toString().trim();
        if (TextUtils.isEmpty(cashStr)) {
            tvCashSurplus.setText("0.00");
            return;
        }
        // Any text BigDecimal cannot parse shows 0.00 instead of throwing.
        try {
            BigDecimal cashReceived = new BigDecimal(cashStr);
            // Scaling the payable amount here matches submitCashCheckout, so the change shown and
            // the minimum amount accepted are computed from the same value.
            BigDecimal payable = BigDecimal.valueOf(mPayablePrice).setScale(2, RoundingMode.HALF_UP);
            BigDecimal change = cashReceived.subtract(payable);

            if (change.compareTo(BigDecimal.ZERO) >= 0) {
                tvCashSurplus.setText(change.setScale(2, RoundingMode.HALF_UP).toString());
            } else {
                tvCashSurplus.setText("0.00");
            }
        } catch (Exception e) {
            tvCashSurplus.setText("0.00");
        }
    }

    /**
     * Wires the payment-code panel: the code arrives by typing, by a scanner that ends with Enter,
     * or by the camera screen, and every path leads to submitScanCodeCheckout.
     */
    private void initCodeViews() {
        tvCodeActualTotal = homeCodePayDetail.findViewById(R.id.tv_code_actualTotal);
        scanCodeFailTips = homeCodePayDetail.findViewById(R.id.scan_code_fail_tips);
        etScanCodeInput = homeCodePayDetail.findViewById(R.id.et_scan_code_input);
        btnConfirmScanPay = homeCodePayDetail.findViewById(R.id.btn_confirm_scan_pay);
        tvCancelCodePayOrder = homeCodePayDetail.findViewById(R.id.tv_cancel_code_pay_order);

        // The failure hint starts hidden until a submit attempt fails.
        if (scanCodeFailTips != null) {
            scanCodeFailTips.setVisibility(View.GONE);
        }

        // 监听输入框键盘确认/扫码枪回车事件
        if (etScanCodeInput != null) {
            etScanCodeInput.setOnEditorActionListener((v, actionId, event) -> {
                // Accepts the IME Done or Go action, or a hardware Enter key-down; matching only
                // ACTION_DOWN stops one key press from submitting twice on down and up.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A blank field leaves the event unconsumed and submits nothing.
                    String authCode = etScanCodeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(authCode)) {
                        submitScanCodeCheckout(authCode);
                        // Returning true consumes the key, so the Enter does not reach the field
                        // as a newline or focus move.
                        return true;
                    }
                }
                return false;
            });
        }

        // 返回
        if (tvCancelCodePayOrder != null) {
            CommonViewUtils.setOnClick(tvCancelCodePayOrder, v -> cancelAndReturn());
        }

        // 确认扫码支付
        if (btnConfirmScanPay != null) {
            // The button passes the text even when empty, leaving submitScanCodeCheckout to show
            // the format error.
            btnConfirmScanPay.setOnClickListener(v -> {
                if (etScanCodeInput != null) {
                    String authCode = etScanCodeInput.getText().toString().trim();
                    submitScanCodeCheckout(authCode);
                }
            });
        }

        // Camera scan payment direct entry (调用摄像头扫码)
        btnCameraScanPay = homeCodePayDetail.findViewById(R.id.btn_camera_scan_pay);
        if (btnCameraScanPay != null) {
            btnCameraScanPay.setOnClickListener(v -> {
                try {
                    // The result comes back through onActivityResult, which submits the decoded
                    // code.
                    Intent intent = new Intent(getContext(), PosScanCaptureActivity.class);
                    // The scan result comes back in onActivityResult under REQUEST_CODE_SCAN.
                    startActivityForResult(intent, PosScanRouteDispatcher.REQUEST_CODE_SCAN);
                } catch (Exception e) {
                    // A failed launch is reported in a toast and does not stop the panel from
                    // working.
                    Toast.makeText(getContext(), "启动摄像头扫码失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Applied at setup and again in onResume, so a mode changed in settings takes effect on
        // return to this screen.
        updateCameraScanPayButtonVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored scan input mode each time the fragment becomes visible.
        updateCameraScanPayButtonVisibility();
    }

    /**
     * 根据扫码输入模式更新摄像头扫码直接支付按钮的可见性
     * 仅模式 2 显示直接支付按钮，其余模式隐藏
     */
    public void updateCameraScanPayButtonVisibility() {
        // Skipped when the button is absent or the fragment is detached, since reading preferences
        // needs a context.
        if (btnCameraScanPay != null && getContext() != null) {
            int mode = PreferencesUtil.getInt(getContext(), "key_scan_input_mode", 0);
            // With no stored value the mode defaults to 0, which hides the button.
            btnCameraScanPay.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes a barcode from a capture result and submits it as a payment code without switching
     * tabs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PosMainActivity decodes the result first; the request-code 2001 branch reads the
        // SCAN_RESULT extra only when that returned null and the result is OK with data.
        String barcode = PosMainActivity.parseScanResultBarcode(requestCode, resultCode, data);
        if (barcode == null && requestCode == 2001 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            barcode = data.getStringExtra("SCAN_RESULT");
        }
        // Cancelled or empty scans stop here; otherwise the code is shown in the input and
        // submitted, and submitScanCodeCheckout still checks its format.
        if (!TextUtils.isEmpty(barcode)) {
            if (etScanCodeInput != null) {
                etScanCodeInput.setText(barcode);
            }
            submitScanCodeCheckout(barcode);
        }
    }

    /**
     * 动态根据屏幕的横向/纵向模式，重构顶部支付标签栏与主体结算容器的上下/左右排列结构与比例
     */
    public void setPortraitMode(boolean isPortrait) {
        // Returns without change before the views are bound or when detached, since the dp-to-px
        // conversions need a context.
        if (layoutPayRoot == null || layoutPayTabsBar == null || layoutPayDetail == null || getContext() == null) {
            return;
        }

        // Portrait stacks a 60dp horizontal tab row above the detail panel; landscape puts a 120dp
        // vertical tab column to the left of it.
        if (isPortrait) {
            // ===== 纵向模式 (Portrait Mode) =====
            layoutPayRoot.setOrientation(LinearLayout.VERTICAL);
            
            // 调整 Tabs 标签栏 (上方或靠左) 为横向紧凑排列
            LinearLayout.LayoutParams tabsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 60));
            // New LayoutParams objects replace the old ones entirely, so every margin is set
            // explicitly here.
            tabsParams.setMargins(0, 0, 0, 0);
            layoutPayTabsBar.setLayoutParams(tabsParams);
            layoutPayTabsBar.setOrientation(LinearLayout.HORIZONTAL);
            int tabPadding = CommonUtils.dip2px(getContext(), 3);
            layoutPayTabsBar.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);

            // 调整四个 Tab 子元素的内部布局与间距
            int[] tabLayoutIds = {R.id.layout_cash_pay, R.id.layout_code_pay, R.id.layout_customer_scan_pay, R.id.layout_member_pay};
            // Width 0 with weight 1 splits the row evenly among the four tabs, with a 2dp gap on
            // each side.
            for (int tabId : tabLayoutIds) {
                View tabView = layoutPayTabsBar.findViewById(tabId);
                if (tabView != null) {
                    LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    tabParams.setMargins(CommonUtils.dip2px(getContext(), 2), 0, CommonUtils.dip2px(getContext(), 2), 0);
                    tabView.setLayoutParams(tabParams);
                }
            }

            // 调整 Detail 结算容器 (下方或靠右) 占满全宽
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            // Height 0 with weight 1 gives the detail panel all height left under the tab row.
            detailParams.setMargins(0, CommonUtils.dip2px(getContext(), 4), 0, 0);
            layoutPayDetail.setLayoutParams(detailParams);

        } else {
            // ===== 横向模式 (Landscape Mode) =====
            layoutPayRoot.setOrientation(LinearLayout.HORIZONTAL);

            // 调整 Tabs 标签栏 (上方或靠左) 为纵向竖排纵列
            LinearLayout.LayoutParams tabsParams = new LinearLayout.LayoutParams(
                    CommonUtils.dip2px(getContext(), 120), ViewGroup.LayoutParams.MATCH_PARENT);
            // Fixed 120dp width for the tab column; the detail panel takes the rest through its
            // weight.
            tabsParams.setMargins(0, 0, 0, 0);
            layoutPayTabsBar.setLayoutParams(tabsParams);
            layoutPayTabsBar.setOrientation(LinearLayout.VERTICAL);
            layoutPayTabsBar.setPadding(0, CommonUtils.dip2px(getContext(), 6), 0, 0);

            // 调整四个 Tab 子元素的间距与排列
            int[] tabLayoutIds = {R.id.layout_cash_pay, R.id.layout_code_pay, R.id.layout_customer_scan_pay, R.id.layout_member_pay};
            // In the column each tab gets a fixed 72dp height and full column width instead of an
            // equal weight share.
            for (int tabId : tabLayoutIds) {
                View tabView = layoutPayTabsBar.findViewById(tabId);
                if (tabView != null) {
                    LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getContext(), 72));
                    tabParams.setMargins(CommonUtils.dip2px(getContext(), 4), CommonUtils.dip2px(getContext(), 3), CommonUtils.dip2px(getContext(), 4), 0);
                    tabView.setLayoutParams(tabParams);
                }
            }

            // 调整 Detail 结算容器 (下方或靠右) 占满剩余宽度
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // Width 0 with weight 1 lets the detail panel fill the width beside the tab column,
            // with a 6dp gap.
            detailParams.setMargins(CommonUtils.dip2px(getContext(), 6), 0, 0, 0);
            layoutPayDetail.setLayoutParams(detailParams);
        }
    }

    /**
     * Binds each tab to its switch method; the member tab only shows a toast and never changes the
     * visible panel.
     */
    private void initTabEvents() {
        CommonViewUtils.setOnClick(layoutCodePayTab, v -> switchToCodePay());
        CommonViewUtils.setOnClick(layoutCustomerScanPayTab, v -> switchToCustomerScanPay());
        CommonViewUtils.setOnClick(layoutCashPayTab, v -> switchToCashPay());
        CommonViewUtils.setOnClick(layoutMemberPayTab, v -> Toast.makeText(getContext(), "会员充值与储值扣款功能暂缓开放", Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows only the cash panel and marks its tab and caption active; the panel and tab fields are
     * used without null checks.
     */
    private void switchToCashPay() {
        homeCashPayDetail.setVisibility(View.VISIBLE);
        homeCodePayDetail.setVisibility(View.GONE);
        homeCustomerScanPayDetail.setVisibility(View.GONE);
        homeMemberPayDetail.setVisibility(View.GONE);

        layoutCashPayTab.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
        layoutCodePayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutCustomerScanPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutMemberPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);

        if (tvPayCashTips != null) {
            tvPayCashTips.setTextColor(getResources().getColor(R.color.pos_brand_primary));
        }
        if (tvPayCodeTips != null) {
            tvPayCodeTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayCustomerScanTips != null) {
            tvPayCustomerScanTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayMemberTips != null) {
            tvPayMemberTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
    }

    /**
     * Same pattern as switchToCashPay for the payment-code panel.
     */
    private void switchToCodePay() {
        homeCodePayDetail.setVisibility(View.VISIBLE);
        homeCashPayDetail.setVisibility(View.GONE);
        homeCustomerScanPayDetail.setVisibility(View.GONE);
        homeMemberPayDetail.setVisibility(View.GONE);

        layoutCodePayTab.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
        layoutCashPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutCustomerScanPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutMemberPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);

        if (tvPayCodeTips != null) {
            tvPayCodeTips.setTextColor(getResources().getColor(R.color.pos_brand_primary));
        }
        if (tvPayCashTips != null) {
            tvPayCashTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayCustomerScanTips != null) {
            tvPayCustomerScanTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayMemberTips != null) {
            tvPayMemberTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }

        // 切换即聚焦扫码输入框
        if (etScanCodeInput != null) {
            // Focusing the code input lets scanner keystrokes, which act as typing, go straight
            // into it.
            etScanCodeInput.requestFocus();
        }
    }

    /**
     * Same pattern for the customer-scan panel, with no focus change because that panel has no
     * input field.
     */
    private void switchToCustomerScanPay() {
        homeCustomerScanPayDetail.setVisibility(View.VISIBLE);
        homeCashPayDetail.setVisibility(View.GONE);
        homeCodePayDetail.setVisibility(View.GONE);
        homeMemberPayDetail.setVisibility(View.GONE);

        layoutCustomerScanPayTab.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
        layoutCashPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutCodePayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
        layoutMemberPayTab.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);

        if (tvPayCustomerScanTips != null) {
            tvPayCustomerScanTips.setTextColor(getResources().getColor(R.color.pos_brand_primary));
        }
        if (tvPayCashTips != null) {
            tvPayCashTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayCodeTips != null) {
            tvPayCodeTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
        if (tvPayMemberTips != null) {
            tvPayMemberTips.setTextColor(getResources().getColor(R.color.pos_text_sub));
        }
    }

    /**
     * 订阅事件
     *
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEventBean event) {
        // Only type 1106 is handled; this loads a new cart and resets the payment state.
        if (event.getType() == 1106) {
            if (event.getProductList() != null) {
                // A copy of the list is kept, so changes the sender makes later do not alter this
                // checkout, and cancelAndReturn can clear the copy; a null list keeps the previous
                // cart.
                mCartList = new ArrayList<>(event.getProductList());
            }
            mTotalPrice = event.getTotalPrice();
            // A new random serial per cart; every submit and retry for this cart sends the same
            // value until cancelAndReturn clears it.
            mCurrentClientSn = UUID.randomUUID().toString();
            // Resets the lock in case an earlier request never reported back.
            mIsSubmitting = false;
            // The member may be null, in which case requests carry no member fields.
            mPosMemberDto = event.getPosMember();

            // 重新计算抹零与取整，并刷新全部输入框与文字反馈
            updateRoundingUiState();
            // The rounding highlight and payable amount are refreshed before the cash tab is
            // shown, so the cash panel opens with the new amount pre-filled.
            recalculateAndRefreshPayable();

            // 默认展示现金收款标签
            switchToCashPay();
        }
    }

    /**
     * Submits the full payable amount as one CUSTOMER_SCAN payment with no code input; change is
     * always 0.00 on this path.
     */
    private void submitCustomerScanCheckout() {
        // Ignores taps while a checkout request is pending.
        if (mIsSubmitting) return;
        if (mCartList == null || mCartList.isEmpty()) {
            Toast.makeText(getContext(), "购物车无商品，请先添加商品", Toast.LENGTH_SHORT).show();
            return;
        }

        PosApiClient apiClient = PosApiClient.getInstance();
        PosAuthUserDto cashierUser = apiClient.getCashierUser();
        // The store id comes from the logged-in cashier; an empty value stops the checkout with a
        // re-login hint.
        String scId = (cashierUser != null) ? cashierUser.getDefaultScId() : "";

        if (TextUtils.isEmpty(scId)) {
            Toast.makeText(getContext(), "未获取到有效门店授权，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rounds to two places so the amount sent and shown matches the label, e.g. 23.4 becomes
        // 23.40.
        BigDecimal payable = BigDecimal.valueOf(mPayablePrice).setScale(2, RoundingMode.HALF_UP);

        // === Demo Mode or No-Backend Mock ===
        if (apiClient.isOfflineDemoMode()) {
            // Demo mode returns before the lock is set and without a network call, using a
            // time-based order number.
            String simulatedOrderSn = "DEMO-CUST-" + System.currentTimeMillis();
            showCheckoutSuccessDialog(simulatedOrderSn, payable.toString(), payable.toString(), "0.00");
            return;
        }

        PosCheckoutReq req = new PosCheckoutReq();
        // The serial is empty after cancelAndReturn or before any cart event, so a new one is made
        // here.
        if (TextUtils.isEmpty(mCurrentClientSn)) {
            mCurrentClientSn = UUID.randomUUID().toString();
        }
        // Reusing mCurrentClientSn means a retry after a failure sends the same serial as the
        // failed attempt.
        req.setClientSn(mCurrentClientSn);
        req.setScId(scId);
        // The rounding amount is sent only when it is a real reduction, using the same 0.0001
        // threshold as the discount tip.
        if (mRoundingDiff > 0.0001) {
            req.setRoundingAmount(BigDecimal.valueOf(mRoundingDiff).setScale(2, RoundingMode.HALF_UP));
        }
        if (mPosMemberDto != null) {
            req.setMemberId(mPosMemberDto.getId());
            req.setMemberName(mPosMemberDto.getName());
        }
        // Rebuilt from mCartList on each submit.
        req.setItems(buildCheckoutItems());

        // One pay type covers the whole payable amount; no payment is split.
        List<PosCheckoutReq.PayTypeDto> payTypes = new ArrayList<>();
        PosCheckoutReq.PayTypeDto customerScanPay = new PosCheckoutReq.PayTypeDto();
        customerScanPay.setPayTypeId("CUSTOMER_SCAN");
        customerScanPay.setPayTypeName("客户扫码付");
        customerScanPay.setAmount(payable);
        payTypes.add(customerScanPay);
        req.setPayTypes(payTypes);

        // The lock is set only after every check has passed, so a rejected submit never leaves it
        // set.
        mIsSubmitting = true;
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).showLoading();
        }

        // Both callbacks clear the lock and hide the loading view before anything else, so a
        // failure allows a retry.
        apiClient.checkoutPay(req, new PosApiClient.ApiCallback<PosCheckoutResp>() {
            @Override
            public void onSuccess(PosCheckoutResp response) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }
                // Missing response fields fall back to local values: an empty order number, and
                // the locally computed payable amount.
                String orderSn = (response != null) ? response.getOrderSn() : "";
                BigDecimal actual = (response != null && response.getActualPayAmount() != null) ? response.getActualPayAmount() : payable;
                showCheckoutSuccessDialog(orderSn, actual.toString(), actual.toString(), "0.00");
            }

            @Override
            public void onFailure(String errMsg, int code) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }
                // The failure toast shows the server message and code; the cart and serial are
                // kept for another attempt.
                Toast.makeText(getContext(), "客户扫码结账失败: " + errMsg + " (错误码: " + code + ")", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Validates the cart, the typed cash and the store id, then submits one CASH payment for the
     * payable amount together with the cash received.
     */
    private void submitCashCheckout() {
        if (mIsSubmitting) return;

        if (mCartList == null || mCartList.isEmpty()) {
            Toast.makeText(getContext(), "购物车无商品", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reads the field the keypad fills, so whatever the watcher last used for the change is
        // what gets submitted.
        String cashStr = etInputCash.getText().toString().trim();
        if (TextUtils.isEmpty(cashStr)) {
            Toast.makeText(getContext(), "请输入实收金额", Toast.LENGTH_SHORT).show();
            return;
        }

        BigDecimal cashReceived;
        try {
            // Rejects unparseable text with a toast instead of throwing.
            cashReceived = new BigDecimal(cashStr);
        } catch (Exception e) {
            Toast.makeText(getContext(), "实收金额格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        BigDecimal payable = BigDecimal.valueOf(mPayablePrice).setScale(2, RoundingMode.HALF_UP);
        // Underpayment is refused: for example 20.00 against 23.40 stops here, while 23.40 or more
        // continues.
        if (cashReceived.compareTo(payable) < 0) {
            Toast.makeText(getContext(), "实收金额不能小于应收金额", Toast.LENGTH_SHORT).show();
            return;
        }

        PosApiClient apiClient = PosApiClient.getInstance();
        PosAuthUserDto cashierUser = apiClient.getCashierUser();
        // Cash passes the amount checks before the store id check, so an empty cash field is
        // reported first.
        String scId = (cashierUser != null) ? cashierUser.getDefaultScId() : "";

        if (TextUtils.isEmpty(scId)) {
            Toast.makeText(getContext(), "未获取到有效门店信息，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // === Demo Mode or No-Backend Mock ===
        if (apiClient.isOfflineDemoMode()) {
            // In demo mode the change is computed locally, e.g. 50 received for 23.40 shows 26.60.
            BigDecimal simulatedChange = cashReceived.subtract(payable).setScale(2, RoundingMode.HALF_UP);
            String simulatedOrderSn = "DEMO-" + System.currentTimeMillis();
            showCheckoutSuccessDialog(simulatedOrderSn, payable.toString(), cashReceived.toString(), simulatedChange.toString());
            return;
        }

        // Same request build as the other paths, plus the cash received.
        PosCheckoutReq req = new PosCheckoutReq();
        if (TextUtils.isEmpty(mCurrentClientSn)) {
            mCurrentClientSn = UUID.randomUUID().toString();
        }
        req.setClientSn(mCurrentClientSn);
        req.setScId(scId);
        // The cash received goes in the request, while the pay type amount below is the payable
        // amount, not the cash handed over.
        req.setCashReceived(cashReceived);
        if (mRoundingDiff > 0.0001) {
            req.setRoundingAmount(BigDecimal.valueOf(mRoundingDiff).setScale(2, RoundingMode.HALF_UP));
        }
        if (mPosMemberDto != null) {
            req.setMemberId(mPosMemberDto.getId());
            req.setMemberName(mPosMemberDto.getName());
        }
        req.setItems(buildCheckoutItems());

        List<PosCheckoutReq.PayTypeDto> payTypes = new ArrayList<>();
        PosCheckoutReq.PayTypeDto cashPay = new PosCheckoutReq.PayTypeDto();
        cashPay.setPayTypeId("CASH");
        cashPay.setPayTypeName("现金");
        cashPay.setAmount(payable);
        payTypes.add(cashPay);
        req.setPayTypes(payTypes);

        // The lock is set just before the network call and cleared in both callbacks.
        mIsSubmitting = true;
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).showLoading();
        }

        apiClient.checkoutPay(req, new PosApiClient.ApiCallback<PosCheckoutResp>() {
            @Override
            public void onSuccess(PosCheckoutResp response) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }

                // Prefers server values, falling back to the local figures for any null field.
                String orderSn = (response != null) ? response.getOrderSn() : "";
                BigDecimal actual = (response != null && response.getActualPayAmount() != null) ? response.getActualPayAmount() : payable;
                BigDecimal received = (response != null && response.getCashReceived() != null) ? response.getCashReceived() : cashReceived;
                // The fallback change uses the same subtraction as the demo branch, so both paths
                // show the same result for the same input.
                BigDecimal change = (response != null && response.getChangeAmount() != null) ? response.getChangeAmount() : cashReceived.subtract(payable).setScale(2, RoundingMode.HALF_UP);

                showCheckoutSuccessDialog(orderSn, actual.toString(), received.toString(), change.toString());
            }

            @Override
            public void onFailure(String errMsg, int code) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }
                // The serial is not cleared on failure, so pressing the button again resubmits
                // with the same serial.
                Toast.makeText(getContext(), "结账失败: " + errMsg + " (错误码: " + code + ")，可重新点击结算重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the 1107 event, may print a receipt, and shows a success dialog whose Done button
     * returns to product selection.
     */
    private void showCheckoutSuccessDialog(String orderSn, String payableStr, String receivedStr, String changeStr) {
        // Posted before the context check, so the 1107 event goes out even if the fragment has
        // detached. It carries the order number, which a bound payment is related to.
        BaseEventBean doneEvent = new BaseEventBean(1107);
        doneEvent.setValue(orderSn);
        EventBus.getDefault().post(doneEvent);

        // Printing and the dialog need a context; once the fragment is detached only the event is
        // posted.
        if (getContext() == null) return;

        boolean autoPrint = PrinterConfigHelper.isAutoPrint(getContext());
        // Auto-print also needs an order number, so an empty orderSn from a response without one
        // skips printing.
        if (autoPrint && !TextUtils.isEmpty(orderSn)) {
            // Fetches the full order detail for the number, then prints it through the activity's
            // PrinterPresenter when the host is PosMainActivity and a presenter exists.
            PosApiClient.getInstance().searchReturnOrderDetail(orderSn, new PosApiClient.ApiCallback<PosOrderDetailVo>() {
                @Override
                public void onSuccess(PosOrderDetailVo vo) {
                    if (getActivity() instanceof PosMainActivity) {
                        PrinterPresenter presenter = ((PosMainActivity) getActivity()).getPrinterPresenter();
                        if (presenter != null) {
                            presenter.printRetailOrderReceipt(getContext(), vo);
                        }
                    }
                }

                // A failed detail lookup prints nothing and shows no message; the success dialog
                // still appears.
                @Override
                public void onFailure(String errMsg, int code) {
                }
            });
        }

        // The dialog lists the order number and the payable, received and change amounts exactly
        // as the caller formatted them.
        String message = "订单编号：" + orderSn + "\n" +
                "应收金额：￥" + payableStr + "\n" +
                "实收金额：￥" + receivedStr + "\n" +
                "找零金额：￥" + changeStr;
        // Done runs cancelAndReturn, which clears the cart so it cannot be checked out a second
        // time.
        PosStandardConfirmDialog.show(getContext(), "收银成功", message, "完成", null, () -> cancelAndReturn());
    }

    /**
     * Clears the checkout state and shows the product screen; until the next 1106 event every
     * submit stops at the empty-cart check.
     */
    private void cancelAndReturn() {
        mIsSubmitting = false;
        // Clears the fragment's own copy of the cart; the list passed in the event is untouched.
        mCartList.clear();
        // Emptying the serial makes the next submit generate a new one.
        mCurrentClientSn = "";
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).showProductFragment();
        }
    }

    /**
     * Public entry for a code read outside the code panel: it switches to the code tab, shows the
     * trimmed code and submits it at once.
     */
    public void orderUnionPay(String qrCodeContent) {
        if (TextUtils.isEmpty(qrCodeContent)) {
            Toast.makeText(getContext(), "扫码枪未读取到付款码，请对准条形码重新扫描", Toast.LENGTH_SHORT).show();
            return;
        }
        // Switching first makes the code panel visible, so a format or payment error appears where
        // the cashier can see it.
        switchToCodePay();
        if (etScanCodeInput != null) {
            etScanCodeInput.setText(qrCodeContent.trim());
        }
        // 扫码枪读取付款码后自动发起结算
        submitScanCodeCheckout(qrCodeContent.trim());
    }

    /**
     * Validates the code and cart, then submits one ONLINE_SCAN payment with the code as
     * payAuthCode.
     */
    private void submitScanCodeCheckout(String authCode) {
        if (mIsSubmitting) return;

        if (mCartList == null || mCartList.isEmpty()) {
            Toast.makeText(getContext(), "购物车无商品，请先添加商品", Toast.LENGTH_SHORT).show();
            return;
        }

        // The code must be 16 to 24 digits only: an 18-digit code passes, while 15 digits or any
        // letter fails.
        boolean isValidAuthCode = !TextUtils.isEmpty(authCode) && authCode.matches("\\d{16,24}");
        // A bad code shows both the inline hint and a toast and sends nothing.
        if (!isValidAuthCode) {
            if (scanCodeFailTips != null) {
                scanCodeFailTips.setText("付款码无效，必须为16~24位微信/支付宝付款码纯数字！");
                scanCodeFailTips.setVisibility(View.VISIBLE);
            }
            Toast.makeText(getContext(), "请输入或扫描有效的微信/支付宝付款码(16-24位纯数字)", Toast.LENGTH_SHORT).show();
            return;
        }

        // 隐藏上一次报错
        if (scanCodeFailTips != null) {
            scanCodeFailTips.setVisibility(View.GONE);
        }

        // The code check comes before the store id check, so a malformed code is reported even
        // when the cashier has no store.
        PosApiClient apiClient = PosApiClient.getInstance();
        PosAuthUserDto cashierUser = apiClient.getCashierUser();
        String scId = (cashierUser != null) ? cashierUser.getDefaultScId() : "";

        if (TextUtils.isEmpty(scId)) {
            Toast.makeText(getContext(), "未获取到有效门店授权，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rounded to two places, matching the amount shown on the code panel.
        BigDecimal payable = BigDecimal.valueOf(mPayablePrice).setScale(2, RoundingMode.HALF_UP);

        // === Demo Mode or No-Backend Mock ===
        if (apiClient.isOfflineDemoMode()) {
            String simulatedOrderSn = "DEMO-SCAN-" + System.currentTimeMillis();
            showCheckoutSuccessDialog(simulatedOrderSn, payable.toString(), payable.toString(), "0.00");
            return;
        }

        PosCheckoutReq req = new PosCheckoutReq();
        if (TextUtils.isEmpty(mCurrentClientSn)) {
            mCurrentClientSn = UUID.randomUUID().toString();
        }
        req.setClientSn(mCurrentClientSn);
        req.setScId(scId);
        // The code is sent as the payment's authorisation code.
        req.setPayAuthCode(authCode); // payAuthCode carries scanned ID (微信/支付宝付款码)
        // Same rounding and member handling as the other submit paths.
        if (mRoundingDiff > 0.0001) {
            req.setRoundingAmount(BigDecimal.valueOf(mRoundingDiff).setScale(2, RoundingMode.HALF_UP));
        }
        if (mPosMemberDto != null) {
            req.setMemberId(mPosMemberDto.getId());
            req.setMemberName(mPosMemberDto.getName());
        }
        req.setItems(buildCheckoutItems());

        List<PosCheckoutReq.PayTypeDto> payTypes = new ArrayList<>();
        PosCheckoutReq.PayTypeDto onlinePay = new PosCheckoutReq.PayTypeDto();
        onlinePay.setPayTypeId("ONLINE_SCAN");
        onlinePay.setPayTypeName("微信/支付宝被扫");
        onlinePay.setAmount(payable);
        payTypes.add(onlinePay);
        req.setPayTypes(payTypes);

        // Locks against repeated scans or Enter presses until a callback runs.
        mIsSubmitting = true;
        if (getActivity() instanceof PosMainActivity) {
            ((PosMainActivity) getActivity()).showLoading();
        }

        // Both callbacks hide the loading view and release the lock, so the cashier can rescan
        // after a failure.
        apiClient.checkoutPay(req, new PosApiClient.ApiCallback<PosCheckoutResp>() {
            @Override
            public void onSuccess(PosCheckoutResp response) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }
                // Change is 0.00 and received equals payable, since the full amount is charged to
                // the code.
                String orderSn = (response != null) ? response.getOrderSn() : "";
                BigDecimal actual = (response != null && response.getActualPayAmount() != null) ? response.getActualPayAmount() : payable;
                showCheckoutSuccessDialog(orderSn, actual.toString(), actual.toString(), "0.00");
            }

            @Override
            public void onFailure(String errMsg, int code) {
                mIsSubmitting = false;
                if (getActivity() instanceof PosMainActivity) {
                    ((PosMainActivity) getActivity()).showLoading(false);
                }
                // The failure message also goes to the inline hint, where it stays visible after
                // the toast disappears.
                if (scanCodeFailTips != null) {
                    scanCodeFailTips.setText("支付失败: " + errMsg);
                    scanCodeFailTips.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getContext(), "通联扫码扣款失败: " + errMsg + " (错误码: " + code + ")", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps each cart entry to a checkout item with SKU, quantity, unit price and discount rate; a
     * null cart gives an empty list.
     */
    private List<PosCheckoutReq.CheckoutItemDto> buildCheckoutItems() {
        List<PosCheckoutReq.CheckoutItemDto> list = new ArrayList<>();
        if (mCartList != null) {
            for (ProductListBean.DataBean product : mCartList) {
                PosCheckoutReq.CheckoutItemDto itemDto = new PosCheckoutReq.CheckoutItemDto();
                itemDto.setSkuId(product.getSkuId());
                itemDto.setOrderNum(product.getOrderNum());
                // Price and discount rate are rounded half-up to two places, e.g. a price of 3.456
                // is sent as 3.46.
                itemDto.setCustomPrice(BigDecimal.valueOf(product.getPrice()).setScale(2, RoundingMode.HALF_UP));
                // The discount rate is sent as the bean holds it, only rescaled, with no
                // conversion of units.
                itemDto.setDiscountRate(BigDecimal.valueOf(product.getDiscountRate()).setScale(2, RoundingMode.HALF_UP));
                // 非标商品附带自定义名称与非标标记
                if (product.isNonBarcode() || (product.getSkuId() != null && product.getSkuId().startsWith("NON-BARCODE-"))) {
                    // Items count as non-barcode when flagged on the bean or when their SKU starts
                    // with NON-BARCODE-; they also carry their display name, since the SKU alone
                    // may not identify them.
                    itemDto.setCustomName(product.getProdName());
                    itemDto.setNonBarcode(true);
                }
                // Every cart entry produces exactly one item, in cart order.
                list.add(itemDto);
            }
        }
        return list;
    }

    /**
     * Public hook that only shows a toast; receipts are printed from showCheckoutSuccessDialog.
     */
    public void printOrderInfo() {
        Toast.makeText(getContext(), "打印功能已就绪", Toast.LENGTH_SHORT).show();
    }

    /**
     * Supplies the layout resource for this fragment.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_main_pay_layout;
    }

    /**
     * Rounding result label, found inside the rounding bar by initRoundingViews; it stays null if
     * the bar is missing.
     */
    private TextView tvRoundingDiscountTip;
}
