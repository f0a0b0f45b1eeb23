/*
 * Backs the alarm monitoring record list. Each row is an item_monitor_record view, recycled
 * through a ViewHolder in the view tag that caches five text views. getView takes the DataBean at
 * the position and writes the parameter name bare, the factory, time and value with prefixes, and
 * the description bare. Positions double as ids, and the list is the caller's instance, read live.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.MonitorRecordModel;
import com.brinotia.v30.models.warning.v.MonitorRecordActivity;

import java.util.List;

/**
 * Shows one alarm monitoring record per row: parameter, factory, alarm time, measured value and
 * description.
 */
public class MonitorRecordAdapter extends BaseAdapter {

    /**
     * Used only for the LayoutInflater.
     */
    private final MonitorRecordActivity context;
    /**
     * Not copied; changes made by the caller show once notifyDataSetChanged runs.
     */
    private final List<MonitorRecordModel.DataBean> data;

    public MonitorRecordAdapter(MonitorRecordActivity context, List<MonitorRecordModel.DataBean> data) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_record, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder from the tag serves recycled and new rows alike.
        holder = (ViewHolder) convertView.getTag();
        // Only the parameter name and the description go in without a label.
        holder.param.setText(data.get(i).metric_name);
        holder.factory.setText("所属厂：" + data.get(i).deptName);
        holder.time.setText("报警时间：" + data.get(i).che_alas_time);
        // The value is appended as the model holds it, with no unit or rounding added here.
        holder.value.setText("监测值：" + data.get(i).che_alas_value);
        holder.describe.setText(data.get(i).che_alas_desc);
        return convertView;
    }

    class ViewHolder {
        private TextView param;
        private TextView factory;
        private TextView time;
        private TextView value;
        private TextView describe;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            param = (TextView) convertView.findViewById(R.id.tv_record_param);
            factory = (TextView) convertView.findViewById(R.id.tv_record_factory);
            time = (TextView) convertView.findViewById(R.id.tv_record_time);
            value = (TextView) convertView.findViewById(R.id.tv_record_value);
            describe = (TextView) convertView.findViewById(R.id.tv_record_describe);
        }
    }
}
