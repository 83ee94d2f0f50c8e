/*
 * Builds argument-free NavDirections for the two actions leaving this node, so callers of
 * navigate() need not handle raw action ids.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class LoginFragmentDirections {
  /**
   * Private, so the class is used only through its static factories and never instantiated.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_mainActivity);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgotPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment);
  }
}
