/*
 * Declares the binding for mytip_activity_root: the included toolbar's binding, a LoadListView and
 * a SwipeRefreshLayout, plus two bindable variables, adapter and title. The setters are abstract,
 * and MytipActivityRootBindingImpl supplies them so that storing a value also marks it dirty and
 * schedules a rebind. The getters return whatever was stored last. The static inflate and bind
 * overloads create or attach the binding, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.brinotia.v30.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.v30.R;
import com.brinotia.v30.models.mytip.adapter.MyTipMessageAdapter;
import com.brinotia.v30.ui.LoadListView;

public abstract class MytipActivityRootBinding extends ViewDataBinding {
    /**
     * Backing value for the adapter variable; in the implementation it is written through
     * setAdapter and copied into lvMessage during executeBindings.
     */
    @Bindable
    protected MyTipMessageAdapter mAdapter;
    /**
     * Binding of the included toolbar layout, not a plain View, so its own variables such as title
     * can be set through it.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final LoadListView lvMessage;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshWidget;

    protected MytipActivityRootBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ToolbarBinding includeToolbar, LoadListView lvMessage, SwipeRefreshLayout swipeRefreshWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        // Registers the included binding as a child of this one, so a rebind the toolbar binding
        // requests is routed through this outer binding.
        setContainedBinding(this.includeToolbar);
        this.lvMessage = lvMessage;
        this.swipeRefreshWidget = swipeRefreshWidget;
    }
    /**
     * Implementations must store the value and schedule a rebind; assigning mAdapter directly
     * would not update the list.
     */
    public abstract void setAdapter(@Nullable MyTipMessageAdapter adapter);
    @Nullable
    public MyTipMessageAdapter getAdapter() {
        // Null until an adapter has been set.
        return mAdapter;
    }
    /**
     * Backing value for the title variable, which the implementation passes on to the included
     * toolbar binding rather than to a view in this layout.
     */
    @Bindable
    protected String mTitle;
    /**
     * Like setAdapter, this is implemented to store the value, mark it dirty and request a rebind.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static MytipActivityRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipActivityRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Returns the binding typed for this layout, because DataBindingUtil.inflate is generic
        // over the binding class.
        return (MytipActivityRootBinding)DataBindingUtil.<MytipActivityRootBinding>inflate(inflater, R.layout.mytip_activity_root, root, attachToRoot, component);
    }
    @Nullable
    public static MytipActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipActivityRootBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return (MytipActivityRootBinding)DataBindingUtil.<MytipActivityRootBinding>inflate(inflater, R.layout.mytip_activity_root, null, false, component);
    }
    @NonNull
    public static MytipActivityRootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MytipActivityRootBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Attaches to a view already inflated from mytip_activity_root.
        return (MytipActivityRootBinding)bind(component, view, R.layout.mytip_activity_root);
    }
}
