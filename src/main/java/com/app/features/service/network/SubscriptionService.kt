/*
 * Groups the subscription and receipt endpoints behind one injectable singleton that forwards each
 * method to a Retrofit proxy from the unqualified Retrofit binding. Every method returns an unsent
 * Call carrying a ServerResponse, so executing it and reading the result falls to the caller.
 */
package com.app.features.service.network

import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.api.SubscriptionApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SubscriptionService @Inject constructor(retrofit: Retrofit) : SubscriptionApi {

    /**
     * Created on first use, so injecting the service costs nothing until a request is made.
     */
    private val subscriptionApi by lazy { retrofit.create(SubscriptionApi::class.java) }

    override fun addSubscription(addSubscriptionBody: AddSubscriptionBody): Call<ServerResponse> {
        return subscriptionApi.addSubscription(addSubscriptionBody)
    }

    override fun hasActiveSubscription(hasActiveSubscriptionBody: HasActiveSubscriptionBody): Call<ServerResponse> {
        return subscriptionApi.hasActiveSubscription(hasActiveSubscriptionBody)
    }

    override fun addReceipt(addReceiptBody: AddReceiptBody): Call<ServerResponse> {
        return subscriptionApi.addReceipt(addReceiptBody)
    }

    override fun checkReceipt(checkReceiptBody: CheckReceiptBody): Call<ServerResponse> {
        return subscriptionApi.checkReceipt(checkReceiptBody)
    }

}
