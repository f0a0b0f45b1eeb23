/*
 * Builds the warning function menu for WarningActivity2 from ReportMenuBean entries. The
 * constructor first prunes the given list down to titles found in SHOWN and keeps the result;
 * getView then matches each title against the same six strings to pick an icon and shows the title
 * as the row's text. SHOWN and the switch in getView have to list the same titles, since an entry
 * that passes the filter but has no case gets no icon set here.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.v.WarningActivity2;

import java.util.Arrays;
import java.util.List;

public class WarningFunctionAdapter extends BaseAdapter{

    private final WarningActivity2 context;
    private List<ReportMenuBean> data;
    /** The titles that getView has an icon for. */
    private static final List<String> SHOWN = Arrays.asList("报警列表", "处理记录", "图表统计", "短信记录", "短信报警配置", "报警监测记录");

    public WarningFunctionAdapter(WarningActivity2 context, List<ReportMenuBean> data) {
        this.context = context;
        // Entries whose title is not in SHOWN, such as 预警分析, are removed from the list the caller
        // passed in, not from a copy, so the caller's list changes too.
        for (int i = 0; i < data.size(); i++) {
            if (!SHOWN.contains(data.get(i).title)){
                // Stepping i back after a removal keeps the loop from skipping the entry that
                // slides into the freed slot: in [A, X, B] with X unlisted, X is removed at i = 1,
                // i drops to 0 and the loop moves it back to 1, which now holds B.
                data.remove(i--);
            }
        }
        this.data = data;
        // On every construction, the pruned list is serialized to JSON with Gson and passed to
        // L.e.
        L.e("列表=="+new Gson().toJson(this.data));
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
        // Inflating only when nothing is recycled means a reused row still carries the icon from
        // its previous title until the switch below overwrites it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_warning_funtion, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder comes from the tag whether the row is new or recycled.
        holder = (ViewHolder) convertView.getTag();
        // The string switch compares with equals, so titles must match exactly, character for
        // character, both here and in SHOWN.
        switch (data.get(i).title) {
            case "报警列表":
                holder.icon.setImageResource(R.drawable.ic_warn);
                break;
            case "处理记录":
                holder.icon.setImageResource(R.drawable.dispose_record);
                break;
            case "图表统计":
                holder.icon.setImageResource(R.drawable.ic_chart);
                break;
            case "短信记录":
                holder.icon.setImageResource(R.drawable.message_record);
                break;
            case "短信报警配置":
                holder.icon.setImageResource(R.drawable.message_alarm_record);
                break;
            case "报警监测记录":
                holder.icon.setImageResource(R.drawable.alarm_monitor_record);
                break;
             default:
                break;
        }
        holder.functionName.setText(data.get(i).title);
        return convertView;
    }

    class ViewHolder {
        private ImageView icon;
        private TextView functionName;

        public ViewHolder(View convertView) {
            // Applied once per inflated row, before the icon and text views are looked up.
            AutoUtils.auto(convertView);
            icon=(ImageView)convertView.findViewById(R.id.iv_warn);
            functionName=(TextView)convertView.findViewById(R.id.tv_function_name);
        }
    }
}
