/*
 * Shows a product's stock summary and a list of its stock-change records in a large dialog.
 * onCreate sizes the window, then bindViews fills the summary and creates the adapter, then
 * loadLogs requests the records. That order matters because loadLogs and its callback use
 * tvEmptyTip and mAdapter set by bindViews. The request callback refills the shared mLogs list
 * that the adapter reads, and tvEmptyTip reports the loading, empty and error states.
 */
package cn.velrelin.ishequ.androidpos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosApiClient;
import cn.velrelin.ishequ.androidpos.api.PosProductManageDto;
import cn.velrelin.ishequ.androidpos.api.PosProductStockLogVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品库存变动流水详情弹窗。
 */
public class ProductStockLogDialog extends Dialog {

    /**
     * Must be non-null; bindViews and loadLogs read it without checks.
     */
    private final PosProductManageDto mProduct;
    /**
     * The single list backing the adapter; it is refilled in place so the adapter keeps the same
     * reference.
     */
    private final List<PosProductStockLogVo> mLogs = new ArrayList<>();
    private StockLogAdapter mAdapter;

    private TextView tvEmptyTip;

    public ProductStockLogDialog(@NonNull Context context, PosProductManageDto product) {
        super(context);
        this.mProduct = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pos_product_stock_log);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window takes 92% of the screen width and 85% of its height.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.92f);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.85f);
            window.setAttributes(lp);
        }

        bindViews();
        loadLogs();
    }

    private void bindViews() {
        TextView tvName = findViewById(R.id.tv_dialog_log_product_name);
        TextView tvSpecBarcode = findViewById(R.id.tv_dialog_log_spec_barcode);
        TextView tvCurStock = findViewById(R.id.tv_dialog_log_cur_stock);
        TextView tvPrice = findViewById(R.id.tv_dialog_log_price);
        TextView tvTotalVal = findViewById(R.id.tv_dialog_log_total_val);
        tvEmptyTip = findViewById(R.id.tv_log_empty_tip);
        RecyclerView rvLogs = findViewById(R.id.rv_stock_logs);
        View btnClose = findViewById(R.id.btn_dialog_close);
        View btnBottomClose = findViewById(R.id.btn_dialog_bottom_close);

        // 1. 绑定基础商品摘要数据
        if (tvName != null) {
            String pname = TextUtils.isEmpty(mProduct.getProductName()) ? "未命名商品" : mProduct.getProductName();
            tvName.setText(pname);
        }

        String spec = TextUtils.isEmpty(mProduct.getSpec()) ? "默认规格" : mProduct.getSpec();
        String unit = TextUtils.isEmpty(mProduct.getUnit()) ? "件" : mProduct.getUnit();
        // The barcode falls back to the SKU code; if that is null too, "-" is shown below.
        String barcode = TextUtils.isEmpty(mProduct.getBarcode()) ? mProduct.getSkuCode() : mProduct.getBarcode();

        if (tvSpecBarcode != null) {
            StringBuilder subText = new StringBuilder();
            subText.append("规格: ").append(spec);
            subText.append(" · 单位: ").append(unit);
            subText.append(" · 条码: ").append(barcode == null ? "-" : barcode);
            tvSpecBarcode.setText(subText.toString());
        }

        BigDecimal stockNum = mProduct.getStockNum() != null ? mProduct.getStockNum() : BigDecimal.ZERO;
        if (tvCurStock != null) {
            // stripTrailingZeros with toPlainString turns 12.500 into "12.5" and 100.00 into "100"
            // rather than "1E+2".
            tvCurStock.setText(stockNum.stripTrailingZeros().toPlainString() + " " + unit);
        }

        BigDecimal retailPrice = mProduct.getRetailPrice() != null ? mProduct.getRetailPrice() : BigDecimal.ZERO;
        if (tvPrice != null) {
            tvPrice.setText("¥" + String.format(Locale.CHINA, "%.2f", retailPrice.doubleValue()));
        }

        // Stock value is stock × retail price with nulls treated as zero, for example 12.5 × 3.20
        // = 40.000, shown as ¥40.00.
        BigDecimal totalVal = stockNum.multiply(retailPrice);
        if (tvTotalVal != null) {
            tvTotalVal.setText("¥" + String.format(Locale.CHINA, "%.2f", totalVal.doubleValue()));
        }

        // 2. 初始化 RecyclerView
        mAdapter = new StockLogAdapter();
        if (rvLogs != null) {
            rvLogs.setLayoutManager(new LinearLayoutManager(getContext()));
            rvLogs.setAdapter(mAdapter);
        }

        View.OnClickListener dismissListener = v -> dismiss();
        if (btnClose != null) {
            btnClose.setOnClickListener(dismissListener);
        }
        if (btnBottomClose != null) {
            btnBottomClose.setOnClickListener(dismissListener);
        }
    }

    private void loadLogs() {
        if (tvEmptyTip != null) {
            // The tip doubles as a loading indicator until the callback replaces or hides it.
            tvEmptyTip.setText("正在加载库存变动流水...");
            tvEmptyTip.setVisibility(View.VISIBLE);
        }

        // Uses an empty store id when no cashier user is set.
        String scId = PosApiClient.getInstance().getCashierUser() != null ?
                PosApiClient.getInstance().getCashierUser().getDefaultScId() : "";

        PosApiClient.getInstance().getProductStockLogs(
                mProduct.getProductId(), mProduct.getSkuId(), scId, 30, new PosApiClient.ApiCallback<List<PosProductStockLogVo>>() {
            @Override
            public void onSuccess(List<PosProductStockLogVo> data) {
                // Cleared first so a repeated load replaces the records instead of appending to
                // them.
                mLogs.clear();
                if (data == null || data.isEmpty()) {
                    if (tvEmptyTip != null) {
                        tvEmptyTip.setText("暂无该商品的库存变动记录\n(收银出库/退货/盘点后会实时记账)");
                        tvEmptyTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLogs.addAll(data);
                    if (tvEmptyTip != null) {
                        tvEmptyTip.setVisibility(View.GONE);
                    }
                }
                if (mAdapter != null) {
                    // A full refresh, because the whole list was replaced.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // On failure mLogs is left as it was; the error is shown both in the tip and as a
                // toast.
                if (tvEmptyTip != null) {
                    tvEmptyTip.setText("加载变动流水失败: " + errorMsg);
                    tvEmptyTip.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getContext(), "获取流水失败: " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An inner, non-static class so it can read the dialog's mLogs directly; its item count always
     * equals mLogs.size().
     */
    private class StockLogAdapter extends RecyclerView.Adapter<StockLogViewHolder> {

        @NonNull
        @Override
        public StockLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_stock_log_row, parent, false);
            return new StockLogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StockLogViewHolder holder, int position) {
            PosProductStockLogVo log = mLogs.get(position);
            
            // 设置业务类型与编号
            holder.tvBizType.setText(TextUtils.isEmpty(log.getBizTypeName()) ? "库存变动" : log.getBizTypeName());
            holder.tvBizCode.setText(TextUtils.isEmpty(log.getBizCode()) ? "" : log.getBizCode());

            // 设置时间
            holder.tvTime.setText(TextUtils.isEmpty(log.getCreateTime()) ? "-" : log.getCreateTime());

            // 变动数量高亮显示
            BigDecimal stockNum = log.getStockNum() != null ? log.getStockNum() : BigDecimal.ZERO;
            // Positive changes get a "+" and green, and negative ones keep the "-" from
            // toPlainString and turn red. For example, 5 shows "+5" and -2.0 shows "-2", while
            // zero shows a literal "0" in grey.
            String valText = stockNum.stripTrailingZeros().toPlainString();
            if (stockNum.compareTo(BigDecimal.ZERO) > 0) {
                holder.tvStockNum.setText("+" + valText);
                holder.tvStockNum.setTextColor(Color.parseColor("#047857")); // 绿色
            } else if (stockNum.compareTo(BigDecimal.ZERO) < 0) {
                holder.tvStockNum.setText(valText);
                holder.tvStockNum.setTextColor(Color.parseColor("#DC2626")); // 红色
            } else {
                holder.tvStockNum.setText("0");
                holder.tvStockNum.setTextColor(Color.parseColor("#64748B"));
            }

            // 变动后库存
            BigDecimal curStock = log.getCurStockNum() != null ? log.getCurStockNum() : BigDecimal.ZERO;
            // Shows the stock after this change, with nulls shown as 0.
            holder.tvCurStockNum.setText(curStock.stripTrailingZeros().toPlainString());
        }

        @Override
        public int getItemCount() {
            return mLogs.size();
        }
    }

    /**
     * Caches the row's text views once per inflated row, so rebinding avoids repeated lookups.
     */
    static class StockLogViewHolder extends RecyclerView.ViewHolder {
        TextView tvBizType;
        TextView tvBizCode;
        TextView tvTime;
        TextView tvStockNum;
        TextView tvCurStockNum;

        public StockLogViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBizType = itemView.findViewById(R.id.tv_log_biz_type);
            tvBizCode = itemView.findViewById(R.id.tv_log_biz_code);
            tvTime = itemView.findViewById(R.id.tv_log_time);
            tvStockNum = itemView.findViewById(R.id.tv_log_stock_num);
            tvCurStockNum = itemView.findViewById(R.id.tv_log_cur_stock_num);
        }
    }
}
