package com.app.features.model

/**
 * A user's workbook answers, one AnswerItem per question.
 */
data class ExerciseData(var email: String, val answers: List<AnswerItem>)
