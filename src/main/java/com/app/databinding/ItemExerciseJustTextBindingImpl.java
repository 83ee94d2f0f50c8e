/*
 * Fills the text-only exercise layout from a QuestionItem. Its text becomes the title and text2
 * the body, and a title of length zero hides both the title and the Space. setQuestionItem ORs in
 * bit 0x2 and requests a rebind. executeBindings then takes and clears the mask under the lock,
 * reads both strings, derives one visibility value and applies it. The answer item is only stored,
 * because that pass reads nothing from it.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExerciseJustTextBindingImpl extends ItemExerciseJustTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because each view this binding keeps is one it writes to.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ItemExerciseJustTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four slots: 0 is the root ScrollView, 1 the title, 2 the body text and 3 the
        // Space.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemExerciseJustTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.Space) bindings[3]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.TextView) bindings[1]
            );
        this.exerciseSpace.setTag(null);
        this.exerciseText.setTag(null);
        this.exerciseTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies under the 0x6 mask, so the first pass after construction sets the
                // title, the body and both visibilities.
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

    /**
     * Id 1 reaches setAnswerItem and id 8 reaches setQuestionItem. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAnswerItem((com.app.features.model.AnswerItem) variable);
        }
        else if (8 == variableId) {
            setQuestionItem((com.app.features.model.QuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the item. No dirty bit is set and no rebind is requested, and executeBindings
     * never reads this field, so calling this changes no view.
     */
    public void setAnswerItem(@Nullable com.app.features.model.AnswerItem AnswerItem) {
        this.mAnswerItem = AnswerItem;
    }
    public void setQuestionItem(@Nullable com.app.features.model.QuestionItem QuestionItem) {
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 mask, so the next pass rewrites the title, the body and both
            // visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock. A setter racing with this pass then marks
        // the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxQuestionItemTextIsEmptyAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        com.app.features.model.QuestionItem questionItem = mQuestionItem;
        java.lang.String questionItemText = null;
        java.lang.String questionItemText2 = null;
        boolean questionItemTextIsEmpty = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null questionItem both strings stay null. The check below treats a null
                // title as not empty, so the title and Space stay VISIBLE.
                if (questionItem != null) {
                    // read questionItem.text
                    questionItemText = questionItem.getText();
                    // read questionItem.text2
                    questionItemText2 = questionItem.getText2();
                }


                // read (questionItem.text).isEmpty()
                questionItemTextIsEmpty = (questionItemText)!= null ? (questionItemText).isEmpty() : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(questionItemTextIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read questionItem.text.isEmpty() ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxQuestionItemTextIsEmptyAndroidViewViewGONEAndroidViewViewVISIBLE = ((questionItemTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // exerciseSpace and exerciseTitle get the same visibility value, so they appear or vanish
        // together. For example, a title of length zero yields GONE for both, while the body text
        // is still set from text2.
        if ((dirtyFlags & 0x6L) != 0) {

            this.exerciseSpace.setVisibility(androidxDatabindingViewDataBindingSafeUnboxQuestionItemTextIsEmptyAndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseText, questionItemText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseTitle, questionItemText);
            this.exerciseTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxQuestionItemTextIsEmptyAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerItem
        flag 1 (0x2L): questionItem
        flag 2 (0x4L): null
        flag 3 (0x8L): questionItem.text.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): questionItem.text.isEmpty() ? View.GONE : View.VISIBLE
    total 5;
    */
}
