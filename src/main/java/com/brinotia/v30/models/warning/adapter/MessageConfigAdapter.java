/*
 * Backs a list of message alarm settings, one row per MessageConfigModel.DataBean, showing its
 * metric name, an alarm-type caption and an on/off caption. The list given to the constructor is
 * kept by reference, so changes made to it elsewhere show up once the adapter is told the data
 * changed. Rows are inflated once and then recycled through a ViewHolder kept in the view's tag,
 * so getView only rebinds text on reuse.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.MessageConfigModel;
import com.brinotia.v30.models.warning.v.MessageAlarmRecordActivity;

import java.util.List;

public class MessageConfigAdapter extends BaseAdapter {

    private final MessageAlarmRecordActivity context;
    /**
     * Read directly by getCount, getItem and getView, so its size must not change without a
     * notifyDataSetChanged call.
     */
    private final List<MessageConfigModel.DataBean> data;

    public MessageConfigAdapter(MessageAlarmRecordActivity context, List<MessageConfigModel.DataBean> data) {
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
        // Row ids are simply positions, so they carry no identity beyond the current order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means the list has no row to recycle, so one is inflated with
        // attachToRoot false (the ListView adds it itself) and its holder is stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_messgge_config, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
       // Read back from the tag for new and recycled rows alike, so the findViewById lookups run
       // only once per inflated view.
       holder = (ViewHolder) convertView.getTag();
        holder.tvTitle.setText(data.get(i).metric_name);
        // standard_params_msg_label is a string code: "1", "2" and "3" each select one of three
        // alarm-type captions, and any other code sets no text here.
        switch (data.get(i).standard_params_msg_label){
            case "1":
                holder.warningStatus.setText("超标报警");
                break;
            case "2":
                holder.warningStatus.setText("预报警");
                break;
            case "3":
                holder.warningStatus.setText("趋势报警");
                break;
        }
        // Status code "0" selects the disabled caption and "1" the enabled one.
        switch (data.get(i).standard_params_msg_status){
            case "0":
                holder.tvStatus.setText("停用");
                break;
            case "1":
                holder.tvStatus.setText("启用");
                break;
        }

        return convertView;
    }

    class ViewHolder {

        private TextView tvTitle;
        private TextView tvStatus;
        private TextView warningStatus;
        public ViewHolder(View convertView) {
            // Runs once per inflated row, before the child views are looked up.
            AutoUtils.auto(convertView);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_message_title);
            warningStatus = (TextView) convertView.findViewById(R.id.tv_warning_status);
            tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
        }
    }
}
