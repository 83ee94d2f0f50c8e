package com.app.features.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SessionsRepository.Database on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class SessionsRepository_Database_Factory implements Factory<SessionsRepository.Database> {
    private final Provider<Context> contextProvider;

    public SessionsRepository_Database_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SessionsRepository_Database_Factory create(Provider<Context> contextProvider) {
        return new SessionsRepository_Database_Factory(contextProvider);
    }

    public SessionsRepository.Database get() {
        return new SessionsRepository.Database(contextProvider.get());
    }
}
