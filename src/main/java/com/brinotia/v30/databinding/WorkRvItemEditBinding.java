/*
 * Declares the view handles and bindable state for the work_rv_item_edit row. The views are an
 * icon image and a title text. There are three inputs: the FunctionItem shown, an
 * OnActionClickListener named P that receives clicks, and a Boolean edit flag. The setters are
 * abstract, so a concrete subclass decides how each input updates the views, while the getters
 * just return the stored fields. Instances are made through the inflate and bind factories, which
 * all go through DataBindingUtil with this row layout.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.work.listener.OnActionClickListener;
import com.brinotia.v30.models.work.m.bean.FunctionItem;

public abstract class WorkRvItemEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected FunctionItem mItem;
    @Bindable
    protected OnActionClickListener mP;
    /**
     * Boxed Boolean, so it can be null, meaning the flag was never set. Callers of getIsEdit must
     * handle null before unboxing.
     */
    @Bindable
    protected Boolean mIsEdit;

    protected WorkRvItemEditBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView ivIcon, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    /**
     * The getters below read only the protected fields, so an implementation has to store each
     * value in its field for the getters to return it.
     */
    public abstract void setItem(@Nullable FunctionItem item);

    public abstract void setP(@Nullable OnActionClickListener P);

    public abstract void setIsEdit(@Nullable Boolean isEdit);

    @Nullable
    public FunctionItem getItem() {
        return mItem;
    }

    @Nullable
    public OnActionClickListener getP() {
        return mP;
    }

    @Nullable
    public Boolean getIsEdit() {
        return mIsEdit;
    }

    @NonNull
    public static WorkRvItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WorkRvItemEditBinding>inflate(inflater, R.layout.work_rv_item_edit, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static WorkRvItemEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the row is returned detached.
        return DataBindingUtil.<WorkRvItemEditBinding>inflate(inflater, R.layout.work_rv_item_edit, null, false, bindingComponent);
    }

    @NonNull
    public static WorkRvItemEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkRvItemEditBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view being the root of a work_rv_item_edit hierarchy.
        return (WorkRvItemEditBinding)bind(bindingComponent, view, R.layout.work_rv_item_edit);
    }
}
