package com.app.features.useCase;

import com.app.features.repository.SupportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SendSupportEmailUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class SendSupportEmailUseCase_Factory implements Factory<SendSupportEmailUseCase> {
    private final Provider<SupportRepository.Network> supportRepositoryProvider;

    public SendSupportEmailUseCase_Factory(Provider<SupportRepository.Network> supportRepositoryProvider) {
        this.supportRepositoryProvider = supportRepositoryProvider;
    }

    public static SendSupportEmailUseCase_Factory create(Provider<SupportRepository.Network> supportRepositoryProvider) {
        return new SendSupportEmailUseCase_Factory(supportRepositoryProvider);
    }

    public SendSupportEmailUseCase get() {
        return new SendSupportEmailUseCase(supportRepositoryProvider.get());
    }
}
