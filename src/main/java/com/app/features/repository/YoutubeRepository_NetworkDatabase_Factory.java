/*
 * Supplies YoutubeRepository.NetworkDatabase from a network handler and a YouTube service; unlike
 * the sessions variant of that name, it takes no Context. The factory keeps both providers, and
 * get() asks each of them once for every new repository.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.YoutubeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new YoutubeRepository.NetworkDatabase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class YoutubeRepository_NetworkDatabase_Factory implements Factory<YoutubeRepository.NetworkDatabase> {
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<YoutubeService> youtubeServiceProvider;

    /**
     * There are no null checks here; a null provider shows up as an exception only when get()
     * runs.
     */
    public YoutubeRepository_NetworkDatabase_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<YoutubeService> youtubeServiceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.youtubeServiceProvider = youtubeServiceProvider;
    }

    public static YoutubeRepository_NetworkDatabase_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<YoutubeService> youtubeServiceProvider) {
        return new YoutubeRepository_NetworkDatabase_Factory(networkHandlerProvider, youtubeServiceProvider);
    }

    /**
     * A new repository on each call; whether the handler or service is shared depends on those
     * providers.
     */
    public YoutubeRepository.NetworkDatabase get() {
        return new YoutubeRepository.NetworkDatabase(networkHandlerProvider.get(), youtubeServiceProvider.get());
    }
}
