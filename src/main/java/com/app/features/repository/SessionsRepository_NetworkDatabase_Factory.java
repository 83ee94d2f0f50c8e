/*
 * Builds the sessions repository variant that takes a context, a network handler and a media
 * service. The factory holds one provider per argument, set once at construction, and get() draws
 * from all three to make each new instance.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SessionsRepository.NetworkDatabase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class SessionsRepository_NetworkDatabase_Factory implements Factory<SessionsRepository.NetworkDatabase> {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<MediaService> mediaServiceProvider;

    /**
     * The providers are stored without a null check, so a null one only fails later, with a
     * NullPointerException inside get().
     */
    public SessionsRepository_NetworkDatabase_Factory(Provider<Context> contextProvider, Provider<NetworkHandler> networkHandlerProvider, Provider<MediaService> mediaServiceProvider) {
        this.contextProvider = contextProvider;
        this.networkHandlerProvider = networkHandlerProvider;
        this.mediaServiceProvider = mediaServiceProvider;
    }

    public static SessionsRepository_NetworkDatabase_Factory create(Provider<Context> contextProvider, Provider<NetworkHandler> networkHandlerProvider, Provider<MediaService> mediaServiceProvider) {
        return new SessionsRepository_NetworkDatabase_Factory(contextProvider, networkHandlerProvider, mediaServiceProvider);
    }

    /**
     * The context comes first, then the handler, then the media service; every call makes a new
     * NetworkDatabase, even when the providers return shared objects.
     */
    public SessionsRepository.NetworkDatabase get() {
        return new SessionsRepository.NetworkDatabase(contextProvider.get(), networkHandlerProvider.get(), mediaServiceProvider.get());
    }
}
