/*
 * Wraps the monitor_fragment_3 layout in a typed binding whose one exposed view is the
 * MonitorView3 field. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.monitor_fragment_3, and both bind overloads hand an already inflated view to the base
 * bind with the same id. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() instead.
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

import com.garrilor.lib_monitor.MonitorView3;
import com.brinotia.v30.R;

public abstract class MonitorFragment3Binding extends ViewDataBinding {
    /**
     * Set once by the constructor from the inflated layout and final, so it is the same view for
     * the whole life of this binding.
     */
    @NonNull
    public final MonitorView3 mv3;

    protected MonitorFragment3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        MonitorView3 mv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mv3 = mv3;
    }
    @NonNull
    public static MonitorFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return (MonitorFragment3Binding)DataBindingUtil.<MonitorFragment3Binding>inflate(inflater, R.layout.monitor_fragment_3, root, attachToRoot, component);
    }
    @Nullable
    public static MonitorFragment3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorFragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the root gets no parent layout
        // parameters and is left unattached.
        return (MonitorFragment3Binding)DataBindingUtil.<MonitorFragment3Binding>inflate(inflater, R.layout.monitor_fragment_3, null, false, component);
    }
    @NonNull
    public static MonitorFragment3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MonitorFragment3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id passed here ties the binding to monitor_fragment_3 rather than letting the
        // caller choose which layout the view is read as.
        return (MonitorFragment3Binding)bind(component, view, R.layout.monitor_fragment_3);
    }
}
