/*
 * Supplies DeleteSessionItemFromDownloadsUseCase, which takes a single
 * SessionsRepository.Database. The factory keeps that provider and, on each get(), reads it and
 * passes the result straight to the use case's constructor.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new DeleteSessionItemFromDownloadsUseCase on each get(), from the providers of its
 * @Inject constructor arguments, in their declared order.
 */
public final class DeleteSessionItemFromDownloadsUseCase_Factory implements Factory<DeleteSessionItemFromDownloadsUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    /**
     * The provider is not checked for null here, so a null one fails only when get() runs.
     */
    public DeleteSessionItemFromDownloadsUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static DeleteSessionItemFromDownloadsUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new DeleteSessionItemFromDownloadsUseCase_Factory(sessionsRepositoryProvider);
    }

    /**
     * An exception from the provider propagates, and no use case is made.
     */
    public DeleteSessionItemFromDownloadsUseCase get() {
        return new DeleteSessionItemFromDownloadsUseCase(sessionsRepositoryProvider.get());
    }
}
