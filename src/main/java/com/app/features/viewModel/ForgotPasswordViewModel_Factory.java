package com.app.features.viewModel;

import com.app.features.useCase.ForgotPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ForgotPasswordViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
    private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

    public ForgotPasswordViewModel_Factory(Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
        this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
    }

    public static ForgotPasswordViewModel_Factory create(Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
        return new ForgotPasswordViewModel_Factory(forgotPasswordUseCaseProvider);
    }

    public ForgotPasswordViewModel get() {
        return new ForgotPasswordViewModel(forgotPasswordUseCaseProvider.get());
    }
}
