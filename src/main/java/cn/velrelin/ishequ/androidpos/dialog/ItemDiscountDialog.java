/*
 * Shows a dialog for changing one cart line's price, either as a percentage of the list price or
 * as a typed unit price, with a live preview and a button that restores the list price. The list
 * price is oriPrice when it is positive, otherwise the current price. onCreate sizes the window,
 * initViews wires the views, and initData then picks the starting tab from the item's saved state.
 * Every switchMode call and every edit to the active field reruns updatePreview. Applying or
 * resetting writes onto the shared item object, mirrors the change into CartSessionManager by row
 * position, dismisses the dialog and then calls the listener.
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

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.controller.CartSessionManager;

import com.xw.repo.XEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 单品改价/打折弹窗。
 * 支持折扣率、直接成交单价、原价还原三种操作。
 */
public class ItemDiscountDialog extends Dialog {

    /**
     * Decides which field feeds the preview and which branch applyDiscountOrPrice takes; only
     * switchMode changes it.
     */
    private boolean isDiscountMode = true; // true=打折率模式, false=改成交单价模式

    /**
     * The cart line is edited in place and may be null, in which case no product data is shown and
     * confirm only closes the dialog.
     */
    private final ProductListBean.DataBean item;
    /**
     * Row index passed to CartSessionManager so that the session updates the same line as item.
     */
    private final int position;
    private final OnDiscountAppliedListener listener;

    // UI Controls
    private TextView tabDiscountMode, tabPriceMode;
    private LinearLayout layoutDiscountPanel, layoutPricePanel;
    private XEditText etCustomDiscountRate, etCustomUnitPrice;
    private TextView tvPreviewCalcPrice, tvPreviewCalcSubtotal, tvPreviewCalcDiscount;

    /**
     * Runs after dismissal following a reset or a successful apply; cancel, close and failed
     * validation never call it.
     */
    public interface OnDiscountAppliedListener {
        void onApplied();
    }

