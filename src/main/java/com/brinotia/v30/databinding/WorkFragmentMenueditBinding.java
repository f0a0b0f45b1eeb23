/*
 * Binds the work_fragment_menuedit layout: a frame container, a recycler view for the menu list
 * and an included toolbar that has its own binding, plus a bindable title string. Callers get an
 * instance from one of the inflate or bind factories, which all end in DataBindingUtil with this
 * layout id. They then pass the title through setTitle, which a concrete subclass implements.
 * getTitle only reads the last stored value.
 */
package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinotia.v30.R;

public abstract class WorkFragmentMenueditBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    /**
     * This is the binding object of the included toolbar layout, not a view. The toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final ToolbarBinding include;
    @NonNull
    public final RecyclerView rvMenuList;
    /**
     * Backing value for getTitle. It stays null until something assigns it.
     */
    @Bindable
    protected String mTitle;

    protected WorkFragmentMenueditBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flContainer, ToolbarBinding include,
            RecyclerView rvMenuList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.include = include;
        // Links the included toolbar binding to this one, so the child's rebinds are driven by
        // this binding instead of running on their own.
        setContainedBinding(this.include);
        this.rvMenuList = rvMenuList;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static WorkFragmentMenueditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The shorter overloads fill in DataBindingUtil's default component, so a custom component
        // is used only when a caller passes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkFragmentMenueditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WorkFragmentMenueditBinding>inflate(inflater, R.layout.work_fragment_menuedit, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static WorkFragmentMenueditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkFragmentMenueditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null root and attachToRoot false, the view is returned detached and the caller
        // must add it to a parent.
        return DataBindingUtil.<WorkFragmentMenueditBinding>inflate(inflater, R.layout.work_fragment_menuedit, null, false, bindingComponent);
    }

    @NonNull
    public static WorkFragmentMenueditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorkFragmentMenueditBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view being the root of a work_fragment_menuedit hierarchy.
        return (WorkFragmentMenueditBinding)bind(bindingComponent, view, R.layout.work_fragment_menuedit);
    }
}
