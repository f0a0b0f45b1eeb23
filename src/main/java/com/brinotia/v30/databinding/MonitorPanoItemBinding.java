/*
 * Wraps the monitor_pano_item layout in a typed binding that exposes its one TextView as
 * tvMonitor. The four inflate overloads all reach DataBindingUtil.inflate with
 * R.layout.monitor_pano_item, and the two bind overloads attach to a view that is already
 * inflated. Where no DataBindingComponent is given, DataBindingUtil.getDefaultComponent() is used.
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
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class MonitorPanoItemBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, so one binding keeps pointing at one row's TextView.
     */
    @NonNull
    public final TextView tvMonitor;

    protected MonitorPanoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView tvMonitor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMonitor = tvMonitor;
    }
    @NonNull
    public static MonitorPanoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorPanoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A non-null root with attachToRoot false lends layout parameters without adding the view,
        // which is how list rows are usually inflated.
        return (MonitorPanoItemBinding)DataBindingUtil.<MonitorPanoItemBinding>inflate(inflater, R.layout.monitor_pano_item, root, attachToRoot, component);
    }
    @Nullable
    public static MonitorPanoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorPanoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Null parent and no attaching, so the row's root view has no parent layout parameters
        // until a container adds it.
        return (MonitorPanoItemBinding)DataBindingUtil.<MonitorPanoItemBinding>inflate(inflater, R.layout.monitor_pano_item, null, false, component);
    }
    @NonNull
    public static MonitorPanoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorPanoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Reads an existing view as monitor_pano_item, so a row view can be rebound without
        // inflating it again.
        return (MonitorPanoItemBinding)bind(component, view, R.layout.monitor_pano_item);
    }
}
