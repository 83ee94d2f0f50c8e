package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new GoogleService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GoogleService_Factory implements Factory<GoogleService> {
    private final Provider<Retrofit> retrofitProvider;

    public GoogleService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static GoogleService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new GoogleService_Factory(retrofitProvider);
    }

    public GoogleService get() {
        return new GoogleService(retrofitProvider.get());
    }
}
