/*
 * Dagger provider for the Retrofit built by the module's provideGoogleClientsRetrofit method. Its
 * only state is that module, set once at construction; create() simply calls the constructor.
 */
package com.app.core.di;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Calls ApplicationModule.provideGoogleClientsRetrofit() on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class ApplicationModule_ProvideGoogleClientsRetrofitFactory implements Factory<Retrofit> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideGoogleClientsRetrofitFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideGoogleClientsRetrofitFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideGoogleClientsRetrofitFactory(module);
    }

    /**
     * Delegates straight through, so no base URL or client setup happens in this class.
     */
    public Retrofit get() {
        return module.provideGoogleClientsRetrofit();
    }
}
