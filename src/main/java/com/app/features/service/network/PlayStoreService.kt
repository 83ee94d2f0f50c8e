/*
 * Forwards purchase-history requests to a Retrofit proxy built from the google_clients Retrofit.
 */
package com.app.features.service.network

import com.app.features.service.network.api.PlayStoreApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class PlayStoreService @Inject constructor(@Named("google_clients") retrofit: Retrofit) : PlayStoreApi {

    private val playStoreApi by lazy { retrofit.create(PlayStoreApi::class.java) }

    /**
     * The headers map and other value pass through unchanged, and the raw ResponseBody is left for
     * the caller to parse and close.
     */
    override fun purchaseHistory(headers: Map<String, String>, other: Int?): Call<ResponseBody> {
        return playStoreApi.purchaseHistory(headers, other);
    }
}
