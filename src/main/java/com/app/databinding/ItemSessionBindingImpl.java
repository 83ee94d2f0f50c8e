/*
 * Keeps a session row's title text in step with its session item. setSessionItem stores the item,
 * ORs bit 0x1 into a mask and asks for a rebind. executeBindings later takes and clears that mask
 * under the object's lock. Only the title is written, from the item's audio file name; the image,
 * duration and action views go to the base class untouched.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 sessionItem, 0x2 full refresh. Slot 1 is the title, 2 to 4 are found by id.
 */
public class ItemSessionBindingImpl extends ItemSessionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are looked up by resource id into slots 2, 3 and 4 of the five-slot
        // array filled by mapBindings. They keep their tags because only slots 0 and 1 are cleared
        // below.
        sViewsWithIds.put(com.app.R.id.item_session_image, 2);
        sViewsWithIds.put(com.app.R.id.item_session_action_type, 3);
        sViewsWithIds.put(com.app.R.id.item_session_duration, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 go to the action icon, duration and image, matching the base
        // constructor's parameter order. A field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[3]
            ,(android.widget.TextView) bindings[4]
            ,(android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which passes the 0x3 test in
                // executeBindings, so the title is rewritten even when no item has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // An unknown id returns false and stores nothing. A value of the wrong type for
        // sessionItem throws ClassCastException at the cast.
        if (BR.sessionItem == variableId) {
            setSessionItem((com.app.features.model.SessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionItem(@Nullable com.app.features.model.SessionItem SessionItem) {
        this.mSessionItem = SessionItem;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the mask, so a change
            // that races a binding pass is carried into the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sessionItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sessionItemAudioFileName = null;
        com.app.features.model.SessionItem sessionItem = mSessionItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the name null, and that null is what the title receives.
                if (sessionItem != null) {
                    // read sessionItem.audioFileName
                    sessionItemAudioFileName = sessionItem.getAudioFileName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes only when bit 0x1 or 0x2 was set. Both bits lead to the same single text
            // update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sessionItemAudioFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionItem
        flag 1 (0x2L): null
    flag mapping end*/
}
