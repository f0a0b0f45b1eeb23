/*
 * Concrete binding for the editable menu row. It keeps three bindable inputs, tracks which ones
 * changed in a bit set, and copies them into the views during executeBindings. Each setter stores
 * its value, sets its dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits and writes only the views whose inputs changed, or all of them after invalidateAll. Two
 * click callbacks, created with ids 1 and 2, route row and edit-icon taps into
 * _internalCallbackOnClick, which reads the current item, listener and edit flag at click time and
 * picks the listener method.
 */
package com.brinotia.v30.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinotia.v30.R;

public class WorkRvItemEditBindingImpl extends WorkRvItemEditBinding implements com.brinotia.v30.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no id map. mapBindings then
     * finds the four views through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * This edit icon has no public field. Its drawable follows the item's selection, and its
     * visibility follows the edit flag.
     */
    @NonNull
    private final android.widget.ImageView ivEdit;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSelectCallback;
    /**
     * Both callbacks are created once in the constructor and attached only on a full rebind, so
     * the same instances stay on the views.
     */
    @Nullable
    private final android.view.View.OnClickListener mActionCallback;
    // dirty flags: 0x1 item, 0x2 P, 0x4 isEdit, 0x8 rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is asked for four views, filling bindings[0] through bindings[3] for the private
     * constructor.
     */
    public WorkRvItemEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index order matters: 0 is the root RelativeLayout, 1 the icon, 2 the title and 3 the edit
     * icon. The zero passed to super means no observable fields are tracked, which is why
     * onFieldChange returns false.
     */
    private WorkRvItemEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once each view has been found through them.
        this.ivIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivEdit = (android.widget.ImageView) bindings[3];
        this.ivEdit.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mSelectCallback = new com.brinotia.v30.generated.callback.OnClickListener(this, 1);
        mActionCallback = new com.brinotia.v30.generated.callback.OnClickListener(this, 2);
        // Makes the first pass bind every view and attach both click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than ORing it in. Every group in executeBindings tests
     * 0x8, so the next pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any input changed since the last executeBindings, including right
     * after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.brinotia.v30.models.work.m.bean.FunctionItem) variable);
        }
        else if (4 == variableId) {
            setP((com.brinotia.v30.models.work.listener.OnActionClickListener) variable);
        }
        else if (2 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brinotia.v30.models.work.m.bean.FunctionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is queued, so getItem already returns the new
        // value when they react.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setP(@Nullable com.brinotia.v30.models.work.listener.OnActionClickListener P) {
        // The bit 0x2 for P is not in any mask that executeBindings tests, so this rebind updates
        // no view. The listener is read from mP only when a click happens.
        this.mP = P;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable java.lang.Boolean IsEdit) {
        // A null flag is later unboxed to false, which hides the edit icon.
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A setter that runs during this pass sets
        // fresh bits and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Item1ImageUrl = null;
        com.brinotia.v30.models.work.m.bean.FunctionItem item = mItem;
        com.brinotia.v30.models.work.listener.OnActionClickListener P = mP;
        java.lang.Boolean isEdit = mIsEdit;
        boolean isEditValue = false;
        int boxIsEditToInt1 = 0;
        java.lang.String Item1Name = null;
        boolean itemIsSelect = false;
        android.graphics.drawable.Drawable ivEditAndroidDrawableWorkMenuDelIvEditAndroidDrawableWorkMenuAdd = null;

        // 0x9 means an item change or a full rebind. With a null item, name and url stay null and
        // isSelect stays false, so the add drawable is chosen.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read Item.imageUrl
                    Item1ImageUrl = item.imageUrl;
                    // read Item.isSelect
                    itemIsSelect = item.isSelect;
                    // read Item.name
                    Item1Name = item.name;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsSelect) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (Item.isSelect) ? @drawable/work_menu_del : @drawable/work_menu_add
                ivEditAndroidDrawableWorkMenuDelIvEditAndroidDrawableWorkMenuAdd = ((itemIsSelect) ? (getDrawableFromResource(ivEdit, R.drawable.work_menu_del)) : (getDrawableFromResource(ivEdit, R.drawable.work_menu_add)));
        }

        // 0xc means an edit-flag change or a full rebind. safeUnbox maps null to false, so null or
        // FALSE gives INVISIBLE, which hides the icon but keeps its space, and TRUE gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {


                // read isEdit ? true : false
                isEditValue = ViewDataBinding.safeUnbox(isEdit);
            if((dirtyFlags & 0xcL) != 0) {
                if(isEditValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read isEdit ? View.VISIBLE : View.INVISIBLE
                boxIsEditToInt1 = (isEditValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }

        // Uses the same mask as the block that computed these values, so the views are written
        // only when those values are fresh.
        if ((dirtyFlags & 0x9L) != 0) {

            // The ic_launcher drawable is passed to loadImage along with the url.
            com.brinotia.v30.utils.CustomViewBindingAdapter.loadImage(this.ivIcon, Item1ImageUrl, getDrawableFromResource(ivIcon, R.drawable.ic_launcher));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEdit, ivEditAndroidDrawableWorkMenuDelIvEditAndroidDrawableWorkMenuAdd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, Item1Name);
        }
        // Only a full rebind attaches the listeners. After the constructor, that happens again
        // only through invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mSelectCallback);
            this.ivEdit.setOnClickListener(mActionCallback);
        }
        // The visibility value was computed under the same 0xc test above.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivEdit.setVisibility(boxIsEditToInt1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // P != null
        boolean PJavaLangObjectNull = false;

        // sourceId is the id given to each callback in the constructor. Any other value is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // P
                com.brinotia.v30.models.work.listener.OnActionClickListener P = mP;
                // item
                com.brinotia.v30.models.work.m.bean.FunctionItem item = mItem;

                // row clicks are ignored while in edit mode
                if (ViewDataBinding.safeUnbox(mIsEdit)) {
                    break;
                }
                // P != null
                PJavaLangObjectNull = (P) != (null);
                // A null P turns a row tap into a no-op. The item is passed even when it is null.
                if (PJavaLangObjectNull) {

                    P.onSelectedClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // P
                com.brinotia.v30.models.work.listener.OnActionClickListener P = mP;
                // item
                com.brinotia.v30.models.work.m.bean.FunctionItem item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = (item) != (null);

                // Without an item there is no selection state, so the tap is dropped. For example,
                // isSelect true (drawn with work_menu_del) calls onRemoveClick, and false (drawn
                // with work_menu_add) calls onAddClick.
                if (itemJavaLangObjectNull) {
                    // P != null
                    PJavaLangObjectNull = (P) != (null);
                    if(item.isSelect) {
                        if (PJavaLangObjectNull) {

                            P.onRemoveClick(callbackArg_0, item);
                        }
                    } else {
                        if (PJavaLangObjectNull) {

                            P.onAddClick(callbackArg_0, item);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
