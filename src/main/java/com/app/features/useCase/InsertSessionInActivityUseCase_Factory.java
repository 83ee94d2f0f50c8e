/*
 * Builds InsertSessionInActivityUseCase objects for Dagger from a single Provider of
 * SessionsRepository.Database. The constructor and the static create() only store that provider,
 * and nothing is fetched from it until get().
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new InsertSessionInActivityUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class InsertSessionInActivityUseCase_Factory implements Factory<InsertSessionInActivityUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public InsertSessionInActivityUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static InsertSessionInActivityUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new InsertSessionInActivityUseCase_Factory(sessionsRepositoryProvider);
    }

    public InsertSessionInActivityUseCase get() {
        // The repository is requested anew on every call, so whether use cases share one instance
        // depends on how the provider is bound.
        return new InsertSessionInActivityUseCase(sessionsRepositoryProvider.get());
    }
}
