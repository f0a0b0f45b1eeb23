/*
 * Binds work_fragment_menuedit and drives the included toolbar binding from it. mapBindings fills
 * four slots: the root, the toolbar include in slot 1, and a FrameLayout and RecyclerView found by
 * id in slots 2 and 3. The title set here is forwarded to the include's setTitle during
 * executeBindings, which then runs the include's own bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach the include as well.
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
 * Concrete binding for work_fragment_menuedit. The title variable is pushed into the included
 * toolbar.
 */
public class WorkFragmentMenueditBindingImpl extends WorkFragmentMenueditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 4 matches the four binding slots mapBindings fills for this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar is included directly under the root (slot 0) and its binding goes to
        // slot 1.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.rv_menu_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WorkFragmentMenueditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WorkFragmentMenueditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and onFieldChange handles index 0 as the
        // include.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (com.brinotia.v30.databinding.ToolbarBinding) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[3]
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
            // 0x4 is the rebind-all bit. The include gets its own invalidateAll so its title view
            // is redrawn too.
            mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here, since this binding's
        // executeBindings is what runs it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5: title
        if (5 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // The title uses bit 0x2; bit 0x1 is kept for changes reported by the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.brinotia.v30.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(com.brinotia.v30.databinding.ToolbarBinding Include, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding a rebind is needed. Only bit 0x1 is set, so
            // the next pass re-runs the include without resending the title.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // The mask 0x6 is title plus rebind-all. A change from the include alone (0x1) skips this
        // step, so the title is pushed only when it, or everything, is dirty.
        if ((dirtyFlags & 0x6L) != 0) {
            this.include.setTitle(title);
        }
        // This runs after setTitle so that the include shows the new title in this same pass
        // rather than on a later frame.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
