/*
 * Holds and shows a growing list of PosStockTakeItemReq lines, each with name, code, book stock
 * and counted quantity. addItem merges an entry into an existing line with the same skuId by
 * adding up the counted quantities, and appends it otherwise. removeItem deletes by position. The
 * remove button on a row does not delete anything itself: it reports the position and item to the
 * OnRemoveItemListener, and the row stays until removeItem or clear is called. getList returns the
 * live list, not a copy.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosStockTakeItemReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockTakeCreateAdapter extends RecyclerView.Adapter<StockTakeCreateAdapter.ViewHolder> {

    /**
     * Only addItem, removeItem and clear change this list, and each sends a matching notify call.
     */
    private final List<PosStockTakeItemReq> mList = new ArrayList<>();
    private final OnRemoveItemListener mListener;

    public interface OnRemoveItemListener {
        void onRemoveItem(int position, PosStockTakeItemReq item);
    }

    public StockTakeCreateAdapter(OnRemoveItemListener listener) {
        this.mListener = listener;
    }

    public List<PosStockTakeItemReq> getList() {
        return mList;
    }

    /**
     * A null item is ignored. The scan is linear over all rows.
     */
    public void addItem(PosStockTakeItemReq item) {
        if (item == null) return;
        // 是否已经存在相同的 skuId
        for (int i = 0; i < mList.size(); i++) {
            PosStockTakeItemReq existing = mList.get(i);
            // A row whose skuId is null never matches, and neither does a new item with a null
            // skuId, so such items are always appended as new lines.
            if (existing.getSkuId() != null && existing.getSkuId().equals(item.getSkuId())) {
                // 叠加盘点数量
                BigDecimal currentTake = existing.getTakeNum() != null ? existing.getTakeNum() : BigDecimal.ZERO;
                BigDecimal addTake = item.getTakeNum() != null ? item.getTakeNum() : BigDecimal.ZERO;
                // Updates the existing object in place and throws away the new item's other
                // fields. Null quantities count as zero, so existing 3 plus new 2 gives 5, and
                // existing null plus new 2 gives 2.
                existing.setTakeNum(currentTake.add(addTake));
                notifyItemChanged(i);
                return;
            }
        }
        mList.add(item);
        // A new line always goes to the end.
        notifyItemInserted(mList.size() - 1);
    }

    public void removeItem(int position) {
        // Positions out of range, including -1, are ignored.
        if (position < 0 || position >= mList.size()) return;
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows that moved up. For example, with 5 rows, removing index 1 leaves 4, and
        // this call covers indices 1 to 3 (start 1, count 3).
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stocktake_create_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosStockTakeItemReq item = mList.get(position);

        // 商品名称
        holder.tvName.setText(item.getProductName() != null ? item.getProductName() : "SKU: " + item.getSkuId());

        // 条码/账面
        String code = !TextUtils.isEmpty(item.getBarcode()) ? item.getBarcode() : item.getSkuCode();
        // Book stock is appended only when it is non-null, and it is printed as its own string
        // form without stripping zeros.
        holder.tvBarcodeSpec.setText("条码: " + (code != null ? code : "-") + (item.getStockNum() != null ? " · 账面: " + item.getStockNum() : ""));

        // 实盘数量
        String unit = !TextUtils.isEmpty(item.getUnit()) ? item.getUnit() : "件";
        BigDecimal takeNum = item.getTakeNum() != null ? item.getTakeNum() : BigDecimal.ZERO;
        // Counted quantity uses a null-to-zero fallback and trailing zeros are dropped, so 4.000
        // shows as "4".
        holder.tvTakeNum.setText("实盘: " + takeNum.stripTrailingZeros().toPlainString() + " " + unit);

        holder.btnRemove.setOnClickListener(v -> {
            if (mListener != null) {
                // getAdapterPosition is read at click time, so rows that shifted after a removal
                // report their current index. It returns -1 (NO_POSITION) while the adapter has
                // pending changes, and removeItem ignores that value.
                mListener.onRemoveItem(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the name, code, quantity and remove-button views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvBarcodeSpec;
        TextView tvTakeNum;
        TextView btnRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_create_prod_name);
            tvBarcodeSpec = itemView.findViewById(R.id.tv_create_barcode_spec);
            tvTakeNum = itemView.findViewById(R.id.tv_create_take_num);
            btnRemove = itemView.findViewById(R.id.btn_create_remove_item);
        }
    }
}
