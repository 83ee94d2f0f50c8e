package com.app.features.service.network.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Play's purchase history, read raw: its Retrofit has no converter. A page that has more names
 * the next one as "purchaseHistory?o=N", which goes back in as other.
 */
interface PlayStoreApi {

    @GET(PURCHASE_HISTORY)
    fun purchaseHistory(@HeaderMap headers: Map<String, String>, @Query("o") other: Int?): Call<ResponseBody>

    companion object {
        private const val PURCHASE_HISTORY = "fdfe/purchaseHistory"
    }
}
