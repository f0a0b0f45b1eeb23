/*
 * Concrete binding for main_work_fragment: it walks the inflated tree once, finds each listed view
 * by id and passes them to the parent constructor. sViewsWithIds gives each view id a slot from 1
 * to 21. mapBindings fills a 22-element array and reserves slot 0 for the root, and the private
 * constructor reads that array by slot. With no variables or observed fields, the dirty-flag
 * methods only track whether a rebind is pending, and executeBindings clears the flag without
 * touching any view.
 */
package com.brinotia.v30.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinotia.v30.R;

public class MainWorkFragmentBindingImpl extends MainWorkFragmentBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indexes read in the private constructor. For example,
     * R.id.fm_alarm maps to 12, and bindings[12] is passed as the first FrameLayout argument,
     * which becomes fmAlarm.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_msg, 1);
        sViewsWithIds.put(R.id.rl_task, 2);
        sViewsWithIds.put(R.id.fm_task, 3);
        sViewsWithIds.put(R.id.iv_task, 4);
        sViewsWithIds.put(R.id.iv_red_task, 5);
        sViewsWithIds.put(R.id.rl_backlog, 6);
        sViewsWithIds.put(R.id.fm_backlog, 7);
        sViewsWithIds.put(R.id.iv_backlog, 8);
        sViewsWithIds.put(R.id.iv_red_backlog, 9);
        sViewsWithIds.put(R.id.tv_backlog, 10);
        sViewsWithIds.put(R.id.rl_alarm, 11);
        sViewsWithIds.put(R.id.fm_alarm, 12);
        sViewsWithIds.put(R.id.iv_alarm, 13);
        sViewsWithIds.put(R.id.iv_red_alarm, 14);
        sViewsWithIds.put(R.id.tv_alarm, 15);
        sViewsWithIds.put(R.id.rl_notice, 16);
        sViewsWithIds.put(R.id.fm_notice, 17);
        sViewsWithIds.put(R.id.iv_notice, 18);
        sViewsWithIds.put(R.id.iv_red_notice, 19);
        sViewsWithIds.put(R.id.tv_notice, 20);
        sViewsWithIds.put(R.id.rv_menu_list, 21);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MainWorkFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: slot 0 for the root plus the 21 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private MainWorkFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[20]
        );
        // Slot 0 holds the root RelativeLayout, which has no field in the parent class and is kept
        // here instead.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried during inflation; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 0 is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so the
        // flag is seen consistently across threads.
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
        // Nothing is observed, matching the 0 local fields passed to the parent constructor.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
