package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new LoginFacebookUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class LoginFacebookUseCase_Factory implements Factory<LoginFacebookUseCase> {
    private final Provider<AuthRepository.Network> authRepositoryProvider;

    public LoginFacebookUseCase_Factory(Provider<AuthRepository.Network> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static LoginFacebookUseCase_Factory create(Provider<AuthRepository.Network> authRepositoryProvider) {
        return new LoginFacebookUseCase_Factory(authRepositoryProvider);
    }

    public LoginFacebookUseCase get() {
        return new LoginFacebookUseCase(authRepositoryProvider.get());
    }
}
