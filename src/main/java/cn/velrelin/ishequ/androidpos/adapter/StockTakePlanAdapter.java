/*
 * Lists stock-take plans in a RecyclerView and reports taps back through OnPlanClickListener.
 * setData and clear replace the adapter's own list and redraw everything. onBindViewHolder fills
 * each row with the code, a status badge, the description and a creator line, and puts fixed
 * placeholder text in place of missing values. The badge text comes from the plan's status text,
 * while its color follows isFinished alone, and both the detail button and the whole row pass the
 * bound plan to the listener.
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
import cn.velrelin.ishequ.androidpos.api.PosStockTakePlanDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点计划列表适配器
 */
public class StockTakePlanAdapter extends RecyclerView.Adapter<StockTakePlanAdapter.ViewHolder> {

    private final List<PosStockTakePlanDto> mList = new ArrayList<>();
    /**
     * Set once at construction and may be null; both click handlers check it before calling.
     */
    private final OnPlanClickListener mListener;

    public interface OnPlanClickListener {
        void onPlanClick(PosStockTakePlanDto plan);
    }

    public StockTakePlanAdapter(OnPlanClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<PosStockTakePlanDto> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Has the same visible effect as setData(null).
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stocktake_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosStockTakePlanDto plan = mList.get(position);

        holder.tvCode.setText(plan.getCode() != null ? plan.getCode() : "未知单号");
        
        // A null or empty status text shows the fixed pending label even for a finished plan,
        // because the text and the color are chosen separately.
        String statusDisplay = !TextUtils.isEmpty(plan.getStatusText()) ? plan.getStatusText() : "差异待审核";
        holder.tvStatusBadge.setText(statusDisplay);
        
        // 依据完成状态设置 Badge 文字颜色
        if (plan.isFinished()) {
            holder.tvStatusBadge.setTextColor(Color.parseColor("#047857"));
        } else {
            holder.tvStatusBadge.setTextColor(Color.parseColor("#D97706"));
        }

        String descDisplay = !TextUtils.isEmpty(plan.getDescription()) ? plan.getDescription() : "现场实盘任务";
        holder.tvDesc.setText("说明: " + descDisplay);

        // A missing creator becomes "系统" and a missing time becomes "-", giving e.g. "操作人: 系统 ·
        // -".
        String operator = !TextUtils.isEmpty(plan.getCreateBy()) ? plan.getCreateBy() : "系统";
        String createTime = !TextUtils.isEmpty(plan.getCreateTime()) ? plan.getCreateTime() : "-";
        holder.tvCreatorTime.setText("操作人: " + operator + " · " + createTime);

        // Listeners are set again on every bind, so a recycled holder reports the plan now at its
        // position, not the one it showed before.
        holder.btnViewDetail.setOnClickListener(v -> {
            if (mListener != null) mListener.onPlanClick(plan);
        });
        
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onPlanClick(plan);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvStatusBadge;
        TextView tvDesc;
        TextView tvCreatorTime;
        TextView btnViewDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_plan_code);
            tvStatusBadge = itemView.findViewById(R.id.tv_plan_status_badge);
            tvDesc = itemView.findViewById(R.id.tv_plan_description);
            tvCreatorTime = itemView.findViewById(R.id.tv_plan_creator_time);
            btnViewDetail = itemView.findViewById(R.id.btn_plan_view_detail);
        }
    }
}
