package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new UserService on each get(), from the providers of its @Inject constructor arguments,
 * in their declared order.
 */
public final class UserService_Factory implements Factory<UserService> {
    private final Provider<Retrofit> retrofitProvider;

    public UserService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static UserService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new UserService_Factory(retrofitProvider);
    }

    public UserService get() {
        return new UserService(retrofitProvider.get());
    }
}
