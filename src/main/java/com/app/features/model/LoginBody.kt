/*
 * Bundles email, password and app name, with platform, type and date optional.
 */
package com.app.features.model

data class LoginBody(
    val email: String,
    val password: String,
    val app_name: String,
    val platform: String? = null,
    val type: String? = null,
    val date: String? = null,
)
