package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetActivityUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetActivityUseCase_Factory implements Factory<GetActivityUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public GetActivityUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static GetActivityUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new GetActivityUseCase_Factory(sessionsRepositoryProvider);
    }

    public GetActivityUseCase get() {
        return new GetActivityUseCase(sessionsRepositoryProvider.get());
    }
}
