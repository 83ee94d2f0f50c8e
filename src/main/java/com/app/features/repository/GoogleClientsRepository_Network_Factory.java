/*
 * Dagger factory for GoogleClientsRepository.Network. It stores a provider for the network handler
 * and one for the Play Store service, and calls both only when get() runs, so each get() builds a
 * fresh repository from whatever those providers return at that time.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.PlayStoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GoogleClientsRepository.Network on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class GoogleClientsRepository_Network_Factory implements Factory<GoogleClientsRepository.Network> {
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<PlayStoreService> playStoreServiceProvider;

    public GoogleClientsRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<PlayStoreService> playStoreServiceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.playStoreServiceProvider = playStoreServiceProvider;
    }

    /**
     * Does nothing beyond the constructor; it only stores the providers and resolves none of them.
     */
    public static GoogleClientsRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<PlayStoreService> playStoreServiceProvider) {
        return new GoogleClientsRepository_Network_Factory(networkHandlerProvider, playStoreServiceProvider);
    }

    /**
     * Providers are resolved in constructor order: network handler first, then the Play Store
     * service.
     */
    public GoogleClientsRepository.Network get() {
        return new GoogleClientsRepository.Network(networkHandlerProvider.get(), playStoreServiceProvider.get());
    }
}
