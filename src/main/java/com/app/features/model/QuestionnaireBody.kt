/*
 * Pairs an email with a password, without LoginBody's app name.
 */
package com.app.features.model

data class QuestionnaireBody (
    val email: String,
    val password: String
)
