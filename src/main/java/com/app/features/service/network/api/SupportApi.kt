/*
 * Retrofit interface whose only call posts a SupportBody to "support", resolved against the base
 * URL of the Retrofit that creates it.
 */
package com.app.features.service.network.api

import com.app.features.model.ServerResponse
import com.app.features.model.SupportBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends a message to support.
 */
interface SupportApi {

    @POST(SUPPORT)
    fun sendSupportEmail(@Body supportBody: SupportBody): Call<ServerResponse>

    companion object {
        private const val SUPPORT = "support"
    }
}
