package com.app.core.platform;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the @Inject fields of BaseFragment; DaggerApplicationComponent calls these with the values
 * it made. Each field is a lateinit var, whose backing field Kotlin makes public.
 */
public final class BaseFragment_MembersInjector {
    public static void injectViewModelFactory(BaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
