/*
 * ViewHolder that keeps the item's binding, uses the binding's root as itemView, and can scale
 * that view with AutoUtils when the holder is created.
 */
package com.pelviza.baselibrary.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.garrilor.common.utils.AutoUtils;

/**
 * 持有条目ViewDataBinding的ViewHolder，itemView是binding的根布局
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final T mBinding;

    /**
     * @param binding 条目的binding
     * @param isAuto  为true时用AutoUtils按屏幕缩放条目布局
     */
    public BindingViewHolder(T binding, boolean isAuto) {
        super(binding.getRoot());
        mBinding = binding;
        // Scaling happens once per holder, at construction, not on each bind.
        if (isAuto) {
            AutoUtils.auto(itemView);
        }
    }

    public T getBinding() {
        return mBinding;
    }
}
