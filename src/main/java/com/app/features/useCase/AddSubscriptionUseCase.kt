/*
 * Passes an AddSubscriptionBody unchanged to the network subscription repository's
 * addSubscription, so the caller builds the full request body itself and gets back a
 * ServerResponse.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class AddSubscriptionUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository.Network) :
    UseCase<ServerResponse, AddSubscriptionBody>() {

    override suspend fun run(params: AddSubscriptionBody) = subscriptionRepository.addSubscription(params)
}
