/*
 * Asks the network Google clients repository for purchase history and returns it as a String in an
 * Either, with Failure on the left.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.repository.GoogleClientsRepository
import javax.inject.Inject

class GetPurchaseHistoryUseCase @Inject constructor(
        private val googleClientsRepository: GoogleClientsRepository.Network) : UseCase<String, GetPurchaseHistoryUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, String> {
        return googleClientsRepository.getPurchaseHistory(params.token, params.other)
    }

    /**
     * Bundles the token with an optional Int that defaults to null, so callers may leave it out.
     */
    data class Params(
            val token: String,
            val other: Int? = null)
}
