package com.app.features.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ExportManager on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class ExportManager_Factory implements Factory<ExportManager> {
    private final Provider<Context> contextProvider;

    public ExportManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExportManager_Factory create(Provider<Context> contextProvider) {
        return new ExportManager_Factory(contextProvider);
    }

    public ExportManager get() {
        return new ExportManager(contextProvider.get());
    }
}
