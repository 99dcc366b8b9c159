/*
 * Shows one completed POS order in a near-full-screen dialog and hands the order back to the
 * caller through the listener for a return or a receipt reprint. The constructor only stores the
 * detail object and the listener. onCreate sets up and sizes the window, then calls bindViews
 * once. bindViews fills the header, amount and receipt fields, builds one row per item, and
 * decides whether the return button is shown. The return button dismisses the dialog before
 * calling back, while the reprint button leaves it open.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosOrderDetailVo;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 单据补打/退货：展示商品明细列表。
 * 提供：实付金额、商品明细细目和快捷的补打/退货按钮。
 */
public class PosOrderDetailDialog extends Dialog {

    /**
     * Both callbacks receive the same detail object the dialog was built with, not a copy of its
     * fields.
     */
    public interface OnDialogActionListener {
        void onRetailReturn(PosOrderDetailVo detail); // 退货
        void onReprintReceipt(PosOrderDetailVo detail); // 补打小票
    }

    /**
     * Must be non-null, because bindViews reads its getters without any null check.
     */
    private final PosOrderDetailVo mDetail;
    private final OnDialogActionListener mListener;


    /**
     * The listener may be null; each click handler checks it before calling, so the buttons then
     * only close the dialog or do nothing.
     */
    public PosOrderDetailDialog(@NonNull Context context, PosOrderDetailVo detail, OnDialogActionListener listener) {
        super(context);
        mDetail = detail;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pos_order_detail);
        
