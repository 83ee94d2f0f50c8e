package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new LoginUseCase on each get(), from the providers of its @Inject constructor arguments,
 * in their declared order.
 */
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
    private final Provider<AuthRepository.Network> authRepositoryProvider;

    public LoginUseCase_Factory(Provider<AuthRepository.Network> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static LoginUseCase_Factory create(Provider<AuthRepository.Network> authRepositoryProvider) {
        return new LoginUseCase_Factory(authRepositoryProvider);
    }

    public LoginUseCase get() {
        return new LoginUseCase(authRepositoryProvider.get());
    }
}
