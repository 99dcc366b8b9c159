/*
 * Feeds a RecyclerView with inventory product rows. The owner fills the adapter's own list with
 * setData or appendData, and onBindViewHolder turns each PosProductManageDto into text for name,
 * spec and unit, barcode, sale status, price, stock with a colour-coded badge, and stock value at
 * retail price. Two buttons on each row hand the bound item to the OnInventoryActionListener given
 * at construction. getList returns the live backing list, not a copy, so edits made through it
 * reach the screen only after some notify call.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosProductManageDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InventoryProductAdapter extends RecyclerView.Adapter<InventoryProductAdapter.ViewHolder> {

    /**
     * Backing list. It is never replaced, only cleared and refilled, so the reference that getList
     * hands out stays valid.
     */
    private final List<PosProductManageDto> mList = new ArrayList<>();
    /**
     * May be null. Both click handlers check it before calling.
     */
    private final OnInventoryActionListener mListener;

    public interface OnInventoryActionListener {
        void onQuickTake(PosProductManageDto dto);
        void onShowStockLogs(PosProductManageDto dto);
    }

    public InventoryProductAdapter(OnInventoryActionListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces every row, and a null list leaves the adapter empty. It uses a full refresh because
     * any position may have changed.
     */
    public void setData(List<PosProductManageDto> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds rows to the end and announces only the new range. For example, 20 existing rows plus 10
     * new ones gives notifyItemRangeInserted(20, 10). A null or empty list changes nothing and
     * sends no notification.
     */
    public void appendData(List<PosProductManageDto> data) {
        if (data != null && !data.isEmpty()) {
            int startPos = mList.size();
            mList.addAll(data);
            notifyItemRangeInserted(startPos, data.size());
        }
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public List<PosProductManageDto> getList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inventory_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambdas below capture this item, so each button reports the product bound in
        // this pass.
        PosProductManageDto item = mList.get(position);

        // 商品名称
        holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "未命名商品");

        // 规格/单位
        String unit = !TextUtils.isEmpty(item.getUnit()) ? item.getUnit() : "件";
        // Empty spec and unit fall back to default words, and the unit fallback is reused for the
        // stock number.
        String spec = !TextUtils.isEmpty(item.getSpec()) ? item.getSpec() : "默认规格";
        holder.tvSpecUnit.setText("规格: " + spec + " · 单位: " + unit);

        // 条码
        String barcodeDisplay = !TextUtils.isEmpty(item.getBarcode()) ? item.getBarcode() : item.getSkuCode();
        // An empty barcode falls back to the SKU code, and "-" appears only when that is null too.
        holder.tvBarcode.setText("条码: " + (barcodeDisplay != null ? barcodeDisplay : "-"));

        // 商品状态
        if (item.getAvailable() != null && item.getAvailable()) {
            // A null availability is treated like false, so the row shows paused sale. The status
            // text goes into the view held as tvCategoryTag.
            holder.tvCategoryTag.setText("状态: 正常销售");
        } else {
            holder.tvCategoryTag.setText("状态: 暂停销售");
        }

        // 售价
        BigDecimal price = item.getRetailPrice() != null ? item.getRetailPrice() : BigDecimal.ZERO;
        // A null price shows as 0.00. The value goes through double and is formatted to two
        // decimals.
        holder.tvPrice.setText("\u00A5" + String.format(Locale.CHINA, "%.2f", price.doubleValue()));

        // 库存量 & 状态
        BigDecimal stock = item.getStockNum() != null ? item.getStockNum() : BigDecimal.ZERO;
        // stripTrailingZeros drops zero decimals, so 12.500 becomes "12.5". toPlainString keeps
        // the result out of exponent form: 100 strips to 1E+2 but prints as "100".
        String stockStr = stock.stripTrailingZeros().toPlainString();
        holder.tvStockNum.setText(stockStr + " " + unit);

        // compareTo is used instead of equals so that 0, 0.00 and 0E-3 all count as zero, since
        // equals would also compare scale. Each branch sets the badge text, its background, its
        // colour and the number colour, because holders are recycled and any setter left out would
        // keep the previous row's look.
        int stockCompare = stock.compareTo(BigDecimal.ZERO);
        // Positive stock gets the green success badge.
        if (stockCompare > 0) {
            holder.tvStockStatusBadge.setText("库存充足");
            holder.tvStockStatusBadge.setBackgroundResource(R.drawable.pos_badge_success_shape);
            holder.tvStockStatusBadge.setTextColor(Color.parseColor("#047857"));
            holder.tvStockNum.setTextColor(Color.parseColor("#10B981"));
        } else if (stockCompare == 0) {
            // Exactly zero stock gets the gray badge.
            holder.tvStockStatusBadge.setText("已无库存");
            holder.tvStockStatusBadge.setBackgroundResource(R.drawable.pos_badge_gray_shape);
            holder.tvStockStatusBadge.setTextColor(Color.parseColor("#64748B"));
            holder.tvStockNum.setTextColor(Color.parseColor("#94A3B8"));
        } else {
            // Below zero gets the red danger badge.
            holder.tvStockStatusBadge.setText("负库存");
            holder.tvStockStatusBadge.setBackgroundResource(R.drawable.pos_badge_danger_shape);
            holder.tvStockStatusBadge.setTextColor(Color.parseColor("#DC2626"));
            holder.tvStockNum.setTextColor(Color.parseColor("#EF4444"));
        }

        // 库存总值（零售口径）
        BigDecimal totalVal = stock.multiply(price);
        // The value is stock × price, so negative stock gives a negative total. For example, -2 ×
        // 5.00 shows "¥-10.00", and a null price or null stock gives 0.00.
        holder.tvTotalValue.setText("\u00A5" + String.format(Locale.CHINA, "%.2f", totalVal.doubleValue()));

        // 按钮事件
        holder.btnQuickTake.setOnClickListener(v -> {
            // The listener is set again on every bind, so a recycled holder reports its current
            // item and not the one it showed before.
            if (mListener != null) {
                mListener.onQuickTake(item);
            }
        });

        holder.btnStockLogs.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onShowStockLogs(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the ten views once per inflated row. Both buttons are plain TextViews.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStockStatusBadge;
        TextView tvSpecUnit;
        TextView tvBarcode;
        TextView tvStockNum;
        TextView tvPrice;
        TextView tvTotalValue;
        TextView tvCategoryTag;
        TextView btnStockLogs;
        TextView btnQuickTake;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_inv_product_name);
            tvStockStatusBadge = itemView.findViewById(R.id.tv_inv_stock_status_badge);
            tvSpecUnit = itemView.findViewById(R.id.tv_inv_spec_unit);
            tvBarcode = itemView.findViewById(R.id.tv_inv_barcode_code);
            tvStockNum = itemView.findViewById(R.id.tv_inv_stock_num);
            tvPrice = itemView.findViewById(R.id.tv_inv_price);
            tvTotalValue = itemView.findViewById(R.id.tv_inv_total_value);
            tvCategoryTag = itemView.findViewById(R.id.tv_inv_category_tag);
            btnStockLogs = itemView.findViewById(R.id.btn_inv_stock_logs);
            btnQuickTake = itemView.findViewById(R.id.btn_inv_quick_take);
        }
    }
}
