package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetPlaylistUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetPlaylistUseCase_Factory implements Factory<GetPlaylistUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public GetPlaylistUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static GetPlaylistUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new GetPlaylistUseCase_Factory(sessionsRepositoryProvider);
    }

    public GetPlaylistUseCase get() {
        return new GetPlaylistUseCase(sessionsRepositoryProvider.get());
    }
}
