/*
 * Checks subscription status through the subscription network repository. It sends the String
 * params as given and returns the ServerResponse inside an Either without reading it.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class HasActiveSubscriptionUseCase @Inject constructor(
        private val subscriptionRepository: SubscriptionRepository.Network) : UseCase<ServerResponse, String>() {
    override suspend fun run(params: String): Either<Failure, ServerResponse> {
        return subscriptionRepository.hasActiveSubscription(params)
    }
}
