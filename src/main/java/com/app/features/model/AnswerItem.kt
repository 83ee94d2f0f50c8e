package com.app.features.model

import com.google.gson.annotations.SerializedName

/**
 * The answers to one workbook question; the adapter edits them in place before they are saved.
 */
data class AnswerItem(
    @SerializedName("question_id") val questionId: Int,
    var answer_1: String = "",
    var answer_2: String = "",
    var answer_3: String = "",
    var answer_4: String = "",
    var answer_5: String = ""
)
