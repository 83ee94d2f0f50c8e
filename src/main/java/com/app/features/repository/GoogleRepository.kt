/*
 * Sends a sign-in code to GoogleService and returns the parsed token reply inside an Either.
 * Offline gives Left(NetworkConnection), and an unsuccessful or empty reply gives
 * Left(ServerError). The call is synchronous and has to run off the main thread.
 */
package com.app.features.repository

import android.content.Context

import com.app.R
import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.exception.Failure.ServerError
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.platform.NetworkHandler
import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import com.app.features.service.network.GoogleService

import javax.inject.Inject

import retrofit2.Response

interface GoogleRepository {

    /**
     * Trades a Google sign-in server auth code for an access token, with the app's OAuth client id
     * and secret from resources.
     */
    class Network
    @Inject constructor(private val context: Context,
                        private val networkHandler: NetworkHandler,
                        private val googleService: GoogleService
    ) {

        fun requestToken(code: String): Either<Failure, GoogleTokenResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // Client id and secret are read from string resources on every call, so the
                    // injected Context must be able to resolve the app's resources.
                    val body = RequestGoogleTokenBody(
                        code = code,
                        client_id = context.getString(R.string.google_client_id),
                        client_secret = context.getString(R.string.google_client_secret)
                    )
                    // Blocks until Google answers; network exceptions are not caught here and
                    // reach the caller.
                    val response: Response<GoogleTokenResponse> = googleService.requestToken(body).execute()
                    // A successful reply is returned as is, even when access_token is null, so
                    // callers still have to check that field.
                    if (response.isSuccessful && response.body() != null) Right(response.body()!!) else Left(ServerError)
                }
                false -> Left(NetworkConnection)
            }
        }
    }
}
