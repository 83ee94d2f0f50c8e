package com.app.core.platform;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new NetworkHandler on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class NetworkHandler_Factory implements Factory<NetworkHandler> {
    private final Provider<Context> contextProvider;

    public NetworkHandler_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkHandler_Factory create(Provider<Context> contextProvider) {
        return new NetworkHandler_Factory(contextProvider);
    }

    public NetworkHandler get() {
        return new NetworkHandler(contextProvider.get());
    }
}
