/*
 * Exposes the views of the radio-choice exercise layout (a question TextView and three
 * RadioButtons) together with the answer and question items the binding holds. Every inflate and
 * bind variant resolves to item_exercise_radio_answer and supplies the default binding component
 * when the caller omits one. A concrete subclass assigns the view fields through the constructor
 * and implements the two setters. Callers set items through those setters and read them back with
 * the getters.
 */
package com.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;
import com.app.features.model.AnswerItem;
import com.app.features.model.QuestionItem;

public abstract class ItemExerciseRadioAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView exerciseQuestion;

  @NonNull
  public final RadioButton exerciseRadioFrequently;

  @NonNull
  public final RadioButton exerciseRadioRarely;

  @NonNull
  public final RadioButton exerciseRadioSometimes;

  /**
   * Returned unchanged by getAnswerItem and may be null.
   */
  @Bindable
  protected AnswerItem mAnswerItem;

  /**
   * Returned unchanged by getQuestionItem and may be null.
   */
  @Bindable
  protected QuestionItem mQuestionItem;

  /**
   * Parameters are assigned positionally in the order question, Frequently, Rarely, Sometimes. A
   * subclass passing its buttons in another order would attach them to the wrong fields.
   */
  protected ItemExerciseRadioAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exerciseQuestion, RadioButton exerciseRadioFrequently, RadioButton exerciseRadioRarely,
      RadioButton exerciseRadioSometimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exerciseQuestion = exerciseQuestion;
    this.exerciseRadioFrequently = exerciseRadioFrequently;
    this.exerciseRadioRarely = exerciseRadioRarely;
    this.exerciseRadioSometimes = exerciseRadioSometimes;
  }

  /**
   * Abstract. The subclass stores the item and decides which views it affects.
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
  public static ItemExerciseRadioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseRadioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemExerciseRadioAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_radio_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExerciseRadioAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseRadioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned views are detached.
    return ViewDataBinding.<ItemExerciseRadioAnswerBinding>inflateInternal(inflater, R.layout.item_exercise_radio_answer, null, false, component);
  }

  public static ItemExerciseRadioAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseRadioAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_exercise_radio_answer.
    return (ItemExerciseRadioAnswerBinding)bind(component, view, R.layout.item_exercise_radio_answer);
  }
}
