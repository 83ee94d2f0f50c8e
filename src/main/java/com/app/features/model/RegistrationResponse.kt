package com.app.features.model

/**
 * Message alone is a var, so it can be replaced after construction.
 */
data class RegistrationResponse(
    val ResponseCode : Int,
    var Message : String,
    val HasSubscription: Boolean,
    val email: String,
    val password: String
)
