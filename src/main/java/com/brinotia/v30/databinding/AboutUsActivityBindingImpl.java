/*
 * Binds the about-us layout. The constructor maps the root, the included toolbar binding and the
 * web view from one array, then marks everything dirty so a first rebind runs. The binding has no
 * variables of its own, so a rebind only clears the local flags and hands execution to the toolbar
 * binding. Invalidation, pending checks and the lifecycle owner are all forwarded to that toolbar.
 * Changes reported by the toolbar set the low dirty bit.
 */
package com.brinotia.v30.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brinotia.v30.R;

/**
 * Concrete binding for about_us_activity: the included toolbar and the web view. It has no
 * variables, so a rebind only passes on to the toolbar.
 */
public class AboutUsActivityBindingImpl extends AboutUsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: root 0, toolbar 1 and web view 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar is included directly under the root (slot 0) and its binding goes to
        // slot 1.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wb_us, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AboutUsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slots 0 to 2 used in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AboutUsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The toolbar binding is that one field, with
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.brinotia.v30.databinding.ToolbarBinding) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, the full-refresh bit, which the mapping at the end ties to no
            // variable.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh reaches the included layout.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending here, even when this binding's own
        // flags are clear.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar follows the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id falls through and returns
                // false.
                return onChangeIncludeToolbar((com.brinotia.v30.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(com.brinotia.v30.databinding.ToolbarBinding IncludeToolbar, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Marks bit 0x1. Returning true reports that the change needs a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so bits set after this point
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(includeToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
