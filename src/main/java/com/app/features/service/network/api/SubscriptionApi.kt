/*
 * Declares the Retrofit endpoints for subscription status and purchase receipts. Each method POSTs
 * its body object to a fixed path and returns an unexecuted Call<ServerResponse>, so nothing is
 * sent until the caller executes or enqueues it.
 */
package com.app.features.service.network.api

import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionApi {
    @POST(HAS_ACTIVE_SUBSCRIPTION)
    fun hasActiveSubscription(@Body hasActiveSubscriptionBody: HasActiveSubscriptionBody): Call<ServerResponse>

    @POST(CHECK_RECEIPT)
    fun checkReceipt(@Body checkReceiptBody: CheckReceiptBody): Call<ServerResponse>

    @POST(ADD_RECEIPT)
    fun addReceipt(@Body addReceiptBody: AddReceiptBody): Call<ServerResponse>

    @POST(ADD_SUBSCRIPTION)
    fun addSubscription(@Body addSubscriptionBody: AddSubscriptionBody): Call<ServerResponse>

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. They
     * are const because annotation arguments must be compile-time constants.
     */
    companion object {
        private const val HAS_ACTIVE_SUBSCRIPTION = "has-active-subscription"
        private const val CHECK_RECEIPT = "check-receipt-android"
        private const val ADD_RECEIPT = "add-receipt-android-v2"
        private const val ADD_SUBSCRIPTION = "add-subscription"
    }
}
