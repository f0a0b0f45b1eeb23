/*
 * Shows a two-section metric picker in a RecyclerView: a header row, the chosen metrics, a second
 * header row, then the metrics still available. Chosen and available items live in mChecked and
 * mUnchecked. Each add or delete moves an item between them, rewrites its type field and rebuilds
 * the flat mData list that getItemViewType and onBindViewHolder read. Callers load lists with
 * setData and then setUnuseData, and read the final choice back with getCheckedMetricList.
 */
package com.brinotia.v30.models.analysis.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.m.MetricListRet;

import java.util.ArrayList;
import java.util.List;

public class MetricListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MetricListAdapter2";

    /**
     * These values are also stored as the type of each MetricListRet row; 3 matches that class's
     * default, so parsed items start out unchecked.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM_CHECKED = 2;
    public static final int TYPE_ITEM_UNCHECKED = 3;
    private final LayoutInflater mInflater;
    private String companyId;
    private String unitId;
    /**
     * Header rows with a null id; only generateData places them, and only in mData, never in the
     * two source lists.
     */
    private MetricListRet checkedTitle = new MetricListRet(null, "已选指标：", TYPE_TITLE);
    private MetricListRet uncheckedTitle = new MetricListRet(null, "待选指标：", TYPE_TITLE);
    /**
     * Looked up by factoryId minus 3, so factoryId must be a number string from 3 to 10: 3 gives
     * the first entry and 10 the eighth, and anything else throws in Integer.valueOf or the array
     * lookup.
     */
    private String[] factoryNames = new String[]{"三厂", "四厂", "五厂", "六厂", "七厂", "八厂", "九厂", "十厂"};

    /**
     * The list actually shown; notifyData rebuilds it, and it stays empty, so zero rows show,
     * until the first notifyData.
     */
    private List<MetricListRet> mData = new ArrayList<>();
    private ArrayList<MetricListRet> mChecked = new ArrayList<>();
    private List<MetricListRet> mUnchecked = new ArrayList<>();

    public MetricListAdapter2(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checked and unchecked rows share one layout and holder class; only their binding
        // differs.
        if (viewType != TYPE_TITLE) {
            View itemView = mInflater.inflate(R.layout.data_analysis_rv_item_metric, parent, false);
            return new ViewHolderItem(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.data_analysis_rv_item_metric_title, parent, false);
            return new ViewHolderTitle(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MetricListRet data = mData.get(position);

        // The casts rely on onCreateViewHolder making a ViewHolderTitle only for TYPE_TITLE; a
        // type outside the three constants binds nothing.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                bindTitle((ViewHolderTitle) holder, data);
                break;
            case TYPE_ITEM_CHECKED:
                bindChecked((ViewHolderItem) holder, data);
                break;
            case TYPE_ITEM_UNCHECKED:
                bindUnchecked((ViewHolderItem) holder, data);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row's own type field, which addData and delData rewrite before rebuilding, so
        // a moved item changes its view type.
        return mData.get(position).type;
    }

    private void bindTitle(ViewHolderTitle holder, MetricListRet data) {
        holder.tvMetric.setText(data.metricdStandName);
    }

    private void bindChecked(ViewHolderItem holder, MetricListRet data) {
        // Example: factoryId "5" gives index 2, the third name. The text gets that name and a
        // hyphen in front unless it already contains the name, as it does after
        // getCheckedMetricList.
        int index = Integer.valueOf(data.factoryId) - 3;
        String factoryName = factoryNames[index];
        if (data.metricdStandName.contains(factoryName)) {
            holder.tvMetric.setText(data.metricdStandName);
        } else {
            holder.tvMetric.setText(factoryName + "-" + data.metricdStandName);
        }

        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            delData(data);
        });
    }

    private void bindUnchecked(ViewHolderItem holder, MetricListRet data) {
        holder.tvMetric.setText(data.metricdStandName);
        // INVISIBLE keeps the icon's space in the layout; the whole row, not the icon, is the
        // click target here.
        holder.ivDel.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            addData(data);
        });
    }

    public void addData(MetricListRet data) {
        data.type = TYPE_ITEM_CHECKED;
        // An id that is already checked is not added twice; the item is only dropped from
        // mUnchecked, where remove matches by id through MetricListRet.equals.
        for (int i = 0; i < mChecked.size(); i++) {
            if (TextUtils.equals(mChecked.get(i).metricdStandId, data.metricdStandId)) {
                mUnchecked.remove(data);
                notifyData();
                return;
            }
        }

        mChecked.add(data);
        mUnchecked.remove(data);
        notifyData();
    }

    public void delData(MetricListRet data) {
        data.type = TYPE_ITEM_UNCHECKED;
        // If the same id is already waiting, the checked copy is only dropped, so the available
        // section never holds an id twice.
        for (int i = 0; i < mUnchecked.size(); i++) {
            if (TextUtils.equals(mUnchecked.get(i).metricdStandId, data.metricdStandId)) {
                mChecked.remove(data);
                notifyData();
                return;
            }
        }
        // Only items whose factoryId and unitId match the values last passed to setUnuseData go
        // back to the available list; others leave both lists. TextUtils.equals treats two nulls
        // as equal.
        if (TextUtils.equals(data.factoryId, companyId) && TextUtils.equals(data.unitId, unitId)) {
            mUnchecked.add(data);
        }
        mChecked.remove(data);
        notifyData();
    }

    private void notifyData() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(generateData());
        // Redraws every row rather than animating a single move.
        notifyDataSetChanged();
    }

    private List<MetricListRet> generateData() {
        List<MetricListRet> data = new ArrayList<>();
        // Both headers are always emitted, so a rebuilt list has at least two rows even when both
        // sections are empty.
        data.add(checkedTitle);
        data.addAll(mChecked);
        data.add(uncheckedTitle);
        data.addAll(mUnchecked);
        return data;
    }

    /**
     * Replaces both lists but does not refresh; rows change only when setUnuseData, addData or
     * delData calls notifyData. Elements are shared with the caller, so later type changes show on
     * the caller's objects.
     */
    public void setData(List<MetricListRet> checked, List<MetricListRet> unchecked) {
        mChecked.clear();
        mUnchecked.clear();

        if (checked != null && !checked.isEmpty()) {
            mChecked.addAll(checked);
        }
        if (unchecked != null && !unchecked.isEmpty()) {
            mUnchecked.addAll(unchecked);
        }
    }

    /**
     * Stores the factory and unit that delData checks, replaces only the available list and
     * refreshes; the checked list from setData is kept.
     */
    public void setUnuseData(String companyId, String unitId, List<MetricListRet> unchecked) {
        this.companyId = companyId;
        this.unitId = unitId;
        mUnchecked.clear();

        if (unchecked != null && !unchecked.isEmpty()) {
            mUnchecked.addAll(unchecked);
        }
        notifyData();
    }

    /**
     * Writes the factory prefix into each checked name for good, with the same index rule and
     * range as bindChecked. It returns the adapter's own list, not a copy.
     */
    public ArrayList<MetricListRet> getCheckedMetricList() {
        for (int i = 0; i < mChecked.size(); i++) {
            MetricListRet data = mChecked.get(i);
            int index = Integer.valueOf(data.factoryId) - 3;
            String factoryName = factoryNames[index];
            if (!data.metricdStandName.contains(factoryName)) {
                data.metricdStandName = factoryName + "-" + data.metricdStandName;
            }
        }
        return mChecked;
    }


    class ViewHolderTitle extends RecyclerView.ViewHolder {
        private final TextView tvMetric;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            tvMetric = itemView.findViewById(R.id.tv_metric);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder {

        private final TextView tvMetric;
        private final ImageView ivDel;

        public ViewHolderItem(View itemView) {
            super(itemView);
            tvMetric = itemView.findViewById(R.id.tv_metric);
            ivDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
