/*
 * Offers three argument-free navigation actions from this node. Each factory wraps one action id
 * in ActionOnlyNavDirections, whose argument Bundle is empty, and every call returns a new object.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class SignUpFragmentDirections {
  /**
   * No instances are made; only the static methods are used.
   */
  private SignUpFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSignUpFragmentToSignUpWithMailFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_signUpWithMailFragment);
  }

  @NonNull
  public static NavDirections actionSignUpFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionSignUpFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_mainActivity);
  }
}
