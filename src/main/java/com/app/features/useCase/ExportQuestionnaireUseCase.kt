/*
 * Passes an ExerciseData to the network questionnaire repository's exportQuestionnaire and returns
 * a LiveData<Boolean> whose value observers read later, not a direct result.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.interactor.UseCase
import com.app.features.model.ExerciseData
import com.app.features.repository.QuestionnaireRepository
import javax.inject.Inject

class ExportQuestionnaireUseCase @Inject constructor(private val questionnaireRepository: QuestionnaireRepository.Network) :
    UseCase<LiveData<Boolean>, ExerciseData>() {

    override suspend fun run(params: ExerciseData) = questionnaireRepository.exportQuestionnaire(params)
}
