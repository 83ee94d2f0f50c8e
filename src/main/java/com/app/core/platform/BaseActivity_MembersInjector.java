/*
 * Gives a BaseActivity its ViewModelProvider.Factory for Dagger: each injectMembers call fetches a
 * factory from the wrapped provider and writes it into the activity's viewModelFactory field
 * through the static helper.
 */
package com.app.core.platform;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseActivity_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<BaseActivity> create(Provider<ViewModelProvider.Factory> provider) {
        return new BaseActivity_MembersInjector(provider);
    }

    public void injectMembers(BaseActivity baseActivity) {
        // The provider is queried on every injection, so it alone decides whether activities share
        // one factory.
        injectViewModelFactory(baseActivity, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(BaseActivity baseActivity, ViewModelProvider.Factory factory) {
        baseActivity.viewModelFactory = factory;
    }
}
