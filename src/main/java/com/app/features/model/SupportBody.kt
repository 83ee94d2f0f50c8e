/*
 * Carries a support request made of sender email, message text and device information.
 */
package com.app.features.model

data class SupportBody(val email: String,
                       val text: String,
                       val device_info: String)
