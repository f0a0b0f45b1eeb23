/*
 * Shows an inspection record as label and value rows and collects edited values into a map.
 * isEditor switches every row between disabled and enabled by rebinding them all. Each row's text
 * watcher is attached once, when its holder is created, and writes the edited text into the map
 * under the row key only while editing is on. getFillData hands out that same live map.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InspectRecordDetailAdapter extends RecyclerView.Adapter<InspectRecordDetailAdapter.ViewHolder> {
    private List<InspectRecordDetailBean> mData;
    private LayoutInflater inflater;
    /**
     * Edits keyed by row key. LinkedHashMap keeps the order in which keys were first written, and
     * a later edit of the same row overwrites its value.
     */
    private Map<String, String> data = new LinkedHashMap<>();
    /**
     * Editing mode. It stays false until isEditor is called, because the constructor never assigns
     * it.
     */
    private boolean flag;

    public InspectRecordDetailAdapter(Context context, List<InspectRecordDetailBean> data, boolean isEditor) {
        inflater = LayoutInflater.from(context);
        mData = data;
        // Walks backwards so each removal shifts only indices already visited. For [A, 是否填报, B] it
        // keeps B at 2, removes index 1, then keeps A at 0. A null list is skipped by starting at
        // -1. The caller's own list is changed in place.
        for (int i = mData == null ? -1 : mData.size() - 1; i >= 0; i--) {
            if ("是否填报".equals(mData.get(i).key)) {
                mData.remove(i);
            }
        }
    }

    public void isEditor(boolean flag) {
        this.flag = flag;
        // A full refresh makes every bound row re-run setEnabled with the new flag.
        this.notifyDataSetChanged();
    }

    public Map<String, String> getFillData() {
        return data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.inspect_fill_data, viewGroup, false);
        final ViewHolder holder = new ViewHolder(itemView);
        holder.fillData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not captured at creation, because
                // the holder is reused for other rows. The size check covers a list that shrank
                // after the row was bound.
                int pos = holder.getAdapterPosition();
                if (flag && pos != RecyclerView.NO_POSITION && pos < mData.size()) {
                    data.put(String.valueOf(mData.get(pos).key), s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final InspectRecordDetailBean bean = mData.get(position);
        holder.fillName.setText(bean.key);
        // Set on every bind because a recycled holder still carries the enabled state of its
        // previous row.
        holder.fillData.setEnabled(flag);
        holder.fillData.setText(bean.value);
        // Rows labelled "是否填报" are removed from the list shared with the caller, by the
        // constructor already, before any layout counts them. The refresh is posted because
        // RecyclerView rejects notify calls while it is still binding and laying out.
        if (holder.fillName.getText().equals("是否填报")) { //将此数据移除
            mData.remove(position);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    InspectRecordDetailAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView fillName;
        EditText fillData;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            fillName = itemView.findViewById(R.id.tv_fill_name);
            fillData = itemView.findViewById(R.id.et_fill_data);
        }
    }

}
