/*
 * Sends a support message through SupportService after a connectivity check. The request runs
 * synchronously, and the outcome comes back as an Either holding a ready LiveData flag.
 */
package com.app.features.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.platform.NetworkHandler
import com.app.features.model.ServerResponse
import com.app.features.model.SupportBody
import com.app.features.service.network.SupportService

import javax.inject.Inject

import retrofit2.Response

interface SupportRepository {

    interface INetwork {
        fun sendSupportEmail(body: SupportBody) : Either<Failure, LiveData<Boolean>>
    }

    class Network
    @Inject constructor(private val networkHandler: NetworkHandler,
                        private val supportService : SupportService
    ) : INetwork {

        override fun sendSupportEmail(body: SupportBody): Either<Failure, LiveData<Boolean>> {
            return when (networkHandler.isConnected()) {
                true -> {
                    val request = supportService.sendSupportEmail(body)
                    val response: Response<ServerResponse> = request.execute()
                    // Success means an HTTP status from 200 to 299. A 500 reply still gives Right
                    // with false, so callers must read the flag as well as the Either side.
                    return Right(MutableLiveData<Boolean>( response.isSuccessful))
                }
                false -> Left(NetworkConnection)
            }
        }
    }
}
