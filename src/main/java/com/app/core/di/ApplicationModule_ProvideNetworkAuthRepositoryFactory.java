/*
 * Dagger provider that exposes a concrete AuthRepository.Network source as the INetwork interface
 * by passing it through the module's provider method. It holds two things fixed at construction:
 * the module and a provider for the source. Each get() resolves the source first and then calls
 * the module.
 */
package com.app.core.di;

import com.app.features.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideNetworkAuthRepository() on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class ApplicationModule_ProvideNetworkAuthRepositoryFactory implements Factory<AuthRepository.INetwork> {
    private final ApplicationModule module;

    private final Provider<AuthRepository.Network> authNetworkSourceProvider;

    public ApplicationModule_ProvideNetworkAuthRepositoryFactory(ApplicationModule module, Provider<AuthRepository.Network> authNetworkSourceProvider) {
        this.module = module;
        this.authNetworkSourceProvider = authNetworkSourceProvider;
    }

    public static ApplicationModule_ProvideNetworkAuthRepositoryFactory create(ApplicationModule module, Provider<AuthRepository.Network> authNetworkSourceProvider) {
        return new ApplicationModule_ProvideNetworkAuthRepositoryFactory(module, authNetworkSourceProvider);
    }

    public AuthRepository.INetwork get() {
        // The source provider is asked again on every get(), so whether the same Network instance
        // comes back depends on how that provider is scoped.
        return module.provideNetworkAuthRepository(authNetworkSourceProvider.get());
    }
}
