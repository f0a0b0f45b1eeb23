/*
 * Lists backlog entries in a RecyclerView, each row showing a status label, a report name and a
 * submission time. Rows whose isCutOrAudit is the string 0 get a red rejected label, and all
 * others get a grey pending-approval label. As in the other list adapters, the row position
 * travels as the view's tag into onClick, which forwards it to the listener given to
 * setOnItemClickListener.
 */
package com.brinotia.v30.models.topmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;

import java.util.List;

public class BacklogAdapter extends RecyclerView.Adapter<BacklogAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<BacklogDataModel.DataBean> data;

    public BacklogAdapter(Context c, List<BacklogDataModel.DataBean> dataBeans) {
        this.context = c;
        this.data = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_backlog_list, parent, false);
        // Scaling is applied here to the inflated row, before the holder looks up its child views.
        AutoUtils.auto(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item.setTag(position);
        BacklogDataModel.DataBean dataBean = data.get(position);
        // Comparing from the literal means a null isCutOrAudit does not throw; it falls through to
        // the pending branch.
        if ("0".equals(dataBean.isCutOrAudit)){
            holder.submitter.setText("被驳回");
            holder.submitter.setTextColor(Color.RED);
        }else {
            holder.submitter.setText("待审批");
            // Both branches set the colour, so a recycled row that was red is reset to grey.
            holder.submitter.setTextColor(Color.parseColor("#595b5a"));
        }
        holder.submitTime.setText("提交时间: " + dataBean.reportTime);
        holder.name.setText(dataBean.reportName);
        holder.item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position that onBindViewHolder stored as the tag.
        int position = (int) v.getTag();
        onItemClickListener.onClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private TextView submitter;
        private TextView bill;
        private TextView submitTime;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The rl_item view in item_backlog_list must be a LinearLayout for this cast to
            // succeed.
            item = (LinearLayout) itemView.findViewById(R.id.rl_item);
            submitter = (TextView) itemView.findViewById(R.id.tv_submitter);
            bill = (TextView) itemView.findViewById(R.id.tv_bill);
            submitTime = (TextView) itemView.findViewById(R.id.tv_submit_time);
            // tv_abnormal_name is searched inside the rl_item container rather than the whole row.
            name = (TextView) item.findViewById(R.id.tv_abnormal_name);
        }
    }

}
