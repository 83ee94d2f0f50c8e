/*
 * Supplies DeleteSessionFromDownloadsUseCase with its only constructor argument, a
 * SessionsRepository.Database. The provider is stored at construction and read again each time
 * get() runs.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new DeleteSessionFromDownloadsUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class DeleteSessionFromDownloadsUseCase_Factory implements Factory<DeleteSessionFromDownloadsUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public DeleteSessionFromDownloadsUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static DeleteSessionFromDownloadsUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new DeleteSessionFromDownloadsUseCase_Factory(sessionsRepositoryProvider);
    }

    /**
     * Each call returns a new use case; whether it shares a repository with other callers depends
     * on the provider.
     */
    public DeleteSessionFromDownloadsUseCase get() {
        return new DeleteSessionFromDownloadsUseCase(sessionsRepositoryProvider.get());
    }
}
