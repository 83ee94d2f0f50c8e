package com.app.features.useCase;

import com.app.features.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new AddReceiptUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class AddReceiptUseCase_Factory implements Factory<AddReceiptUseCase> {
    private final Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider;

    public AddReceiptUseCase_Factory(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    }

    public static AddReceiptUseCase_Factory create(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        return new AddReceiptUseCase_Factory(subscriptionRepositoryProvider);
    }

    public AddReceiptUseCase get() {
        return new AddReceiptUseCase(subscriptionRepositoryProvider.get());
    }
}
