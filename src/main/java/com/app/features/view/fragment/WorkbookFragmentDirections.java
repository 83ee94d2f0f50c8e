/*
 * Wraps the single action R.id.action_workbookFragment_to_workbookExerciseFragment in
 * argument-free NavDirections for a NavController; each call returns a new object.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class WorkbookFragmentDirections {
  private WorkbookFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWorkbookFragmentToWorkbookExerciseFragment() {
    return new ActionOnlyNavDirections(R.id.action_workbookFragment_to_workbookExerciseFragment);
  }
}
