/*
 * Rows are built once per holder in onCreateViewHolder from item_task_list, and onBindViewHolder
 * only fills the holder's two text views from the bean at the bound position, so recycled rows get
 * fresh text on every bind.
 */
package com.brinotia.v30.models.topmenu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.topmenu.m.TaskModel;

import java.util.List;

/**
 * Lists broadcast records, each with its text and its alarm time. The list is held, not copied,
 * so rows that TaskPresenter appends show after notifyDataSetChanged.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private final Context context;
    private List<TaskModel.DataBean> data;

    public TaskAdapter(Context c, List<TaskModel.DataBean> dataBeans) {
        this.context = c;
        this.data = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position comes from the RecyclerView and is below getItemCount, so this lookup stays in
        // range while the list is not changed between count and bind.
        TaskModel.DataBean dataBean = data.get(position);
        holder.taskContent.setText(dataBean.record_alarm_context);
        holder.taskTime.setText(dataBean.record_alarm_time);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; with zero rows no bind happens, so onBindViewHolder
        // never reads the null list.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView taskContent;
        private TextView taskTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto runs once per created view, before the lookups, so a recycled row is
            // not scaled again.
            AutoUtils.auto(itemView);
            taskContent = itemView.findViewById(R.id.tv_task_content);
            taskTime = itemView.findViewById(R.id.tv_task_time);
        }
    }
}
