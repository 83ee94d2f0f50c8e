package com.app.features.useCase;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new LoginGoogleUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class LoginGoogleUseCase_Factory implements Factory<LoginGoogleUseCase> {
    private final Provider<AuthRepository.Network> authRepositoryProvider;

    public LoginGoogleUseCase_Factory(Provider<AuthRepository.Network> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static LoginGoogleUseCase_Factory create(Provider<AuthRepository.Network> authRepositoryProvider) {
        return new LoginGoogleUseCase_Factory(authRepositoryProvider);
    }

    public LoginGoogleUseCase get() {
        return new LoginGoogleUseCase(authRepositoryProvider.get());
    }
}
