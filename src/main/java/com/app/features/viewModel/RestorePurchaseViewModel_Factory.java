/*
 * Makes RestorePurchaseViewModel objects for Dagger from two providers, one for adding a
 * subscription and one for reading purchase history. Both are stored when the factory is
 * constructed or created through the static create, and each get() takes one instance from each to
 * build a new view model.
 */
package com.app.features.viewModel;

import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.GetPurchaseHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new RestorePurchaseViewModel on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class RestorePurchaseViewModel_Factory implements Factory<RestorePurchaseViewModel> {
    private final Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;
    private final Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider;

    public RestorePurchaseViewModel_Factory(Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider, Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider) {
        this.addSubscriptionUseCaseProvider = addSubscriptionUseCaseProvider;
        this.getPurchaseHistoryUseCaseProvider = getPurchaseHistoryUseCaseProvider;
    }

    public static RestorePurchaseViewModel_Factory create(Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider, Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider) {
        return new RestorePurchaseViewModel_Factory(addSubscriptionUseCaseProvider, getPurchaseHistoryUseCaseProvider);
    }

    public RestorePurchaseViewModel get() {
        // The subscription provider is asked before the history provider. If it throws, the
        // history provider is not called.
        return new RestorePurchaseViewModel(addSubscriptionUseCaseProvider.get(), getPurchaseHistoryUseCaseProvider.get());
    }
}
