/*
 * Turns Retrofit responses into typed results when their payload is a JSON string nested inside
 * the outer ServerResponse, and reads questionnaire answers out of a raw JSON string.
 * parseServerResponse decodes that nested string, which may be double-encoded, into a ServerBody
 * and wraps the outcome in Either; server error codes are carried in Failure.ServerFailure.
 * parseGetQuestionnaireData catches any parse failure and returns an empty list instead of
 * throwing.
 */
package com.app.features.service.network.util

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.AnswerItem
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Response

object Parser {
    /**
     * Expects the outer body field to hold a String on both paths. A success body is used in
     * preference to an error body, and a response with neither yields Failure.ServerError.
     */
    fun parseServerResponse(response: Response<ServerResponse>): Either<Failure, ServerResponse> {
        return if (response.body() != null) {
            // The body may arrive as an escaped, quoted JSON string; a quoted one is read as a JSON
            // string first. For example, "{\"a\":1}" becomes {"a":1}, and escapes inside values
            // stay intact.
            val bodyString = response.body()?.body as String
            val newBodyString =
                if (bodyString.startsWith("\"")) Gson().fromJson(bodyString, String::class.java) else bodyString

            // Overwrites the body field in place, so the returned ServerResponse carries a
            // ServerBody rather than the raw string.
            response.body()?.body = Gson().fromJson(newBodyString, ServerBody::class.java)

            Either.Right(response.body()!!)
        } else if (response.errorBody() != null) {
            // string() consumes the OkHttp error body, so it can be read only once per response.
            val bodyString = response.errorBody()?.string()
            // An empty error body, or one that is not JSON such as a gateway's error page, reads
            // as null.
            val serverResponse = try { Gson().fromJson(bodyString, ServerResponse::class.java) } catch (e: Exception) { null }

            // An error body with no nested string body gives no code or message, so it is reported
            // as a generic 500.
            if (serverResponse?.body !is String) {
                Either.Left(Failure.ServerFailure(500, "Internal Server Error"))
            } else {
                val serverBodyString = serverResponse.body as String
                val newBodyString =
                    if (serverBodyString.startsWith("\"")) Gson().fromJson(serverBodyString, String::class.java) else serverBodyString

                // Applies the same unquoting as the success path. A nested string that does not
                // parse as a ServerBody ends in Failure.ServerError rather than a coded failure.
                try {
                    serverResponse.body = Gson().fromJson(newBodyString, ServerBody::class.java)

                    return Either.Left(Failure.ServerFailure((serverResponse.body as ServerBody).responseCode, (serverResponse.body as ServerBody).message))
                } catch (e: Exception) {
                    return Either.Left(Failure.ServerError)
                }
            }
        } else Either.Left(Failure.ServerError)
    }

    fun parseGetQuestionnaireData(responseBody: String): MutableList<AnswerItem> {
        try {
            var jsonObject = JSONObject(responseBody)
            var jsonArraySurvey = jsonObject.getJSONArray("questionnaire")
            var quizList = mutableListOf<AnswerItem>()

            for (i in 0 until (jsonArraySurvey.length())) {
                var jsonObject = jsonArraySurvey.get(i) as JSONObject
                // optString gives "" for a missing key but the text "null" for a JSON null, and
                // the checks below turn "null" into "". A literal answer of "null" is cleared too.
                // For example, {"question_id":3,"answer_1":null,"answer_2":"Yes"} becomes
                // AnswerItem(3, "", "Yes", "", "", "").
                var answer1 = jsonObject.optString("answer_1")
                var answer2 = jsonObject.optString("answer_2")
                var answer3 = jsonObject.optString("answer_3")
                var answer4 = jsonObject.optString("answer_4")
                var answer5 = jsonObject.optString("answer_5")
                // getInt throws when question_id is absent or not numeric, as does the JSONObject
                // cast above for a non-object element. Either failure makes the catch below
                // discard the whole list, including items already parsed.
                var questionId = jsonObject.getInt("question_id")

                if (answer1 == "null") {
                    answer1 = ""
                }
                if (answer2 == "null") {
                    answer2 = ""
                }
                if (answer3 == "null") {
                    answer3 = ""
                }
                if (answer4 == "null") {
                    answer4 = ""
                }
                if (answer5 == "null") {
                    answer5 = ""
                }


                var item = AnswerItem(questionId, answer1, answer2, answer3, answer4, answer5)

                quizList.add(item)
            }

            return quizList
        } catch (e: Exception) {
            e.printStackTrace()
            return mutableListOf<AnswerItem>()
        }
    }


}
