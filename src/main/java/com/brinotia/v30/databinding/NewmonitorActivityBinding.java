/*
 * Wraps the newmonitor_activity layout in a typed binding that exposes six views: a Button, an
 * ImageView, a RelativeLayout, a ListView and two TextViews. All inflate overloads end in
 * DataBindingUtil.inflate with R.layout.newmonitor_activity, and the bind overloads attach to a
 * view inflated elsewhere. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views in a fixed
 * order and stores them in final fields.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.v30.R;

public abstract class NewmonitorActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btData;
    @NonNull
    public final ImageView ivMap;
    @NonNull
    public final RelativeLayout llDialog;
    @NonNull
    public final ListView lvData;
    @NonNull
    public final TextView tvAllData;
    @NonNull
    public final TextView tvDescribe;

    /**
     * Views arrive in the same order as the fields, alphabetical by field name; the last two are
     * both TextViews, so swapping them would compile and bind tvAllData and tvDescribe to each
     * other's views.
     */
    protected NewmonitorActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btData, ImageView ivMap, RelativeLayout llDialog, ListView lvData, TextView tvAllData,
        TextView tvDescribe) {
        // The base class keeps the root view and the count of observed local fields; this class
        // adds only the view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.btData = btData;
        this.ivMap = ivMap;
        this.llDialog = llDialog;
        this.lvData = lvData;
        this.tvAllData = tvAllData;
        this.tvDescribe = tvDescribe;
    }
    @NonNull
    public static NewmonitorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Same as the four-argument overload, but with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewmonitorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast narrows the generic result of DataBindingUtil.inflate to this binding type.
        return (NewmonitorActivityBinding)DataBindingUtil.<NewmonitorActivityBinding>inflate(inflater, R.layout.newmonitor_activity, root, attachToRoot, component);
    }
    @Nullable
    public static NewmonitorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewmonitorActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the returned root is unattached and is placed
        // by the caller.
        return (NewmonitorActivityBinding)DataBindingUtil.<NewmonitorActivityBinding>inflate(inflater, R.layout.newmonitor_activity, null, false, component);
    }
    @NonNull
    public static NewmonitorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewmonitorActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Reads an existing view as newmonitor_activity, so no new view tree is inflated.
        return (NewmonitorActivityBinding)bind(component, view, R.layout.newmonitor_activity);
    }
}
