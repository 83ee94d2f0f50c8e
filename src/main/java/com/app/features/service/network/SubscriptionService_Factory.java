package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new SubscriptionService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SubscriptionService_Factory implements Factory<SubscriptionService> {
    private final Provider<Retrofit> retrofitProvider;

    public SubscriptionService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SubscriptionService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new SubscriptionService_Factory(retrofitProvider);
    }

    public SubscriptionService get() {
        return new SubscriptionService(retrofitProvider.get());
    }
}
