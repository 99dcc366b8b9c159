/*
 * Reprices the lines of a cart list in one of two ways: a percentage rate applied to each line's
 * base price, or a target order total spread across lines by their share of the current amount.
 * The list passed in is changed in place. initViews wires the controls and shows the count and
 * base total, and initData opens the rate tab at 90. Every edit reruns updatePreview, which totals
 * the same list without writing to it. applyOverall checks the input, writes price, rate and
 * modified flag into each line, calls CartSessionManager, then dismisses and notifies the
 * listener; reset-all follows the same close path.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;

import com.xw.repo.XEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 商品整单折扣弹窗
 */
public class OverallDiscountDialog extends Dialog {

    /**
     * Lines are edited in place and are never null, because a null argument becomes an empty list;
     * every loop then does nothing, and applyOverall reports an empty cart.
     */
    private final List<ProductListBean.DataBean> cartItems;
    /**
     * Called once after an apply or reset has changed the lines and the dialog is dismissed; it
     * may be null, and each call site checks.
     */
    private final OnOverallDiscountAppliedListener listener;

    private TextView tabOverallDiscount;
    private TextView tabOverallPrice;
    private LinearLayout layoutOverallDiscountPanel;
    private LinearLayout layoutOverallPricePanel;
    private XEditText etOverallDiscountRate;
    private XEditText etOverallTargetPrice;
    private AppCompatCheckBox cbOverrideItemModified;
    private TextView tvOverallPreviewTotal;
    private TextView tvOverallPreviewDiscount;

    /**
     * True while the rate tab is shown; it selects which input updatePreview reads and which
     * branch applyOverall takes, and the text watchers check it so edits to the hidden field do
     * not replace the preview.
     */
    private boolean isDiscountMode = true;

    public interface OnOverallDiscountAppliedListener {
        void onApplied();
    }

