/*
 * ListView adapter in which each row is a plant with a collapsible tag cloud of its params, and
 * the user picks params across all plants up to a total limit. Expanded rows are tracked by
 * position in mOpenPosition. Selections are kept in mSelectedMap as row position mapped to a set
 * of tag indexes. Tapping a row header toggles its tag cloud, and setTFL builds that row's tag
 * adapter, restores its selection and records new picks. getSelectedMap and setSelectedMap move
 * selections in and out, and setSelectedMap also expands every row that has one.
 */
package com.brinotia.v30.models.curve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.models.curve.m.CurveParamModel2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlowLayoutAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * A value of 0 or less means there is no limit on selected tags.
     */
    private int mSelectedMax = -1;
    private List<CurveParamModel2.Plant> mData;
    // 记录展开元素
    private List<Integer> mOpenPosition = new ArrayList<>();
    /**
     * Keys are row positions; values are the indexes of the selected tags within that row's param
     * list.
     */
    private Map<Integer, Set<Integer>> mSelectedMap = new HashMap<>();
    private Context context;

    public FlowLayoutAdapter(Context context, int maxSelected, List<CurveParamModel2.Plant> plantList) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        mData = plantList;
        setMaxSelectCount(maxSelected);
    }

    @Override
    public int getCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public CurveParamModel2.Plant getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.curve_lv_item_param, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The holder keeps the current position because its header click listener, set once in the
        // constructor, reads it on recycled views.
        holder.position = position;
        holder.tv.setText(getItem(position).name);
        // Each bind resets the row to collapsed first, since a recycled view may carry another
        // row's expanded state.
        holder.tfl.setVisibility(View.GONE);
        holder.iv.setImageResource(R.drawable.curve_arrow_right);
        if (mOpenPosition.contains(position)) {
            holder.tfl.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.drawable.curve_arrow_down);
        }
        // 如果工艺只有一个,默认展开
        if (getCount() == 1) {
            holder.tfl.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.drawable.curve_arrow_down);
            holder.rl.setClickable(false);
        }
        // The tag adapter is rebuilt on every bind of an open row, so the shown selection comes
        // from mSelectedMap.
        if (holder.tfl.getVisibility() == View.VISIBLE) {
            setTFL(position, holder.tfl);
        }
        AutoUtils.auto(convertView);
        return convertView;
    }

    public Map<Integer, Set<Integer>> getSelectedMap() {
        // Null or empty sets are removed from the live map itself, not from a copy, so the caller
        // receives, and can change, the adapter's own map.
        Iterator<Map.Entry<Integer, Set<Integer>>> iterator = mSelectedMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Set<Integer>> entry = iterator.next();
            Set<Integer> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                iterator.remove();
                L.e("去除空集合");
            }
        }
        return mSelectedMap;
    }

    public void setSelectedMap(Map<Integer, Set<Integer>> selectedMap) {
        this.mSelectedMap = selectedMap;
        // Removing the keys first means each row position appears in mOpenPosition only once, even
        // if that row was already open.
        this.mOpenPosition.removeAll(mSelectedMap.keySet());
        this.mOpenPosition.addAll(mSelectedMap.keySet());
        notifyDataSetChanged();
    }

    /**
     * Counts tags across all rows; for example, rows with 2 and 3 selected give 5.
     */
    private int getSelectedCount() {
        int count = 0;
        Collection<Set<Integer>> values = mSelectedMap.values();
        for (Set<Integer> value : values) {
            count += value.size();
        }
        return count;
    }

    private void setMaxSelectCount(int count) {
        // If the selections already exceed the new limit, for example 4 chosen against a limit of
        // 3, all of them are cleared rather than trimmed.
        if (getSelectedCount() > count) {
            L.e("已选中的标签数量已经超过了设置值,所以清空集合");
            mSelectedMap.clear();
        }
        this.mSelectedMax = count;
    }

    private void setTFL(final int position, TagFlowLayout tfl) {

        List<CurveParamModel2.Plant.Param> list = getItem(position).list;

        TagAdapter<CurveParamModel2.Plant.Param> tagAdapter = new TagAdapter<CurveParamModel2.Plant.Param>(list) {
            @Override
            public View getView(FlowLayout parent, int position, CurveParamModel2.Plant.Param o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.curve_flowlayout_tagview,
                        parent, false);
                tv.setText(o.plantNameS);
                AutoUtils.auto(tv);
                return tv;
            }
        };
        tfl.setAdapter(tagAdapter);
        // When a plant has no params, a toast is shown and the tag layout is left with an empty
        // adapter.
        if (list.isEmpty()) {
            T.showToast(context, "该工艺段没有可用参数");
            return;
        }
        // Restores this row's saved tag indexes from mSelectedMap.
        tagAdapter.setSelectedList(mSelectedMap.get(position));
        tfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The set from the layout replaces this row's entry; an empty set stays in the map
                // until getSelectedMap prunes it.
                mSelectedMap.put(position, selectPosSet);
                L.d("已选中的标签:" + mSelectedMap.toString());
            }
        });
        // 已选数量达到上限时用Toast提示并拦截选择
        tfl.setmOnInterruptSelectListener(new TagFlowLayout.OnInterruptSelectListener() {
            @Override
            public boolean onInterruptSelected() {
                if (mSelectedMax <= 0) {
                    return false;
                }
                // Returning true blocks the tap. With a limit of 5 and 5 already chosen, a sixth
                // tag is refused. The count is global; a deselect click is not asked here.
                if (getSelectedCount() >= mSelectedMax) {
                    T.showToast(context, "选择的参数不能超过" + mSelectedMax + "个");
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public class ViewHolder {

        Integer position;
        TagFlowLayout tfl;
        TextView tv;
        RelativeLayout rl;
        ImageView iv;

        private ViewHolder(View itemView) {
            AutoUtils.auto(itemView);
            this.tfl = (TagFlowLayout) itemView.findViewById(R.id.tfl);
            this.tv = (TextView) itemView.findViewById(R.id.tv);
            this.rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            this.iv = (ImageView) itemView.findViewById(R.id.iv);
            // The header toggles the tag cloud for the holder's current position and keeps
            // mOpenPosition in step, so that rebinding restores the same state.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tfl.getVisibility() == View.GONE) {
                        tfl.setVisibility(View.VISIBLE);
                        iv.setImageResource(R.drawable.curve_arrow_down);
                        setTFL(position, tfl);
                        mOpenPosition.add(position);
                    } else {
                        tfl.setVisibility(View.GONE);
                        iv.setImageResource(R.drawable.curve_arrow_right);
                        // position is an Integer, so this calls remove(Object) and deletes that
                        // value rather than the element at that index.
                        mOpenPosition.remove(position);
                    }
                }
            });
        }
    }
}
