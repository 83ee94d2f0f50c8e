/*
 * Concrete binding for the more-apps layout; it has no variables or expressions, so binding only
 * finds views. The public constructor maps the root tree into a four-slot array through
 * sViewsWithIds. The private constructor passes slots 1 to 3 to the parent and keeps slot 0 as the
 * ScrollView. mDirtyFlags only marks a pending rebind, which executeBindings clears.
 */
package com.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.R;

public class FragmentMoreAppsBindingImpl extends FragmentMoreAppsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView22, 1);
        sViewsWithIds.put(R.id.textView22, 2);
        sViewsWithIds.put(com.app.relaxcompletely.R.id.moreAppsLink, 3);
    }

    public FragmentMoreAppsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMoreAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds moreAppsLink and slot 2 feeds textView22, following the parent's parameter
        // order rather than slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll below then narrows it to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
