/*
 * Dagger factory for InsertSessionInDownloadsUseCase whose only input is a Provider of
 * SessionsRepository.Database, kept in a final field. create() is a static shorthand for the
 * constructor, and neither of them touches the provider.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new InsertSessionInDownloadsUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class InsertSessionInDownloadsUseCase_Factory implements Factory<InsertSessionInDownloadsUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public InsertSessionInDownloadsUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static InsertSessionInDownloadsUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new InsertSessionInDownloadsUseCase_Factory(sessionsRepositoryProvider);
    }

    public InsertSessionInDownloadsUseCase get() {
        // Each call pulls a repository from the provider at that moment, and the provider's
        // binding decides whether it is a shared one.
        return new InsertSessionInDownloadsUseCase(sessionsRepositoryProvider.get());
    }
}
