/*
 * Feeds a list view with metric rows, each showing a metric's name, unit and value as text, with
 * rows striped in two alternating background colors. The adapter keeps the caller's list by
 * reference, so later changes to that list appear after the view is refreshed. Rows are recycled
 * through a holder stored in each row view's tag.
 */
package com.brinotia.v30.models.realtimemonitor.m;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;

import java.util.ArrayList;

public class MetricListAdapter extends BaseAdapter {
    private ArrayList<MetricListInfoModel> factoryList;
    private Context context;

    public MetricListAdapter(Context context, ArrayList<MetricListInfoModel> factoryList) {
        this.context = context;
        this.factoryList = factoryList;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return factoryList == null ? 0 : factoryList.size();
    }

    @Override
    public MetricListInfoModel getItem(int position) {
        return factoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder attached to the tag only when no recycled view is
        // offered; otherwise the stored holder is reused and the view lookups are skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.structure_info_dialog_lv_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFactoryName.setText(getItem(position).getMetricName());
        holder.tvFactoryUnit.setText(getItem(position).getMetricUnit());
        holder.tvFactoryValue.setText(getItem(position).getValue());
        // Even positions get the tinted color and odd ones white, so positions 0, 2 and 4 are
        // tinted while 1 and 3 are white; both branches set a color, so a recycled view never
        // keeps the stripe of its previous position.
        if (position%2==0){
            convertView.setBackgroundColor(Color.parseColor("#e6f5ff"));

        }else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    class ViewHolder {
        private final TextView tvFactoryName;
        private final TextView tvFactoryUnit;
        private final TextView tvFactoryValue;

        public ViewHolder(View rootView) {
            // The layout helper runs once per inflated row, before the child views are looked up.
            AutoUtils.auto(rootView);
            tvFactoryName = (TextView) rootView.findViewById(R.id.metric_name);
            tvFactoryUnit = (TextView) rootView.findViewById(R.id.metric_unit);
            tvFactoryValue = (TextView) rootView.findViewById(R.id.metric_value);
        }
    }
}
