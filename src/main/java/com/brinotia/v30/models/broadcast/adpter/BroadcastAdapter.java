/*
 * Shows each broadcast record's receiver, content, time and audit state in one row. A row view is
 * inflated only when no recycled view is offered. Its ViewHolder, kept in the view's tag, holds
 * the four text views, so later rebinds only refill text and colour. The item id is simply the
 * position.
 */
package com.brinotia.v30.models.broadcast.adpter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.m.BroadCastListModel;
import com.brinotia.v30.models.broadcast.v.BroadCastRecordActivity;

import java.util.List;

/**
 * Rows of the broadcast record list. It keeps the caller's list, so rows appended to it show after
 * notifyDataSetChanged.
 */
public class BroadcastAdapter extends BaseAdapter {
    private BroadCastRecordActivity context;
    private List<BroadCastListModel.DataBean> data;

    public BroadcastAdapter(BroadCastRecordActivity context, List<BroadCastListModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Reads the size on every call, so the list must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached, since the list adds
            // the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_broadcast_record, parent, false);
            // The holder is created once per inflated view and found again through the tag on
            // reuse.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Each field is shown after a fixed label, for example "接收人：" followed by the owner.
        holder.owner.setText("接收人：" + data.get(position).record_owner);
        holder.content.setText("播报内容：" + data.get(position).record_alarm_context);
        holder.time.setText("播报时间：" + data.get(position).record_alarm_time);
        // Status 1 is an audited record, the state in which the detail screen hides its audit
        // button; any other value still waits for audit.
        if (data.get(position).record_status == 1) {
            // Colour and text are set in both branches, so a recycled row never keeps the previous
            // record's state.
            holder.status.setTextColor(Color.parseColor("#00a267"));
            holder.status.setText("已审核");
        } else {
            holder.status.setTextColor(Color.parseColor("#f97805"));
            holder.status.setText("未审核");
        }
        return convertView;
    }

    class ViewHolder {
        TextView owner;
        TextView content;
        TextView time;
        TextView status;

        public ViewHolder(View convertView) {
            // Runs once per inflated row, when the holder is built, not on each rebind.
            AutoUtils.auto(convertView);
            owner = (TextView) convertView.findViewById(R.id.tv_record_owner);
            content = (TextView) convertView.findViewById(R.id.tv_record_content);
            time = (TextView) convertView.findViewById(R.id.tv_record_time);
            status = (TextView) convertView.findViewById(R.id.tv_record_status);
        }
    }
}
