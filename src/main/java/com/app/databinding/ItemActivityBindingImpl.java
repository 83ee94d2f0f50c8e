/*
 * Binding that writes the session's audio file name into the row's text view. setItem or
 * setVariable stores the item, sets a dirty bit and schedules a rebind. Later, executeBindings
 * snapshots and clears the bits under a lock, walks item.sessionItem.audioFileName with null
 * checks and sets the text. The image, time, play and share views are only exposed for other code
 * to use.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 item, 0x2 full refresh. Slot 1 is the title, 2 to 5 are found by id.
 */
public class ItemActivityBindingImpl extends ItemActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids give slot numbers 2 to 5. Slots 0 and 1, the root and the text, are found by their
        // layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.R.id.item_activity_image, 2);
        sViewsWithIds.put(com.app.R.id.item_activity_time, 3);
        sViewsWithIds.put(com.app.R.id.item_activity_play, 4);
        sViewsWithIds.put(com.app.R.id.item_activity_share, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the text and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in the order image, play, share, time, which is why
        // the slots appear as 2, 4, 5, 3.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.ImageView) bindings[4]
            ,(android.widget.ImageView) bindings[5]
            ,(android.widget.TextView) bindings[3]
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
                // Only the full-refresh bit is set; executeBindings masks with 0x3, so either bit
                // rebinds the text.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.item == variableId) {
            setItem((com.app.features.model.ActivitySessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.app.features.model.ActivitySessionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself hear about the new item here, separately from the rebind
        // request that follows.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.features.model.SessionItem itemSessionItem = null;
        java.lang.String itemSessionItemAudioFileName = null;
        com.app.features.model.ActivitySessionItem item = mItem;

        // Mask 0x3 covers both the item bit and the full-refresh bit, because the text depends on
        // nothing else.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item or null sessionItem leaves the name null. For example, setItem(null)
                // sets bit 0x1, and the next pass sets the text to null, which shows as empty
                // instead of throwing.
                if (item != null) {
                    // read item.sessionItem
                    itemSessionItem = item.getSessionItem();
                }
                if (itemSessionItem != null) {
                    // read item.sessionItem.audioFileName
                    itemSessionItemAudioFileName = itemSessionItem.getAudioFileName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs under the same mask as the read above, so the text is written only in
            // passes where its value was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemSessionItemAudioFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
