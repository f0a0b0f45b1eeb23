/*
 * Binding base for the main_contacts_fragment layout that exposes no view fields, only the root
 * available through the inherited getRoot. Its inflate and bind overloads resolve to a single
 * DataBindingUtil call, or the inherited bind, with this layout id. They use the default
 * DataBindingComponent when the caller passes none, then cast the result to this type.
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

public abstract class MainContactsFragmentBinding extends ViewDataBinding {
    /**
     * It takes no view references, so the subclass only forwards the component, the root view and
     * its observed-field count.
     */
    protected MainContactsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static MainContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // An explicit component here replaces the default one that the shorter overloads would
        // pass.
        return (MainContactsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_contacts_fragment, root, attachToRoot, component);
    }
    @Nullable
    public static MainContactsFragmentBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable DataBindingComponent component) {
        return (MainContactsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_contacts_fragment, null, false, component
        );
    }
    @NonNull
    public static MainContactsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainContactsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // This casts whatever binding the runtime produces for the view, so the view must come
        // from main_contacts_fragment.
        return (MainContactsFragmentBinding)bind(component, view, R.layout.main_contacts_fragment);
    }
}
