/*
 * Lists payment records in a RecyclerView, with at most one row marked as selected. setRows
 * replaces the data, and setSelectedId marks the row whose id matches and redraws all rows.
 * onBindViewHolder formats each PosPaymentOrderDto through small static helpers for money, status,
 * pay mode, time and relation, and colours the relation badge to match. Tapping a row only hands
 * its DTO to the listener; selection changes only when the owner calls setSelectedId.
 */
package cn.velrelin.ishequ.androidpos.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velrelin.ishequ.androidpos.R;
import cn.velrelin.ishequ.androidpos.api.PosPaymentOrderDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentOrderAdapter extends RecyclerView.Adapter<PaymentOrderAdapter.Holder> {
    public interface OnClickListener {
        void onClick(PosPaymentOrderDto order);
    }

    private final OnClickListener listener;
    private final List<PosPaymentOrderDto> rows = new ArrayList<>();
    /**
     * Null means nothing is selected. Rows with a null id are never selected, whatever this holds.
     */
    private String selectedId = null;

    public PaymentOrderAdapter(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty. The whole list is redrawn.
     */
    public void setRows(List<PosPaymentOrderDto> rows) {
        this.rows.clear();
        if (rows != null) {
            this.rows.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * The previously selected row and the new one can be at any positions, so every row is rebound
     * to clear the old mark and set the new one.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_order, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PosPaymentOrderDto item = rows.get(position);
        // The match is exact and case-sensitive. For example, selectedId "P1" selects only the row
        // whose id equals "P1".
        boolean selected = item.getId() != null && item.getId().equals(selectedId);
        // Sets the view's selected state, which state-aware drawables respond to.
        holder.itemView.setSelected(selected);
        // A null or blank sale order number shows the "not yet linked" text instead of a number.
        String saleText = isEmpty(item.getPosOrderNo()) ? "尚未关联销售单" : "销售单 " + item.getPosOrderNo();
        holder.number.setText(isEmpty(item.getPaymentNo()) ? "支付流水" : item.getPaymentNo());
        holder.amount.setText("¥" + money(item.getAmount()));
        holder.trade.setText("渠道: " + (isEmpty(item.getChannelTradeNo()) ? "—" : item.getChannelTradeNo()));
        holder.order.setText(saleText);
        // Builds one line from status, mode and time, for example "支付 成功  ·  客户扫码  ·  " followed
        // by the pay time.
        holder.meta.setText("支付 " + status(item.getStatus()) + "  ·  " + mode(item.getPayMode()) + "  ·  " + time(item));
        holder.relation.setText(relation(item.getRelStatus()));
        // relStatus 1 is green, 0 is orange, and anything else, including null, is red. This
        // matches the text chosen by relation().
        if (item.getRelStatus() != null && item.getRelStatus() == 1) {
            holder.relation.setBackgroundResource(R.drawable.pos_badge_success_shape);
            holder.relation.setTextColor(Color.parseColor("#047857"));
        } else if (item.getRelStatus() != null && item.getRelStatus() == 0) {
            holder.relation.setBackgroundResource(R.drawable.pos_badge_warning_shape);
            holder.relation.setTextColor(Color.parseColor("#EA580C"));
        } else {
            holder.relation.setBackgroundResource(R.drawable.pos_badge_danger_shape);
            holder.relation.setTextColor(Color.parseColor("#DC2626"));
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private static String money(BigDecimal amount) {
        // Rounds half up to two places, so 12.345 becomes "12.35" and 3 becomes "3.00". A null
        // amount shows "0.00".
        return amount == null ? "0.00" : amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String value) {
        // Strings made only of whitespace also count as empty.
        return value == null || value.trim().isEmpty();
    }

    private static String time(PosPaymentOrderDto item) {
        // Prefers the pay time, then the create time, then "—". The time string is shown exactly
        // as received.
        return isEmpty(item.getPayTime()) ? (isEmpty(item.getCreateTime()) ? "—" : item.getCreateTime()) : item.getPayTime();
    }

    private static String status(String status) {
        // "SUCCESS" in any letter case maps to 成功, other non-blank values are shown as they are,
        // and a blank value becomes 未知.
        if ("SUCCESS".equalsIgnoreCase(status)) return "成功";
        return isEmpty(status) ? "未知" : status;
    }

    private static String mode(String payMode) {
        if ("CUSTOMER_SCAN".equalsIgnoreCase(payMode)) return "客户扫码";
        if ("MERCHANT_SCAN".equalsIgnoreCase(payMode)) return "收银扫码";
        // Only the two scan modes are translated. A blank mode shows 全部方式.
        return isEmpty(payMode) ? "全部方式" : payMode;
    }

    private static String relation(Integer relStatus) {
        if (relStatus != null && relStatus == 1) return "已关联";
        if (relStatus != null && relStatus == 0) return "待关联";
        // Any value other than 0 or 1, including null, is labelled 异常.
        return "异常";
    }

    /**
     * Looks up the six text views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView amount;
        final TextView trade;
        final TextView order;
        final TextView meta;
        final TextView relation;

        Holder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.payment_number);
            amount = itemView.findViewById(R.id.payment_amount);
            trade = itemView.findViewById(R.id.payment_trade);
            order = itemView.findViewById(R.id.payment_order_no);
            meta = itemView.findViewById(R.id.payment_meta);
            relation = itemView.findViewById(R.id.payment_relation);
        }
    }
}
