/*
 * Requests a password reset by passing the ForgotPasswordBody unchanged to the network auth
 * repository, and yields the server's ServerResponse.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class ForgotPasswordUseCase @Inject constructor(private val authRepository: AuthRepository.Network) :
    UseCase<ServerResponse, ForgotPasswordBody>() {

    override suspend fun run(params: ForgotPasswordBody) = authRepository.forgotPassword(params)
}
