/*
 * Holds one parsed server reply, with JSON keys mapped by Gson annotations or by field name for
 * email and password, and converts it into a registration result or a receipt-add result.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerBody(@SerializedName("ResponseCode") val responseCode: Int,
                      @SerializedName("Message") val message: String,
                      @SerializedName("HasSubscription") val hasSubscription: Boolean? = false,
                      val email: String?,
                      val password: String?,
                      @SerializedName("AddSubscription") val addSubscription: Boolean? = false,
                      @SerializedName("Subscription") val subscription: ReceiptDetails?) {
    /**
     * Null hasSubscription becomes false and null email or password becomes an empty string, so
     * RegistrationResponse receives non-null values.
     */
    fun toRegistrationResponse(): RegistrationResponse {
        return RegistrationResponse(responseCode, message, hasSubscription ?: false, email ?: "", password ?: "")
    }

    /**
     * Passes addSubscription and subscription through unchanged, nulls included.
     */
    fun toAddReceiptBody(): AddReceiptResponse {
        return AddReceiptResponse(responseCode, message, addSubscription, subscription)
    }


}
