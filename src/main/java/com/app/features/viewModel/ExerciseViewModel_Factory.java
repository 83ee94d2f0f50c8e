/*
 * Supplies ExerciseViewModel objects through Dagger's Factory, which is also a javax.inject
 * Provider. The three use-case providers are fixed when the factory is built, by the constructor
 * or by the static create, which forwards to it. Every get() then pulls one fresh request from
 * each provider and passes the results straight into the view model's constructor. The factory
 * holds no other state.
 */
package com.app.features.viewModel;

import com.app.features.useCase.ExportQuestionnaireUseCase;
import com.app.features.useCase.GetQuestionnaireUseCase;
import com.app.features.useCase.UploadAnswersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ExerciseViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class ExerciseViewModel_Factory implements Factory<ExerciseViewModel> {
    private final Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider;
    private final Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider;
    private final Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider;

    /**
     * No argument is checked for null here. A null provider only fails, with a
     * NullPointerException, on the first get().
     */
    public ExerciseViewModel_Factory(Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider, Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider, Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider) {
        this.getQuestionnaireUseCaseProvider = getQuestionnaireUseCaseProvider;
        this.uploadAnswersUseCaseProvider = uploadAnswersUseCaseProvider;
        this.exportQuestionnaireUseCaseProvider = exportQuestionnaireUseCaseProvider;
    }

    public static ExerciseViewModel_Factory create(Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider, Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider, Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider) {
        return new ExerciseViewModel_Factory(getQuestionnaireUseCaseProvider, uploadAnswersUseCaseProvider, exportQuestionnaireUseCaseProvider);
    }

    /**
     * Each argument has a distinct type, so reordering the view model's constructor without
     * updating this call fails to compile instead of silently swapping use cases.
     */
    public ExerciseViewModel get() {
        return new ExerciseViewModel(getQuestionnaireUseCaseProvider.get(), uploadAnswersUseCaseProvider.get(), exportQuestionnaireUseCaseProvider.get());
    }
}
