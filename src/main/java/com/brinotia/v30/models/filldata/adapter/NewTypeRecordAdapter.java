/*
 * Shows the name and value pairs of one submitted record as read-only rows, using the same row
 * layout as the entry form. Each bind makes the value field unfocusable with a hidden cursor, so
 * it can be read but not edited. It then fills in the name and value from the list held since
 * construction.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.NewTypeFillRecordBean;
import com.brinotia.v30.models.filldata.v.NewTypeFillRecordActivity;

import java.util.List;

/**
 * 已上报记录列表详情
 */

public class NewTypeRecordAdapter extends RecyclerView.Adapter<NewTypeRecordAdapter.ViewHolder> {

    private final NewTypeFillRecordActivity context;
    /**
     * Held as given, not copied, so the caller's later changes show after a notify call.
     */
    private final List<NewTypeFillRecordBean.DataBean> data;

    private final InputMethodManager inputMethodManager;

    public NewTypeRecordAdapter(NewTypeFillRecordActivity context, List<NewTypeFillRecordBean.DataBean> data) {
        this.context = context;
        this.data = data;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.inspect_fill_data, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final NewTypeFillRecordBean.DataBean dataBean = data.get(position);
        // Done on every bind, because an EditText is editable by default and recycled holders must
        // stay read-only.
        holder.fillData.setCursorVisible(false);
        holder.fillData.setFocusable(false);
        holder.fillData.setFocusableInTouchMode(false);

        holder.fillName.setText(dataBean.getName());
        holder.fillData.setText(dataBean.getValue());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView fillName;
        private EditText fillData;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            fillName = itemView.findViewById(R.id.tv_fill_name);
            fillData = itemView.findViewById(R.id.et_fill_data);
        }
    }

}
