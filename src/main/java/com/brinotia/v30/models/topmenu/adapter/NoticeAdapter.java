/*
 * Lists NoticeDataModel.DataBean entries in a RecyclerView, each row showing a name and a creation
 * time. Clicks reach the adapter itself: the bound position is stored as the row's tag, and
 * onClick hands it to the OnItemClickListener registered through setOnItemClickListener. That
 * listener must be set before a row is tapped.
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
import com.brinotia.v30.models.topmenu.m.NoticeDataModel;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private final Context context;
    /**
     * The caller's list is kept by reference, and getItemCount reports zero for a null list.
     */
    private List<NoticeDataModel.DataBean> data;

    public NoticeAdapter(Context c, List<NoticeDataModel.DataBean> dataBeans) {
        this.context = c;
        this.data = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Re-tagging on every bind keeps the position correct after the row is recycled.
        holder.item.setTag(position);
        NoticeDataModel.DataBean dataBean = data.get(position);
        holder.noticeName.setText(dataBean.name);
        holder.noticeTime.setText(dataBean.creTime);
        holder.item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer position that onBindViewHolder stored.
        int position = (int) v.getTag();
        onItemClickListener.onClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout item;
        private TextView noticeName;
        private TextView noticeTime;

        /**
         * AutoUtils.auto runs on the whole row before its child views are looked up.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            item = itemView.findViewById(R.id.rl_item);
            noticeName = itemView.findViewById(R.id.tv_notice_name);
            noticeTime = itemView.findViewById(R.id.tv_notice_time);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
