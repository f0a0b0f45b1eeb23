/*
 * Adapter for a list of report history entries: each row shows the creation time, the report name
 * and a status label coloured by its status code. setNewData replaces all rows and addData appends
 * to them, so a first page and later pages can share one list. Both refresh the whole list. A tap
 * on a row is passed with its entry to the listener, if one is set.
 */
package com.brinotia.v30.models.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.report.m.ReportHistoryResult;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryAdapter extends RecyclerView.Adapter<ReportHistoryAdapter.ViewHolder> {

    /**
     * Owned by the adapter: callers' lists are copied into it, so later changes to those lists do
     * not change the rows.
     */
    private List<ReportHistoryResult.Data> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public ReportHistoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The argument must be non-null, since addAll on null throws.
     */
    public void setNewData(List<ReportHistoryResult.Data> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ReportHistoryResult.Data> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.rv_item_report_history, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportHistoryResult.Data item = mData.get(position);
        holder.tvDate.setText(item.creTime);
        holder.tvReportName.setText(item.reportName);
        // Status 1 shows "pending approval" in orange and status 2 shows "approved" in teal.
        if (item.status == 1) {
            holder.tvStatus.setText("待审批");
            holder.tvStatus.setTextColor(Color.parseColor("#F9A005"));
        } else if (item.status == 2) {
            holder.tvStatus.setText("已审批");
            holder.tvStatus.setTextColor(Color.parseColor("#20C6B2"));
        } else {
            // Any other code shows a single space, and the text colour is not set in this branch.
            holder.tvStatus.setText(" ");
        }

        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;
        private final TextView tvReportName;
        private final TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvReportName = itemView.findViewById(R.id.tv_report_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ReportHistoryResult.Data item);
    }
}
