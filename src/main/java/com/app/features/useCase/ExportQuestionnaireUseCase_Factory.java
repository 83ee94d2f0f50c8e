/*
 * Supplies ExportQuestionnaireUseCase with QuestionnaireRepository.Network, the repository type
 * that takes a network handler, a questionnaire service and an export manager. The single provider
 * is stored once and read on each get().
 */
package com.app.features.useCase;

import com.app.features.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ExportQuestionnaireUseCase on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class ExportQuestionnaireUseCase_Factory implements Factory<ExportQuestionnaireUseCase> {
    private final Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider;

    public ExportQuestionnaireUseCase_Factory(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    }

    public static ExportQuestionnaireUseCase_Factory create(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        return new ExportQuestionnaireUseCase_Factory(questionnaireRepositoryProvider);
    }

    /**
     * A new use case on each call; the repository it gets is whatever the provider returns.
     */
    public ExportQuestionnaireUseCase get() {
        return new ExportQuestionnaireUseCase(questionnaireRepositoryProvider.get());
    }
}
