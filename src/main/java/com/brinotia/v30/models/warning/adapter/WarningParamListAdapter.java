/*
 * Lists warning parameters as single-line popup rows in the shared item_warning_pop layout.
 * getView recycles rows through a ViewHolder stored as the view tag and writes paramName; count,
 * item and id come straight from the caller's list and position.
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
import com.brinotia.v30.models.warning.m.WarningParamModel;

import java.util.List;

/**
 * Warning parameters of one factory for the alarm list's parameter popup. Each row shows
 * paramName; the caller reads paramCode of the picked row.
 */
public class WarningParamListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not copied, so a click position indexes the caller's list directly.
     */
    private final List<WarningParamModel.DataBean> data;

    public WarningParamListAdapter(Context context, List<WarningParamModel.DataBean> data) {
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
        // paramCode is never shown; it is only read from the picked item.
        holder.name.setText(data.get(i).paramName);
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
