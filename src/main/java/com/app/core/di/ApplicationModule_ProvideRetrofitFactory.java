/*
 * Dagger provider for the module's provideRetrofit result. It sits beside the two other Retrofit
 * factories, each of which calls its own module method.
 */
package com.app.core.di;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Calls ApplicationModule.provideRetrofit() on each get(); the component wraps it in DoubleCheck.
 */
public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideRetrofitFactory(module);
    }

    /**
     * No other provider is consulted here, because the module method takes no arguments.
     */
    public Retrofit get() {
        return module.provideRetrofit();
    }
}
