/*
 * Binding base for the main_message_fragment layout, whose only exposed view is a DropCover field
 * named unreadCover. A subclass supplies it through the protected constructor. The static inflate
 * and bind overloads each call DataBindingUtil or the inherited bind with this layout id,
 * substitute the default DataBindingComponent when none is passed, then cast the result to this
 * type.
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

import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.brinotia.v30.R;

public abstract class MainMessageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DropCover unreadCover;
    protected MainMessageFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         DropCover unreadCover) {
        super(bindingComponent, root, localFieldCount);
        // It is stored as a plain view reference rather than a nested binding, so the constructor
        // does not register it with setContainedBinding.
        this.unreadCover = unreadCover;
    }
    @NonNull
    public static MainMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast assumes the runtime maps main_message_fragment to a subclass of this type.
        return (MainMessageFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_message_fragment, root, attachToRoot, component);
    }
    @Nullable
    public static MainMessageFragmentBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent component) {
        return (MainMessageFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.main_message_fragment, null, false, component
        );
    }
    @NonNull
    public static MainMessageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainMessageFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from main_message_fragment for the cast to succeed.
        return (MainMessageFragmentBinding)bind(component, view, R.layout.main_message_fragment);
    }
}
