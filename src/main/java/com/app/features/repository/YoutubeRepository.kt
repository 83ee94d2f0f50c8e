/*
 * Fetches a list of YouTube items through YoutubeService when the device is online. The result is
 * returned directly rather than as LiveData. Nothing is stored, so offline there is no fallback
 * list.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.exception.Failure.ServerError
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.platform.NetworkHandler
import com.app.features.model.YoutubeItem
import com.app.features.service.network.YoutubeService

import javax.inject.Inject

interface YoutubeRepository {


    interface INetworkDatabase {
        fun getYoutubeVideos() : Either<Failure, List<YoutubeItem>>
    }


    class NetworkDatabase
        @Inject constructor(private val networkHandler: NetworkHandler,
                            private val youtubeService: YoutubeService) : INetworkDatabase
    {
        override fun getYoutubeVideos(): Either<Failure, List<YoutubeItem>> {
            return when (networkHandler.isConnected()) {
                true -> {
                    return try {
                        val videos = youtubeService.scanYoutubeVideos()
                        // The service call's list is returned as is. An empty list still counts as
                        // success.
                        Right( videos)
                    }  catch (e:Exception)
                    {
                        // Any exception from the scan is reported as ServerError, not as a
                        // connection problem.
                        Left(ServerError)
                    }
                }
                false -> {
                    // Offline always fails, and the service is not called.
                    Left(NetworkConnection)
                }
            }
        }
    }
}
