package com.app.features.model

/**
 * addSubscription defaults to false but may still be null; subscription has no default.
 */
data class AddReceiptResponse(
  val responseCode: Int,
  var message: String,
  val addSubscription: Boolean? = false,
  val subscription: ReceiptDetails?
)
