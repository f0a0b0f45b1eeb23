/*
 * Wraps the more_data_activity layout in a typed binding that keeps no named child views, so
 * callers reach the layout only through the root view held by the base class. The inflate
 * overloads all end in DataBindingUtil.inflate with R.layout.more_data_activity, and the bind
 * overloads attach to a view that is already inflated. Omitting the DataBindingComponent means
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.v30.R;

public abstract class MoreDataActivityBinding extends ViewDataBinding {
    /**
     * Passes on only the base arguments, since no child of this layout is stored as a field.
     */
    protected MoreDataActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static MoreDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false the root only gives layout parameters, and adding the view is
        // left to the caller.
        return (MoreDataActivityBinding)DataBindingUtil.<MoreDataActivityBinding>inflate(inflater, R.layout.more_data_activity, root, attachToRoot, component);
    }
    @Nullable
    public static MoreDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreDataActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Null parent and attachToRoot false, so the returned root view is unattached and has no
        // parent layout parameters.
        return (MoreDataActivityBinding)DataBindingUtil.<MoreDataActivityBinding>inflate(inflater, R.layout.more_data_activity, null, false, component);
    }
    @NonNull
    public static MoreDataActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MoreDataActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Ties the binding to more_data_activity through the layout id, whatever view the caller
        // passes.
        return (MoreDataActivityBinding)bind(component, view, R.layout.more_data_activity);
    }
}
