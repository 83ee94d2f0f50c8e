/*
 * Supplies SessionsViewModel objects for Dagger from five use-case providers: one loads every
 * session, two insert a session into the activity or downloads stores, and two remove sessions or
 * session items from downloads. The constructor or the static create stores them. get() asks each
 * provider once per call and passes the answers to a new view model, so the factory holds no built
 * object between calls.
 */
package com.app.features.viewModel;

import com.app.features.useCase.DeleteSessionFromDownloadsUseCase;
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase;
import com.app.features.useCase.GetAllSessionsUseCase;
import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SessionsViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
    /**
     * These references never change after construction. Whether a provider returns a new use case
     * or a shared one on each call is decided by its own binding, not here.
     */
    private final Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider;
    private final Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;
    private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;
    private final Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider;
    private final Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider;

    /**
     * Parameter order here, in create and in get() must match. The types are distinct, so the
     * compiler catches a mismatch against the view model's constructor.
     */
    public SessionsViewModel_Factory(Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider, Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider, Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider) {
        this.getAllSessionsUseCaseProvider = getAllSessionsUseCaseProvider;
        this.insertSessionInActivityUseCaseProvider = insertSessionInActivityUseCaseProvider;
        this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
        this.deleteSessionFromDownloadsUseCaseProvider = deleteSessionFromDownloadsUseCaseProvider;
        this.deleteSessionItemFromDownloadsUseCaseProvider = deleteSessionItemFromDownloadsUseCaseProvider;
    }

    public static SessionsViewModel_Factory create(Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider, Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider, Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider, Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider, Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider) {
        return new SessionsViewModel_Factory(getAllSessionsUseCaseProvider, insertSessionInActivityUseCaseProvider, insertSessionInDownloadsUseCaseProvider, deleteSessionFromDownloadsUseCaseProvider, deleteSessionItemFromDownloadsUseCaseProvider);
    }

    public SessionsViewModel get() {
        // Arguments are evaluated left to right, so the all-sessions provider runs first and the
        // session-item delete provider last. Any exception ends the call before the view model is
        // constructed.
        return new SessionsViewModel(getAllSessionsUseCaseProvider.get(), insertSessionInActivityUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get(), deleteSessionFromDownloadsUseCaseProvider.get(), deleteSessionItemFromDownloadsUseCaseProvider.get());
    }
}
