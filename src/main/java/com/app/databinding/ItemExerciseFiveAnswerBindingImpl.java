/*
 * Fills the five-answer exercise views from an AnswerItem and a QuestionItem, using a bit mask so
 * that each pass rewrites only what changed. Each setter stores its item, ORs in its own dirty bit
 * and requests a rebind. executeBindings later takes and clears that mask under the object lock,
 * reads the five answers and the question text, and writes them into the EditTexts and the
 * question TextView. The constructor locates every view once and then calls invalidateAll, so the
 * first pass writes all of them.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.R;

public class ItemExerciseFiveAnswerBindingImpl extends ItemExerciseFiveAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each number label's id to its slot in the bindings array. The slots do not follow
        // the numbering: exercise_num_1 lands in slot 11 and exercise_num_4 in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exercise_num_4, 7);
        sViewsWithIds.put(R.id.exercise_num_5, 8);
        sViewsWithIds.put(R.id.exercise_num_3, 9);
        sViewsWithIds.put(R.id.exercise_num_2, 10);
        sViewsWithIds.put(R.id.exercise_num_1, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExerciseFiveAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves twelve slots. Slot 0 is the root ConstraintLayout, 1 to 6 are the question and
        // the five answer fields, and 7 to 11 are the labels placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExerciseFiveAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // exerciseNum1 takes bindings[11] because sViewsWithIds put exercise_num_1 there. A zero
        // local field count matches onFieldChange, which ignores every field.
        super(bindingComponent, root, 0
            ,(android.widget.EditText) bindings[2]
            ,(android.widget.EditText) bindings[3]
            ,(android.widget.EditText) bindings[4]
            ,(android.widget.EditText) bindings[5]
            ,(android.widget.EditText) bindings[6]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[1]
            );
        // Clears each bound view's tag once it has been located. setRootTag then links the root
        // view to this binding.
        this.exercise1.setTag(null);
        this.exercise2.setTag(null);
        this.exercise3.setTag(null);
        this.exercise4.setTag(null);
        this.exercise5.setTag(null);
        this.exerciseQuestion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it in. Both masks in executeBindings contain that
                // bit (0x4 & 0x5 and 0x4 & 0x6 are nonzero), so the next pass rewrites the answers
                // and the question.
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
     * Id 1 routes to setAnswerItem and id 8 to setQuestionItem. Any other id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException at the cast.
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
            // Bit 0x1 falls under mask 0x5 but not 0x6. The next pass therefore rewrites the five
            // answer fields and leaves the question text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setQuestionItem(@Nullable com.app.features.model.QuestionItem QuestionItem) {
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x2 passes only the 0x6 mask, so the next pass rewrites just the question text.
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
        // Taking and zeroing the mask inside the lock means a setter that runs during this pass
        // sets a fresh bit for the following pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringExercise5 = null;
        java.lang.String javaLangStringExercise4 = null;
        java.lang.String androidWidgetTextViewTextExerciseQuestion = null;
        java.lang.String javaLangStringExercise2 = null;
        java.lang.String javaLangStringExercise1 = null;
        java.lang.String javaLangStringExercise3 = null;
        // Copying the fields into locals keeps every read in this pass on the same two items, even
        // if a setter swaps them meanwhile.
        com.app.features.model.AnswerItem answerItem = mAnswerItem;
        com.app.features.model.QuestionItem questionItem = mQuestionItem;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null answerItem all five strings stay null. Those nulls are still passed
                // to setText below, so the fields are not skipped.
                if (answerItem != null) {
                    // read answerItem.answer_5
                    javaLangStringExercise5 = answerItem.getAnswer_5();
                    // read answerItem.answer_4
                    javaLangStringExercise4 = answerItem.getAnswer_4();
                    // read answerItem.answer_3
                    javaLangStringExercise3 = answerItem.getAnswer_3();
                    // read answerItem.answer_2
                    javaLangStringExercise2 = answerItem.getAnswer_2();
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
        // Writes happen only after all reads, guarded by the same masks used for reading. For
        // example, flags 0x1 update the answers only.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise1, javaLangStringExercise1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise2, javaLangStringExercise2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise3, javaLangStringExercise3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise4, javaLangStringExercise4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exercise5, javaLangStringExercise5);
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
