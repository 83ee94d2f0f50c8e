/*
 * Dagger factory for GoogleRepository.Network. It keeps providers for the Context, the network
 * handler and the Google service, and resolves all three only inside get(), so each call builds a
 * fresh repository from the current values of those providers rather than from anything captured
 * at factory creation.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.GoogleService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GoogleRepository.Network on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class GoogleRepository_Network_Factory implements Factory<GoogleRepository.Network> {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<GoogleService> googleServiceProvider;

    public GoogleRepository_Network_Factory(Provider<Context> contextProvider, Provider<NetworkHandler> networkHandlerProvider, Provider<GoogleService> googleServiceProvider) {
        this.contextProvider = contextProvider;
        this.networkHandlerProvider = networkHandlerProvider;
        this.googleServiceProvider = googleServiceProvider;
    }

    /**
     * Does nothing beyond the constructor; it only stores the three providers and resolves none of
     * them.
     */
    public static GoogleRepository_Network_Factory create(Provider<Context> contextProvider, Provider<NetworkHandler> networkHandlerProvider, Provider<GoogleService> googleServiceProvider) {
        return new GoogleRepository_Network_Factory(contextProvider, networkHandlerProvider, googleServiceProvider);
    }

    public GoogleRepository.Network get() {
        // Providers are resolved in constructor order: Context first, then the network handler,
        // then the Google service.
        return new GoogleRepository.Network(contextProvider.get(), networkHandlerProvider.get(), googleServiceProvider.get());
    }
}
