package com.app.features.useCase;

import com.app.features.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new AddSubscriptionUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class AddSubscriptionUseCase_Factory implements Factory<AddSubscriptionUseCase> {
    private final Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider;

    public AddSubscriptionUseCase_Factory(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    }

    public static AddSubscriptionUseCase_Factory create(Provider<SubscriptionRepository.Network> subscriptionRepositoryProvider) {
        return new AddSubscriptionUseCase_Factory(subscriptionRepositoryProvider);
    }

    public AddSubscriptionUseCase get() {
        return new AddSubscriptionUseCase(subscriptionRepositoryProvider.get());
    }
}
