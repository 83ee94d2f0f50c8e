/*
 * Fetches, submits and exports questionnaire data. Network work goes through a connectivity check
 * and a blocking Retrofit call on the calling thread, and the outcome is reported as an Either
 * whose left side is a Failure. Fetched answers are parsed from the response body text by Parser.
 * Export goes to ExportManager and skips the connectivity check entirely. Successful results are
 * wrapped in a MutableLiveData that already holds its value, so observers get it at once.
 */
package com.app.features.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.exception.Failure.ServerError
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.platform.NetworkHandler
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.QuestionnaireService
import com.app.features.service.network.util.Parser
import com.app.features.util.ExportManager

import javax.inject.Inject

import retrofit2.Response

interface QuestionnaireRepository {

    /**
     * Every operation returns either a Failure or a LiveData that carries one ready value. Callers
     * must check the Left case before observing anything.
     */
    interface INetwork {
        fun getQuestionnaire(questionnaireBody: QuestionnaireBody) : Either<Failure, LiveData<List<AnswerItem>>>
        fun setQuestionnaire(exerciseData: ExerciseData) : Either<Failure, LiveData<Boolean>>
        fun exportQuestionnaire(exerciseData: ExerciseData) : Either<Failure, LiveData<Boolean>>
    }


    class Network
        @Inject constructor(private val networkHandler: NetworkHandler,
                            private val questionnaireService : QuestionnaireService,
                            private val exportManager: ExportManager
        ) : QuestionnaireRepository.INetwork {
        // Export is local work, so it never checks connectivity and never returns Left. Whatever
        // Boolean ExportManager.export produces becomes the LiveData value, and any exception it
        // throws reaches the caller.
        override fun exportQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<Boolean>> {
            return Right(MutableLiveData<Boolean>(exportManager.export(exerciseData)))
        }

        override fun getQuestionnaire(questionnaireBody: QuestionnaireBody): Either<Failure, LiveData<List<AnswerItem>>> {
            return when (networkHandler.isConnected()) {
                true -> {
                    val request = questionnaireService.getQuestionnaire(questionnaireBody)
                    // execute() runs the request synchronously, so this must not run on the main
                    // thread. An IOException from the transport is not caught here and reaches the
                    // caller.
                    val response: Response<ServerResponse> = request.execute()
                    return if (response.isSuccessful) {
                        // A missing body fails the cast and throws
                        Right(MutableLiveData<List<AnswerItem>>(Parser.parseGetQuestionnaireData(response.body()?.body as String)))
                    } else {
                        // Any status outside 200–299 lands here, for example a 404 or a 500. The
                        // body is not parsed in that case.
                        Left(ServerError)
                    }
                }
                false -> Left(NetworkConnection)
            }
        }

        override fun setQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<Boolean>> {
            return when (networkHandler.isConnected()) {
                true -> {
                    val response: Response<ServerResponse> = questionnaireService.setQuestionnaire(exerciseData).execute()
                    // HTTP errors are not turned into a Failure here. A 500 response gives Right
                    // with false, and only a missing connection gives Left.
                    Right(MutableLiveData<Boolean>( response.isSuccessful))
                }
                false -> Left(NetworkConnection)
            }
        }
    }
}
