/*
 * Binds stock-take detail rows into a RecyclerView list. setData replaces the adapter's own list
 * and redraws everything, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills four text views from the row at that position. Quantities are shown as
 * plain decimals without trailing zeros, and the sign of the difference sets the badge's label and
 * text color.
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
import cn.velrelin.ishequ.androidpos.api.PosStockTakeFullDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单明细行适配器
 */
public class StockTakeDetailAdapter extends RecyclerView.Adapter<StockTakeDetailAdapter.ViewHolder> {

    /**
     * Owned copy of the rows: setData copies the elements in, so later changes to the caller's
     * list reach the adapter only through another setData call.
     */
    private final List<PosStockTakeFullDto.DetailItem> mList = new ArrayList<>();

    public void setData(List<PosStockTakeFullDto.DetailItem> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stocktake_detail_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosStockTakeFullDto.DetailItem row = mList.get(position);

        // Only a null product name falls back to the SKU id; an empty name is shown as it is.
        holder.tvName.setText(row.getProductName() != null ? row.getProductName() : "SKU: " + row.getSkuId());

        // The code falls back to the SKU id when null or empty, and the spec suffix appears only
        // when a spec exists, e.g. code A1 with spec 500g gives "编码: A1 · 500g".
        String skuCode = !TextUtils.isEmpty(row.getSkuCode()) ? row.getSkuCode() : row.getSkuId();
        String specPart = !TextUtils.isEmpty(row.getSpec()) ? " · " + row.getSpec() : "";
        holder.tvSkuCode.setText("编码: " + skuCode + specPart);

        String unit = !TextUtils.isEmpty(row.getUnit()) ? row.getUnit() : "件";
        BigDecimal sys = row.getStockNum();
        BigDecimal act = row.getRealTakeNum();
        // stripTrailingZeros followed by toPlainString turns 10.00 into "10" rather than "1E+1",
        // and 2.50 into "2.5".
        holder.tvStockVsTake.setText("账面: " + sys.stripTrailingZeros().toPlainString() +
                " · 实盘: " + act.stripTrailingZeros().toPlainString() + " " + unit);

        BigDecimal diff = row.getDiffNum();
        String diffText;
        // Only the positive branch adds "+", since a negative value already prints its own minus
        // sign, e.g. -2.50 shows "盘亏: -2.5".
        if (diff.compareTo(BigDecimal.ZERO) > 0) {
            diffText = "盘盈: +" + diff.stripTrailingZeros().toPlainString() + " " + unit;
            holder.tvDiffBadge.setTextColor(Color.parseColor("#047857"));
        } else if (diff.compareTo(BigDecimal.ZERO) < 0) {
            diffText = "盘亏: " + diff.stripTrailingZeros().toPlainString() + " " + unit;
            holder.tvDiffBadge.setTextColor(Color.parseColor("#DC2626"));
        } else {
            diffText = "无差异: 0 " + unit;
            holder.tvDiffBadge.setTextColor(Color.parseColor("#64748B"));
        }
        holder.tvDiffBadge.setText(diffText);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDiffBadge;
        TextView tvSkuCode;
        TextView tvStockVsTake;

        /**
         * Looks up the views once per holder, so binding never searches the row layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_detail_prod_name);
            tvDiffBadge = itemView.findViewById(R.id.tv_detail_diff_badge);
            tvSkuCode = itemView.findViewById(R.id.tv_detail_sku_code);
            tvStockVsTake = itemView.findViewById(R.id.tv_detail_stock_vs_take);
        }
    }
}
