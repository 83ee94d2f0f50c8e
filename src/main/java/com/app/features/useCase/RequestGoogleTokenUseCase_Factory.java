package com.app.features.useCase;

import com.app.features.repository.GoogleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new RequestGoogleTokenUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class RequestGoogleTokenUseCase_Factory implements Factory<RequestGoogleTokenUseCase> {
    private final Provider<GoogleRepository.Network> googleRepositoryProvider;

    public RequestGoogleTokenUseCase_Factory(Provider<GoogleRepository.Network> googleRepositoryProvider) {
        this.googleRepositoryProvider = googleRepositoryProvider;
    }

    public static RequestGoogleTokenUseCase_Factory create(Provider<GoogleRepository.Network> googleRepositoryProvider) {
        return new RequestGoogleTokenUseCase_Factory(googleRepositoryProvider);
    }

    public RequestGoogleTokenUseCase get() {
        return new RequestGoogleTokenUseCase(googleRepositoryProvider.get());
    }
}
