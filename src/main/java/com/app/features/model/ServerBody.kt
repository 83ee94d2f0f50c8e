package com.app.features.model

data class ServerBody(val ResponseCode: Int,
                      val Message: String,
                      val HasSubscription: Boolean? = false,
                      val email: String?,
                      val password: String?,
                      val AddSubscription: Boolean? = false,
                      val Subscription: ReceiptDetails?) {
    fun toRegistrationResponse(): RegistrationResponse {
        // Null HasSubscription becomes false, and null email or password become empty strings.
        return RegistrationResponse(ResponseCode, Message, HasSubscription ?: false, email ?: "", password ?: "")
    }

    fun toAddReceiptBody(): AddReceiptResponse {
        // AddSubscription and Subscription stay nullable and are passed through unchanged.
        return AddReceiptResponse(ResponseCode, Message, AddSubscription, Subscription)
    }


}
