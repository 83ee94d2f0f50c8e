/*
 * Sends questionnaire reads and writes through a Retrofit proxy built from the unqualified
 * Retrofit binding, so both share that instance's base URL and client.
 */
package com.app.features.service.network

import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.api.QuestionnaireApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class QuestionnaireService @Inject constructor(retrofit: Retrofit) : QuestionnaireApi {

    /**
     * Built on first access under Kotlin's synchronized lazy, so one proxy serves every later
     * call.
     */
    private val questionnaireApi by lazy { retrofit.create(QuestionnaireApi::class.java) }

    override fun getQuestionnaire(getQuestionnaireBody: QuestionnaireBody): Call<ServerResponse> {
        return questionnaireApi.getQuestionnaire(getQuestionnaireBody)
    }

    override fun setQuestionnaire(body: ExerciseData): Call<ServerResponse> {
        return questionnaireApi.setQuestionnaire(body)
    }
}
