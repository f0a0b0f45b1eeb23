/*
 * Binds newmonitor_activity. A single mapBindings pass over the inflated tree fills a seven-slot
 * array with the RelativeLayout root and six views found by id: an ImageView, a Button, a
 * RelativeLayout, a ListView and two TextViews. The parent binding gets those six in its own
 * parameter order. The layout has no variables, so binding work is limited to clearing the
 * rebind-all flag that invalidateAll sets.
 */
package com.brinotia.v30.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brinotia.v30.R;

/**
 * Concrete binding for newmonitor_activity. It holds no variables.
 */
public class NewmonitorActivityBindingImpl extends NewmonitorActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_map, 1);
        sViewsWithIds.put(R.id.bt_data, 2);
        sViewsWithIds.put(R.id.ll_dialog, 3);
        sViewsWithIds.put(R.id.tv_all_data, 4);
        sViewsWithIds.put(R.id.tv_describe, 5);
        // With the root at 0 and slots 1 to 6 used here, mapBindings needs an array of 7.
        sViewsWithIds.put(R.id.lv_data, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewmonitorActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewmonitorActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to fit the parent's parameters. For example,
        // bt_data (slot 2) comes before iv_map (slot 1), and lv_data (slot 6) comes before
        // tv_all_data (slot 4).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ListView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll replaces the flags rather than ORing into them, leaving only the rebind-all
     * bit; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
