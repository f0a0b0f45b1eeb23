package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding for the shared toolbar layout, used only as an include. The toolbar is the root; the
 * title variable is shown in the centred text view inside it.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected String mTitle;

    protected ToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setTitle(@Nullable String title);
}
