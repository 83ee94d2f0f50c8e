/*
 * Declares the binding for a row with a question label and three numbered text fields, exposing
 * each view as a final field. It holds the question and answer items for a subclass to bind. Every
 * inflate overload ends in inflateInternal with the item_exercise_three_answer layout, and the
 * bind overloads attach to a view already inflated from that layout. The shorter forms pass the
 * default binding component.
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

public abstract class ItemExerciseThreeAnswerBinding extends ViewDataBinding {
  @NonNull
  public final EditText exercise1;

  @NonNull
  public final EditText exercise2;

  @NonNull
  public final EditText exercise3;

  @NonNull
  public final TextView exerciseNum1;

  @NonNull
  public final TextView exerciseNum2;

  @NonNull
  public final TextView exerciseNum3;

  @NonNull
  public final TextView exerciseQuestion;

  /**
   * Written by the subclass setters and returned as-is by the getters, so null means nothing was
   * set or null was set.
   */
  @Bindable
  protected QuestionItem mQuestionItem;

  @Bindable
  protected AnswerItem mAnswerItem;

  /**
   * The view arguments arrive already looked up and cast, and the constructor only stores them.
   */
  protected ItemExerciseThreeAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText exercise1, EditText exercise2, EditText exercise3, TextView exerciseNum1,
      TextView exerciseNum2, TextView exerciseNum3, TextView exerciseQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exercise1 = exercise1;
    this.exercise2 = exercise2;
    this.exercise3 = exercise3;
    this.exerciseNum1 = exerciseNum1;
    this.exerciseNum2 = exerciseNum2;
    this.exerciseNum3 = exerciseNum3;
    this.exerciseQuestion = exerciseQuestion;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setQuestionItem(@Nullable QuestionItem questionItem);

  @Nullable
  public QuestionItem getQuestionItem() {
    return mQuestionItem;
  }

  public abstract void setAnswerItem(@Nullable AnswerItem answerItem);

  @Nullable
  public AnswerItem getAnswerItem() {
    return mAnswerItem;
  }

  @NonNull
  public static ItemExerciseThreeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and attachToRoot decides whether the inflated row is added to it.
    return ItemExerciseThreeAnswerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseThreeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_exercise_three_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExerciseThreeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemExerciseThreeAnswerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseThreeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned view to a container itself.
    return ViewDataBinding.<ItemExerciseThreeAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_three_answer, null, false, component);
  }

  public static ItemExerciseThreeAnswerBinding bind(@NonNull View view) {
    return ItemExerciseThreeAnswerBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseThreeAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_exercise_three_answer.
    return (ItemExerciseThreeAnswerBinding)bind(component, view, R.layout.item_exercise_three_answer);
  }
}
