/*
 * Sends subscription and purchase-receipt requests to the backend through SubscriptionService.
 * Every method follows the same three steps. Without connectivity it returns
 * Left(NetworkConnection) and sends nothing. Otherwise it builds the request body, runs the
 * Retrofit call synchronously, and hands the raw Response to Parser.parseServerResponse. That
 * parser alone decides whether the caller gets a ServerResponse or a Failure. Unlike the other
 * repositories here, results are plain values rather than LiveData.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.platform.NetworkHandler
import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.SubscriptionService
import com.app.features.service.network.util.Parser

import javax.inject.Inject

import retrofit2.Response

interface SubscriptionRepository {

    interface INetwork {
        fun addSubscription(addSubscriptionBody : AddSubscriptionBody) : Either<Failure, ServerResponse>
        fun hasActiveSubscription(email: String) : Either<Failure, ServerResponse>
        /**
         * These six strings go into one AddReceiptBody. skuName travels as the body's
         * subscriptionId field.
         */
        fun addReceipt(email: String, transactionId: String, appName : String, purchaseToken : String, packageName : String, skuName: String) : Either<Failure, ServerResponse>
        fun checkReceipt(transactionId: String) : Either<Failure, ServerResponse>
    }


    /**
     * No exception from execute() is caught in this class. A transport error that happens after
     * the connectivity check reaches the caller unconverted.
     */
    class Network
    @Inject constructor(private val networkHandler: NetworkHandler,
                        private val service : SubscriptionService
    ) : INetwork {

        override fun addSubscription(addSubscriptionBody : AddSubscriptionBody): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    val request = service.addSubscription(addSubscriptionBody)
                    // This blocks until the server answers, so callers must be off the main
                    // thread.
                    val response: Response<ServerResponse> = request.execute()
                    // How a non-2xx status or an empty body is classified is left to the parser.
                    // This class only covers the offline case.
                    Parser.parseServerResponse(response)
                }
                false -> Left(NetworkConnection)
            }
        }

        override fun hasActiveSubscription(email: String): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // Only the email is sent, wrapped in a HasActiveSubscriptionBody.
                    val request = service.hasActiveSubscription(HasActiveSubscriptionBody(email = email))
                    val response: Response<ServerResponse> = request.execute()
                    Parser.parseServerResponse(response)
                }
                false -> Left(NetworkConnection)
            }
        }

        override fun addReceipt(
            email: String,
            transactionId: String,
            appName : String,
            purchaseToken : String,
            packageName : String,
            skuName: String
        ) : Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // Parameter names are renamed on the way into the body: transactionId goes to
                    // transaction_id, appName to app_name, and skuName to subscriptionId.
                    val request = service.addReceipt(
                        AddReceiptBody(
                            email = email,
                            transaction_id = transactionId,
                            app_name = appName,
                            purchaseToken = purchaseToken,
                            packageName = packageName,
                            subscriptionId = skuName
                        )
                    )
                    val response: Response<ServerResponse> = request.execute()
                    Parser.parseServerResponse(response)
                }
                false -> Left(NetworkConnection)
            }
        }

        override fun checkReceipt(transactionId: String): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected()) {
                true -> {
                    // Only the transaction id is sent. Email and token are not part of this check.
                    val request = service.checkReceipt(CheckReceiptBody(transactionId = transactionId))
                    val response: Response<ServerResponse> = request.execute()
                    Parser.parseServerResponse(response)
                }
                false -> Left(NetworkConnection)
            }
        }
    }
}
