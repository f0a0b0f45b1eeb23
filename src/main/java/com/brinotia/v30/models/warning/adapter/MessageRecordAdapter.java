/*
 * Feeds the SMS record list. Each row is an item_message_record view, recycled through a
 * ViewHolder kept in the view tag that caches the recipient, time and content text views. getView
 * takes the DataBean at the position and writes the prefixed recipient and alarm time, then the
 * raw message text. The list is the caller's own and is read live on every count and bind.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.MessageRecordListModel;
import com.brinotia.v30.models.warning.v.MessageRecordActivity;

import java.util.List;

/**
 * Shows one sent SMS per row: recipient, alarm time and the message text.
 */
public class MessageRecordAdapter extends BaseAdapter {

    /**
     * Only used to get a LayoutInflater.
     */
    private final MessageRecordActivity context;
    private final List<MessageRecordListModel.DataBean> data;

    public MessageRecordAdapter(MessageRecordActivity context, List<MessageRecordListModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Starts null and is set from the tag below, on both the new-row and recycled paths.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_record, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // String concatenation turns a null field into the text "null" after the prefix.
        holder.person.setText("接收人：" + data.get(i).record_recname);
        holder.time.setText("报警时间：" + data.get(i).record_alarm_time);
        // The message text is shown as received, without a prefix.
        holder.content.setText(data.get(i).record_alarm_context);
        return convertView;
    }

    class ViewHolder {
        private TextView person;
        private TextView time;
        private TextView content;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            person = (TextView) convertView.findViewById(R.id.tv_record_person);
            time = (TextView) convertView.findViewById(R.id.tv_record_time);
            content = (TextView) convertView.findViewById(R.id.tv_record_describe);
        }
    }
}
