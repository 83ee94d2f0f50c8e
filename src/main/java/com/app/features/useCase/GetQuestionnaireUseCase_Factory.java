/*
 * Supplies GetQuestionnaireUseCase with the QuestionnaireRepository.Network it needs. The provider
 * is held from construction on, and get() draws one repository from it for each new use case.
 */
package com.app.features.useCase;

import com.app.features.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetQuestionnaireUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetQuestionnaireUseCase_Factory implements Factory<GetQuestionnaireUseCase> {
    private final Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider;

    public GetQuestionnaireUseCase_Factory(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    }

    /**
     * Static equivalent of calling the constructor directly.
     */
    public static GetQuestionnaireUseCase_Factory create(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        return new GetQuestionnaireUseCase_Factory(questionnaireRepositoryProvider);
    }

    /**
     * Returns a distinct use case on each call, even if the provider returns one shared
     * repository.
     */
    public GetQuestionnaireUseCase get() {
        return new GetQuestionnaireUseCase(questionnaireRepositoryProvider.get());
    }
}
