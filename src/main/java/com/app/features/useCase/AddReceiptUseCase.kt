/*
 * Forwards a purchase receipt to the network subscription repository's addReceipt, passing the six
 * Params fields positionally in declaration order, and yields a ServerResponse.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class AddReceiptUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository.Network) :
    UseCase<ServerResponse, AddReceiptUseCase.Params>() {

    override suspend fun run(params: Params) =
        subscriptionRepository.addReceipt(
            params.email, params.transactionId, params.appName, params.purchaseToken, params.packageName,
            params.skuName)

    /**
     * All six fields are non-null Strings, and run names each one explicitly, so their order here
     * does not affect the call.
     */
    data class Params(
        val email: String,
        val transactionId: String,
        val appName: String,
        val purchaseToken: String,
        val packageName: String,
        val skuName: String)
}
