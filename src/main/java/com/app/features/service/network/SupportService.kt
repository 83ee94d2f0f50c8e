/*
 * Sends support emails through a Retrofit proxy created lazily from the unqualified Retrofit
 * binding.
 */
package com.app.features.service.network

import com.app.features.model.ServerResponse
import com.app.features.model.SupportBody
import com.app.features.service.network.api.SupportApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SupportService @Inject constructor(retrofit: Retrofit) : SupportApi {

    private val supportApi by lazy { retrofit.create(SupportApi::class.java) }

    /**
     * Only builds the request; nothing is sent until the returned Call runs.
     */
    override fun sendSupportEmail(supportBody: SupportBody): Call<ServerResponse> {
        return supportApi.sendSupportEmail(supportBody)
    }
}
