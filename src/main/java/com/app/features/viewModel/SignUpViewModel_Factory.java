package com.app.features.viewModel;

import com.app.features.useCase.RegisterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SignUpViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
    private final Provider<RegisterUseCase> registerUseCaseProvider;

    public SignUpViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider) {
        this.registerUseCaseProvider = registerUseCaseProvider;
    }

    public static SignUpViewModel_Factory create(Provider<RegisterUseCase> registerUseCaseProvider) {
        return new SignUpViewModel_Factory(registerUseCaseProvider);
    }

    public SignUpViewModel get() {
        return new SignUpViewModel(registerUseCaseProvider.get());
    }
}
