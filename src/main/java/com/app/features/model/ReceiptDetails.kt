/*
 * Holds one purchase receipt's fields as an immutable value, with equality, copy and destructuring
 * generated by the data class.
 */
package com.app.features.model

/**
 * Only the cancellation and resume times and developerPayload have defaults, so callers may omit
 * them; every other field, nullable ones included, must be passed. Start and expiry times and the
 * micros price are Strings, unlike the Long? cancellation times.
 */
data class ReceiptDetails (
    val acknowledgementState : Int ,
    val autoRenewing : Boolean ,
    val autoResumeTimeMillis: Long? = 0,
    val cancelReason: Long? = 0,
    val countryCode : String ,
    val developerPayload: String? = "",
    val emailAddress : String? ,
    val expiryTimeMillis : String ,
    val familyName : String? ,
    val givenName : String? ,
    val kind : String ,
    val linkedPurchaseToken: String? ,
    val orderId : String ,
    val paymentState : Int ,
    val priceAmountMicros : String ,
    val priceCurrencyCode : String ,
    val profileId : String? ,
    val profileName : String? ,
    val purchaseType : Int ,
    val startTimeMillis : String ,
    val userCancellationTimeMillis: Long? = 0
)
