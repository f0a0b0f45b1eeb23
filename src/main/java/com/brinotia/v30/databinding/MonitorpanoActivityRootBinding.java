/*
 * Wraps the monitorpano_activity_root layout in a typed binding that exposes nine of its views:
 * two Buttons, a FrameLayout, two RelativeLayouts, two ListViews and two TextViews. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.monitorpano_activity_root, while the bind
 * overloads attach to a view that was inflated elsewhere. Overloads without a DataBindingComponent
 * fall back to DataBindingUtil.getDefaultComponent(). The protected constructor receives the views
 * in a fixed order and only stores them.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class MonitorpanoActivityRootBinding extends ViewDataBinding {
    @NonNull
    public final Button btData;
    @NonNull
    public final Button btList;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RelativeLayout llDialog;
    @NonNull
    public final ListView lvData;
    @NonNull
    public final ListView lvMonitor;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final TextView tvAllData;
    @NonNull
    public final TextView tvDescribe;

    /**
     * Views are passed in the same order as the fields, alphabetical by field name; that order
     * must be kept, because neighbouring parameters of the same type (the two Buttons, the two
     * ListViews, the last two TextViews) would still compile if swapped and would silently bind
     * the wrong views.
     */
    protected MonitorpanoActivityRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btData, Button btList, FrameLayout flContainer, RelativeLayout llDialog, ListView lvData,
        ListView lvMonitor, RelativeLayout rlBack, TextView tvAllData, TextView tvDescribe) {
        // The base class takes the root view and the count of observed local fields; the
        // assignments below only keep references to the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.btData = btData;
        this.btList = btList;
        this.flContainer = flContainer;
        this.llDialog = llDialog;
        this.lvData = lvData;
        this.lvMonitor = lvMonitor;
        this.rlBack = rlBack;
        this.tvAllData = tvAllData;
        this.tvDescribe = tvDescribe;
    }
    @NonNull
    public static MonitorpanoActivityRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, so this overload and the next behave the same
        // apart from that argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorpanoActivityRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast is needed because DataBindingUtil.inflate is generic and returns the base
        // binding type.
        return (MonitorpanoActivityRootBinding)DataBindingUtil.<MonitorpanoActivityRootBinding>inflate(inflater, R.layout.monitorpano_activity_root, root, attachToRoot, component);
    }
    @Nullable
    public static MonitorpanoActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component to the two-argument overload, which inflates without any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorpanoActivityRootBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent and no attaching, so the caller decides where the root view goes, for example
        // via setContentView.
        return (MonitorpanoActivityRootBinding)DataBindingUtil.<MonitorpanoActivityRootBinding>inflate(inflater, R.layout.monitorpano_activity_root, null, false, component);
    }
    @NonNull
    public static MonitorpanoActivityRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorpanoActivityRootBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Reuses a view that already exists instead of inflating a new one.
        return (MonitorpanoActivityRootBinding)bind(component, view, R.layout.monitorpano_activity_root);
    }
}
