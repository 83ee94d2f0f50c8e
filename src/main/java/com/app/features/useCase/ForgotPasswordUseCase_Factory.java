package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ForgotPasswordUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
    private final Provider<AuthRepository.Network> authRepositoryProvider;

    public ForgotPasswordUseCase_Factory(Provider<AuthRepository.Network> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static ForgotPasswordUseCase_Factory create(Provider<AuthRepository.Network> authRepositoryProvider) {
        return new ForgotPasswordUseCase_Factory(authRepositoryProvider);
    }

    public ForgotPasswordUseCase get() {
        return new ForgotPasswordUseCase(authRepositoryProvider.get());
    }
}
