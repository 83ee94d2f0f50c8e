package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new SupportService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SupportService_Factory implements Factory<SupportService> {
    private final Provider<Retrofit> retrofitProvider;

    public SupportService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SupportService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new SupportService_Factory(retrofitProvider);
    }

    public SupportService get() {
        return new SupportService(retrofitProvider.get());
    }
}
