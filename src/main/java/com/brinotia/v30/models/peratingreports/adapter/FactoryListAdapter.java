/*
 * Shows report entries in a RecyclerView as menu rows, each with a fixed icon, the entry's name, a
 * visible detail text and a hidden arrow, and reports taps to an optional listener. Data arrives
 * through setData, which copies the given entries into the adapter's own list and redraws every
 * row. Until the first call, the adapter shows zero rows.
 */
package com.brinotia.v30.models.peratingreports.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.peratingreports.m.ReportDetailResult;

import java.util.ArrayList;
import java.util.List;

public class FactoryListAdapter extends RecyclerView.Adapter<FactoryListAdapter.ViewHolder>{

    private List<ReportDetailResult.ReportInfo> mData;
    private final LayoutInflater mInflater;
    private OnItemClickListener itemClickListener;

    public FactoryListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * data must not be null, since addAll would throw. The list is created once and reused, so
     * each later call replaces the previous rows.
     */
    public void setData(List<ReportDetailResult.ReportInfo> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.report_item_menu, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ReportDetailResult.ReportInfo item = mData.get(position);
        holder.ivIcon.setImageResource(R.drawable.ic_report_menu2);
        holder.tvTitle.setText(item.name);
        holder.tvDetail.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the arrow's space in the row, unlike GONE.
        holder.ivArrow.setVisibility(View.INVISIBLE);

        // The listener captures the item bound at this moment. Because a new listener is set on
        // every bind, a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final ImageView ivArrow;
        private final TextView tvDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvDetail = itemView.findViewById(R.id.tv_detail);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ReportDetailResult.ReportInfo item);
    }
}
