/*
 * Exposes the views of a text-only exercise layout (a title, a body text and a Space) along with
 * the answer and question items the binding holds. All inflate and bind variants resolve to
 * item_exercise_just_text and fall back to the default binding component when none is given. The
 * concrete subclass decides how each held item reaches the views.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;
import com.app.features.model.AnswerItem;
import com.app.features.model.QuestionItem;

public abstract class ItemExerciseJustTextBinding extends ViewDataBinding {
  @NonNull
  public final Space exerciseSpace;

  @NonNull
  public final TextView exerciseText;

  @NonNull
  public final TextView exerciseTitle;

  /**
   * Set through setAnswerItem and returned by getAnswerItem.
   */
  @Bindable
  protected AnswerItem mAnswerItem;

  @Bindable
  protected QuestionItem mQuestionItem;

  /**
   * Views are assigned positionally in the order Space, body text, title. A subclass passing them
   * in another order would mix up the fields.
   */
  protected ItemExerciseJustTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space exerciseSpace, TextView exerciseText, TextView exerciseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exerciseSpace = exerciseSpace;
    this.exerciseText = exerciseText;
    this.exerciseTitle = exerciseTitle;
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
  public static ItemExerciseJustTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseJustTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned views stay
    // detached.
    return ViewDataBinding.<ItemExerciseJustTextBinding>inflateInternal(inflater, R.layout.item_exercise_just_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExerciseJustTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseJustTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result carries no parent layout parameters.
    return ViewDataBinding.<ItemExerciseJustTextBinding>inflateInternal(inflater, R.layout.item_exercise_just_text, null, false, component);
  }

  public static ItemExerciseJustTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseJustTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of item_exercise_just_text.
    return (ItemExerciseJustTextBinding)bind(component, view, R.layout.item_exercise_just_text);
  }
}
