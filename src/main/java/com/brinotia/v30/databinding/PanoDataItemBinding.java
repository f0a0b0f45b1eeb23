/*
 * Holds references to the three text views of the pano_data_item layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every factory
 * ends in DataBindingUtil, and the shorter overloads fill in the default binding component.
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

public abstract class PanoDataItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView data;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView unit;

    /**
     * Subclasses pass in views already found in the inflated hierarchy. Because the fields are
     * final, these references stay fixed for the life of the binding.
     */
    protected PanoDataItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView data, TextView name, TextView unit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.data = data;
        this.name = name;
        this.unit = unit;
    }

    @NonNull
    public static PanoDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A non-null root with attachToRoot false lets the inflater use the root's layout params
        // while leaving it to the caller to attach the view, as a list adapter needs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanoDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PanoDataItemBinding>inflate(inflater, R.layout.pano_data_item, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static PanoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanoDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout params in the XML root are not resolved against any
        // container, and the view comes back unattached.
        return DataBindingUtil.<PanoDataItemBinding>inflate(inflater, R.layout.pano_data_item, null, false, bindingComponent);
    }

    @NonNull
    public static PanoDataItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PanoDataItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to be the root of an inflated pano_data_item layout so that the
        // cast to this type holds.
        return (PanoDataItemBinding)bind(bindingComponent, view, R.layout.pano_data_item);
    }
}
