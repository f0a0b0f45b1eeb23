/*
 * Shows one label per row for the dropdown popups, using the shared item_warning_pop layout.
 * getView recycles rows through a ViewHolder in the view tag and writes deptName; the caller maps
 * a picked position back to the FactoryInfo in its own list.
 */
package com.brinotia.v30.models.warning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

/**
 * Single-choice list for the dropdown popups. Each row shows deptName; fixed option lists (status,
 * type, time unit...) reuse FactoryInfo with the option's code in deptCode.
 */
public class WarningFactoryListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list, so popup positions index into it directly.
     */
    private final List<FactoryListModel.FactoryInfo> data;

    public WarningFactoryListAdapter(Context context, List<FactoryListModel.FactoryInfo> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_warning_pop, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // Only the name is shown; deptCode stays with the caller for the request.
        holder.name.setText(data.get(i).deptName);
        return convertView;
    }

    class ViewHolder {
        private TextView name;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            name = (TextView) convertView.findViewById(R.id.tv_pop_item);
        }
    }
}
