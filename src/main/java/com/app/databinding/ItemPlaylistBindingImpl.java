/*
 * Keeps a playlist row's views in step with its session item and reorder flag through a dirty-bit
 * mask. Each setter stores its value, ORs in its bit and asks for a rebind. executeBindings later
 * takes and clears the mask under the object's lock and updates only the views whose inputs
 * changed. The title follows the nested session's audio file name, and the delete and drag icons
 * swap visibility on the reorder flag. An unknown variable id is reported back to the caller
 * rather than stored.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 sessionItem, 0x2 isReorderMode, 0x4 full refresh. A null isReorderMode counts as
 * false.
 */
public class ItemPlaylistBindingImpl extends ItemPlaylistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is looked up by resource id, into slot 4 of the five-slot array
        // passed to mapBindings below.
        sViewsWithIds.put(com.app.R.id.item_playlist_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 holds the row's title text view, which receives the nested session's audio file name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 go to the delete, drag and image views in that order. A local field
        // count of 0 means no observable fields are watched, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.ImageView) bindings[3]
            ,(android.widget.ImageView) bindings[4]
            );
        // Tags are cleared only on views taken from slots 0 to 3; the image view, found by id,
        // keeps its tag.
        this.itemPlaylistDelete.setTag(null);
        this.itemPlaylistDrag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view even before any variable is set. The
        // text then gets a null name, and with a null flag the delete icon shows and the drag
        // handle hides.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits. 0x4 alone passes both the 0x5 and
                // 0x6 tests in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending work, whichever bits are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to the typed setter. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.sessionItem == variableId) {
            setSessionItem((com.app.features.model.PlaylistSessionItem) variable);
        }
        else if (BR.isReorderMode == variableId) {
            setIsReorderMode((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id, and
            // nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionItem(@Nullable com.app.features.model.PlaylistSessionItem SessionItem) {
        this.mSessionItem = SessionItem;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // mask. A change made during a binding pass is therefore kept for the next pass rather
            // than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sessionItem);
        super.requestRebind();
    }

    public void setIsReorderMode(@Nullable java.lang.Boolean IsReorderMode) {
        this.mIsReorderMode = IsReorderMode;
        synchronized(this) {
            // Bit 0x2 drives only the two icon visibilities, so changing the flag does not rewrite
            // the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isReorderMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because the constructor registered no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the mask in one locked step lets setters that run meanwhile
            // add bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.features.model.SessionItem sessionItemSessionItem = null;
        java.lang.String sessionItemSessionItemAudioFileName = null;
        com.app.features.model.PlaylistSessionItem sessionItem = mSessionItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsReorderMode = false;
        int isReorderModeViewGONEViewVISIBLE = 0;
        int isReorderModeViewVISIBLEViewGONE = 0;
        java.lang.Boolean isReorderMode = mIsReorderMode;

        // 0x5 is the session item bit plus the full-refresh bit. A null row item or a null nested
        // session leaves the name null, and that null is what the title receives.
        if ((dirtyFlags & 0x5L) != 0) {

                if (sessionItem != null) {
                    // read sessionItem.sessionItem
                    sessionItemSessionItem = sessionItem.getSessionItem();
                }
                if (sessionItemSessionItem != null) {
                    // read sessionItem.sessionItem.audioFileName
                    sessionItemSessionItemAudioFileName = sessionItemSessionItem.getAudioFileName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isReorderMode)
                androidxDatabindingViewDataBindingSafeUnboxIsReorderMode = androidx.databinding.ViewDataBinding.safeUnbox(isReorderMode);
                // read androidx.databinding.ViewDataBinding.safeUnbox(isReorderMode) ? View.GONE : View.VISIBLE
                isReorderModeViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsReorderMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isReorderMode) ? View.VISIBLE : View.GONE
                isReorderModeViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsReorderMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when 0x2 or 0x4 is set, so a session-only change (0x1) leaves the icons
            // alone.
            this.itemPlaylistDelete.setVisibility(isReorderModeViewGONEViewVISIBLE);
            this.itemPlaylistDrag.setVisibility(isReorderModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs for 0x1 or 0x4, so a reorder-only change (0x2) leaves the title untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sessionItemSessionItemAudioFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionItem
        flag 1 (0x2L): isReorderMode
        flag 2 (0x4L): null
    flag mapping end*/
}
