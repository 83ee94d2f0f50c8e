/*
 * Binding for a selectable row that lists a downloaded session. It shows the session's audio file
 * name in textView14 and toggles the check mark from isSelected. Each of the two independent
 * variables owns one dirty bit, so executeBindings recomputes only what changed: the name under
 * mask 0x5 (sessionItem or full refresh) and the visibility under mask 0x6 (isSelected or full
 * refresh). Setters and setVariable only record the change and request a rebind; the view work
 * happens later.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 sessionItem, 0x2 isSelected, 0x4 full refresh. The check mark (imageView16) is
 * shown only for a selected row; a null isSelected counts as not selected.
 */
public class ItemPlaylistAddBindingImpl extends ItemPlaylistAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and the two guidelines are located by id as slots 3 to 5. The check mark and
        // the text are found by their layout tags as slots 2 and 1.
        sViewsWithIds.put(com.app.R.id.item_playlist_add_image, 3);
        sViewsWithIds.put(com.app.R.id.guideline23, 4);
        sViewsWithIds.put(com.app.R.id.guideline24, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPlaylistAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the text, the check mark, the image and the two guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlaylistAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's parameter order (two guidelines, check mark,
        // image, text), hence slots 4, 5, 2, 3, 1.
        super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.Guideline) bindings[4]
            ,(androidx.constraintlayout.widget.Guideline) bindings[5]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.ImageView) bindings[3]
            ,(android.widget.TextView) bindings[1]
            );
        // Both views carry expressions, so their mapping tags are cleared just like the root's.
        this.imageView16.setTag(null);
        this.textView14.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks, so a full refresh redoes the text and the
                // visibility together.
                mDirtyFlags = 0x4L;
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
        // sessionItem expects a DownloadedSessionItem and isSelected a Boolean; a value of any
        // other type fails the cast with ClassCastException.
        if (BR.sessionItem == variableId) {
            setSessionItem((com.app.features.model.DownloadedSessionItem) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionItem(@Nullable com.app.features.model.DownloadedSessionItem SessionItem) {
        this.mSessionItem = SessionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sessionItem);
        super.requestRebind();
    }

    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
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
        com.app.features.model.SessionItem sessionItemSession = null;
        java.lang.String sessionItemSessionAudioFileName = null;
        com.app.features.model.DownloadedSessionItem sessionItem = mSessionItem;
        // These defaults survive only when a mask skips its block, and the matching write block is
        // then skipped too, so a default never reaches a view.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        int isSelectedViewVISIBLEViewGONE = 0;
        java.lang.Boolean isSelected = mIsSelected;

        // For example, after only setIsSelected the snapshot is 0x2. Since 0x2 & 0x5 is 0, the
        // text is left alone, while 0x2 & 0x6 is nonzero, so the visibility is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item or a null session leaves the name null, and the text is then
                // emptied.
                if (sessionItem != null) {
                    // read sessionItem.session
                    sessionItemSession = sessionItem.getSession();
                }
                if (sessionItemSession != null) {
                    // read sessionItem.session.audioFileName
                    sessionItemSessionAudioFileName = sessionItemSession.getAudioFileName();
                }
        }
        // safeUnbox turns a null Boolean into false instead of throwing NullPointerException on
        // unboxing.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? View.VISIBLE : View.GONE
                isSelectedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE rather than INVISIBLE, so an unselected row's check mark takes no layout space.
            this.imageView16.setVisibility(isSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Written only when the name was recomputed in this pass, under the same 0x5 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, sessionItemSessionAudioFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionItem
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
