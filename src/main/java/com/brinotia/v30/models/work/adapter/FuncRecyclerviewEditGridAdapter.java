/*
 * Grid adapter for the user's chosen function items in edit mode, where items can be reordered by
 * dragging and can be added or removed. The constructor attaches an ItemTouchHelper to the given
 * RecyclerView and sets this adapter on it, so creating the adapter is enough to show the grid.
 * Dragging starts only from a long press while edit mode is on, and each move reorders the
 * caller's list in place. add and remove also set each item's isSelect flag to match whether it is
 * in the list.
 */
package com.brinotia.v30.models.work.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.models.work.listener.OnActionClickListener;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.pelviza.baselibrary.base.BindingViewHolder;
import com.pelviza.baselibrary.ui.recyclerview.ItemMoveCallbackImpl;
import com.pelviza.baselibrary.ui.recyclerview.ItemMoveHelperListener;

import java.util.Collections;
import java.util.List;

public class FuncRecyclerviewEditGridAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy; getData returns the same list, so reorders, adds
     * and removes made here are visible to whoever passed it in.
     */
    private List<FunctionItem> mData;

    private boolean mIsEdit = false;

    /**
     * 拖动ViewHolder辅助
     */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView mRecyclerView;
    private OnActionClickListener onActionClickListener;

    public List<FunctionItem> getData() {
        return mData;
    }

    public FuncRecyclerviewEditGridAdapter(Context context, RecyclerView recyclerView
            , List<FunctionItem> selectItems) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        mData = selectItems;
        attachToRecyclerView();
    }

    private void attachToRecyclerView() {
        itemTouchHelper = new ItemTouchHelper(
                new ItemMoveCallbackImpl(new ItemMoveHelperListener() {
                    // Moves the item one step at a time with adjacent swaps, so the items in
                    // between keep their order. Moving from 1 to 3 in [A,B,C,D] swaps 1 with 2 and
                    // then 2 with 3, giving [A,C,D,B].
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        //在这里进行具体的拖动处理
                        if (fromPosition < toPosition)//下移
                            for (int  i = fromPosition ; i < toPosition ; i++ )
                                Collections.swap(mData,i , i+1);
                        else
                            for (int  i = fromPosition ; i > toPosition ; i--)
                                Collections.swap(mData,i, i-1);
                    }
                }));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(this);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(mInflater, R.layout.work_rv_item_edit,
                parent, false);
        return new BindingViewHolder<>(binding, true);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.item, mData.get(position));
        holder.getBinding().setVariable(BR.isEdit, mIsEdit);
        holder.getBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Outside edit mode the long press returns false and is not consumed, so no drag
                // starts.
                if (mIsEdit && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }
        });
        // Rows bound before setOnActionClickListener is called get a null listener until they are
        // bound again.
        holder.getBinding().setVariable(BR.p, onActionClickListener);

        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 设置是否为编辑状态
     *
     * @param isEdit true:是编辑状态 false:非编辑状态
     */
    public void setEdit(boolean isEdit) {
        // Only the flag is stored, with no notify call, so rows already on screen show the new
        // state only once they are bound again.
        mIsEdit = isEdit;
    }

    /**
     * 添加Item
     */
    public void add(FunctionItem item) {
        item.isSelect = true;
        this.mData.add(item);
        // The item is appended, so its position is the last index of the grown list.
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * 删除Item
     */
    public void remove(FunctionItem item) {
        item.isSelect = false;
        // The index is looked up while the item is still in the list, because indexOf could not
        // find it after removal.
        notifyItemRemoved(mData.indexOf(item));
        this.mData.remove(item);
    }

    /**
     * 设置选中监听
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

}
