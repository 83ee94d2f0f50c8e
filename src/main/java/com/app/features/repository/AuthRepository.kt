/*
 * Declares the account operations (email, Facebook, Google and Apple login, registration, password
 * reset) and a Retrofit implementation of them. Each operation yields an Either:
 * Left(NetworkConnection) when the device is offline, otherwise whatever
 * Parser.parseServerResponse makes of the executed response. Calls run synchronously with
 * execute(), so they block their thread and have to be made off the main thread.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.platform.NetworkHandler
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.UserService
import com.app.features.service.network.util.Parser

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Response

interface AuthRepository {

    /**
     * The contract callers depend on; Network below is the implementation injected by Dagger.
     */
    interface INetwork {
        fun login(loginBody: LoginBody) : Either<Failure, ServerResponse>
        fun loginFacebook(loginBody: LoginSocialBody) : Either<Failure, ServerResponse>
        fun loginGoogle(loginBody: LoginSocialBody) : Either<Failure, ServerResponse>
        fun loginApple(loginBody: LoginSocialBody) : Either<Failure, ServerResponse>
        fun register(registerBody: RegisterBody) : Either<Failure, ServerResponse>
        fun forgotPassword(forgotPasswordBody: ForgotPasswordBody) : Either<Failure, ServerResponse>
    }


    /**
     * Every call checks connectivity, executes synchronously, and lets Parser.parseServerResponse
     * turn the response into Right (its body swapped for a ServerBody) or a Failure.
     */
    class Network
    /**
     * Dagger builds each instance through AuthRepository_Network_Factory, passing these two
     * arguments in this order.
     */
    @Inject constructor(private val networkHandler: NetworkHandler,
                        private val userService : UserService
    ) : INetwork {

        override fun login(loginBody: LoginBody): Either<Failure, ServerResponse> = request { userService.login(loginBody) }

        override fun loginFacebook(loginBody: LoginSocialBody): Either<Failure, ServerResponse> = request { userService.loginFacebook(loginBody) }

        override fun loginGoogle(loginBody: LoginSocialBody): Either<Failure, ServerResponse> = request { userService.loginGoogle(loginBody) }

        override fun loginApple(loginBody: LoginSocialBody): Either<Failure, ServerResponse> = request { userService.loginApple(loginBody) }

        override fun register(registerBody: RegisterBody): Either<Failure, ServerResponse> = request { userService.register(registerBody) }

        override fun forgotPassword(forgotPasswordBody: ForgotPasswordBody): Either<Failure, ServerResponse> = request { userService.forgotPassword(forgotPasswordBody) }

        // Shared by all six operations: the lambda is invoked only after the connectivity check
        // passes, so no Call is built at all while offline.
        private fun request(call: () -> Call<ServerResponse>): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // Blocks until the server answers; an IOException such as a timeout is not
                    // caught here and propagates to the caller.
                    val response: Response<ServerResponse> = call().execute()
                    Parser.parseServerResponse(response)
                }
                // Offline is reported as a value, not an exception, so callers can branch on it
                // like any other failure.
                false -> Left(NetworkConnection)
            }
        }
    }
}
