/*
 * Fills a list with duty records, one row per entry of operationList. Each row turns the keeper
 * and next-keeper ids into names by scanning the operator list, and the department code into a
 * name by scanning the factory list. The row then adds the start time, end time and duty
 * condition. All three lists are kept by reference, and the row count comes from operationList
 * alone.
 */
package com.brinotia.v30.models.ywgl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.m.OperationModel;
import com.brinotia.v30.models.ywgl.v.OperationManagerActivity;

import java.util.List;

public class OperationAdapter extends BaseAdapter {
    private OperationManagerActivity context;
    private List<OperationModel.DataBean.RowsBean> operationList;
    private List<RecipientModel.DataBean> opratorList;
    private List<FactoryListModel.FactoryInfo> factoryList;

    public OperationAdapter(OperationManagerActivity context, List<OperationModel.DataBean.RowsBean> operationList
            , List<FactoryListModel.FactoryInfo> factoryList
            , List<RecipientModel.DataBean> opratorList) {
        this.context = context;
        this.operationList = operationList;
        this.opratorList = opratorList;
        this.factoryList = factoryList;
    }

    @Override
    public int getCount() {
        return operationList.size();
    }

    @Override
    public Object getItem(int position) {
        return operationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and its ViewHolder is kept in
        // the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_operation, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The labels are reset before matching so a recycled row never shows the previous row's
        // names; with no match only the label remains.
        holder.tvWatch.setText("值班人： ");
        holder.tvSuccessor.setText("接班人： ");
        // Linear scan with no break, so if two operators share an id the later one's name wins.
        // For example, ids [5, 7, 7] give the name of the third entry for a keeper of 7.
        for (int i = 0; i < opratorList.size(); i++) {
           if (opratorList.get(i).id.equals(operationList.get(position).dmKeeper)){
               holder.tvWatch.setText("值班人： " +  opratorList.get(i).name);
           }
            if (opratorList.get(i).id.equals(operationList.get(position).dmNextKeeper)){
                holder.tvSuccessor.setText("接班人： " + opratorList.get(i).name);
            }
        }
        holder.tvDepartment.setText("所属部门： ");
        // Same last-match rule for departments: every matching deptCode overwrites the text, so
        // the final match is the one shown.
        for (int i = 0; i < factoryList.size(); i++) {
            if (factoryList.get(i).deptCode.equals(operationList.get(position).creDept)) {
                holder.tvDepartment.setText("所属部门： " + factoryList.get(i).deptName);
            }
        }
        holder.tvStartTime.setText("开始时间： " + operationList.get(position).dmStartTime);
        holder.tvEndTime.setText("结束时间： " + operationList.get(position).dmEndTime);
        holder.tvCondition.setText("值班情况： " + operationList.get(position).dmCondition);
        return convertView;
    }


    class ViewHolder {
        private TextView tvWatch, tvDepartment, tvSuccessor, tvStartTime, tvEndTime, tvCondition;
        private ViewHolder(View view) {
            // Scaling runs once per inflated row, because a holder is only created when a view is
            // inflated.
            AutoUtils.auto(view);
            tvWatch = view.findViewById(R.id.tv_watch);
            tvDepartment = view.findViewById(R.id.tv_department);
            tvSuccessor = view.findViewById(R.id.tv_successor);
            tvStartTime = view.findViewById(R.id.tv_start_time);
            tvEndTime = view.findViewById(R.id.tv_end_time);
            tvCondition = view.findViewById(R.id.tv_condition);
        }
    }
}
