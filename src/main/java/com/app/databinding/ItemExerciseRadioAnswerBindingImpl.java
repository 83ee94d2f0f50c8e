/*
 * Binds a question item and an answer item to a row holding a question label and three radio
 * buttons. Each setter stores its item, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, then refreshes only the
 * views tied to the bits that were set. The label shows the question text, and each radio button
 * is checked only when its answer string is exactly "true".
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemExerciseRadioAnswerBindingImpl extends ItemExerciseRadioAnswerBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExerciseRadioAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root ConstraintLayout, 1 the question label, and 2 to 4 the
        // radio buttons, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExerciseRadioAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from widget order: slot 4 becomes the "frequently" button, while
        // slots 2 and 3 become "rarely" and "sometimes". A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        // Tags are cleared once the views are found, and setRootTag then ties the root view to
        // this binding.
        this.exerciseQuestion.setTag(null);
        this.exerciseRadioFrequently.setTag(null);
        this.exerciseRadioRarely.setTag(null);
        this.exerciseRadioSometimes.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views reflect the items even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and both masks in executeBindings include it, so every
                // bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from a setter or from invalidateAll, means
            // executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match those passed to notifyPropertyChanged below. A value of the wrong type
        // throws ClassCastException at the cast, and any other id returns false with nothing
        // changed.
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
        // The field is written outside the lock; only the dirty bit update is guarded.
        this.mAnswerItem = AnswerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setQuestionItem(@Nullable com.app.features.model.QuestionItem QuestionItem) {
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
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
        // Copying and zeroing the flags under one lock means a setter running during this pass
        // sets a fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.features.model.AnswerItem answerItem = mAnswerItem;
        com.app.features.model.QuestionItem questionItem = mQuestionItem;
        java.lang.String answer3 = null;
        boolean answer3Equals = false;
        java.lang.String answer2 = null;
        boolean answer1Equals = false;
        java.lang.String answer1 = null;
        boolean answer2Equals = false;
        java.lang.String text = null;

        // 0x5 is the answerItem bit or the catch-all bit. For example, after only setQuestionItem
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the radio buttons keep their state.
        if ((dirtyFlags & 0x5L) != 0) {



                if (answerItem != null) {
                    // read answerItem.answer3
                    answer3 = answerItem.getAnswer_3();
                    // read answerItem.answer2
                    answer2 = answerItem.getAnswer_2();
                    // read answerItem.answer1
                    answer1 = answerItem.getAnswer_1();
                }


                // read answerItem.answer3.equals("true")
                answer3Equals = (answer3) != null ? (answer3).equals("true") : false;
                // read answerItem.answer2.equals("true")
                answer2Equals = (answer2) != null ? (answer2).equals("true") : false;
                // read answerItem.answer1.equals("true")
                answer1Equals = (answer1) != null ? (answer1).equals("true") : false;
        }
        // 0x6 is the questionItem bit or the catch-all bit. A null questionItem leaves text null,
        // which clears the label.
        if ((dirtyFlags & 0x6L) != 0) {



                if (questionItem != null) {
                    // read questionItem.text
                    text = questionItem.getText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseQuestion, text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // answer3 drives "frequently", answer1 drives "rarely" and answer2 drives "sometimes".
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exerciseRadioFrequently, answer3Equals);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exerciseRadioRarely, answer1Equals);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exerciseRadioSometimes, answer2Equals);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answerItem
        flag 1 (0x2L): questionItem
        flag 2 (0x4L): null
    flag mapping end*/
}
