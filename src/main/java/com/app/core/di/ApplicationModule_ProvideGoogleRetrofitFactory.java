/*
 * Dagger provider that delegates to provideGoogleRetrofit on the module it stores. That module,
 * set once at construction, is its only state.
 */
package com.app.core.di;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Calls ApplicationModule.provideGoogleRetrofit() on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class ApplicationModule_ProvideGoogleRetrofitFactory implements Factory<Retrofit> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideGoogleRetrofitFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideGoogleRetrofitFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideGoogleRetrofitFactory(module);
    }

    /**
     * Returns the module's result unchanged, so any caching lives outside this class.
     */
    public Retrofit get() {
        return module.provideGoogleRetrofit();
    }
}