        Window window = getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame, so only the layout's own
            // background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            // The window is sized from the screen, for example 1280×800 px gives (int)1177.6 =
            // 1177 wide and 704 high.
            lp.width = (int) (width * 0.92f);
            lp.height = (int) (height * 0.88f);
            window.setAttributes(lp);
        }
        
        // Runs after setContentView, because findViewById only searches the content that has been
        // set.
        bindViews();
    }

    private void bindViews() {
        // Every view below is null-checked, so a layout without one of these ids simply skips that
        // part.
        TextView tvStatusTag = findViewById(R.id.tv_dialog_order_status);
        View btnClose = findViewById(R.id.btn_dialog_close);
        View btnBottomDismiss = findViewById(R.id.btn_dialog_dismiss);
        
        TextView tvActualAmount = findViewById(R.id.tv_dialog_actual_amount);
        TextView tvTotalItems = findViewById(R.id.tv_dialog_total_items);
        
        TextView tvPosOrderNo = findViewById(R.id.tv_dialog_pos_order_no);
        TextView tvOutSheetNo = findViewById(R.id.tv_dialog_out_sheet_no);
        TextView tvCreateTime = findViewById(R.id.tv_dialog_create_time);
        TextView tvPayType = findViewById(R.id.tv_dialog_pay_type);
        TextView tvCashier = findViewById(R.id.tv_dialog_cashier);
        
        LinearLayout layoutProductList = findViewById(R.id.layout_dialog_product_list);
        TextView btnReturn = findViewById(R.id.btn_dialog_return);
        TextView btnReprint = findViewById(R.id.btn_dialog_reprint);

        // 1. 设置基础状态与单号展示
        if (tvStatusTag != null) {
            String statText = TextUtils.isEmpty(mDetail.getStatusText()) ? "正常完成" : mDetail.getStatusText();
            tvStatusTag.setText(statText);
        }

        if (tvActualAmount != null) {
            StringBuilder amountStr = new StringBuilder("¥");
            if (mDetail.getTotalAmount() != null) {
                // Formats through double to two decimals, so 12.5 shows as ¥12.50 and a null total
                // shows ¥0.00; Locale.CHINA keeps '.' as the separator.
                amountStr.append(String.format(Locale.CHINA, "%.2f", mDetail.getTotalAmount().doubleValue()));
            } else {
                amountStr.append("0.00");
            }
            tvActualAmount.setText(amountStr.toString());
        }

        if (tvTotalItems != null) {
            tvTotalItems.setText("共 " + mDetail.getTotalNum() + " 件商品");
        }

        // 2. 绑定小票关键数据
        if (tvPosOrderNo != null) {
            tvPosOrderNo.setText(TextUtils.isEmpty(mDetail.getPosOrderNo()) ? "-" : mDetail.getPosOrderNo());
        }
        if (tvOutSheetNo != null) {
            tvOutSheetNo.setText(TextUtils.isEmpty(mDetail.getOutSheetNo()) ? "-" : mDetail.getOutSheetNo());
        }
        if (tvCreateTime != null) {
            tvCreateTime.setText(TextUtils.isEmpty(mDetail.getCreateTime()) ? "-" : mDetail.getCreateTime());
        }
        if (tvPayType != null) {
            // An empty payment description falls back to the online-scan label rather than "-".
            tvPayType.setText(TextUtils.isEmpty(mDetail.getPayTypeDesc()) ? "在线扫码" : mDetail.getPayTypeDesc());
        }
        if (tvCashier != null) {
            tvCashier.setText(TextUtils.isEmpty(mDetail.getCashierName()) ? "-" : mDetail.getCashierName());
        }

        // 3. 动态渲染商品明细列表并检查是否存在可退商品
        if (layoutProductList != null) {
            // Clears old rows so calling bindViews again does not duplicate the item list.
            layoutProductList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            boolean hasReturnableItems = false;
            if (mDetail.getItems() != null) {
                for (PosOrderDetailVo.OrderDetailItemVo item : mDetail.getItems()) {
                    // An item counts as returnable only if it has a barcode and a remaining return
                    // quantity above zero. One such item is enough, and the loop continues because
                    // every item still needs a row.
                    if (!item.isNonBarcode() && item.getRemainReturnNum() != null && item.getRemainReturnNum().compareTo(BigDecimal.ZERO) > 0) {
                        hasReturnableItems = true;
                    }

                    // Inflated with the parent for layout params but not attached (false), and
                    // added explicitly at the end of the loop.
                    View rowView = inflater.inflate(R.layout.item_pos_dialog_product_row, layoutProductList, false);
                    TextView tvName = rowView.findViewById(R.id.tv_row_prod_name);
                    TextView tvBarcode = rowView.findViewById(R.id.tv_row_barcode);
                    TextView tvPrice = rowView.findViewById(R.id.tv_row_price);
                    TextView tvNum = rowView.findViewById(R.id.tv_row_num);
                    TextView tvSubtotal = rowView.findViewById(R.id.tv_row_subtotal);

                    if (tvName != null) tvName.setText(item.getName());
                    if (tvBarcode != null) {
                        // Falls back from barcode to product code, and to an empty string if both
                        // are empty.
                        String bcText = !TextUtils.isEmpty(item.getBarcode()) ? item.getBarcode() : item.getProductCode();
                        tvBarcode.setText(TextUtils.isEmpty(bcText) ? "" : bcText);
                    }
                    if (tvPrice != null) {
                        tvPrice.setText("¥" + String.format(Locale.CHINA, "%.2f", item.getPrice()));
                    }
                    
                    // A missing quantity is treated as 1, both for display and for the subtotal.
                    int qty = item.getQuantity() != null ? item.getQuantity() : 1;
                    if (tvNum != null) {
                        tvNum.setText(String.valueOf(qty));
                    }

                    if (tvSubtotal != null) {
                        // The subtotal is recomputed as price × quantity, not read from the item,
                        // for example 3.5 × 2 = 7.0, shown as ¥7.00.
                        BigDecimal subTotal = BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(qty));
                        tvSubtotal.setText("¥" + String.format(Locale.CHINA, "%.2f", subTotal.doubleValue()));
                    }

                    layoutProductList.addView(rowView);
                }
            }
            
            if (btnReturn != null) {
                // The return button is wired only inside this block, so without the product list
                // layout it keeps its layout defaults. Clicking it dismisses first and then passes
                // the order to the listener.
                btnReturn.setVisibility(hasReturnableItems ? View.VISIBLE : View.GONE);
                btnReturn.setOnClickListener(v -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onRetailReturn(mDetail);
                    }
                });
            }
        }
        
        if (btnReprint != null) {
            // Reprint does not dismiss, so several reprints can be sent from the same open dialog.
            btnReprint.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onReprintReceipt(mDetail);
                }
            });
        }

        // One listener is shared by the top close and bottom dismiss buttons.
        View.OnClickListener closeAction = v -> dismiss();
        if (btnClose != null) {
            btnClose.setOnClickListener(closeAction);
        }
        if (btnBottomDismiss != null) {
            btnBottomDismiss.setOnClickListener(closeAction);
        }
    }
}
