/*
 * Lists the audit steps of one backlog entry in a BaseAdapter, each row showing the step's time,
 * its job and its handling result in parentheses. When a step has a non-empty doingReason, its
 * reason view is shown, and tapping it opens a OneButtonDialog whose message view is filled with
 * that reason. Otherwise the reason view is removed from the layout.
 */
package com.brinotia.v30.models.topmenu.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.ui.OneButtonDialog;

import java.util.List;

public class FlowAdapter extends BaseAdapter {

    private FragmentActivity context;
    /**
     * Only the reference is final; the list contents can still change, and getCount treats a null
     * list as empty.
     */
    private final List<BacklogDataModel.DataBean.AuditNodeBean> data;
    private String time;

    public FlowAdapter(FragmentActivity v, List<BacklogDataModel.DataBean.AuditNodeBean> list,String reportTime) {
        this.context = v;
        this.data = list;
        this.time = reportTime;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so that the click listener created below can read the step it belongs to.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_flow, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvFlowTime.setText(data.get(position).doingTime);
        holder.tvDes.setText(data.get(position).doingJob);
        // Wraps the handling result in parentheses; for example, a doingHandle of pass is shown as
        // (pass).
        holder.flowStatus.setText("("+data.get(position).doingHandle+")");
        // Null and empty reasons both count as no reason.
        if (data.get(position).doingReason!=null&&data.get(position).doingReason.length()>0){
            holder.rejectReason.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled row opens the reason of the step
            // it now shows.
            holder.rejectReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneButtonDialog dialog = new OneButtonDialog(context);
                    dialog.show();
                    // The message view is looked up after show(), since a Dialog that sets its
                    // layout in onCreate only has that layout once shown.
                    TextView reason = (TextView) dialog.findViewById(R.id.message);
                    reason.setText(data.get(position).doingReason);
                }
            });
        }else {
            // GONE, unlike INVISIBLE, frees the space. Setting it here also hides a reason left
            // visible on a recycled row.
            holder.rejectReason.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvFlowTime;
        private TextView tvDes;
        private View viewFlow;
        private TextView rejectReason;
        private TextView flowStatus;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            this.viewFlow = convertView.findViewById(R.id.view_flow);
            this.tvFlowTime = convertView.findViewById(R.id.tv_flow_time);
            this.tvDes = convertView.findViewById(R.id.tv_flow_describe);
            this.flowStatus = convertView.findViewById(R.id.tv_flow_status);
            this.rejectReason = convertView.findViewById(R.id.tv_reject_reason);
        }
    }
}
