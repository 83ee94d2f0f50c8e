/*
 * Uploads ExerciseData through the questionnaire network repository's setQuestionnaire and returns
 * a LiveData Boolean in an Either for the caller to observe. Nothing is validated here.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ExerciseData
import com.app.features.repository.QuestionnaireRepository
import javax.inject.Inject

class UploadAnswersUseCase @Inject constructor(private val questionnaireRepository: QuestionnaireRepository.Network) :
    UseCase<LiveData<Boolean>, ExerciseData>() {
    override suspend fun run(params: ExerciseData): Either<Failure, LiveData<Boolean>> {
        return questionnaireRepository.setQuestionnaire(params)
    }
}
