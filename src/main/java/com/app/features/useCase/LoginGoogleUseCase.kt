/*
 * Forwards a LoginSocialBody to the auth network repository's loginGoogle. The expression body
 * takes its Either of Failure or ServerResponse type from that call.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.LoginSocialBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class LoginGoogleUseCase @Inject constructor(private val authRepository: AuthRepository.Network)
    : UseCase<ServerResponse, LoginSocialBody>() {

    override suspend fun run(params: LoginSocialBody) = authRepository.loginGoogle(params)
}
