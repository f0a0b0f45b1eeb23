/*
 * Lists VehicleInfoBean rows in a RecyclerView, each row showing the vehicle number from
 * getVehicleNum in one text view. It uses the same item layout as the factory list. The host
 * supplies the list at construction and can attach a click listener later. Each bind wires the
 * text view to forward the row bean and its position to that listener. The adapter keeps the
 * caller's list rather than a copy, so outside edits to it show up only after the host notifies
 * the adapter.
 */
package com.brinotia.v30.models.sludge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.sludge.m.VehicleInfoBean;

import java.util.List;

public class ParamsListAdapter extends RecyclerView.Adapter<ParamsListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * A null list gives a count of zero, so an adapter built before data arrives shows an empty
     * list.
     */
    private List<VehicleInfoBean.DataBean.RowsBean> mData;
    /**
     * Stays null until setOnItemClickListener is called; taps before then do nothing.
     */
    private OnItemClickListener itemClickListener;

    public ParamsListAdapter(Context context, List<VehicleInfoBean.DataBean.RowsBean> rows) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.sludge_dialog_rv_item, parent, false);
        return new ViewHolder(rootView);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // rowsBean and position are captured fresh for each bind. A recycled holder's tap
        // therefore refers to whatever row was bound to it last.
        final VehicleInfoBean.DataBean.RowsBean rowsBean = mData.get(position);
        // The text is whatever getVehicleNum returns. Nothing here substitutes a placeholder for a
        // null value.
        holder.tvParamName.setText(rowsBean.getVehicleNum());
        holder.tvParamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, rowsBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvParamName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvParamName = (TextView) itemView.findViewById(R.id.tv_paramName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VehicleInfoBean.DataBean.RowsBean rowsBean, int position);
    }
}
