/*
 * Sends a QuestionnaireBody to the questionnaire network repository and returns the answer items
 * as a LiveData list inside an Either. The body is forwarded as given, with no checks here.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.AnswerItem
import com.app.features.model.QuestionnaireBody
import com.app.features.repository.QuestionnaireRepository
import javax.inject.Inject

class GetQuestionnaireUseCase @Inject constructor(
        private val questionnaireRepository: QuestionnaireRepository.Network
) : UseCase<LiveData<List<AnswerItem>>, QuestionnaireBody>() {
    override suspend fun run(params: QuestionnaireBody): Either<Failure, LiveData<List<AnswerItem>>> {
        return questionnaireRepository.getQuestionnaire(params)
    }
}
