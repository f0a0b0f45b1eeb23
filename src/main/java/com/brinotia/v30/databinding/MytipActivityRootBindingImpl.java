/*
 * Implements the mytip_activity_root binding. mapBindings collects the root, lvMessage, the
 * included toolbar binding and the swipe layout into a four-slot array, and the constructor casts
 * each slot to its field. One long bitmask, mDirtyFlags, guarded by synchronized(this), records
 * what has changed: setTitle, setAdapter and toolbar change callbacks set bits and request a
 * rebind. executeBindings then takes a snapshot of the mask, clears it, pushes the title into the
 * toolbar binding and the adapter into lvMessage where their bits are set, and finally runs the
 * toolbar's pending bindings.
 */
package com.brinotia.v30.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brinotia.v30.R;
import com.brinotia.v30.models.mytip.adapter.MyTipMessageAdapter;
import com.brinotia.v30.ui.LoadListView;

public class MytipActivityRootBindingImpl extends MytipActivityRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots match the array mapBindings returns; slot 0, the root, includes the toolbar
        // layout, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Only the swipe layout is found by id, into slot 3; lvMessage in slot 1 is located
        // through the tag that the constructor clears later.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_widget, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public MytipActivityRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MytipActivityRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only field 0, the included toolbar binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.brinotia.v30.databinding.ToolbarBinding) bindings[2]
            , (LoadListView) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tag slots are
        // free again after mapping.
        this.lvMessage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so title and adapter are applied even if they are never set, at
        // first as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 is contained in both masks in executeBindings (0xa
                // and 0xc), so one pass rewrites both title and adapter.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so its own expressions are recomputed in
        // the same pass.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set or while the toolbar binding has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: title, 1: adapter
        if (5 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setAdapter((MyTipMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The field is written before the flag is set, so executeBindings, which reads the field
        // only after taking and clearing the flags, always sees the new value.
        this.mTitle = Title;
        synchronized(this) {
            // For example, setTitle followed by setAdapter before a pass gives 0x2|0x4 = 0x6; then
            // 0x6&0xa and 0x6&0xc are both nonzero, so each value is applied exactly once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable MyTipMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding observes with the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.brinotia.v30.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.brinotia.v30.databinding.ToolbarBinding IncludeToolbar, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets bits for
        // the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.brinotia.v30.models.mytip.adapter.MyTipMessageAdapter adapter = mAdapter;

        // 0xa is title (0x2) plus full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.includeToolbar.setTitle(title);
        }
        // 0xc is adapter (0x4) plus full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.lvMessage.setAdapter(adapter);
        }
        // Runs after the title was handed to the toolbar binding, so its text is updated within
        // this same pass.
        executeBindingsOn(includeToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
