/*
 * Dagger factory for AuthRepository.Network. It keeps one provider per constructor argument and
 * resolves them only inside get(), so nothing is looked up when the factory itself is built and
 * every get() sees whatever the providers return at that moment.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new AuthRepository.Network on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class AuthRepository_Network_Factory implements Factory<AuthRepository.Network> {
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<UserService> userServiceProvider;

    public AuthRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<UserService> userServiceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.userServiceProvider = userServiceProvider;
    }

    /**
     * Does nothing beyond the constructor; it only stores the providers and resolves none of them.
     */
    public static AuthRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<UserService> userServiceProvider) {
        return new AuthRepository_Network_Factory(networkHandlerProvider, userServiceProvider);
    }

    /**
     * Providers are called in constructor order: network handler first, then the user service.
     */
    public AuthRepository.Network get() {
        return new AuthRepository.Network(networkHandlerProvider.get(), userServiceProvider.get());
    }
}
