/*
 * Backs a ListView of dispose records: getCount and getItem read straight from the list given to
 * the constructor, and getView fills one row from the DataBean at that position. Rows are
 * recycled: a new row is inflated only when the list view offers none, and its ViewHolder, kept as
 * the view tag, holds the six text views so later binds skip findViewById. Alarm type codes become
 * labels, and the other fields are shown with fixed prefixes.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.DisposeRecordModel;
import com.brinotia.v30.models.warning.v.DisposeRecordActivity;

import java.util.List;

/**
 * Shows one dispose record per row: alarm parameter, type, start time, who handled it, state and
 * description.
 */
public class DisposeRecordAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final DisposeRecordActivity context;
    /**
     * Held by reference, so a caller that changes this list must call notifyDataSetChanged before
     * the list view shows the change.
     */
    private final List<DisposeRecordModel.DataBean> data;

    public DisposeRecordAdapter(DisposeRecordActivity context, List<DisposeRecordModel.DataBean> data) {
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
        // The position doubles as the id, so ids shift whenever the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the list's layout
            // params without adding it to the list a second time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dispose_record, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths, so a recycled row and a fresh one are
        // bound the same way.
        holder = (ViewHolder) convertView.getTag();
        DisposeRecordModel.DataBean bean = data.get(i);
        holder.param.setText(bean.metric_name);
        // Same type codes as the monitor types of the message config: 0 模拟量, 1 开关量, 2 故障.
        // Any other code is shown as it came.
        if ("0".equals(bean.che_alam_type)) {
            holder.type.setText("模拟量");
        } else if ("1".equals(bean.che_alam_type)) {
            holder.type.setText("开关量");
        } else if ("2".equals(bean.che_alam_type)) {
            holder.type.setText("故障");
        } else {
            holder.type.setText(bean.che_alam_type);
        }
        // Fields are joined by string concatenation, so a null field shows as the text "null"
        // after its prefix.
        holder.startTime.setText("报警开始时间：" + bean.che_alam_start_time);
        holder.person.setText("处理人：" + bean.che_alam_solve_user_name);
        holder.state.setText("状态：" + bean.che_alam_state);
        // The description goes in bare, with no prefix.
        holder.describe.setText(bean.che_alam_mdesc);
        return convertView;
    }

    class ViewHolder {
        private TextView param;
        private TextView type;
        private TextView startTime;
        private TextView person;
        private TextView state;
        private TextView describe;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            param = (TextView) convertView.findViewById(R.id.tv_record_param);
            type = (TextView) convertView.findViewById(R.id.tv_record_type);
            startTime = (TextView) convertView.findViewById(R.id.tv_record_time);
            person = (TextView) convertView.findViewById(R.id.tv_record_person);
            state = (TextView) convertView.findViewById(R.id.tv_record_state);
            describe = (TextView) convertView.findViewById(R.id.tv_record_describe);
        }
    }
}
