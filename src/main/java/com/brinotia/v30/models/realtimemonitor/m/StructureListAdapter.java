/*
 * Shows a list of structures as rows, each with the structure's name and a fixed structure icon.
 * The constructor filters the caller's list in place before any row is drawn, so the caller's list
 * loses those entries too. Rows are recycled through a holder kept in each row view's tag.
 */
package com.brinotia.v30.models.realtimemonitor.m;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;

import java.util.List;

public class StructureListAdapter extends BaseAdapter {
    private List<StructureListModel> factoryList;
    private Context context;

    public StructureListAdapter(Context context, List<StructureListModel> factoryList, String deptId) {
        this.context = context;
        this.factoryList = factoryList;
        // the office building is not listed as a structure
        for (int i = 0; i < factoryList.size(); i++) {
            String structName = factoryList.get(i).getStructName();
            if (TextUtils.equals("办公大楼", structName)) {
                // Decrementing i after a removal makes the loop recheck the same index, which now
                // holds the next element. For example, with names A, X, X, B where X is excluded,
                // removing index 1 shifts the second X into index 1, and i-- lets the loop test it
                // instead of jumping to B.
                factoryList.remove(i--);
            }
        }
    }

    @Override
    public int getCount() {
        return factoryList == null ? 0 : factoryList.size();
    }

    @Override
    public StructureListModel getItem(int position) {
        return factoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.factory_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFactoryName.setText(getItem(position).getStructName());
        // Every row gets the same icon, so a recycled view needs no reset.
        holder.iconFactoryList.setImageResource(R.drawable.icon_structure_unit);
        return convertView;
    }

    class ViewHolder {
        private TextView tvFactoryName;
        private ImageView iconFactoryList;

        public ViewHolder(View rootView) {
            AutoUtils.auto(rootView);
            tvFactoryName = ((TextView) rootView.findViewById(R.id.tv_factoryName));
            iconFactoryList = ((ImageView) rootView.findViewById(R.id.icon_factory_list));
        }
    }

}
