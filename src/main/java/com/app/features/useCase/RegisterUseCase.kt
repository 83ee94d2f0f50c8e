/*
 * Sends a RegisterBody to register on the injected AuthRepository.INetwork and returns its Either
 * of Failure or ServerResponse unchanged.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class RegisterUseCase @Inject constructor(private val authRepository: AuthRepository.INetwork) : UseCase<ServerResponse, RegisterBody>() {
    override suspend fun run(params: RegisterBody) = authRepository.register(params)
}
