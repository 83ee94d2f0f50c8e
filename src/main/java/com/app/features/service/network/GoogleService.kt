/*
 * Wraps the Google token endpoint in an injectable singleton whose calls go to a Retrofit proxy
 * built from the Retrofit bound as google_api.
 */
package com.app.features.service.network

import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import com.app.features.service.network.api.GoogleApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class GoogleService @Inject constructor(@Named("google_api") retrofit: Retrofit) : GoogleApi {

    private val googleApi by lazy { retrofit.create(GoogleApi::class.java) }

    /**
     * Returns an unsent Call; the caller must execute or enqueue it before any request goes out.
     */
    override fun requestToken(requestTokenBody: RequestGoogleTokenBody): Call<GoogleTokenResponse> {
        return googleApi.requestToken(requestTokenBody)
    }
}
