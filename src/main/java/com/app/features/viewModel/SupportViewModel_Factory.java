package com.app.features.viewModel;

import com.app.features.useCase.SendSupportEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SupportViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
    private final Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider;

    public SupportViewModel_Factory(Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider) {
        this.sendSupportEmailUseCaseProvider = sendSupportEmailUseCaseProvider;
    }

    public static SupportViewModel_Factory create(Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider) {
        return new SupportViewModel_Factory(sendSupportEmailUseCaseProvider);
    }

    public SupportViewModel get() {
        return new SupportViewModel(sendSupportEmailUseCaseProvider.get());
    }
}
