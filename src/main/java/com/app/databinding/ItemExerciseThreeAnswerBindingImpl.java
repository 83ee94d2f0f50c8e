/*
 * Fills a question label and three editable answer fields from a question item and an answer item.
 * Each setter records a dirty bit and requests a rebind. executeBindings then swaps the bits out
 * under the lock and rewrites only the views whose bits are set. The three number labels are found
 * through an id map but are never written by any binding here.
 */
package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.R;
import com.app.features.model.AnswerItem;
import com.app.features.model.QuestionItem;

public class ItemExerciseThreeAnswerBindingImpl extends ItemExerciseThreeAnswerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These three labels have ids but no binding expressions, so mapBindings collects them by id
    // into slots 5 to 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.exercise_num_3, 5);
    sViewsWithIds.put(R.id.exercise_num_2, 6);
    sViewsWithIds.put(R.id.exercise_num_1, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemExerciseThreeAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 is the root, 1 the question, 2 to 4 the answer fields, and 5 to 7 the number
    // labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemExerciseThreeAnswerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The number labels are passed in reverse, so slot 7 becomes exerciseNum1 and slot 5 becomes
    // exerciseNum3, matching the id map above.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Only views with binding expressions have their tags cleared; the number labels are left as
    // they are.
    this.exercise1.setTag(null);
    this.exercise2.setTag(null);
    this.exercise3.setTag(null);
    this.exerciseQuestion.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the catch-all bit that both masks in executeBindings include.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // These ids match those used with notifyPropertyChanged. A wrong value type throws
    // ClassCastException at the cast, and any other id returns false.
    if (1 == variableId) {
      setAnswerItem((AnswerItem) variable);
    }
    else if (8 == variableId) {
      setQuestionItem((QuestionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAnswerItem(@Nullable AnswerItem AnswerItem) {
    this.mAnswerItem = AnswerItem;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setQuestionItem(@Nullable QuestionItem QuestionItem) {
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
    long dirtyFlags = 0;
    // Reading and zeroing under one lock keeps any bit set by a concurrent setter for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AnswerItem answerItem = mAnswerItem;
    QuestionItem questionItem = mQuestionItem;
    String answer3 = null;
    String answer2 = null;
    String text = null;
    String answer1 = null;

    // 0x5 covers the answerItem bit and the catch-all bit. A null answerItem leaves all three
    // strings null, which clears the fields.
    if ((dirtyFlags & 0x5L) != 0) {

      if (answerItem != null) {
        // read answerItem.answer3
        answer3 = answerItem.getAnswer_3();
        // read answerItem.answer2
        answer2 = answerItem.getAnswer_2();
        // read answerItem.answer1
        answer1 = answerItem.getAnswer_1();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      if (questionItem != null) {
        // read questionItem.text
        text = questionItem.getText();
      }
    }
    // Each time this runs, the fields are set to the answer strings, replacing any different text
    // a user has typed.
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.exercise1, answer1);
      TextViewBindingAdapter.setText(this.exercise2, answer2);
      TextViewBindingAdapter.setText(this.exercise3, answer3);
    }
    // For example, setQuestionItem alone leaves the flags at 0x2, so this block runs while the
    // answer block does not.
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.exerciseQuestion, text);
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
