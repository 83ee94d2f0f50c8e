/*
 * Builds BillingViewModel objects for Dagger's graph. The constructor, or the static create that
 * only forwards to it, stores the three use-case providers, and get() asks each of them for an
 * instance and hands the three to the view model's constructor. The factory keeps no view model of
 * its own. Whether two view models share a use case therefore depends only on how the providers
 * are bound.
 */
package com.app.features.viewModel;

import com.app.features.useCase.AddReceiptUseCase;
import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.CheckReceiptUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new BillingViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
    private final Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider;
    private final Provider<AddReceiptUseCase> addReceiptUseCaseProvider;
    private final Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;

    public BillingViewModel_Factory(Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider, Provider<AddReceiptUseCase> addReceiptUseCaseProvider, Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider) {
        this.checkReceiptUseCaseProvider = checkReceiptUseCaseProvider;
        this.addReceiptUseCaseProvider = addReceiptUseCaseProvider;
        this.addSubscriptionUseCaseProvider = addSubscriptionUseCaseProvider;
    }

    public static BillingViewModel_Factory create(Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider, Provider<AddReceiptUseCase> addReceiptUseCaseProvider, Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider) {
        return new BillingViewModel_Factory(checkReceiptUseCaseProvider, addReceiptUseCaseProvider, addSubscriptionUseCaseProvider);
    }

    /**
     * Java evaluates these arguments left to right, so the check-receipt provider is asked first.
     * If any provider throws, no view model is made and the providers after it are not asked.
     */
    public BillingViewModel get() {
        return new BillingViewModel(checkReceiptUseCaseProvider.get(), addReceiptUseCaseProvider.get(), addSubscriptionUseCaseProvider.get());
    }
}
