package com.app.features.service.network.api

import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.model.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Workbook answers kept per user. The get answers with a Body holding
 * {"questionnaire":[{"question_id":…,"answer_1":…}]} as a JSON string.
 */
interface QuestionnaireApi {

    @POST(GET_QUESTIONNAIRE)
    fun getQuestionnaire(@Body getQuestionnaireBody: QuestionnaireBody): Call<ServerResponse>

    @POST(SET_QUESTIONNAIRE)
    fun setQuestionnaire(@Body body: ExerciseData): Call<ServerResponse>

    companion object {
        private const val GET_QUESTIONNAIRE = "get-questionnaire"
        private const val SET_QUESTIONNAIRE = "set-questionnaire"
    }
}
