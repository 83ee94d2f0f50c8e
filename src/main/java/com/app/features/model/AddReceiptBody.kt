/*
 * Immutable holder for a receipt's email, transaction, app and purchase identifiers.
 */
package com.app.features.model

data class AddReceiptBody(
  val email: String,
  val transaction_id: String,
  val app_name: String,
  val purchaseToken: String,
  val packageName: String,
  val subscriptionId: String
)
