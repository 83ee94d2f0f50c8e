package com.app.features.useCase;

import com.app.features.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new UploadAnswersUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class UploadAnswersUseCase_Factory implements Factory<UploadAnswersUseCase> {
    private final Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider;

    public UploadAnswersUseCase_Factory(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    }

    public static UploadAnswersUseCase_Factory create(Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
        return new UploadAnswersUseCase_Factory(questionnaireRepositoryProvider);
    }

    public UploadAnswersUseCase get() {
        return new UploadAnswersUseCase(questionnaireRepositoryProvider.get());
    }
}
