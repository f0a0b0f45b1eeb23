/*
 * Binds fault declaration rows to list items. getView inflates item_fault_declare only when no
 * recycled view is offered, and caches the child views in a ViewHolder stored as that view's tag.
 * It then fills in the title, the time and a status badge for the row. The adapter keeps the
 * caller's list reference rather than a copy, so getCount and getItem always read that list as it
 * is now.
 */
package com.brinotia.v30.models.gzsb.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.gzsb.m.FaultDeclareModel;

import java.util.List;

public class FaultDeclareAdapter extends BaseAdapter {

    private Context context;
    private List<FaultDeclareModel.DataBean.RowsBean> data;

    public FaultDeclareAdapter(Context context, List<FaultDeclareModel.DataBean.RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The caller's list is read directly, so rows its owner appends are counted the next time
        // the view is laid out.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder made here travels with the view through its tag, so findViewById runs once
        // per inflated view rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fault_declare, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvTitle.setText(data.get(position).title);
        holder.tvTime.setText(data.get(position).time);
        // Status 1 gets the green label and dispose_bg. Every other value, including 0 or an
        // unknown code, gets the orange label and undispose_bg. Both branches set the colour, text
        // and background, because a recycled view still carries whatever the previous row set.
        if (data.get(position).status == 1) {
            holder.tvStatus.setTextColor(Color.parseColor("#00a267"));
            holder.tvStatus.setText("已处理");
            holder.rlBg.setBackgroundResource(R.drawable.dispose_bg);
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#f97805"));
            holder.tvStatus.setText("未处理");
            holder.rlBg.setBackgroundResource(R.drawable.undispose_bg);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvStatus;
        private RelativeLayout rlBg;

        public ViewHolder(View convertView) {
            // AutoUtils.auto is applied once per freshly inflated view, before any child lookups.
            AutoUtils.auto(convertView);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_fault_title);
            tvTime = (TextView) convertView.findViewById(R.id.tv_fault_time);
            tvStatus = (TextView) convertView.findViewById(R.id.tv_fault_status);
            rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_item_bg);
        }
    }
}
