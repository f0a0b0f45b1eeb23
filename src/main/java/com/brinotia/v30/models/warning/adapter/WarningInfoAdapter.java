/*
 * Binds WarningInfoModel.DataBean records to rows for WarningListActivity, one alarm per row. Five
 * fields are shown after fixed captions: parameter, the person who cleared it, start time, end
 * time and duration. Description, reason and solution are shown as they are. Rows are recycled
 * through a ViewHolder held in the view tag, and each bind also puts the row's dashed divider view
 * on a software layer.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.WarningInfoModel;
import com.brinotia.v30.models.warning.v.WarningListActivity;

import java.util.List;

public class WarningInfoAdapter extends BaseAdapter {

    private final WarningListActivity v;
    /**
     * Held by reference and never copied or changed here, so whoever edits it has to call
     * notifyDataSetChanged afterwards.
     */
    private final List<WarningInfoModel.DataBean> warning;

    public WarningInfoAdapter(WarningListActivity v, List<WarningInfoModel.DataBean> warning) {
        this.v = v;
        this.warning = warning;
    }

    @Override
    public int getCount() {
        return warning.size();
    }

    @Override
    public Object getItem(int i) {
        return warning.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they only hold for the current order of the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is nothing to recycle; its holder is stored as the
        // tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(v).inflate(R.layout.item_warning_info, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // String concatenation turns a null field into the text "null" after the caption, so null
        // values show up literally.
        viewHolder.param.setText("报警参数："+warning.get(i).alarmParam);
        viewHolder.person.setText("报警解除人："+warning.get(i).alarmPerson);
        viewHolder.startTime.setText("报警开始时间："+warning.get(i).alarmStartTime);
        viewHolder.endTime.setText("报警结束时间："+warning.get(i).alarmEndTime);
        viewHolder.duration.setText("持续时长："+warning.get(i).alarmDuration);
        viewHolder.describe.setText(warning.get(i).alarmDes);
        viewHolder.reason.setText(warning.get(i).alarmReason);
        viewHolder.solution.setText(warning.get(i).alarmSolve);
        //支持虚线
        viewHolder.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return convertView;
    }

    class ViewHolder {
        private TextView param;
        private TextView person;
        private TextView type;
        private TextView startTime;
        private TextView endTime;
        private TextView duration;
        private TextView describe;
        private TextView reason;
        private TextView solution;
        /**
         * Looked up as a plain View, since the adapter changes only its layer type.
         */
        private final View view;

        public ViewHolder(View convertView) {
            // Applied before the lookups, once per inflated row.
            AutoUtils.auto(convertView);
            param=(TextView)convertView.findViewById(R.id.tv_warning_param);
            person=(TextView)convertView.findViewById(R.id.tv_warning_person);
            startTime=(TextView)convertView.findViewById(R.id.tv_start_time);
            endTime=(TextView)convertView.findViewById(R.id.tv_end_time);
            duration=(TextView)convertView.findViewById(R.id.tv_duration);
            describe=(TextView)convertView.findViewById(R.id.tv_describe);
            type=(TextView)convertView.findViewById(R.id.tv_type);
            reason=(TextView)convertView.findViewById(R.id.tv_reason);
            solution=(TextView)convertView.findViewById(R.id.tv_solution);
             view=(View)convertView.findViewById(R.id.view_dash);
        }
    }
}
