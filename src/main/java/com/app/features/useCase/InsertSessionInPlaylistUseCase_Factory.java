/*
 * Supplies InsertSessionInPlaylistUseCase instances to Dagger, each wrapping a
 * SessionsRepository.Database taken from the stored Provider. Building the factory, through the
 * constructor or create(), does no lookup.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new InsertSessionInPlaylistUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class InsertSessionInPlaylistUseCase_Factory implements Factory<InsertSessionInPlaylistUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public InsertSessionInPlaylistUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static InsertSessionInPlaylistUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new InsertSessionInPlaylistUseCase_Factory(sessionsRepositoryProvider);
    }

    public InsertSessionInPlaylistUseCase get() {
        // The provider is asked on each get(), so whether a new use case sees the same repository
        // is decided by that provider's binding.
        return new InsertSessionInPlaylistUseCase(sessionsRepositoryProvider.get());
    }
}
