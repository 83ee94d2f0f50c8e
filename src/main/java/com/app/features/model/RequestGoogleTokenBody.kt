/*
 * Holds a code and client credentials; callers may omit redirect_uri and grant_type, which have
 * defaults.
 */
package com.app.features.model

data class RequestGoogleTokenBody (
    val code : String,
    val client_id : String,
    val client_secret : String,
    val redirect_uri : String="",
    val grant_type : String="authorization_code"
)
