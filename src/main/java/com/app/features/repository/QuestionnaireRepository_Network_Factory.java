/*
 * Wires QuestionnaireRepository.Network to its three dependencies. A caller builds the factory
 * with create or the constructor, which stores one provider per dependency, and each get() takes
 * one value from every provider and passes them to the Network constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.QuestionnaireService;
import com.app.features.util.ExportManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new QuestionnaireRepository.Network on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class QuestionnaireRepository_Network_Factory implements Factory<QuestionnaireRepository.Network> {
    /**
     * Read once per get(); whether the same handler comes back each time is up to this provider.
     */
    private final Provider<NetworkHandler> networkHandlerProvider;
    private final Provider<QuestionnaireService> questionnaireServiceProvider;
    private final Provider<ExportManager> exportManagerProvider;

    public QuestionnaireRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider, Provider<QuestionnaireService> questionnaireServiceProvider, Provider<ExportManager> exportManagerProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.questionnaireServiceProvider = questionnaireServiceProvider;
        this.exportManagerProvider = exportManagerProvider;
    }

    public static QuestionnaireRepository_Network_Factory create(Provider<NetworkHandler> networkHandlerProvider, Provider<QuestionnaireService> questionnaireServiceProvider, Provider<ExportManager> exportManagerProvider) {
        return new QuestionnaireRepository_Network_Factory(networkHandlerProvider, questionnaireServiceProvider, exportManagerProvider);
    }

    /**
     * Java evaluates arguments left to right, so the handler is fetched before the service and the
     * exporter; if one provider throws, the later ones are not called and no Network is built.
     */
    public QuestionnaireRepository.Network get() {
        return new QuestionnaireRepository.Network(networkHandlerProvider.get(), questionnaireServiceProvider.get(), exportManagerProvider.get());
    }
}
