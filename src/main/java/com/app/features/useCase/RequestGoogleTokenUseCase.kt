/*
 * Passes a String to the Google network repository's requestToken. It returns the
 * GoogleTokenResponse result, with its type inferred from the expression body, unchanged.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.GoogleTokenResponse
import com.app.features.repository.GoogleRepository
import javax.inject.Inject

class RequestGoogleTokenUseCase @Inject constructor(private val googleRepository: GoogleRepository.Network)
    : UseCase<GoogleTokenResponse, String>() {

    override suspend fun run(params: String) = googleRepository.requestToken(params)
}
