/*
 * Passes a LoginBody to the auth network repository's login and returns its Either of Failure or
 * ServerResponse unchanged.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.LoginBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class LoginUseCase @Inject constructor(private val authRepository: AuthRepository.Network)
    : UseCase<ServerResponse, LoginBody>() {

    override suspend fun run(params: LoginBody) = authRepository.login(params)
}
