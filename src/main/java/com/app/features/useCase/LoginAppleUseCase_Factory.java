package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new LoginAppleUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class LoginAppleUseCase_Factory implements Factory<LoginAppleUseCase> {
    private final Provider<AuthRepository.Network> authRepositoryProvider;

    public LoginAppleUseCase_Factory(Provider<AuthRepository.Network> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static LoginAppleUseCase_Factory create(Provider<AuthRepository.Network> authRepositoryProvider) {
        return new LoginAppleUseCase_Factory(authRepositoryProvider);
    }

    public LoginAppleUseCase get() {
        return new LoginAppleUseCase(authRepositoryProvider.get());
    }
}
