/*
 * Draws an approval flow in a BaseAdapter: one row per node in allNode, each with an icon, the
 * node name in parentheses and a job name. getView finds the index whose node_value equals
 * currentNode and stores it in point. Rows before that index get the flowed icon, the row at it
 * gets the flowing icon, and rows after it get the unflow icon. The connector view under each row
 * is hidden on the last row only.
 */
package com.brinotia.v30.models.topmenu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.v.AllFlowActivity;

import java.util.List;

public class AllFlowAdapter extends BaseAdapter {

    private AllFlowActivity context;
    private String currentNode;
    private List<BacklogDataModel.DataBean.AllNodeBean> allNode;
    /**
     * Index of the current node, recomputed on every getView call. It keeps its previous value (0
     * at first) when no node matches currentNode.
     */
    private int point;

    /**
     * Copies the two field references out of data, so reassigning those fields on data afterwards
     * does not reach the adapter.
     */
    public AllFlowAdapter(AllFlowActivity allFlowActivity, BacklogDataModel.DataBean data) {
        this.context = allFlowActivity;
        this.currentNode = data.currentNode;
        this.allNode = data.allNode;
    }

    @Override
    public int getCount() {
        if (allNode != null) {
            return allNode.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return allNode.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_flow, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The loop always runs to the end, so if several nodes share currentNode's value, the last
        // one wins. For example, values A, B, C with currentNode B give point 1: row 0 is flowed,
        // row 1 is flowing and row 2 is unflow. TextUtils.equals also treats two nulls as equal.
        for (int i = 0; i < allNode.size(); i++) {
            if (TextUtils.equals(currentNode, allNode.get(i).node_value)) {
                point = i;
            }
        }

        if (position < point) {//当前节点已经到达
            holder.ivAllFlow.setImageResource(R.drawable.flowed);
            holder.describe.setText("(" + allNode.get(position).node + ")");
            holder.tvAllFlow.setText(allNode.get(position).job_name);
        } else if (position == point) {//当前节点正在审批
            holder.ivAllFlow.setImageResource(R.drawable.flowing);
            holder.describe.setText("(" + allNode.get(position).node + ")");
            holder.tvAllFlow.setText(allNode.get(position).job_name);
        } else {//当前节点未到达
            holder.ivAllFlow.setImageResource(R.drawable.unflow);
            holder.viewFlow.setVisibility(View.INVISIBLE);
            holder.describe.setText("(" + allNode.get(position).node + ")");
            holder.tvAllFlow.setText(allNode.get(position).job_name);
        }

        // Runs after the status branches, so it alone decides the connector's final visibility:
        // hidden for the last row and visible for every other row, which also resets recycled
        // rows.
        if (position == allNode.size() - 1) {
            holder.viewFlow.setVisibility(View.INVISIBLE);
        } else {
            holder.viewFlow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Cached in the row's tag so that recycled rows skip the view lookups.
     */
    class ViewHolder {
        private TextView tvAllFlow;
        private TextView describe;
        private ImageView ivAllFlow;
        private View viewFlow;

        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            this.ivAllFlow = convertView.findViewById(R.id.iv_flow_icon);
            this.tvAllFlow = convertView.findViewById(R.id.tv_all_flow);
            this.viewFlow = convertView.findViewById(R.id.view_all_flow);
            this.describe = convertView.findViewById(R.id.tv_all_describe);
        }
    }
}
