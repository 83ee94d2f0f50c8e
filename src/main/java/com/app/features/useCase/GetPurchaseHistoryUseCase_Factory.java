/*
 * Supplies GetPurchaseHistoryUseCase with a GoogleClientsRepository.Network, its only constructor
 * argument. The factory stores that provider when it is created and asks it for a repository each
 * time get() builds a new use case.
 */
package com.app.features.useCase;

import com.app.features.repository.GoogleClientsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetPurchaseHistoryUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class GetPurchaseHistoryUseCase_Factory implements Factory<GetPurchaseHistoryUseCase> {
    /**
     * Final, fixed for the factory's whole lifetime.
     */
    private final Provider<GoogleClientsRepository.Network> googleClientsRepositoryProvider;

    public GetPurchaseHistoryUseCase_Factory(Provider<GoogleClientsRepository.Network> googleClientsRepositoryProvider) {
        this.googleClientsRepositoryProvider = googleClientsRepositoryProvider;
    }

    public static GetPurchaseHistoryUseCase_Factory create(Provider<GoogleClientsRepository.Network> googleClientsRepositoryProvider) {
        return new GetPurchaseHistoryUseCase_Factory(googleClientsRepositoryProvider);
    }

    /**
     * Provider failures propagate from here, and nothing is cached between calls.
     */
    public GetPurchaseHistoryUseCase get() {
        return new GetPurchaseHistoryUseCase(googleClientsRepositoryProvider.get());
    }
}
