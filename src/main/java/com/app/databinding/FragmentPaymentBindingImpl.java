/*
 * Concrete binding for the payment layout that maps its views into 50 array slots. On each bind it
 * shows or hides four text views, depending on whether their string resources are empty. The
 * public constructor builds the slot array from the root using sViewsWithIds. The private
 * constructor passes slots to the parent, keeps slots 0 and 1 as the root ScrollView and an inner
 * ConstraintLayout, and clears tags. invalidateAll stores one dirty bit and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then applies visibility.
 */
package com.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.relaxcompletely.R;

public class FragmentPaymentBindingImpl extends FragmentPaymentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 through 49; slots 0 to 5 are not listed here but are still read
     * from the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 during construction, then 1 while a rebind is pending and 0 after one; the higher
     * bits exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    private final ConstraintLayout mboundView1;

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts every variable id and stores nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pageTitle, 6);
        sViewsWithIds.put(com.app.R.id.constraintLayout5, 7);
        sViewsWithIds.put(R.id.payment_triple_container, 8);
        sViewsWithIds.put(com.app.R.id.guideline48, 9);
        sViewsWithIds.put(com.app.R.id.guideline49, 10);
        sViewsWithIds.put(R.id.payment_triple_yearly_container, 11);
        sViewsWithIds.put(R.id.payment_triple_free_trail, 12);
        sViewsWithIds.put(R.id.payment_triple_yearly_save_percent, 13);
        sViewsWithIds.put(com.app.R.id.linearLayout, 14);
        sViewsWithIds.put(com.app.R.id.textView32, 15);
        sViewsWithIds.put(R.id.payment_triple_yearly_price, 16);
        sViewsWithIds.put(com.app.R.id.linearLayout2, 17);
        sViewsWithIds.put(com.app.R.id.textView36, 18);
        sViewsWithIds.put(R.id.payment_triple_yearly_price_per_month, 19);
        sViewsWithIds.put(com.app.R.id.textView37, 20);
        sViewsWithIds.put(R.id.payment_triple_montly_container, 21);
        sViewsWithIds.put(com.app.R.id.linearLayout3, 22);
        sViewsWithIds.put(com.app.R.id.textView39, 23);
        sViewsWithIds.put(R.id.payment_triple_montly_price, 24);
        sViewsWithIds.put(com.app.R.id.textView40, 25);
        sViewsWithIds.put(R.id.payment_triple_lifetime_container, 26);
        sViewsWithIds.put(com.app.R.id.linearLayout4, 27);
        sViewsWithIds.put(com.app.R.id.textView41, 28);
        sViewsWithIds.put(R.id.payment_triple_lifetime_price, 29);
        sViewsWithIds.put(com.app.R.id.textView45, 30);
        sViewsWithIds.put(R.id.payment_double_container, 31);
        sViewsWithIds.put(R.id.payment_double_yearly_container, 32);
        sViewsWithIds.put(R.id.payment_double_free_trail, 33);
        sViewsWithIds.put(R.id.payment_double_free_trail_separator, 34);
        sViewsWithIds.put(R.id.payment_double_yearly_price, 35);
        sViewsWithIds.put(R.id.payment_double_yearly_price_per_month, 36);
        sViewsWithIds.put(com.app.R.id.textView50, 37);
        sViewsWithIds.put(R.id.payment_double_yearly_save_percent, 38);
        sViewsWithIds.put(R.id.payment_double_monthly_container, 39);
        sViewsWithIds.put(R.id.payment_double_monthly_price, 40);
        sViewsWithIds.put(com.app.R.id.constraintLayout7, 41);
        sViewsWithIds.put(R.id.terms_text, 42);
        sViewsWithIds.put(R.id.privacy_text, 43);
        sViewsWithIds.put(com.app.R.id.textView12, 44);
        sViewsWithIds.put(R.id.bottom_payment_text, 45);
        sViewsWithIds.put(com.app.R.id.guideline46, 46);
        sViewsWithIds.put(com.app.R.id.guideline47, 47);
        sViewsWithIds.put(com.app.R.id.guideline473, 48);
        sViewsWithIds.put(com.app.R.id.payment_barrier, 49);
    }

    public FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 50 is the slot count, indexes 0 to 49, with payment_barrier taking the last one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bottomPaymentText comes
        // first but reads slot 45, and textView1 to textView4 read slots 2, 3, 4 and 5.
        super(bindingComponent, root, 0, (TextView) bindings[45], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[41], (Guideline) bindings[46], (Guideline) bindings[47], (Guideline) bindings[48], (Guideline) bindings[9], (Guideline) bindings[10], (LinearLayout) bindings[14], (LinearLayout) bindings[17], (LinearLayout) bindings[22], (LinearLayout) bindings[27], (TextView) bindings[6], (Barrier) bindings[49], (ConstraintLayout) bindings[31], (TextView) bindings[33], (View) bindings[34], (ConstraintLayout) bindings[39], (TextView) bindings[40], (ConstraintLayout) bindings[32], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[38], (ConstraintLayout) bindings[8], (TextView) bindings[12], (ConstraintLayout) bindings[26], (TextView) bindings[29], (ConstraintLayout) bindings[21], (TextView) bindings[24], (ConstraintLayout) bindings[11], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[43], (TextView) bindings[42], (TextView) bindings[2], (TextView) bindings[44], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[5], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[30], (TextView) bindings[37]);
        // Every bit stays set until invalidateAll, at the end of construction, replaces the value
        // with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ScrollView) bindings[0];
        // Tags are cleared on the six views taken from slots 0 to 5 once mapping is done.
        // setRootTag then marks the root so the binding can be found from it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Always false: with a local field count of 0 there is no observable field whose change could
     * need a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing under the lock means an invalidateAll that arrives mid-bind
        // sets the field again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        long dirtyBit = dirtyFlags & 1;
        if (dirtyBit != 0) {
            if (dirtyBit != 0) {
                // Each string adds one of two bits to the local copy: an empty payment_text_1 adds
                // 4 and a non-empty one adds 2. The other three strings use 64/32, 16/8 and
                // 256/128.
                dirtyFlags |= TextUtils.isEmpty(this.textView1.getResources().getString(com.app.R.string.payment_text_1)) ? 4 : 2;
            }
            if ((dirtyFlags & 1) != 0) {
                dirtyFlags |= TextUtils.isEmpty(this.textView4.getResources().getString(com.app.R.string.payment_text_4)) ? 64 : 32;
            }
            if ((dirtyFlags & 1) != 0) {
                dirtyFlags |= TextUtils.isEmpty(this.textView3.getResources().getString(com.app.R.string.payment_text_3)) ? 16 : 8;
            }
            if ((dirtyFlags & 1) != 0) {
                dirtyFlags |= TextUtils.isEmpty(this.textView2.getResources().getString(com.app.R.string.payment_text_2)) ? 256 : 128;
            }
        }
        // These ORs never clear bit 1, so the visibility step runs whenever a rebind was pending.
        if ((dirtyFlags & 1) != 0) {
            // The string resource is re-read on every bind. An empty string hides the text.
            this.textView1.setVisibility(TextUtils.isEmpty(this.textView1.getResources().getString(com.app.R.string.payment_text_1)) ? View.GONE : View.VISIBLE);
            // Each view reads its own resource, so payment_text_2 controls only textView2.
            this.textView2.setVisibility(TextUtils.isEmpty(this.textView2.getResources().getString(com.app.R.string.payment_text_2)) ? View.GONE : View.VISIBLE);
            this.textView3.setVisibility(TextUtils.isEmpty(this.textView3.getResources().getString(com.app.R.string.payment_text_3)) ? View.GONE : View.VISIBLE);
            // Both the condition and the branches are inverted compared with the lines above, with
            // the same outcome; GONE also removes the view's space from layout.
            this.textView4.setVisibility(!TextUtils.isEmpty(this.textView4.getResources().getString(com.app.R.string.payment_text_4)) ? View.VISIBLE : View.GONE);
        }
    }
}
