/*
 * Wires LoginViewModel for Dagger. It stores five providers, one for the e-mail login use case,
 * one for each of the three social sign-in use cases, and one for Google token requests. Each
 * get() draws one instance from every provider and calls the view model's constructor with them.
 * The static create and the constructor take the same arguments in the same order. The factory
 * caches nothing, so repeated get() calls build separate view models.
 */
package com.app.features.viewModel;

import com.app.features.useCase.LoginAppleUseCase;
import com.app.features.useCase.LoginFacebookUseCase;
import com.app.features.useCase.LoginGoogleUseCase;
import com.app.features.useCase.LoginUseCase;
import com.app.features.useCase.RequestGoogleTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new LoginViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
    private final Provider<LoginUseCase> loginUseCaseProvider;
    private final Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;
    private final Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider;
    private final Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider;
    private final Provider<LoginAppleUseCase> loginAppleUseCaseProvider;

    /**
     * Argument order must match the view model's constructor and the order in get(). The five
     * types differ, so the compiler rejects a swap.
     */
    public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider, Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider, Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider, Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider, Provider<LoginAppleUseCase> loginAppleUseCaseProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.loginFacebookUseCaseProvider = loginFacebookUseCaseProvider;
        this.loginGoogleUseCaseProvider = loginGoogleUseCaseProvider;
        this.requestGoogleTokenUseCaseProvider = requestGoogleTokenUseCaseProvider;
        this.loginAppleUseCaseProvider = loginAppleUseCaseProvider;
    }

    public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider, Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider, Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider, Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider, Provider<LoginAppleUseCase> loginAppleUseCaseProvider) {
        return new LoginViewModel_Factory(loginUseCaseProvider, loginFacebookUseCaseProvider, loginGoogleUseCaseProvider, requestGoogleTokenUseCaseProvider, loginAppleUseCaseProvider);
    }

    public LoginViewModel get() {
        // The providers run left to right, login first and Apple last. An exception in one stops
        // the build before the remaining providers are asked.
        return new LoginViewModel(loginUseCaseProvider.get(), loginFacebookUseCaseProvider.get(), loginGoogleUseCaseProvider.get(), requestGoogleTokenUseCaseProvider.get(), loginAppleUseCaseProvider.get());
    }
}
