package com.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.R;

/**
 * Binding for fragment_terms. The layout has no variables; TermsFragment finds its views by id.
 */
public abstract class FragmentTermsBinding extends ViewDataBinding {
  protected FragmentTermsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_terms for the cast to this binding to hold.
    return (FragmentTermsBinding)bind(component, view, R.layout.fragment_terms);
  }
}
