package com.app.features.model

/**
 * Google's OAuth token answer; only the access token is used.
 */
data class GoogleTokenResponse(val access_token: String?)
