/*
 * Binding for the work_rv_func_title layout. It pairs a title text view and a plain icon view with
 * a bindable FunctionItem. Instances come from the static inflate or bind factories, which all
 * resolve through DataBindingUtil for that layout id. The item is then supplied through the
 * abstract setItem, and getItem returns whatever was last stored.
 */
package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.work.m.bean.FunctionItem;

public abstract class WorkRvFuncTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as a plain View, so without a cast only generic view properties such as visibility or
     * background can be set on it.
     */
    @NonNull
    public final View vIcon;
    /**
     * Holds the item that the row displays. It is null until assigned, and getItem returns it
     * unchanged.
     */
    @Bindable
    protected FunctionItem mItem;

    /**
     * The subclass hands over the title and icon views it located. They are stored once and never
     * reassigned.
     */
    protected WorkRvFuncTitleBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView tvTitle, View vIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.vIcon = vIcon;
    }

    public abstract void setItem(@Nullable FunctionItem item);

    @Nullable
    public FunctionItem getItem() {
        return mItem;
    }

    @NonNull
    public static WorkRvFuncTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. Pass a component explicitly to use
        // different binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvFuncTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WorkRvFuncTitleBinding>inflate(inflater, R.layout.work_rv_func_title, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static WorkRvFuncTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvFuncTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container.
        return DataBindingUtil.<WorkRvFuncTitleBinding>inflate(inflater, R.layout.work_rv_func_title, null, false, bindingComponent);
    }

    @NonNull
    public static WorkRvFuncTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvFuncTitleBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view being the root of an inflated work_rv_func_title layout.
        return (WorkRvFuncTitleBinding)bind(bindingComponent, view, R.layout.work_rv_func_title);
    }
}
