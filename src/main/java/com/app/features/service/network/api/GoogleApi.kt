package com.app.features.service.network.api

import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Google's OAuth token endpoint: trades a sign-in server auth code for an access token.
 */
interface GoogleApi {

    @POST(TOKEN)
    fun requestToken(@Body requestTokenBody: RequestGoogleTokenBody): Call<GoogleTokenResponse>

    companion object {
        private const val TOKEN = "oauth2/v4/token"
    }
}
