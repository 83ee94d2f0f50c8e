/*
 * Exposes the views of the single-answer exercise layout (a question TextView and one EditText)
 * plus the answer and question items they show. The inflate and bind variants all resolve to
 * item_exercise_one_answer and supply the default binding component when the caller gives none.
 * The subclass fills the two view fields and implements the setters that push each item into its
 * view.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;
import com.app.features.model.AnswerItem;
import com.app.features.model.QuestionItem;

public abstract class ItemExerciseOneAnswerBinding extends ViewDataBinding {
  @NonNull
  public final EditText exercise1;

  @NonNull
  public final TextView exerciseQuestion;

  /**
   * Holds the last item given to setAnswerItem, possibly null. The subclass writes its answer_1
   * into exercise1.
   */
  @Bindable
  protected AnswerItem mAnswerItem;

  @Bindable
  protected QuestionItem mQuestionItem;

  /**
   * Views are assigned positionally, answer field first and question second.
   */
  protected ItemExerciseOneAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText exercise1, TextView exerciseQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exercise1 = exercise1;
    this.exerciseQuestion = exerciseQuestion;
  }

  public abstract void setAnswerItem(@Nullable AnswerItem answerItem);

  @Nullable
  public AnswerItem getAnswerItem() {
    return mAnswerItem;
  }

  public abstract void setQuestionItem(@Nullable QuestionItem questionItem);

  @Nullable
  public QuestionItem getQuestionItem() {
    return mQuestionItem;
  }

  @NonNull
  public static ItemExerciseOneAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseOneAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_exercise_one_answer. When attachToRoot is true the result is added to root.
    return ViewDataBinding.<ItemExerciseOneAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_one_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExerciseOneAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseOneAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the result is detached.
    return ViewDataBinding.<ItemExerciseOneAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_one_answer, null, false, component);
  }

  public static ItemExerciseOneAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseOneAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of item_exercise_one_answer, otherwise the cast fails.
    return (ItemExerciseOneAnswerBinding)bind(component, view, R.layout.item_exercise_one_answer);
  }
}
