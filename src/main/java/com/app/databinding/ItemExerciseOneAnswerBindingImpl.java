/*
 * Fills the single-answer exercise layout: answer_1 of the AnswerItem goes into the EditText, and
 * text of the QuestionItem into the question TextView. Each setter ORs in its dirty bit and
 * requests a rebind. executeBindings then takes and clears the mask under the lock and rewrites
 * only the view whose item changed. The constructor ends with invalidateAll so that both views are
 * written on the first pass.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExerciseOneAnswerBindingImpl extends ItemExerciseOneAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is used, because both bound views are located without an id mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExerciseOneAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves three slots: 0 is the root ConstraintLayout, 1 the question and 2 the answer
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExerciseOneAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.EditText) bindings[2]
            ,(android.widget.TextView) bindings[1]
            );
        this.exercise1.setTag(null);
        this.exerciseQuestion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to both masks 0x5 and 0x6, so the next pass writes both the
                // answer and the question.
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
     * Id 1 sets the answer item and id 8 the question item. Unknown ids return false, and a value
     * of the wrong type fails at the cast.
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

    public void setAnswerItem(@Nullable com.app.features.model.AnswerItem AnswerItem) {
        this.mAnswerItem = AnswerItem;
        synchronized(this) {
            // Bit 0x1 passes mask 0x5 only, so just exercise1 is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setQuestionItem(@Nullable com.app.features.model.QuestionItem QuestionItem) {
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x2 passes mask 0x6 only, so just the question text is rewritten.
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
        // Clearing the mask inside the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringExercise1 = null;
        java.lang.String androidWidgetTextViewTextExerciseQuestion = null;
        com.app.features.model.AnswerItem answerItem = mAnswerItem;
        com.app.features.model.QuestionItem questionItem = mQuestionItem;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null answerItem leaves the string null, and that null is still passed to
                // setText for exercise1.
                if (answerItem != null) {
                    // read answerItem.answer_1
                    javaLangStringExercise1 = answerItem.getAnswer_1();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (questionItem != null) {
                    // read questionItem.text
                    androidWidgetTextViewTextExerciseQuestion = questionItem.getText();
                }
        }
        // Reads finish before any write, and both use the same masks. For example, flags 0x6 would
        // write only the question.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise1, javaLangStringExercise1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseQuestion, androidWidgetTextViewTextExerciseQuestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerItem
        flag 1 (0x2L): questionItem
        flag 2 (0x4L): null
    total 3;
    */
}
