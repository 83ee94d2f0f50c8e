package com.app.features.model

/**
 * AddSubscription defaults to false but may still be null; Subscription has no default.
 */
data class AddReceiptResponse(
  val ResponseCode: Int,
  var Message: String,
  val AddSubscription: Boolean? = false,
  val Subscription: ReceiptDetails?
)
