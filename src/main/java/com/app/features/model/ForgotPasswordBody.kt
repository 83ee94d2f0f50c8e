/*
 * Request body carrying an email address and an app name.
 */
package com.app.features.model

data class ForgotPasswordBody(val email: String, val app_name: String)
