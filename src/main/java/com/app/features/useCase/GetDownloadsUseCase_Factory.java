package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetDownloadsUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetDownloadsUseCase_Factory implements Factory<GetDownloadsUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public GetDownloadsUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static GetDownloadsUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new GetDownloadsUseCase_Factory(sessionsRepositoryProvider);
    }

    public GetDownloadsUseCase get() {
        return new GetDownloadsUseCase(sessionsRepositoryProvider.get());
    }
}
