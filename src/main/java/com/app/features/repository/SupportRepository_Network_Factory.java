/*
 * Supplies SupportRepository.Network, pairing a network handler with the support service. The two
 * providers are fixed at construction and read again on every get(), so each caller receives its
 * own repository.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.SupportService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SupportRepository.Network on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class SupportRepository_Network_Factory implements Factory<SupportRepository.Network> {
    /**
     * Final, so one factory always reads the same two providers.
     */
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<SupportService> supportServiceProvider;

    public SupportRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<SupportService> supportServiceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.supportServiceProvider = supportServiceProvider;
    }

    public static SupportRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<SupportService> supportServiceProvider) {
        return new SupportRepository_Network_Factory(networkHandlerProvider, supportServiceProvider);
    }

    /**
     * Arguments are evaluated left to right: the handler first, then the support service.
     */
    public SupportRepository.Network get() {
        return new SupportRepository.Network(networkHandlerProvider.get(), supportServiceProvider.get());
    }
}
