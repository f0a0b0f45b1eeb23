/*
 * Lists daily inspection records for one factory. Each row shows the record day, the factory name
 * and a fill state derived from fillStatus and auditFlag. setData replaces the rows and addData
 * appends to them. Both swap in the factory passed with them, which then titles every row, older
 * ones included. A row click hands the record and that factory to the listener set through
 * setOnItemClickListener.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.FactoryListFillBean;
import com.brinotia.v30.models.filldata.m.InspectRecordResult.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常填报 => 操作
 * <p>
 * 日常记录列表
 */

public class InspectRecordListAdapter extends RecyclerView.Adapter<InspectRecordListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<Record> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Factory shown as every row's title and passed on clicks. It is null until the first addData
     * or setData, which is also when rows first exist, so binding never sees it unset.
     */
    private FactoryListFillBean.FactoryInfo mCheckFactory;

    public InspectRecordListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the rows already held. data must not be null, because addAll throws on null.
     */
    public void addData(List<Record> data, FactoryListFillBean.FactoryInfo checkFactory) {
        mCheckFactory = checkFactory;
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Clearing before delegating turns the append into a replace. The factory is swapped the same
     * way.
     */
    public void setData(List<Record> data, FactoryListFillBean.FactoryInfo checkFactory) {
        this.mData.clear();
        addData(data, checkFactory);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = mInflater.inflate(R.layout.fill_rv_item_record, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final Record item = mData.get(i);

        viewHolder.tvRecordTime.setText(item.dayTime);

        viewHolder.tvRecordTitle.setText(mCheckFactory.name);
        //判断是否填过表
        if (TextUtils.equals("0", item.fillStatus) || TextUtils.equals("", item.fillStatus)) {
            viewHolder.tvIsNative.setText("未填报");
            viewHolder.tvIsNative.setTextColor(Color.parseColor("#058bea"));
            viewHolder.item.setBackgroundColor(Color.parseColor("#e8f5ff"));
        } else if (TextUtils.equals("1", item.fillStatus)) {
            if (TextUtils.equals("1", item.auditFlag)) {
                viewHolder.tvIsNative.setText("已提交");
                viewHolder.tvIsNative.setTextColor(Color.parseColor("#595b5a"));
            } else {
                viewHolder.tvIsNative.setText("待审核");
                viewHolder.tvIsNative.setTextColor(Color.parseColor("#0B0CD9"));
            }
            viewHolder.item.setBackgroundColor(Color.WHITE);
        }

        // A fresh listener is set on each bind so the click reports the record now bound to this
        // holder. The listener field is read at click time, so a listener set after binding still
        // receives clicks.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, mCheckFactory);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Record record, FactoryListFillBean.FactoryInfo factory);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRecordTime;
        private TextView tvRecordTitle;
        private TextView tvIsNative;
        private RelativeLayout item;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            tvRecordTime = itemView.findViewById(R.id.tv_record_time);
            tvRecordTitle = itemView.findViewById(R.id.tv_record_title);
            tvIsNative = itemView.findViewById(R.id.tv_isNative);
            item = itemView.findViewById(R.id.rl_fill_item);
        }
    }

}
