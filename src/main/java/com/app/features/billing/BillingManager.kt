/*
 * Wraps the Play Billing client in one shared object. init stores the context and listener, builds
 * a client that reports purchases back to this object, and connects; a successful setup then loads
 * product details and owned purchases. Later requests pass through executeServiceRequest, which
 * runs them at once when the connected flag is set, or connects first and runs them on success.
 * Every result and error reaches the app only through BillingUpdatesListener. init must run before
 * the other members except getTrailDays and clear, because the lateinit fields below are read
 * everywhere else.
 */
package com.app.features.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BillingManager : PurchasesUpdatedListener {
    /**
     * Set to true only by a setup callback with an OK code, and cleared when the service
     * disconnects; executeServiceRequest reads it to decide whether to connect before running a
     * request.
     */
    var isServiceConnected = false
    /**
     * Reading this or the two fields below before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBillingClient: BillingClient
    lateinit var mUpdatesListener: BillingUpdatesListener
    lateinit var mContext: Context

    /**
     * setListener(this) routes purchase results from the billing flow to onPurchasesUpdated.
     * Pending purchases are enabled on the client, but processPurchases later acts only on
     * PURCHASED ones.
     */
    fun init(activity: Activity, updatesListener: BillingUpdatesListener) {
        this.mContext = activity
        mUpdatesListener = updatesListener
        mBillingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build()
        connectToPlayBillingService()
    }

    private fun connectToPlayBillingService() {
        // A client that already reports ready is left alone, and the initial queries are skipped.
        if (!mBillingClient.isReady) {
            startServiceConnection { querySkuDetails(); queryPurchases() }
        }
    }

    /**
     * runOnSuccess runs only after an OK setup. Any other code goes to handleError and the request
     * is dropped. A later disconnect only clears the flag, and the next request through
     * executeServiceRequest reconnects.
     */
    private fun startServiceConnection(runOnSuccess : () -> Unit) {
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true
                    runOnSuccess()
                } else {
                    handleError(result.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
            }
        })
    }

    /**
     * Turns a response code into a user-facing message. BILLING_UNAVAILABLE and DEVELOPER_ERROR
     * share one message, and any code not listed, OK included, gets the default message. Each
     * failure path in this object ends at onBillingError.
     */
    private fun handleError(responseCode: Int) {
        val message = when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                "Play Store service is not currently available! Please check back later!"
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                "Please check your internet connection!"
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                "Billing feature is not supported on your device"
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                "Billing service timeout occurred"
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                "Billing unavailable."
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                "Product is not available for purchase"
            }
            BillingClient.BillingResponseCode.ERROR -> {
                "Error during API action"
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                "Failure to purchase since item is already owned"
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                "Cancelled Purchase"
            }
            else -> {
                "Billing unavailable. Please check your device"
            }
        }

        mUpdatesListener.onBillingError(message)
    }

    /**
     * Runs two queries in sequence. In-app details are fetched first, and the subscription query
     * starts from inside that callback, so one map collects both kinds. If the same sku appears in
     * both lists, the subscription entry overwrites the in-app one.
     */
    fun querySkuDetails() {
        val inAppParam = SkuDetailsParams.newBuilder().apply {
            setSkusList(BillingConstants.getSkuList(BillingClient.SkuType.INAPP))
            setType(BillingClient.SkuType.INAPP)
        }
        val subsParam = SkuDetailsParams.newBuilder().apply {
            setSkusList(BillingConstants.getSkuList(BillingClient.SkuType.SUBS))
            setType(BillingClient.SkuType.SUBS)
        }
        executeServiceRequest {
            GlobalScope.launch {
                    mBillingClient.querySkuDetailsAsync(
                        inAppParam.build(),
                        object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(
                                inAppBillingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?
                            ) {
                                when (inAppBillingResult.responseCode) {
                                    BillingClient.BillingResponseCode.OK -> {
                                        // Created fresh for each in-app response and captured by
                                        // the nested subscription callback, which adds to it.
                                        val skuDetailsMap = HashMap<String, SkuDetails>()
                                        // A null or empty in-app list still leads to the
                                        // subscription query, starting with an empty map.
                                        if (!skuDetailsList.isNullOrEmpty()) {
                                            for (skuDetails in skuDetailsList) {
                                                skuDetails.sku.also { sku -> skuDetailsMap[sku] = skuDetails }
                                            }
                                        }

                                        mBillingClient.querySkuDetailsAsync(subsParam.build(),
                                            object : SkuDetailsResponseListener{
                                                override fun onSkuDetailsResponse(
                                                    subsBillingResult: BillingResult,
                                                    subsSkuList: MutableList<SkuDetails>?
                                                ) {
                                                    if (subsBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                                        // The listener receives the map only when the
                                                        // subscription list is non-empty. An OK subscription
                                                        // result with no items produces no callback, even if
                                                        // in-app details were found.
                                                        if (!subsSkuList.isNullOrEmpty()) {
                                                            for (skuDetails in subsSkuList) {
                                                                skuDetails.sku.also { sku ->
                                                                    skuDetailsMap[sku] = skuDetails
                                                                }
                                                            }
                                                            mUpdatesListener.onQuerySkuDetails(skuDetailsMap)
                                                        }
                                                    } else {
                                                        handleError(subsBillingResult.responseCode)
                                                    }
                                                }
                                            })
                                    }
                                    else -> {
                                        handleError(inAppBillingResult.responseCode)
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * Gathers owned purchases with the synchronous queryPurchases calls inside a coroutine.
     * GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so onQueryPurchases is
     * called off the main thread.
     */
    fun queryPurchases() {
        executeServiceRequest {
            GlobalScope.launch {
                var purchasesList: MutableList<Purchase> = ArrayList()

                // Query INAPP
                var result =
                    mBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
                var list = result.purchasesList
                // A null or empty list from either type adds nothing. The response code of each
                // result is not inspected.
                if (!list.isNullOrEmpty()) purchasesList.addAll(list)

                // Query SUBS
                result = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS)
                list = result.purchasesList
                if (!list.isNullOrEmpty()) purchasesList.addAll(list)

                // Always called once per query, possibly with an empty list; in-app purchases come
                // before subscriptions.
                mUpdatesListener.onQueryPurchases(purchasesList)
            }
        }
    }

    private fun executeServiceRequest(request : () -> Unit) {
        if (isServiceConnected) {
            request()
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(request)
        }
    }

    /**
     * An OK code with a null list also goes to handleError. OK has no branch there, so it maps to
     * the default message.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
        } else {
            handleError(billingResult.responseCode)
        }
    }

    /**
     * Only PURCHASED entries are handled; pending or unspecified ones are skipped silently. The
     * listener hears of each purchase before its acknowledgement is even requested.
     */
    private fun processPurchases(purchasesList: MutableList<Purchase>?) {
        purchasesList?.let {
            for (purchase in purchasesList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                    // Purchases that are already acknowledged are not acknowledged again, so
                    // reprocessing the same list only repeats the onPurchaseDone callback.
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                }
            }
        }
    }

    /**
     * The acknowledgement outcome is only logged and never reported to the listener. A failure
     * therefore leaves the purchase unacknowledged with no retry from this object.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        executeServiceRequest {
            GlobalScope.launch {
                    mBillingClient.acknowledgePurchase(
                        params,
                        object : AcknowledgePurchaseResponseListener {
                            override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // On success the logged value is just the OK code; failures
                                    // log the debug message instead.
                                    Log.d(
                                        "BillingManager",
                                        "onAcknowledgePurchaseResponse: ${billingResult.responseCode}"
                                    )
                                } else {
                                    Log.d(
                                        "BillingManager",
                                        "onAcknowledgePurchaseResponse: ${billingResult.debugMessage}"
                                    )
                                }
                            }
                        })
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        mUpdatesListener.onPurchaseDone(purchase)
    }

    /**
     * The return value of launchBillingFlow is not read. The purchase outcome arrives later
     * through onPurchasesUpdated.
     */
    fun initiatePurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails).build()

        executeServiceRequest {
            GlobalScope.launch {
                mBillingClient.launchBillingFlow(activity, params)
            }
        }
    }

    /**
     * Converts a period string into a day count, taking each month as 30 days and each week as 7.
     * For example, "P1M2W3D" becomes "1M2W3D"; the month part gives 30 and leaves "2W3D"; the week
     * part adds 14 and leaves "3D"; the day part adds 3, for a total of 47.
     */
    fun getTrailDays(period: String): Int{
        var string = period.replace("P", "")
        var days = 0
        if (string.contains("M")) {
            val months = string.substring(0, string.indexOf("M"))
            // Dropping the parsed month part leaves the week and day parts at the start of the
            // string, so the next substring begins at index 0.
            string = string.replace(months + "M", "")
            days = months.toInt() * 30
        }
        if (string.contains("W")) {
            val weeks = string.substring(0, string.indexOf("W"))
            string = string.replace(weeks + "W", "")
            days = days + weeks.toInt() * 7
        }
        // A string without M, W or D returns 0.
        if (string.contains("D")) {
            val trailDays = string.substring(0, string.indexOf("D"))
            days += trailDays.toInt()
        }
        return days
    }


    /**
     * The isInitialized check lets clear run before init without throwing. The connected flag is
     * left as it was.
     */
    fun clear() {
        if (::mBillingClient.isInitialized) {
            mBillingClient.endConnection()
        }
    }
}