    public ItemDiscountDialog(Context context, int position, ProductListBean.DataBean item, OnDiscountAppliedListener listener) {
        super(context, R.style.MyDialog);
        this.position = position;
        this.item = item;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_item_discount);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 根据屏幕分辨率占比适配
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
            // 强行最大宽度限制在 560dp 下
            if (lp.width > 560 * getContext().getResources().getDisplayMetrics().density) {
                // Example: on a screen 1920 px wide at density 2, 85% is 1632 px, which exceeds
                // 1120 px, so the width becomes 1120 px.
                lp.width = (int) (560 * getContext().getResources().getDisplayMetrics().density);
            }
            window.setAttributes(lp);
        }

        // initViews must come first, because initData calls switchMode and setText on fields that
        // initViews assigns.
        initViews();
        initData();
    }

    private void initViews() {
        TextView tvProdName = findViewById(R.id.tv_dialog_prod_name);
        TextView tvOriPrice = findViewById(R.id.tv_dialog_ori_price);
        TextView tvOrderNum = findViewById(R.id.tv_dialog_order_num);

        tabDiscountMode = findViewById(R.id.tab_discount_mode);
        tabPriceMode = findViewById(R.id.tab_price_mode);
        layoutDiscountPanel = findViewById(R.id.layout_discount_panel);
        layoutPricePanel = findViewById(R.id.layout_price_panel);

        etCustomDiscountRate = findViewById(R.id.et_custom_discount_rate);
        etCustomUnitPrice = findViewById(R.id.et_custom_unit_price);

        tvPreviewCalcPrice = findViewById(R.id.tv_preview_calc_price);
        tvPreviewCalcSubtotal = findViewById(R.id.tv_preview_calc_subtotal);
        tvPreviewCalcDiscount = findViewById(R.id.tv_preview_calc_discount);

        // 绑定关闭/取消事件
        findViewById(R.id.btn_dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());

        // 切换 Tab
        tabDiscountMode.setOnClickListener(v -> switchMode(true));
        tabPriceMode.setOnClickListener(v -> switchMode(false));

        // 快捷折扣按钮
        bindQuickDiscount(R.id.btn_quick_95, "95");
        bindQuickDiscount(R.id.btn_quick_90, "90");
        bindQuickDiscount(R.id.btn_quick_85, "85");
        bindQuickDiscount(R.id.btn_quick_80, "80");
        bindQuickDiscount(R.id.btn_quick_70, "70");

        // 监听折扣/单价编辑变化，实时刷新试算面板
        etCustomDiscountRate.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the hidden tab's field are ignored, so they cannot overwrite the
                // preview for the visible tab.
                if (isDiscountMode) updatePreview();
            }
        });

        etCustomUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (!isDiscountMode) updatePreview();
            }
        });

        // 恢复原价
        findViewById(R.id.btn_dialog_reset).setOnClickListener(v -> {
            // Reset restores price from oriPrice, sets the rate to 100, clears the modified flag
            // and resets the same session row; the session reset and the listener run even when
            // item is null.
            if (item != null) {
                // With no positive oriPrice the current price is kept, since there is nothing to
                // restore it to.
                item.setPrice(item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice());
                item.setDiscountRate(100.0);
                item.setPriceModified(false);
            }
            CartSessionManager.getInstance().resetItemPrice(position);
            Toast.makeText(getContext(), "已恢复标价原价", Toast.LENGTH_SHORT).show();
            dismiss();
            if (listener != null) listener.onApplied();
        });

        // 确认应用生效
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(v -> applyDiscountOrPrice());

        // 初始化基础产品展示
        if (item != null) {
            tvProdName.setText(item.getProdName() != null ? item.getProdName() : "");
            // Same list-price fallback as the preview and apply paths, so all three show the same
            // base.
            double oriPrice = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
            tvOriPrice.setText(String.format(Locale.CHINA, "标价原价: ¥%.2f", oriPrice));
            tvOrderNum.setText(String.format(Locale.CHINA, "购买数量: %d 件", item.getOrderNum()));
        }
    }

    /**
     * Puts a preset into the rate field and moves the cursor to its end; the preview refreshes
     * only if the rate tab is active, and a button id absent from the layout is skipped.
     */
    private void bindQuickDiscount(int btnId, String discountVal) {
        View btn = findViewById(btnId);
        if (btn != null) {
            btn.setOnClickListener(v -> {
                etCustomDiscountRate.setText(discountVal);
                etCustomDiscountRate.setSelection(discountVal.length());
            });
        }
    }

    private void initData() {
        if (item == null) return;
        double currentPrice = item.getPrice();

        // A modified item with a rate below 99.9 reopens on the rate tab showing a whole-number
        // rate, so 87.46 shows as 87. Other modified items reopen on the price tab with their
        // current price, and untouched items start at 100.
        if (item.isPriceModified() && item.getDiscountRate() < 99.9) {
            switchMode(true);
            etCustomDiscountRate.setText(String.format(Locale.CHINA, "%.0f", item.getDiscountRate()));
        } else if (item.isPriceModified()) {
            switchMode(false);
            etCustomUnitPrice.setText(String.format(Locale.CHINA, "%.2f", currentPrice));
        } else {
            switchMode(true);
            etCustomDiscountRate.setText("100");
        }
        // Final refresh; the setText above has already refreshed the preview through the watcher
        // when its field's tab is active.
        updatePreview();
    }

    /**
     * Swaps the tab styling and shows only the matching panel, then recomputes the preview from
     * the newly active field without clearing the other field.
     */
    private void switchMode(boolean discountMode) {
        isDiscountMode = discountMode;
        if (isDiscountMode) {
            // 激活打折 Tab
            tabDiscountMode.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
            tabDiscountMode.setTextColor(getContext().getResources().getColor(R.color.pos_brand_primary));
            tabPriceMode.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
            tabPriceMode.setTextColor(getContext().getResources().getColor(R.color.pos_text_sub));

            layoutDiscountPanel.setVisibility(View.VISIBLE);
            layoutPricePanel.setVisibility(View.GONE);
        } else {
            // 激活改价 Tab
            tabPriceMode.setBackgroundResource(R.drawable.pos_pay_type_active_bg);
            tabPriceMode.setTextColor(getContext().getResources().getColor(R.color.pos_brand_primary));
            tabDiscountMode.setBackgroundResource(R.drawable.pos_pay_type_normal_bg);
            tabDiscountMode.setTextColor(getContext().getResources().getColor(R.color.pos_text_sub));

            layoutPricePanel.setVisibility(View.VISIBLE);
            layoutDiscountPanel.setVisibility(View.GONE);
        }
        updatePreview();
    }

    /**
     * Computes figures for display only and never writes to item. An empty or unparseable entry
     * keeps the list price and a rate of 100, and negatives are clamped to 0. Rates above 100 are
     * not clamped here, and the saving shown then stays at zero.
     */
    private void updatePreview() {
        if (item == null) return;
        double oriPrice = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
        // A zero or negative order count is previewed as one unit.
        int qty = Math.max(1, item.getOrderNum());
        double calcUnitPrice = oriPrice;
        double calcDiscount = 100.0;

        if (isDiscountMode) {
            String rateStr = etCustomDiscountRate.getText().toString().trim();
            if (!TextUtils.isEmpty(rateStr)) {
                try {
                    calcDiscount = Double.parseDouble(rateStr);
                    if (calcDiscount < 0) calcDiscount = 0;
                    // The rate becomes a fraction rounded to 4 places, then the price is rounded
                    // to cents. Example: list 12.99 at 85 gives 12.99 × 0.8500 = 11.0415, shown as
                    // 11.04.
                    calcUnitPrice = BigDecimal.valueOf(oriPrice)
                            .multiply(BigDecimal.valueOf(calcDiscount).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP))
                            .setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    // 解析失败时沿用原价
                }
            }
        } else {
            String priceStr = etCustomUnitPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(priceStr)) {
                try {
                    calcUnitPrice = Double.parseDouble(priceStr);
                    if (calcUnitPrice < 0) calcUnitPrice = 0;
                    if (oriPrice > 0) {
                        // The equivalent rate is price divided by list at 4 places, times 100.
                        // Example: 8.00 on a list of 12.00 gives 0.6667, so 66.67; with no
                        // positive list price it stays 100.
                        calcDiscount = BigDecimal.valueOf(calcUnitPrice)
                                .divide(BigDecimal.valueOf(oriPrice), 4, RoundingMode.HALF_UP)
                                .multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    }
                } catch (Exception e) {
                    // 解析失败时沿用原价
                }
            }
        }

        // Subtotal is unit price times quantity rounded to cents, and the saving is the list total
        // minus that subtotal, never below zero. Example: 11.04 × 3 = 33.12 against 38.97 saves
        // 5.85.
        double calcSubtotal = BigDecimal.valueOf(calcUnitPrice).multiply(BigDecimal.valueOf(qty)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double calcSaved = (oriPrice * qty) - calcSubtotal;
        if (calcSaved < 0) calcSaved = 0.0;

        tvPreviewCalcPrice.setText(String.format(Locale.CHINA, "折后单价: ¥%.2f", calcUnitPrice));
        tvPreviewCalcSubtotal.setText(String.format(Locale.CHINA, "行小计: ¥%.2f", calcSubtotal));
        // The rate prints to one decimal, so 66.67 appears as 66.7%.
        tvPreviewCalcDiscount.setText(String.format(Locale.CHINA, "优惠让利: -¥%.2f (等效 %.1f%%)", calcSaved, calcDiscount));
    }

    /**
     * Empty input, a parse failure or an out-of-range value shows a toast and returns before item
     * is changed, leaving the dialog open.
     */
    private void applyDiscountOrPrice() {
        // With no item there is nothing to change, so the dialog closes without calling the
        // listener.
        if (item == null) {
            dismiss();
            return;
        }

        if (isDiscountMode) {
            String rateStr = etCustomDiscountRate.getText().toString().trim();
            if (TextUtils.isEmpty(rateStr)) {
                Toast.makeText(getContext(), "请输入有效的折扣率", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double rate = Double.parseDouble(rateStr);
                // Confirm accepts 0 to 100 inclusive, whereas the preview only clamps negatives.
                if (rate < 0 || rate > 100) {
                    Toast.makeText(getContext(), "折扣率应在 0% ~ 100% 之间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stores the list price so that later edits and resets work from it rather than
                // from an already changed price.
                double oriPrice = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                item.setOriPrice(oriPrice);
                item.setDiscountRate(rate);
                item.setPriceModified(true);

                // The multiplication comes first and the single division rounds to cents. Example:
                // list 12.99 at 85 gives 1104.15 / 100 = 11.0415, stored as 11.04.
                BigDecimal calcPrice = BigDecimal.valueOf(oriPrice)
                        .multiply(BigDecimal.valueOf(rate))
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                item.setPrice(calcPrice.doubleValue());

                // 同步到购物车会话
                CartSessionManager.getInstance().applyItemDiscount(position, rate);

            } catch (Exception e) {
                Toast.makeText(getContext(), "折扣率格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            String priceStr = etCustomUnitPrice.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                Toast.makeText(getContext(), "请输入有效的成交单价", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double finalPrice = Double.parseDouble(priceStr);
                // Only negatives are rejected; a price above list is accepted and produces a rate
                // above 100.
                if (finalPrice < 0) {
                    Toast.makeText(getContext(), "单价不能小于 0", Toast.LENGTH_SHORT).show();
                    return;
                }

                double oriPrice = item.getOriPrice() > 0 ? item.getOriPrice() : item.getPrice();
                item.setOriPrice(oriPrice);
                item.setPrice(finalPrice);
                item.setPriceModified(true);

                // Derives the stored rate with the same rounding as the preview; without a
                // positive list price the rate is recorded as 100.
                if (oriPrice > 0) {
                    BigDecimal calcRate = BigDecimal.valueOf(finalPrice)
                            .divide(BigDecimal.valueOf(oriPrice), 4, RoundingMode.HALF_UP)
                            .multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
                    item.setDiscountRate(calcRate.doubleValue());
                } else {
                    item.setDiscountRate(100.0);
                }

                // 同步到购物车会话
                CartSessionManager.getInstance().applyItemPrice(position, finalPrice);

            } catch (Exception e) {
                Toast.makeText(getContext(), "单价格式错误", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Toast.makeText(getContext(), "单品改价/打折已生效", Toast.LENGTH_SHORT).show();
        // Dismisses before notifying the listener, in the same order as the reset path.
        dismiss();
        if (listener != null) listener.onApplied();
    }
}
