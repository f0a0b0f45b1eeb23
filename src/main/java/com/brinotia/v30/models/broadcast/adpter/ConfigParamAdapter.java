/*
 * Lists parameter names in the config popup and marks the chosen ones. The caller hands over a
 * list of chosen positions as strings. getView compares each row's position against it. A chosen
 * row gets blue text on a light blue background, and every other row gets dark text on white.
 */
package com.brinotia.v30.models.broadcast.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter list of the config screens' popup. Rows whose position is in the selected list are
 * highlighted, the same way SenderAdapter marks people.
 */
public class ConfigParamAdapter extends BaseAdapter {
    private Context context;
    private List<ConfigParamModel.DataBean> data;
    /**
     * Selected row positions as strings, the caller's own list.
     */
    private ArrayList<String> selected = new ArrayList<>();

    public ConfigParamAdapter(Context context, List<ConfigParamModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show on the next redraw;
     * notifyDataSetChanged forces that redraw now.
     */
    public void setSelectedPosition(ArrayList<String> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_name, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.name.setText(data.get(position).metricdStandName);
        // Positions are matched as text. For example, row 2 is highlighted when the list contains
        // "2". The highlight follows the position, not the item, if data is reordered.
        if (selected.contains(String.valueOf(position))) {
            holder.name.setTextColor(Color.parseColor("#058bea"));
            holder.name.setBackgroundColor(Color.parseColor("#e8f5ff"));
        } else {
            // Resets both colours because a recycled view may carry a highlighted row's look.
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            name = (TextView) convertView.findViewById(R.id.tv_pop_name);
        }
    }
}
