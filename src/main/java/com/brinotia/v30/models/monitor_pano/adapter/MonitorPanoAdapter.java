/*
 * Feeds a ListView with one row per workshop, showing only each entry's name. The activity passes
 * in the list it received from the workshop request, and the adapter keeps that list as given.
 * Positions double as row ids. A recycled row keeps its data binding, so only the text is reset
 * instead of inflating the layout again.
 */
package com.brinotia.v30.models.monitor_pano.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MonitorPanoItemBinding;
import com.brinotia.v30.models.monitor_pano.m.WorkShopModel;
import com.brinotia.v30.models.monitor_pano.v.MonitorPanoBindingActivity;

import java.util.List;

public class  MonitorPanoAdapter extends BaseAdapter {
    private MonitorPanoBindingActivity context;
    private List<WorkShopModel.WorkShopListBean> list;


    public MonitorPanoAdapter(MonitorPanoBindingActivity context, List<WorkShopModel.WorkShopListBean> workShopList) {
        this.context = context;
        this.list = workShopList;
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
    public View getView(int position, View view, ViewGroup parent) {
        MonitorPanoItemBinding binding;
        View root = view;
        if (root == null) {
            // Inflating with attachToRoot false lets the ListView attach the row itself. The
            // parent is passed only so the row gets the right layout parameters.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.monitor_pano_item, parent, false);
            root = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(root);
        }
        String name = list.get(position).name;
        binding.tvMonitor.setText(name);
        return root;
    }

}
