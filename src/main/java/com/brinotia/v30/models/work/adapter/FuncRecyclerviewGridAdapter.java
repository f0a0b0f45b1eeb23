/*
 * Read-only grid adapter over a mixed list of function items: entries with isTitle set use a title
 * layout, and the rest use the same item layout as the edit adapter. Every row, of either type, is
 * bound with its item, the current edit flag and the click listener. The list is the caller's own
 * and is not modified by this adapter.
 */
package com.brinotia.v30.models.work.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.models.work.listener.OnActionClickListener;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.pelviza.baselibrary.base.BindingViewHolder;

import java.util.List;

public class FuncRecyclerviewGridAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than TYPE_TITLE gets the function item layout.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_FUNC = 2;

    private final LayoutInflater mInflater;
    private List<FunctionItem> mData;

    private boolean mIsEdit = false;

    private OnActionClickListener onActionClickListener;


    public FuncRecyclerviewGridAdapter(Context context , List<FunctionItem> functionItems) {
        mInflater = LayoutInflater.from(context);
        mData = functionItems;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BindingViewHolder holder;
        if(viewType == TYPE_TITLE){
            final ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.work_rv_func_title,
                    parent, false);
            holder = new BindingViewHolder<>(binding, true);
        }else{
            final ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.work_rv_item_edit,
                    parent, false);
            holder = new BindingViewHolder<>(binding, true);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.item, mData.get(position));
        holder.getBinding().setVariable(BR.isEdit, mIsEdit);
        // The listener is bound on title rows too, and it is null if setOnActionClickListener has
        // not been called yet.
        holder.getBinding().setVariable(BR.p, onActionClickListener);
        holder.getBinding().executePendingBindings();


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder never read from
        // it.
        return  mData == null ? 0 :mData.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isTitle ? TYPE_TITLE : TYPE_FUNC;
    }

    /**
     * 设置是否为编辑状态
     * @param isEdit true:是编辑状态 false:非编辑状态
     */
    public void setEdit(boolean isEdit){
        // Only the flag is stored; rows already bound keep the old value until they are bound
        // again.
        mIsEdit = isEdit;
    }


    /**
     * 设置选中监听
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }
}
