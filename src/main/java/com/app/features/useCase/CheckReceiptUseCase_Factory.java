package com.app.features.useCase;

import com.app.features.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new CheckReceiptUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class CheckReceiptUseCase_Factory implements Factory<CheckReceiptUseCase> {
    private final Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider;

    public CheckReceiptUseCase_Factory(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    }

    public static CheckReceiptUseCase_Factory create(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        return new CheckReceiptUseCase_Factory(subscriptionRepositoryProvider);
    }

    public CheckReceiptUseCase get() {
        return new CheckReceiptUseCase(subscriptionRepositoryProvider.get());
    }
}
