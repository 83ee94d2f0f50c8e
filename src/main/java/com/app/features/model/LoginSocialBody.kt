/*
 * Bundles email and app name with optional tokens; emailManual defaults false, other extras null.
 */
package com.app.features.model

data class LoginSocialBody(
    val email: String,
    val emailManual: Boolean = false,
    val token: String? = null,
    val identityToken: String? = null,
    val app_name: String,
    val platform: String? = null,
    val type: String? = null,
    val date: String? = null
)
