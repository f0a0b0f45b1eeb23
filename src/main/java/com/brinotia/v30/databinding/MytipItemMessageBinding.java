/*
 * Wraps the mytip_item_message layout in a typed binding that exposes two TextViews, tvMessage and
 * tvTitle, and holds no bindable variables. The four inflate overloads all reach
 * DataBindingUtil.inflate with R.layout.mytip_item_message, and the two bind overloads attach to a
 * row view that is already inflated. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class MytipItemMessageBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, like tvTitle, so a recycled row's binding keeps
     * referring to its own two views.
     */
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    /**
     * The message view comes before the title view; both are TextViews, so swapping the arguments
     * would still compile and would fill the wrong views.
     */
    protected MytipItemMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView tvMessage, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static MytipItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a non-null parent and attachToRoot false, the row gets the list's layout parameters
        // but is not added to it.
        return (MytipItemMessageBinding)DataBindingUtil.<MytipItemMessageBinding>inflate(inflater, R.layout.mytip_item_message, root, attachToRoot, component);
    }
    @Nullable
    public static MytipItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipItemMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the row root has no layout parameters until a container adds
        // it.
        return (MytipItemMessageBinding)DataBindingUtil.<MytipItemMessageBinding>inflate(inflater, R.layout.mytip_item_message, null, false, component);
    }
    @NonNull
    public static MytipItemMessageBinding bind(@NonNull View view) {
        // Lets a row view that was already inflated be read again through this binding without
        // inflating it a second time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipItemMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MytipItemMessageBinding)bind(component, view, R.layout.mytip_item_message);
    }
}
