/*
 * Wraps the single action R.id.action_askPushFragment_to_signUpFragment in a NavDirections that
 * carries no arguments, ready for a NavController's navigate call.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class AskPushFragmentDirections {
  private AskPushFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAskPushFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.action_askPushFragment_to_signUpFragment);
  }
}
