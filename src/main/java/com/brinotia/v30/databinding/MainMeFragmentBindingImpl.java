/*
 * Concrete binding for main_me_fragment. At construction it maps the layout's views into a
 * twelve-slot array, with slot 0 holding the root ScrollView and slots 1 to 11 the views that have
 * ids, and passes them to the superclass fields. The layout has no variables or observed fields,
 * so binding only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.brinotia.v30.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinotia.v30.R;

public class MainMeFragmentBindingImpl extends MainMeFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    
    static {
        includes = null;
        // This maps each view id to its slot in the bindings array, and every slot number must
        // stay below the count of 12 given to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl, 1);
        viewsWithIds.put(R.id.iv_userIcon, 2);
        viewsWithIds.put(R.id.userName, 3);
        viewsWithIds.put(R.id.tv_userCompany, 4);
        viewsWithIds.put(R.id.rl_suggess, 5);
        viewsWithIds.put(R.id.rl_aboutUs, 6);
        viewsWithIds.put(R.id.rl_privacy_policy, 7);
        viewsWithIds.put(R.id.rl_update_password, 8);
        viewsWithIds.put(R.id.rl_version, 9);
        viewsWithIds.put(R.id.tv_version, 10);
        viewsWithIds.put(R.id.tv_logout, 11);
    }
    
    private long dirtyFlags;
    
    public MainMeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    
    private MainMeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow superclass parameter order, not slot order; for example, rlAboutUs is
        // slot 6 and rlSuggess is slot 5, yet rlAboutUs is passed first.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[5], (RelativeLayout) bindings[8], (RelativeLayout) bindings[9], (Button) bindings[11], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind so that executeBindings runs on the next
        // pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports pending work, including the value 1 set by invalidateAll.
            if (dirtyFlags != 0) {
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
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset share invalidateAll's lock, so an invalidate arriving after
            // the reset leaves the flag set for the next pass.
            this.dirtyFlags = 0;
        }
    }
}
