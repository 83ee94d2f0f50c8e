/*
 * Fetches one page of Play Store purchase history and hands it back as raw text inside an Either.
 * Offline gives Left(NetworkConnection); a non-2xx reply or an empty body gives Left(ServerError);
 * parsing the text is left to the caller.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.exception.Failure.ServerError
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.platform.NetworkHandler
import com.app.features.service.network.PlayStoreService

import javax.inject.Inject

import okhttp3.ResponseBody
import retrofit2.Response

interface GoogleClientsRepository {

    interface INetwork {
        fun getPurchaseHistory(token: String, other: Int?) : Either<Failure, String>
    }

    /**
     * Reads one page of the Play Store purchase history as raw text; other is the page offset that
     * the previous page named, or null for the first page.
     */
    class Network
    @Inject constructor(private val networkHandler: NetworkHandler,
                        private val playStoreService: PlayStoreService
    ) : INetwork {

        override fun getPurchaseHistory(token: String, other: Int?): Either<Failure, String> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // The token goes into a bearer header, e.g. token abc becomes "Bearer abc".
                    val headers = mapOf("Authorization" to "Bearer $token")
                    // Blocks until the reply arrives; network exceptions are not caught here.
                    val response: Response<ResponseBody> = playStoreService.purchaseHistory(headers, other).execute()
                    // A 2xx reply with no body still counts as ServerError. string() reads the
                    // whole body into memory and closes it, so the body can be read only once.
                    if (response.isSuccessful && response.body() != null) Right(response.body()!!.string()) else Left(ServerError)
                }
                false -> Left(NetworkConnection)
            }
        }
    }
}
