/*
 * Binding base for the main_fragment_root layout, exposing a bottom navigation view, a frame
 * container and the included toolbar binding, plus a bindable title. Callers set the title through
 * the abstract setTitle, implemented by a subclass, and getTitle reads the protected mTitle field
 * back. Construction registers the toolbar as a contained binding. The inflate and bind overloads
 * funnel into DataBindingUtil or the inherited bind with this layout id and cast the result.
 */
package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinotia.v30.R;

public abstract class MainFragmentRootBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ToolbarBinding includeToolbar;
    @Bindable
    protected String mTitle;
    protected MainFragmentRootBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      BottomNavigationView bottomNavigation, FrameLayout flContainer, ToolbarBinding includeToolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.flContainer = flContainer;
        this.includeToolbar = includeToolbar;
        // Registering the toolbar binding ties its rebinding to this binding.
        setContainedBinding(this.includeToolbar);
    }
    /**
     * getTitle only reflects a value passed here if the implementation writes it to mTitle; null
     * is accepted.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static MainFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Both longer inflate overloads end here or at the parentless variant, and each hard-codes
        // main_fragment_root.
        return (MainFragmentRootBinding)DataBindingUtil.inflate(inflater, R.layout.main_fragment_root, root, attachToRoot, component);
    }
    @Nullable
    public static MainFragmentRootBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
        return (MainFragmentRootBinding)DataBindingUtil.inflate(inflater, R.layout.main_fragment_root, null, false, component
        );
    }
    @NonNull
    public static MainFragmentRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentRootBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view passed in must belong to main_fragment_root for the cast to hold.
        return (MainFragmentRootBinding)bind(component, view, R.layout.main_fragment_root);
    }
}
