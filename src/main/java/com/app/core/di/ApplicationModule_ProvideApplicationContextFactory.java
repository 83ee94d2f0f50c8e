/*
 * Dagger provider for the application Context. Its only state is the module it was built with, and
 * each get() delegates to that module; create() is a static shortcut for the constructor.
 */
package com.app.core.di;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Calls ApplicationModule.provideApplicationContext() on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }

    /**
     * Nothing is cached here, so any reuse of one Context comes from the module or from whoever
     * wraps this provider.
     */
    public Context get() {
        return module.provideApplicationContext();
    }
}
