/*
 * Writes a drawer item's title into the row's text view whenever the item changes or a full
 * refresh is requested. setMenuItem stores the item, ORs 0x1 into a mask and asks for a rebind.
 * executeBindings copies and clears that mask under the object's lock and rewrites the text if
 * either bit of 0x3 is set.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 menuItem, 0x2 full refresh.
 */
public class ItemSideMenuBindingImpl extends ItemSideMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so the two-slot array from mapBindings holds the root layout
        // in slot 0 and the title text in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 registers no observable fields, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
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
                // A full refresh sets 0x2 alone. That passes the 0x3 test, so the text is
                // rewritten even when no item was ever set.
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
        // A matching id goes to the typed setter, and a wrong value type throws ClassCastException
        // at the cast. Any other id returns false with nothing stored.
        if (BR.menuItem == variableId) {
            setMenuItem((com.app.features.model.DrawerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuItem(@Nullable com.app.features.model.DrawerItem MenuItem) {
        this.mMenuItem = MenuItem;
        synchronized(this) {
            // This lock pairs with the one in executeBindings, so a bit set during a pass is kept
            // for the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuItem);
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
            // Taking and zeroing the mask together means each set bit triggers exactly one text
            // update.
            mDirtyFlags = 0;
        }
        java.lang.String menuItemTitle = null;
        com.app.features.model.DrawerItem menuItem = mMenuItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item gives a null title, which the text view then receives.
                if (menuItem != null) {
                    // read menuItem.title
                    menuItemTitle = menuItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, menuItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuItem
        flag 1 (0x2L): null
    flag mapping end*/
}