    public OverallDiscountDialog(Context context, List<ProductListBean.DataBean> cartItems,
                                 OnOverallDiscountAppliedListener listener) {
        super(context, R.style.MyDialog);
        this.cartItems = cartItems == null ? Collections.emptyList() : cartItems;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_overall_discount);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 85% of the screen, capped at 560dp: a 1920px screen at density 2 gives
            // 1632px, above the 1120px cap, so 1120px is used.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
            if (width > getContext().getResources().getDisplayMetrics().density * 560f) {
                width = (int) (getContext().getResources().getDisplayMetrics().density * 560f);
            }
            lp.width = width;
            window.setAttributes(lp);
        }

        // Views must be bound first, because initData calls switchMode and setText on the fields
        // found here.
        initViews();
        initData();
    }

    private void initViews() {
        TextView tvItemsCount = findViewById(R.id.tv_overall_dialog_items_count);
        TextView tvOriTotal = findViewById(R.id.tv_overall_dialog_ori_total);
        tabOverallDiscount = findViewById(R.id.tab_overall_discount);
        tabOverallPrice = findViewById(R.id.tab_overall_price);
        layoutOverallDiscountPanel = findViewById(R.id.layout_overall_discount_panel);
        layoutOverallPricePanel = findViewById(R.id.layout_overall_price_panel);
        etOverallDiscountRate = findViewById(R.id.et_overall_discount_rate);
        etOverallTargetPrice = findViewById(R.id.et_overall_target_price);
        cbOverrideItemModified = findViewById(R.id.cb_override_item_modified);
        tvOverallPreviewTotal = findViewById(R.id.tv_overall_preview_total);
        tvOverallPreviewDiscount = findViewById(R.id.tv_overall_preview_discount);

        findViewById(R.id.btn_dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_overall_cancel).setOnClickListener(v -> dismiss());
        tabOverallDiscount.setOnClickListener(v -> switchMode(true));
        tabOverallPrice.setOnClickListener(v -> switchMode(false));

        // Quick buttons only fill the rate field; its watcher refreshes the preview, and nothing
        // reaches the cart until confirm.
        bindQuickDiscount(R.id.btn_overall_quick_95, "95");
        bindQuickDiscount(R.id.btn_overall_quick_90, "90");
        bindQuickDiscount(R.id.btn_overall_quick_85, "85");
        bindQuickDiscount(R.id.btn_overall_quick_80, "80");

        etOverallDiscountRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isDiscountMode) {
                    updatePreview();
                }
            }
        });

        etOverallTargetPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isDiscountMode) {
                    updatePreview();
                }
            }
        });

        // When this box is absent, forceApplyAll counts as true in both preview and apply, so
        // manually priced lines are repriced too.
        if (cbOverrideItemModified != null) {
            cbOverrideItemModified.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isDiscountMode) {
                    updatePreview();
                }
            });
        }

        // Reset sets each line's price back to oriPrice when positive (otherwise the price stays),
        // rate to 100 and the modified flag off, then closes and notifies like a successful apply.
        findViewById(R.id.btn_overall_reset_all).setOnClickListener(v -> {
            for (ProductListBean.DataBean item : cartItems) {
                item.setPrice(item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice());
                item.setDiscountRate(100);
                item.setPriceModified(false);
            }
            CartSessionManager.getInstance().resetAllDiscounts();
            Toast.makeText(getContext(), "已恢复整单全部原价与标价", Toast.LENGTH_SHORT).show();
            dismiss();
            if (listener != null) {
                listener.onApplied();
            }
        });

        findViewById(R.id.btn_overall_confirm).setOnClickListener(v -> applyOverall());

        // The count sums raw quantities, while the total uses at least 1 unit per line: a line
        // with orderNum 0 and base 5 adds 0 to the count but 5.00 to the total.
        int totalCount = 0;
        BigDecimal oriTotal = BigDecimal.ZERO;
        for (ProductListBean.DataBean item : cartItems) {
            totalCount += item.getOrderNum();
            oriTotal = oriTotal.add(BigDecimal.valueOf(item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice())
                    .multiply(BigDecimal.valueOf(Math.max(1, item.getOrderNum()))));
        }
        tvItemsCount.setText(String.format(Locale.CHINA, "商品总数: %d 件", totalCount));
        tvOriTotal.setText(String.format(Locale.CHINA, "标价原总额: ¥%.2f", oriTotal.doubleValue()));
    }

    /**
     * Moving the cursor to the end leaves it after the inserted text, for example index 2 for
     * "95".
     */
    private void bindQuickDiscount(int btnId, String rate) {
        View btn = findViewById(btnId);
        if (btn != null) {
            btn.setOnClickListener(v -> {
                etOverallDiscountRate.setText(rate);
                etOverallDiscountRate.setSelection(rate.length());
            });
        }
    }

    /**
     * Opens on the rate tab with 90 filled in; the rate watcher and the final call both turn that
     * into the first preview.
     */
    private void initData() {
        switchMode(true);
        etOverallDiscountRate.setText("90");
        updatePreview();
    }

    /**
     * Switching to the target tab always overwrites the target field with the current total of
     * price times quantity (at least 1): prices 10 and 5.5 with quantities 2 and 0 give "25.50".
     */
    private void switchMode(boolean isDisc) {
        // Set before the target text is written, so that field's watcher sees the new mode and
        // refreshes the preview.
        isDiscountMode = isDisc;
        if (isDisc) {
            tabOverallDiscount.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
            tabOverallDiscount.setTextColor(getContext().getResources().getColor(R.color.pos_brand_primary));
            tabOverallPrice.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
            tabOverallPrice.setTextColor(getContext().getResources().getColor(R.color.pos_text_sub));
            layoutOverallDiscountPanel.setVisibility(View.VISIBLE);
            layoutOverallPricePanel.setVisibility(View.GONE);
        } else {
            tabOverallPrice.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
            tabOverallPrice.setTextColor(getContext().getResources().getColor(R.color.pos_brand_primary));
            tabOverallDiscount.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
            tabOverallDiscount.setTextColor(getContext().getResources().getColor(R.color.pos_text_sub));
            layoutOverallPricePanel.setVisibility(View.VISIBLE);
            layoutOverallDiscountPanel.setVisibility(View.GONE);

            BigDecimal current = BigDecimal.ZERO;
            for (ProductListBean.DataBean item : cartItems) {
                current = current.add(BigDecimal.valueOf(item.getPrice())
                        .multiply(BigDecimal.valueOf(Math.max(1, item.getOrderNum()))));
            }
            etOverallTargetPrice.setText(String.format(Locale.CHINA, "%.2f", current.doubleValue()));
        }
        updatePreview();
    }

    private void updatePreview() {
        // oriTotal uses base price times quantity; newTotal starts as the current total and is
        // kept whenever the active field is empty or does not parse.
        BigDecimal oriTotal = BigDecimal.ZERO;
        BigDecimal newTotal = BigDecimal.ZERO;
        for (ProductListBean.DataBean item : cartItems) {
            int qty = Math.max(1, item.getOrderNum());
            BigDecimal base = BigDecimal.valueOf(item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice());
            oriTotal = oriTotal.add(base.multiply(BigDecimal.valueOf(qty)));

            BigDecimal itemAmount = BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(qty));
            newTotal = newTotal.add(itemAmount);
        }

        if (isDiscountMode) {
            String rateStr = etOverallDiscountRate.getText().toString().trim();
            if (!TextUtils.isEmpty(rateStr)) {
                try {
                    double rate = Double.parseDouble(rateStr);
                    if (rate < 0) rate = 0;
                    // The rate is applied to each repriced line's base, rounded per unit to cents
                    // as when applying. Lines keeping a manual price stay at their current price.
                    // Negative rates count as 0. Rates over 100 are not capped here, so the
                    // preview can exceed the original total.
                    boolean forceApplyAll = cbOverrideItemModified == null || cbOverrideItemModified.isChecked();
                    newTotal = BigDecimal.ZERO;
                    for (ProductListBean.DataBean item : cartItems) {
                        int qty = Math.max(1, item.getOrderNum());
                        BigDecimal unit;
                        // Example: base 20 at rate 85 gives 17.00 per unit; base 3.33 at 90 gives
                        // 2.997, rounded to 3.00 before multiplying by quantity.
                        if (item.isPriceModified() && !forceApplyAll) {
                            unit = BigDecimal.valueOf(item.getPrice());
                        } else {
                            double base = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                            unit = BigDecimal.valueOf(base).multiply(BigDecimal.valueOf(rate))
                                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                        }
                        newTotal = newTotal.add(unit.multiply(BigDecimal.valueOf(qty)));
                    }
                    newTotal = newTotal.setScale(2, RoundingMode.HALF_UP);
                } catch (Exception ignored) {
                }
            }
        } else {
            String targetStr = etOverallTargetPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(targetStr)) {
                try {
                    double target = Double.parseDouble(targetStr);
                    if (target < 0) target = 0;
                    // Target mode previews the entered amount itself, with negatives shown as 0,
                    // rounded to cents.
                    newTotal = BigDecimal.valueOf(target).setScale(2, RoundingMode.HALF_UP);
                } catch (Exception ignored) {
                }
            }
        }

        // Savings are measured against base prices and floored at 0, so a new total above the base
        // total shows no discount.
        BigDecimal saved = oriTotal.subtract(newTotal);
        if (saved.compareTo(BigDecimal.ZERO) < 0) {
            saved = BigDecimal.ZERO;
        }
        tvOverallPreviewTotal.setText(String.format(Locale.CHINA, "¥%.2f", newTotal.doubleValue()));
        tvOverallPreviewDiscount.setText(String.format(Locale.CHINA, "整单优惠让利: -¥%.2f", saved.doubleValue()));
    }

    /**
     * Bad input shows a toast and returns with the dialog still open; an empty cart instead
     * dismisses without calling the listener.
     */
    private void applyOverall() {
        if (cartItems.isEmpty()) {
            Toast.makeText(getContext(), "购物车无商品", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        if (isDiscountMode) {
            String rateStr = etOverallDiscountRate.getText().toString().trim();
            if (TextUtils.isEmpty(rateStr)) {
                Toast.makeText(getContext(), "请输入有效的整单折扣率", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double rate = Double.parseDouble(rateStr);
                // Unlike the preview, rates above 100 are refused here.
                if (rate < 0 || rate > 100) {
                    Toast.makeText(getContext(), "折扣率应在 0% ~ 100% 之间", Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean forceApplyAll = cbOverrideItemModified == null || cbOverrideItemModified.isChecked();
                for (ProductListBean.DataBean item : cartItems) {
                    if (item.isPriceModified() && !forceApplyAll) {
                        continue;
                    }
                    // The base is stored into oriPrice before the price changes, so repeated
                    // applies start from the same base and do not compound: rate 90 applied twice
                    // to base 10 gives 9.00 both times.
                    double base = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                    item.setOriPrice(base);
                    item.setDiscountRate(rate);
                    item.setPriceModified(true);
                    double newPrice = BigDecimal.valueOf(base)
                            .multiply(BigDecimal.valueOf(rate))
                            .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                            .doubleValue();
                    item.setPrice(newPrice);
                }
                CartSessionManager.getInstance().applyOverallDiscount(rate, forceApplyAll);
            } catch (Exception e) {
                Toast.makeText(getContext(), "整单折扣率格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            String targetStr = etOverallTargetPrice.getText().toString().trim();
            if (TextUtils.isEmpty(targetStr)) {
                Toast.makeText(getContext(), "请输入整单成交金额", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double targetTotal = Double.parseDouble(targetStr);
                if (targetTotal < 0) {
                    Toast.makeText(getContext(), "整单金额不能小于 0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The target is rounded to cents before splitting, so "25.005" becomes 25.01.
                BigDecimal targetBig = BigDecimal.valueOf(targetTotal).setScale(2, RoundingMode.HALF_UP);
                BigDecimal currentTotal = BigDecimal.ZERO;
                for (ProductListBean.DataBean item : cartItems) {
                    currentTotal = currentTotal.add(BigDecimal.valueOf(item.getPrice())
                            .multiply(BigDecimal.valueOf(Math.max(1, item.getOrderNum()))));
                }

                // With a current total of 0, no line is changed, yet the target is still passed to
                // the session and success is reported.
                if (currentTotal.compareTo(BigDecimal.ZERO) > 0) {
                    BigDecimal allocated = BigDecimal.ZERO;
                    // Every line but the last gets targetBig times its share of currentTotal; the
                    // last gets what is left.
                    int lastIndex = cartItems.size() - 1;
                    for (int i = 0; i < cartItems.size(); i++) {
                        ProductListBean.DataBean item = cartItems.get(i);
                        int qty = Math.max(1, item.getOrderNum());
                        BigDecimal targetUnit;
                        if (i == lastIndex) {
                            // The last line takes the remainder so the lines add up to the target exactly
                            BigDecimal remainTarget = targetBig.subtract(allocated).setScale(2, RoundingMode.HALF_UP);
                            if (remainTarget.compareTo(BigDecimal.ZERO) < 0) {
                                remainTarget = BigDecimal.ZERO;
                            }
                            // Example: target 25.00 over lines price 10 qty 2 and price 10 qty 1
                            // (total 30); the first line gets 16.67, unit 8.34 (8.335 rounds up),
                            // allocated 16.68; the last gets 8.32.
                            targetUnit = remainTarget.divide(BigDecimal.valueOf(qty), 2, RoundingMode.HALF_UP);
                            item.setPrice(targetUnit.doubleValue());
                            item.setPriceModified(true);
                            // The base is read after setPrice, so a line with no positive oriPrice
                            // takes its new price as base and gets rate 100.
                            double base = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                            if (base > 0) {
                                // Rate is the new unit over base as a percentage, with the ratio
                                // kept to 4 places: 8.34 over base 10 gives 0.8340, so 83.40; the
                                // base>0 check avoids dividing by zero.
                                double rate = targetUnit.divide(BigDecimal.valueOf(base), 4, RoundingMode.HALF_UP)
                                        .multiply(BigDecimal.valueOf(100))
                                        .setScale(2, RoundingMode.HALF_UP)
                                        .doubleValue();
                                item.setDiscountRate(rate);
                            }
                        } else {
                            BigDecimal lineAmount = BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(qty));
                            BigDecimal lineTarget = targetBig.multiply(lineAmount
                                            .divide(currentTotal, 6, RoundingMode.HALF_UP))
                                    .setScale(2, RoundingMode.HALF_UP);
                            targetUnit = lineTarget.divide(BigDecimal.valueOf(qty), 2, RoundingMode.HALF_UP);
                            // allocated adds unit times quantity rather than lineTarget, so each
                            // line's unit rounding carries into the last line's remainder.
                            allocated = allocated.add(targetUnit.multiply(BigDecimal.valueOf(qty)));
                            item.setPrice(targetUnit.doubleValue());
                            item.setPriceModified(true);
                            // As in the last-line branch, a line with no positive oriPrice gets
                            // its new price as base and rate 100.
                            double base = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                            if (base > 0) {
                                double rate = targetUnit.divide(BigDecimal.valueOf(base), 4, RoundingMode.HALF_UP)
                                        .multiply(BigDecimal.valueOf(100))
                                        .setScale(2, RoundingMode.HALF_UP)
                                        .doubleValue();
                                item.setDiscountRate(rate);
                            }
                        }
                    }
                }
                CartSessionManager.getInstance().applyOverallPrice(targetBig);
            } catch (Exception e) {
                Toast.makeText(getContext(), "整单金额格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Both modes end here, and the dialog is dismissed before the listener runs.
        Toast.makeText(getContext(), "整单优惠与改价已应用", Toast.LENGTH_SHORT).show();
        dismiss();
        if (listener != null) {
            listener.onApplied();
        }
    }
}
