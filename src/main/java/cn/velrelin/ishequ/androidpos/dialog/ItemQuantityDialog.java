/*
 * Shows a centered quantity editor for one cart line and reports the checked result. The cashier
 * can use -1/+1 buttons, fixed increments or an on-screen digit pad. Every input path writes to
 * the same EditText, which is the only store of the working value, and getCurrentNumber reads it
 * back. The isInitialState flag makes the first digit key replace the prefilled count instead of
 * appending to it. doConfirm requires a positive count and, when overselling is off, respects the
 * item's stock. It then writes the count onto the item, notifies the listener and closes.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;
import cn.velrelin.ishequ.androidpos.utils.PosOverSellPolicy;

import java.util.Locale;

/**
 * 单品商品数量调整弹窗
 * 支持大按钮(+1/-1)、快速加量捷键，以及屏幕上的虚拟数字小键盘输入。
 */
public class ItemQuantityDialog extends Dialog {

    /**
     * The cart line being edited; may be null, in which case nothing is prefilled and doConfirm
     * neither checks stock nor writes a count back.
     */
    private final ProductListBean.DataBean item;
    /**
     * May be null; confirming then only updates the item and closes.
     */
    private final OnQuantityConfirmedListener listener;

    private TextView tvProdName;
    private EditText etInput;

    // 标记当前输入框是否处于“初始预填”状态
    // 如果处于初始预填状态，则点击键盘数字时应该直接覆盖清空并输入；否则追加输入。
    private boolean isInitialState = true;

    /**
     * Called once per successful confirm; when an item is present, its orderNum already holds the
     * same value.
     */
    public interface OnQuantityConfirmedListener {
        void onConfirmed(int newQuantity);
    }

    public ItemQuantityDialog(Context context, int themeResId,
                              ProductListBean.DataBean item,
                              OnQuantityConfirmedListener listener) {
        super(context, R.style.MyDialog);
        this.item = item;
        this.listener = listener;

        // 初始化布局
        setContentView(R.layout.dialog_item_quantity);
        setCanceledOnTouchOutside(true);

        // 设置对话框的宽度和居中
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 宽度固定为 360dp
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 360dp to pixels by screen density, e.g. density 1.5 gives 540 px.
            lp.width = (int) (360 * density);
            window.setAttributes(lp);
        }

