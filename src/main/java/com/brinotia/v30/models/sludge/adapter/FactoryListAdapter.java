/*
 * Shows a list of FactoryInfo entries in a RecyclerView, one row per entry, each row a single text
 * view filled with the entry's deptName. The host passes the list in the constructor and may
 * register a click listener at any time. Each tap on a row's text is forwarded with the entry and
 * position captured at bind time. The list is held by reference, so when the host changes it, the
 * host must also call the adapter's notify methods.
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
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

public class FactoryListAdapter extends RecyclerView.Adapter<FactoryListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Null is allowed here; getItemCount then reports zero rows and no bind happens.
     */
    private List<FactoryListModel.FactoryInfo> mData;
    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    private OnItemClickListener itemClickListener;

    public FactoryListAdapter(Context context, List<FactoryListModel.FactoryInfo> rows) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout comes from sludge_dialog_rv_item, and tv_paramName must exist in it, or
        // the holder's text view is null.
        View rootView = mInflater.inflate(R.layout.sludge_dialog_rv_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new click listener is built on every bind. A recycled holder therefore reports the
        // entry and position of its latest bind, not its first one.
        final FactoryListModel.FactoryInfo factoryInfo = mData.get(position);
        holder.tvParamName.setText(factoryInfo.deptName);
        holder.tvParamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, factoryInfo, position);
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
        void onItemClick(View view, FactoryListModel.FactoryInfo factoryInfo, int position);
    }
}
