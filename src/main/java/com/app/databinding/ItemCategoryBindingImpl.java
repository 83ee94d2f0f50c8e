/*
 * Binding that puts a CategoryItem's name into the tile's text view. Setters mark a dirty bit and
 * request a rebind. executeBindings then snapshots and clears the bits under a lock, reads name
 * only when categoryItem is non-null and sets the text. The background image is mapped but never
 * written here.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BR;

/**
 * Dirty bits: 0x1 categoryItem, 0x2 full refresh. The root is the tile itself (slot 0).
 */
public class ItemCategoryBindingImpl extends ItemCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background needs an id. The root and the name text are found by their layout
        // tags as slots 0 and 1.
        sViewsWithIds.put(com.app.R.id.item_category_background, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root tile, the name text and the background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[2]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The base constructor stores the root in the public itemCategoryRoot field, so its tag is
        // cleared through that field; there is no private root field here.
        this.itemCategoryRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only categoryItem is accepted, and any other id returns false.
        if (BR.categoryItem == variableId) {
            setCategoryItem((com.app.features.model.CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryItem(@Nullable com.app.features.model.CategoryItem CategoryItem) {
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the change before the rebind is requested.
        notifyPropertyChanged(BR.categoryItem);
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
        java.lang.String categoryItemName = null;
        com.app.features.model.CategoryItem categoryItem = mCategoryItem;

        // 0x3 masks the item bit and the full-refresh bit together. For example, the first pass
        // after the constructor sees 0x2 and still writes the text, which is empty when no item
        // has been set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (categoryItem != null) {
                    // read categoryItem.name
                    categoryItemName = categoryItem.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs under the same mask as the read, so a pass with neither bit set leaves the
            // text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): null
    flag mapping end*/
}
