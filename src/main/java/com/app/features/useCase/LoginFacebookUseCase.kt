/*
 * Forwards a LoginSocialBody to the auth network repository's loginFacebook. The expression body
 * takes its Either of Failure or ServerResponse type from that call.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.LoginSocialBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class LoginFacebookUseCase @Inject constructor(private val authRepository: AuthRepository.Network)
    : UseCase<ServerResponse, LoginSocialBody>() {

    override suspend fun run(params: LoginSocialBody) = authRepository.loginFacebook(params)
}
