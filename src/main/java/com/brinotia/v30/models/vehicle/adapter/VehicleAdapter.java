/*
 * Adapts a list of vehicle beans to a ListView. Each row shows vehicleNum and vehicleName, and
 * rows are recycled through a ViewHolder kept in the row view's tag. The list is held by
 * reference, so changes made to it show after notifyDataSetChanged.
 */
package com.brinotia.v30.models.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.vehicle.model.VehcileInformationBean;

import java.util.ArrayList;

/**
 * Lists the supervised vehicles, one row each with its plate number and name.
 */
public class VehicleAdapter extends BaseAdapter {
    private ArrayList<VehcileInformationBean> vehicleList;
    private Context context;

    public VehicleAdapter(Context context, ArrayList<VehcileInformationBean> vehicleList) {
        this.context = context;
        this.vehicleList = vehicleList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem is not
        // reached.
        return vehicleList == null ? 0 : vehicleList.size();
    }

    @Override
    public VehcileInformationBean getItem(int position) {
        return vehicleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position and not the vehicle.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and gets a holder; a recycled row brings its holder in the
        // tag, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.vehicle_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VehcileInformationBean vehicle = getItem(position);
        holder.tvVehicleNum.setText(vehicle.vehicleNum);
        holder.tvVehicleName.setText(vehicle.vehicleName);
        return convertView;
    }

    class ViewHolder {
        private TextView tvVehicleNum;
        private TextView tvVehicleName;

        public ViewHolder(View rootView) {
            // Scaling runs once per inflated row, not on each bind.
            AutoUtils.auto(rootView);
            tvVehicleNum = (TextView) rootView.findViewById(R.id.tv_vehicle_num);
            tvVehicleName = (TextView) rootView.findViewById(R.id.tv_vehicle_name);
        }
    }
}
