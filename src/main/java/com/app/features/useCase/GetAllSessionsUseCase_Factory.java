package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetAllSessionsUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetAllSessionsUseCase_Factory implements Factory<GetAllSessionsUseCase> {
    private final Provider<SessionsRepository.NetworkDatabase> sessionsRepositoryProvider;

    public GetAllSessionsUseCase_Factory(Provider<SessionsRepository.NetworkDatabase> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static GetAllSessionsUseCase_Factory create(Provider<SessionsRepository.NetworkDatabase> sessionsRepositoryProvider) {
        return new GetAllSessionsUseCase_Factory(sessionsRepositoryProvider);
    }

    public GetAllSessionsUseCase get() {
        return new GetAllSessionsUseCase(sessionsRepositoryProvider.get());
    }
}
