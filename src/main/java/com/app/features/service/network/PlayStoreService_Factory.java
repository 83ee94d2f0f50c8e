package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new PlayStoreService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class PlayStoreService_Factory implements Factory<PlayStoreService> {
    private final Provider<Retrofit> retrofitProvider;

    public PlayStoreService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static PlayStoreService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new PlayStoreService_Factory(retrofitProvider);
    }

    public PlayStoreService get() {
        return new PlayStoreService(retrofitProvider.get());
    }
}
