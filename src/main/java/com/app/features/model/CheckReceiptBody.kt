package com.app.features.model

import com.google.gson.annotations.SerializedName

/**
 * Sent under the same key as AddReceiptBody's transaction_id.
 */
data class CheckReceiptBody(@SerializedName("transaction_id") val transactionId: String)
