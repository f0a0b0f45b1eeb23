/*
 * Typed view holder for the about_us_activity layout, exposing its included toolbar binding and
 * its WebView as final fields. The inflate and bind overloads each funnel into one DataBindingUtil
 * call or the inherited bind call with this layout id, fill in the default DataBindingComponent
 * when none is given, and cast the result to this type. A subclass supplies the concrete
 * constructor arguments.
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
import android.webkit.WebView;

import com.brinotia.v30.R;

public abstract class AboutUsActivityBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final WebView wbUs;
    protected AboutUsActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ToolbarBinding includeToolbar, WebView wbUs) {
        super(bindingComponent, root, localFieldCount);
        this.includeToolbar = includeToolbar;
        // Registers the included toolbar as a child binding so the data binding runtime executes
        // and tracks it together with this one.
        setContainedBinding(this.includeToolbar);
        this.wbUs = wbUs;
    }
    @NonNull
    public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (AboutUsActivityBinding)DataBindingUtil.inflate(inflater, R.layout.about_us_activity, root, attachToRoot, component);
    }
    @Nullable
    public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the inflated root stays detached, and the caller
        // must add binding.getRoot() to a hierarchy itself.
        return (AboutUsActivityBinding)DataBindingUtil.inflate(inflater, R.layout.about_us_activity, null, false, component
        );
    }
    @NonNull
    public static AboutUsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutUsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from about_us_activity.
        return (AboutUsActivityBinding)bind(component, view, R.layout.about_us_activity);
    }
}
