/*
 * Passes a single String parameter straight to the network subscription repository's checkReceipt
 * and yields the resulting ServerResponse.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class CheckReceiptUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository.Network) :
    UseCase<ServerResponse, String>() {

    override suspend fun run(params: String) = subscriptionRepository.checkReceipt(params)
}
