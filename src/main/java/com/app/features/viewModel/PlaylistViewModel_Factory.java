/*
 * Produces PlaylistViewModel objects for Dagger from seven use-case providers covering reading the
 * playlist and downloads, and inserting, deleting and updating sessions. The constructor or the
 * static create stores the providers. get() then reads all seven on every call and builds a new
 * view model, so no view model is shared between calls by this factory. The same insert use-case
 * types also feed the migration and sessions factories, but each factory keeps its own provider
 * references.
 */
package com.app.features.viewModel;

import com.app.features.useCase.DeleteSessionFromPlaylistUseCase;
import com.app.features.useCase.GetDownloadsUseCase;
import com.app.features.useCase.GetPlaylistUseCase;
import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;
import com.app.features.useCase.UpdateSessionInPlaylistUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new PlaylistViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
    /**
     * The fields are final and set only in the constructor. Their declaration order mirrors the
     * constructor and the view model's parameter list, which keeps the three lists easy to compare
     * when one changes.
     */
    private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;
    private final Provider<GetDownloadsUseCase> getDownloadsUseCaseProvider;
    private final Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;
    private final Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider;
    private final Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider;
    private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;
    private final Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;

    public PlaylistViewModel_Factory(Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider, Provider<GetDownloadsUseCase> getDownloadsUseCaseProvider, Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider, Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider, Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider) {
        this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
        this.getDownloadsUseCaseProvider = getDownloadsUseCaseProvider;
        this.insertSessionInPlaylistUseCaseProvider = insertSessionInPlaylistUseCaseProvider;
        this.deleteSessionFromPlaylistUseCaseProvider = deleteSessionFromPlaylistUseCaseProvider;
        this.updateSessionInPlaylistUseCaseProvider = updateSessionInPlaylistUseCaseProvider;
        this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
        this.insertSessionInActivityUseCaseProvider = insertSessionInActivityUseCaseProvider;
    }

    /**
     * This does exactly what the constructor does. Adding a dependency means editing the fields,
     * the constructor, this method and get() together.
     */
    public static PlaylistViewModel_Factory create(Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider, Provider<GetDownloadsUseCase> getDownloadsUseCaseProvider, Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider, Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider, Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider) {
        return new PlaylistViewModel_Factory(getPlaylistUseCaseProvider, getDownloadsUseCaseProvider, insertSessionInPlaylistUseCaseProvider, deleteSessionFromPlaylistUseCaseProvider, updateSessionInPlaylistUseCaseProvider, insertSessionInDownloadsUseCaseProvider, insertSessionInActivityUseCaseProvider);
    }

    public PlaylistViewModel get() {
        // Seven get() calls run in declaration order on every request. If, say, the fourth
        // (delete) throws, the first three instances are already made but are dropped, and the
        // last three providers are never asked. All seven types are distinct, so a misplaced
        // argument does not compile.
        return new PlaylistViewModel(getPlaylistUseCaseProvider.get(), getDownloadsUseCaseProvider.get(), insertSessionInPlaylistUseCaseProvider.get(), deleteSessionFromPlaylistUseCaseProvider.get(), updateSessionInPlaylistUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get(), insertSessionInActivityUseCaseProvider.get());
    }
}