        initViews();
    }

    private void initViews() {
        tvProdName = findViewById(R.id.tv_qty_prod_name);
        etInput = findViewById(R.id.et_qty_input);
        ImageView btnClose = findViewById(R.id.btn_qty_dialog_close);
        TextView btnMinus = findViewById(R.id.btn_qty_minus);
        TextView btnPlus = findViewById(R.id.btn_qty_plus);

        TextView btnAdd1 = findViewById(R.id.btn_quick_add_1);
        TextView btnAdd2 = findViewById(R.id.btn_quick_add_2);
        TextView btnAdd5 = findViewById(R.id.btn_quick_add_5);
        TextView btnAdd10 = findViewById(R.id.btn_quick_add_10);

        TextView btnCancel = findViewById(R.id.btn_qty_dialog_cancel);
        TextView btnConfirm = findViewById(R.id.btn_qty_dialog_confirm);

        // 1. 商品信息与初始值加载
        if (item != null) {
            String priceText = "¥" + String.format(Locale.CHINA, "%.2f", item.getPrice());
            tvProdName.setText(item.getProdName() + " (标价: " + priceText + ")");
            
            // 若购物车订单数量有效则默认载入，否则默认载入 1
            int initQty = Math.max(1, item.getOrderNum());
            // A stored orderNum of 0 or less is shown as 1, so the field never opens with a
            // non-positive count.
            etInput.setText(String.valueOf(initQty));
            etInput.setSelection(etInput.getText().length());
        }

        // 2. 事件注册
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> dismiss());
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> dismiss());
        }

        // 3. 数量快速调整按键：减号
        if (btnMinus != null) {
            // Any adjustment ends initial state, so the next digit key appends to the adjusted
            // number. Minus stops at 1 rather than reaching 0; with empty text getCurrentNumber
            // yields 1, so minus does nothing.
            btnMinus.setOnClickListener(v -> {
                isInitialState = false;
                int current = getCurrentNumber();
                if (current > 1) {
                    setQuantityText(current - 1);
                }
            });
        }

        // 4. 数量快速调整按键：加号
        if (btnPlus != null) {
            // Plus stops at 99999, the largest value the five-digit pad can produce. After C
            // clears the field, the current value reads as 1, so plus shows 2.
            btnPlus.setOnClickListener(v -> {
                isInitialState = false;
                int current = getCurrentNumber();
                if (current < 99999) {
                    setQuantityText(current + 1);
                }
            });
        }

        // 5. 快速增加捷键组 (+1, +2, +5, +10)
        if (btnAdd1 != null) btnAdd1.setOnClickListener(v -> addDelta(1));
        if (btnAdd2 != null) btnAdd2.setOnClickListener(v -> addDelta(2));
        if (btnAdd5 != null) btnAdd5.setOnClickListener(v -> addDelta(5));
        if (btnAdd10 != null) btnAdd10.setOnClickListener(v -> addDelta(10));

        // 6. 绑定虚拟数字键盘按钮
        bindKey(R.id.key_qty_0, "0");
        bindKey(R.id.key_qty_1, "1");
        bindKey(R.id.key_qty_2, "2");
        bindKey(R.id.key_qty_3, "3");
        bindKey(R.id.key_qty_4, "4");
        bindKey(R.id.key_qty_5, "5");
        bindKey(R.id.key_qty_6, "6");
        bindKey(R.id.key_qty_7, "7");
        bindKey(R.id.key_qty_8, "8");
        bindKey(R.id.key_qty_9, "9");

        // 清除按键 (C)
        TextView keyClear = findViewById(R.id.key_qty_clear);
        if (keyClear != null) {
            // C empties the field without restoring initial state; the next digit appends to empty
            // text, and confirming empty text is refused with a toast.
            keyClear.setOnClickListener(v -> {
                isInitialState = false;
                etInput.setText("");
            });
        }

        // 退格按键 (⌫)
        TextView keyBack = findViewById(R.id.key_qty_backspace);
        if (keyBack != null) {
            // Drops the last character and does nothing on empty text; removing the only digit
            // leaves an empty field, which the adjustment buttons read as 1.
            keyBack.setOnClickListener(v -> {
                isInitialState = false;
                String current = etInput.getText().toString();
                if (!TextUtils.isEmpty(current)) {
                    current = current.substring(0, current.length() - 1);
                    etInput.setText(current);
                    etInput.setSelection(etInput.getText().length());
                }
            });
        }

        // 7. 确认提交按钮点击
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(v -> doConfirm());
        }
    }

    /**
     * In initial state the digit replaces the prefilled count. Otherwise a lone "0" is replaced,
     * so 0 then 7 gives 7, not 07, and other text grows only while shorter than five characters,
     * so 12345 ignores further digits. A first digit of 0 still leaves "0", which doConfirm
     * rejects.
     */
    private void bindKey(int keyId, String value) {
        TextView key = findViewById(keyId);
        if (key == null) return;
        key.setOnClickListener(v -> {
            if (isInitialState) {
                // 初始预填状态下，输入数字直接覆盖清除初始默认填充值
                etInput.setText(value);
                isInitialState = false;
            } else {
                String current = etInput.getText().toString();
                // 限制输入长度不超过 5 位
                if ("0".equals(current)) {
                    // 当前值为 0 时直接覆盖
                    etInput.setText(value);
                } else if (current.length() < 5) {
                    etInput.setText(current + value);
                }
            }
            etInput.setSelection(etInput.getText().length());
        });
    }

    /**
     * 调整快速增加捷键的增量
     */
    private void addDelta(int delta) {
        // Clamps the sum into 1..99999: 99995 plus 10 gives 100005, stored as 99999; empty text
        // counts as 1, so +5 shows 6.
        isInitialState = false;
        int current = getCurrentNumber();
        int newVal = current + delta;
        if (newVal > 99999) {
            newVal = 99999;
        }
        if (newVal < 1) {
            newVal = 1;
        }
        setQuantityText(newVal);
    }

    /**
     * Empty or non-numeric text yields 1, giving the adjustment buttons a base value; an empty
     * field is never read as 0.
     */
    private int getCurrentNumber() {
        String s = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return 1;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 1;
        }
    }

    private void setQuantityText(int quantity) {
        etInput.setText(String.valueOf(quantity));
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * 验证并回调最终数额（含超卖校验）
     */
    private void doConfirm() {
        // Empty text, non-numeric text and a value of 0 or less each show a toast and return,
        // leaving the dialog open without calling the listener.
        String inputStr = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            Toast.makeText(getContext(), "请输入有效的商品数量", Toast.LENGTH_SHORT).show();
            return;
        }

        int inputQty;
        try {
            inputQty = Integer.parseInt(inputStr);
        } catch (Exception e) {
            Toast.makeText(getContext(), "输入的数量格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        if (inputQty <= 0) {
            Toast.makeText(getContext(), "商品数量必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }

        // 超卖检查校验
        if (item != null) {
            boolean allowOverSell = PosOverSellPolicy.isAllowOverSell(getContext());
            // 非无码商品且系统未开启超卖，则严格校验最大可用库存
            if (!allowOverSell && !item.isNonBarcode()) {
                int stockLimit = item.getTotalStocks();
                // Excess over a positive stock is clamped, not refused: with 3 in stock, entering
                // 7 confirms 3 and shows a long toast. A stock of 0 or below refuses the confirm
                // instead.
                if (stockLimit > 0 && inputQty > stockLimit) {
                    Toast.makeText(getContext(),
                            "商品 [" + item.getProdName() + "] 现货库存仅剩 " + stockLimit + " 件，且未开启超售！已自动调整为最大可用库存",
                            Toast.LENGTH_LONG).show();
                    inputQty = stockLimit;
                } else if (stockLimit <= 0) {
                    // 库存为 0 时拒绝提交
                    Toast.makeText(getContext(),
                            "商品 [" + item.getProdName() + "] 现货库存为 0，且系统未开启超售！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The item is changed in place before the listener runs, so the listener sees the new
            // orderNum on the same object.
            item.setOrderNum(inputQty);
        }

        if (listener != null) {
            listener.onConfirmed(inputQty);
        }
        dismiss();
    }
}
