/*
 * Gives callers one NavDirections for the action R.id.action_bookFragment_to_paymentPage;
 * ActionOnlyNavDirections holds only that id and hands over an empty argument Bundle.
 */
package com.app.features.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.app.R;
import java.lang.Override;

public class BookFragmentDirections {
  private BookFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBookFragmentToPaymentPage() {
    return new ActionOnlyNavDirections(R.id.action_bookFragment_to_paymentPage);
  }
}
