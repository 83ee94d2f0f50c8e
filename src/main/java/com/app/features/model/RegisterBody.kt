/*
 * Holds the email and password pair, both required and non-null.
 */
package com.app.features.model

data class RegisterBody(
    val email: String,
    val password: String
)
