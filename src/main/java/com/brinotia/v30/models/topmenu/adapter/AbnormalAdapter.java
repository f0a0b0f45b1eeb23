/*
 * Lists AbnormalModel.DataBean entries in a RecyclerView, one row per entry, each showing the
 * factory and metric names and a creation time. The adapter itself is the click listener of every
 * row. onBindViewHolder stores the row position as the view's tag, and onClick reads it back and
 * passes it to the OnItemClickListener set through setOnItemClickListener. That listener must be
 * set before a row is tapped.
 */
package com.brinotia.v30.models.topmenu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.AbnormalModel;

import java.util.List;

public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes to it show on the next bind.
     * A null list counts as empty.
     */
    private List<AbnormalModel.DataBean> data;

    public AbnormalAdapter(Context c, List<AbnormalModel.DataBean> dataBeans) {
        this.context = c;
        this.data = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_abnormal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is refreshed on every bind, so a recycled row reports its current position when
        // clicked.
        holder.item.setTag(position);
        AbnormalModel.DataBean dataBean = data.get(position);
        // Joins the two names with a hyphen; for example, factory A and metric pH give A-pH.
        holder.abnormalName.setText(dataBean.factoryName + "-" + dataBean.metricName);
        holder.abnormalTime.setText(dataBean.creTime);
        holder.item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that onBindViewHolder set.
        int position = (int) v.getTag();
        onItemClickListener.onClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row, which the caller maps back to its own list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout item;
        private TextView dedail;
        private TextView abnormalName;
        private TextView abnormalTime;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            item = itemView.findViewById(R.id.rl_item);
            dedail = itemView.findViewById(R.id.tv_abnormal_detail);
            abnormalName = itemView.findViewById(R.id.tv_abnormal_name);
            abnormalTime = itemView.findViewById(R.id.tv_abnormal_time);
        }
    }

}
