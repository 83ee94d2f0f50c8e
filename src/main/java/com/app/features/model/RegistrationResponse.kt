package com.app.features.model

/**
 * message alone is a var, so it can be replaced after construction.
 */
data class RegistrationResponse(
    val responseCode : Int,
    var message : String,
    val hasSubscription: Boolean,
    val email: String,
    val password: String
)
