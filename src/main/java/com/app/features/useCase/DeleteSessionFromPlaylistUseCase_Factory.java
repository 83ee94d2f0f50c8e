/*
 * Builds DeleteSessionFromPlaylistUseCase on demand from a provider of
 * SessionsRepository.Database, its only constructor argument. The constructor and create both just
 * store that provider.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new DeleteSessionFromPlaylistUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class DeleteSessionFromPlaylistUseCase_Factory implements Factory<DeleteSessionFromPlaylistUseCase> {
    /**
     * Final and set once, so this factory never switches repositories.
     */
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public DeleteSessionFromPlaylistUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static DeleteSessionFromPlaylistUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new DeleteSessionFromPlaylistUseCase_Factory(sessionsRepositoryProvider);
    }

    /**
     * Nothing is cached: every get() asks the provider again and wraps the result in a new use
     * case.
     */
    public DeleteSessionFromPlaylistUseCase get() {
        return new DeleteSessionFromPlaylistUseCase(sessionsRepositoryProvider.get());
    }
}
