package com.app.features.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Receives BillingManager's results: errors, SKU details, owned purchases and completed purchases.
 */
interface BillingUpdatesListener {
    fun onBillingError(message: String)
    fun onQuerySkuDetails(skuMap: Map<String, SkuDetails>)
    fun onQueryPurchases(purchases: List<Purchase>)
    fun onPurchaseDone(purchase: Purchase)
}
