/*
 * Fills the popup's person list with one name per row. A recycled row view is reused through the
 * ViewHolder in its tag. No selection is stored here, so every row looks the same.
 */
package com.brinotia.v30.models.broadcast.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.m.RecipientModel;

import java.util.List;

/**
 * Single-choice person list for the filter popups; each row shows the person's name.
 */
public class RecipientAdapter extends BaseAdapter {
    private Context context;
    private List<RecipientModel.DataBean> data;

    /**
     * Keeps the caller's list, so later additions show after notifyDataSetChanged.
     */
    public RecipientAdapter(Context context, List<RecipientModel.DataBean> data) {
        this.context = context;
        this.data = data;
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
        // Inflates only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_name, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the name is shown; the other fields of the bean are not read here.
        holder.name.setText(data.get(position).name);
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
