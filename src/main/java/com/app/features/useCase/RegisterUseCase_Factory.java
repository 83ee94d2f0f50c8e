package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new RegisterUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
    private final Provider<AuthRepository.INetwork> authRepositoryProvider;

    public RegisterUseCase_Factory(Provider<AuthRepository.INetwork> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static RegisterUseCase_Factory create(Provider<AuthRepository.INetwork> authRepositoryProvider) {
        return new RegisterUseCase_Factory(authRepositoryProvider);
    }

    public RegisterUseCase get() {
        return new RegisterUseCase(authRepositoryProvider.get());
    }
}
