/*
 * Dagger factory for UpdateSessionInPlaylistUseCase, holding one Provider of
 * SessionsRepository.Database. Building it with create() or the constructor only keeps the
 * provider for later get() calls.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new UpdateSessionInPlaylistUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class UpdateSessionInPlaylistUseCase_Factory implements Factory<UpdateSessionInPlaylistUseCase> {
    private final Provider<SessionsRepository.Database> sessionsRepositoryProvider;

    public UpdateSessionInPlaylistUseCase_Factory(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    public static UpdateSessionInPlaylistUseCase_Factory create(Provider<SessionsRepository.Database> sessionsRepositoryProvider) {
        return new UpdateSessionInPlaylistUseCase_Factory(sessionsRepositoryProvider);
    }

    public UpdateSessionInPlaylistUseCase get() {
        // Fetching the repository here, and not in the constructor, delays it until a use case is
        // needed; whether it is shared depends on the provider.
        return new UpdateSessionInPlaylistUseCase(sessionsRepositoryProvider.get());
    }
}
