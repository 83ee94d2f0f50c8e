/*
 * Supplies SubscriptionRepository.Network from a network handler and a subscription service. The
 * constructor and create store the same two providers, and each get() combines one value from each
 * of them.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.SubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SubscriptionRepository.Network on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class SubscriptionRepository_Network_Factory implements Factory<SubscriptionRepository.Network> {
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<SubscriptionService> serviceProvider;

    public SubscriptionRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<SubscriptionService> serviceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Static entry point that does nothing beyond the constructor, so both give an equivalent
     * factory.
     */
    public static SubscriptionRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<SubscriptionService> serviceProvider) {
        return new SubscriptionRepository_Network_Factory(networkHandlerProvider, serviceProvider);
    }

    /**
     * The handler is fetched before the service; an exception from either one stops construction.
     */
    public SubscriptionRepository.Network get() {
        return new SubscriptionRepository.Network(networkHandlerProvider.get(), serviceProvider.get());
    }
}
