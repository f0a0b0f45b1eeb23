/*
 * Adapts the entries of one live-data response into list rows, each showing a description, a value
 * and a unit. The activity creates a new adapter for every successful response and sets it on its
 * list, so the whole list is replaced on each refresh. Positions are used as row ids.
 */
package com.brinotia.v30.models.monitor_pano.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinotia.v30.R;
import com.brinotia.v30.databinding.PanoDataItemBinding;
import com.brinotia.v30.models.monitor_pano.m.MonitorPanoModel;

import java.util.List;

public class PanoDataAdapter extends BaseAdapter {
    private List<MonitorPanoModel.DataBean> list;
    private Context context;

    public PanoDataAdapter(Context context, List<MonitorPanoModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;
        PanoDataItemBinding binding;
        if (null == root) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pano_data_item, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(root);
        }
        if (null != binding) {
            binding.name.setText(list.get(position).programDesc);
            // programValue is a double, so String.valueOf prints it in Java's default form, e.g.
            // 12.0 for a whole value of 12.
            binding.data.setText(String.valueOf(list.get(position).programValue));
            binding.unit.setText(list.get(position).programUnit);
            return binding.getRoot();
        }
        return null;
    }
}
