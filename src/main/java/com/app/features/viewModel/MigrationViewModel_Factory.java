/*
 * Creates MigrationViewModel objects for Dagger from three providers of use cases that insert
 * sessions into the playlist, activity and downloads stores. The providers are fixed at
 * construction, either directly or through the static create, and get() is the only method that
 * uses them. Each call asks every provider once and builds a new view model from the answers.
 */
package com.app.features.viewModel;

import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new MigrationViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class MigrationViewModel_Factory implements Factory<MigrationViewModel> {
    private final Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;
    private final Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;
    private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;

    /**
     * Nothing here validates the providers. A null one is stored as is and surfaces as a
     * NullPointerException inside get().
     */
    public MigrationViewModel_Factory(Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider) {
        this.insertSessionInPlaylistUseCaseProvider = insertSessionInPlaylistUseCaseProvider;
        this.insertSessionInActivityUseCaseProvider = insertSessionInActivityUseCaseProvider;
        this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
    }

    public static MigrationViewModel_Factory create(Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider) {
        return new MigrationViewModel_Factory(insertSessionInPlaylistUseCaseProvider, insertSessionInActivityUseCaseProvider, insertSessionInDownloadsUseCaseProvider);
    }

    public MigrationViewModel get() {
        // Evaluation runs left to right: playlist, then activity, then downloads. If one provider
        // throws, the later ones are never called and no view model exists.
        return new MigrationViewModel(insertSessionInPlaylistUseCaseProvider.get(), insertSessionInActivityUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get());
    }
}
