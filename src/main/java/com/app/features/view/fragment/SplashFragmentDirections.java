/*
 * Offers two argument-free navigation actions from this node; each factory returns
 * ActionOnlyNavDirections holding just the action id, for a NavController's navigate call.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class SplashFragmentDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToTermsFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_termsFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_signUpFragment);
  }
}
