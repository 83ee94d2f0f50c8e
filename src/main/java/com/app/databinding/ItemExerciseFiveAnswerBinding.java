/*
 * Exposes the views of the five-answer exercise layout together with the AnswerItem and
 * QuestionItem they display: one question TextView, five editable answer fields and five number
 * labels. Every static inflate and bind variant ends at the same layout resource. Each variant
 * returns an instance whose concrete subclass fills the final view fields and implements both
 * setters. Callers assign the two items through those setters and read them back with the getters.
 * Where a caller passes no binding component, the default one from DataBindingUtil is used
 * instead.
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

public abstract class ItemExerciseFiveAnswerBinding extends ViewDataBinding {
  @NonNull
  public final EditText exercise1;

  @NonNull
  public final EditText exercise2;

  @NonNull
  public final EditText exercise3;

  @NonNull
  public final EditText exercise4;

  @NonNull
  public final EditText exercise5;

  @NonNull
  public final TextView exerciseNum1;

  @NonNull
  public final TextView exerciseNum2;

  @NonNull
  public final TextView exerciseNum3;

  @NonNull
  public final TextView exerciseNum4;

  @NonNull
  public final TextView exerciseNum5;

  @NonNull
  public final TextView exerciseQuestion;

  /**
   * Holds the last value passed to setAnswerItem, possibly null. The subclass reads it when it
   * next writes the five answer fields.
   */
  @Bindable
  protected AnswerItem mAnswerItem;

  /**
   * Holds the last value passed to setQuestionItem, possibly null. The subclass reads it when it
   * next writes the question text.
   */
  @Bindable
  protected QuestionItem mQuestionItem;

  /**
   * The view arguments must arrive in exactly this order, because each is assigned positionally to
   * its field. _localFieldCount goes straight to the base class untouched.
   */
  protected ItemExerciseFiveAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText exercise1, EditText exercise2, EditText exercise3, EditText exercise4,
      EditText exercise5, TextView exerciseNum1, TextView exerciseNum2, TextView exerciseNum3,
      TextView exerciseNum4, TextView exerciseNum5, TextView exerciseQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exercise1 = exercise1;
    this.exercise2 = exercise2;
    this.exercise3 = exercise3;
    this.exercise4 = exercise4;
    this.exercise5 = exercise5;
    this.exerciseNum1 = exerciseNum1;
    this.exerciseNum2 = exerciseNum2;
    this.exerciseNum3 = exerciseNum3;
    this.exerciseNum4 = exerciseNum4;
    this.exerciseNum5 = exerciseNum5;
    this.exerciseQuestion = exerciseQuestion;
  }

  /**
   * The subclass stores the item and schedules the views that depend on it to be rewritten. The
   * getter returns the stored reference as is.
   */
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
  public static ItemExerciseFiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseFiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters, and the result stays detached.
    return ViewDataBinding.<ItemExerciseFiveAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_five_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExerciseFiveAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseFiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views are created detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemExerciseFiveAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_five_answer, null, false, component);
  }

  public static ItemExerciseFiveAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseFiveAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_exercise_five_answer, the layout this
    // binding is built for.
    return (ItemExerciseFiveAnswerBinding)bind(component, view, R.layout.item_exercise_five_answer);
  }
}
