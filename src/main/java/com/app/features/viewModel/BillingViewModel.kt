/*
 * Turns BillingManager callbacks into LiveData for the screens and reports completed purchases to
 * the server. initBilling registers this object as BillingManager's listener and stores the app
 * name that every server body carries. SKU details arrive in onQuerySkuDetails, which caches them
 * in mSkuMap and posts formatted prices; makePurchase reads that cache, so it only works after
 * details have arrived. onPurchaseDone and checkReceiptForPurchase both send receipts through
 * addReceiptToServer. onCleared releases BillingManager.
 */
package com.app.features.viewModel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.app.R
import com.app.core.platform.BaseViewModel
import com.app.features.billing.BillingConstants
import com.app.features.billing.BillingManager
import com.app.features.billing.BillingUpdatesListener
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.ServerBody
import com.app.features.useCase.AddReceiptUseCase
import com.app.features.useCase.AddSubscriptionUseCase
import com.app.features.useCase.CheckReceiptUseCase
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BillingViewModel @Inject constructor(
    private val checkReceiptUseCase: CheckReceiptUseCase,
    private val addReceiptUseCase: AddReceiptUseCase,
    private val addSubscriptionUseCase: AddSubscriptionUseCase
) : BaseViewModel(), BillingUpdatesListener {

    val monthlyPrice = MutableLiveData<String>()
    val yearlyPrice = MutableLiveData<String>()
    val yearlyPerMonthPrice = MutableLiveData<String>()
    val yearlySavePercent = MutableLiveData<String>()
    val foreverPrice = MutableLiveData<String>()
    val freeTrail = MutableLiveData<String>()
    val billingLoaded = MutableLiveData<Boolean>()
    val billingError = MutableLiveData<String>()

    /**
     * findPurchaseItem reads this event's current value, so it sees only purchases already
     * delivered from onQueryPurchases.
     */
    val purchasesList = SingleLiveEvent<List<Purchase>>()
    val purchasesLoaded = SingleLiveEvent<Boolean>()
    val purchaseSuccess = MutableLiveData<Boolean>(false)

    /**
     * Empty until onQuerySkuDetails runs; until then makePurchase reports "No details for that
     * sku." for every SKU.
     */
    var mSkuMap: Map<String, SkuDetails> = mapOf()

    /**
     * Stays empty until initBilling runs, and is sent as the app name in every subscription and
     * receipt request.
     */
    private var appName = ""

    fun initBilling(activity: Activity) {
        BillingManager.init(activity, this)
        appName = activity.getString(R.string.app_name_server)
    }

    override fun onBillingError(message: String) {
        billingError.postValue(message)
    }

    /**
     * If a key is missing from the map, the safe calls make both the price and the currency null
     * for that entry.
     */
    override fun onQuerySkuDetails(skuMap: Map<String, SkuDetails>) {
        mSkuMap = skuMap
        val monthlyDetails = skuMap["monthly04"]
        monthlyPrice.postValue(
            formatPrice(
                monthlyDetails?.getActualPrice(),
                monthlyDetails?.priceCurrencyCode
            )
        )

        val yearlyDetails = skuMap["yearly03"]
        yearlyPrice.postValue(
            formatPrice(
                yearlyDetails?.getActualPrice(),
                yearlyDetails?.priceCurrencyCode
            )
        )
        // The yearly price is spread over 12 months: 59.99 / 12 = 4.99916, which formatPrice shows
        // as "5.00".
        val perMonthPrice = yearlyDetails?.getActualPrice()?.div(12)
        yearlyPerMonthPrice.postValue(
            formatPrice(
                perMonthPrice,
                yearlyDetails?.priceCurrencyCode
            )
        )

        // getActualPrice on a non-null SKU never returns null, so this branch runs only when both
        // the monthly and yearly SKUs are present. Example: 1 - 4.99916 / 9.99 = 0.49958, and ×100
        // truncated by toInt gives "Save 49%".
        if (monthlyDetails?.getActualPrice() != null && perMonthPrice != null) {
            yearlySavePercent.postValue(
                String.format(
                    "Save %d%s",
                    (100 * (1 - perMonthPrice / monthlyDetails.getActualPrice())).toInt(),
                    "%"
                )
            )
        }

        val foreverDetails = skuMap["forever"]
        foreverPrice.postValue(
            formatPrice(
                foreverDetails?.getActualPrice(),
                foreverDetails?.priceCurrencyCode
            )
        )

        // With no trial period an empty string is posted. Otherwise the number of days picks the
        // wording, for example "1 Day Free Trial" or "7 Days Free Trial".
        if (yearlyDetails?.freeTrialPeriod.isNullOrEmpty())
            freeTrail.postValue("")
        else {
            val trailDays =
                BillingManager.getTrailDays(yearlyDetails?.freeTrialPeriod ?: "")
            freeTrail.postValue(
                String.format(
                    "%d %s Free Trial", trailDays, if (trailDays == 1) {
                        "Day"
                    } else {
                        "Days"
                    }
                )
            )
        }

        // Posted last, after every price value has been posted in this callback.
        billingLoaded.postValue(true)
    }

    override fun onQueryPurchases(purchases: List<Purchase>) {
        purchasesList.postValue(purchases)
        purchasesLoaded.postValue(true)
    }

    /**
     * The subscription is sent only when an email is stored, but the receipt is always sent.
     * purchaseSuccess is posted at once, without waiting for either server result.
     */
    override fun onPurchaseDone(purchase: Purchase) {
        // The date is formatted in the device's default locale and time zone.
        val purchaseDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(Date(purchase.purchaseTime))
        val type = BillingConstants.getTypeOfSkuForServer(purchase.sku)
        if (AppPreferences.email.orEmpty().isNotEmpty())
            addSubscriptionUseCase(
                AddSubscriptionBody(
                    AppPreferences.email.orEmpty(),
                    AppPreferences.pass.orEmpty(),
                    purchaseDate,
                    type.toString(),
                    appName,
                    "1",
                    purchase.purchaseToken,
                    purchase.packageName,
                    purchase.sku
                )
            )

        addReceiptToServer(purchase)

        purchaseSuccess.postValue(true)
    }

    fun makePurchase(activity: Activity, sku: String) {
        val skuDetails = mSkuMap[sku]
        if (skuDetails != null) {
            // BillingManager needs the cached SkuDetails object, not only the SKU string, to start
            // the flow.
            BillingManager.initiatePurchaseFlow(activity, skuDetails)
        } else {
            onBillingError("No details for that sku.")
        }
    }

    /**
     * Converts micros to currency units: 9,990,000 becomes 9.99. A null receiver or null micros
     * gives 0.0.
     */
    private fun SkuDetails?.getActualPrice(): Double {
        return (this?.priceAmountMicros?.toDouble()
            ?.times(1.0))?.div(1000000.0)
            ?: 0.0
    }

    /**
     * String.format without a locale uses the default one, so 9.99 with "USD" gives "9.99 USD", or
     * "9,99 USD" under a comma-decimal locale.
     */
    private fun formatPrice(price: Double?, priceCurrencyCode: String?): String {
        return String.format(
            "%.2f %s",
            price,
            priceCurrencyCode
        )
    }

    /**
     * Returns the first purchase in list order whose SKU is in the full SKU list and whose state
     * is PURCHASED. It returns null if no list has been posted yet or nothing matches.
     */
    fun findPurchaseItem(): Purchase? {
        purchasesList.value?.forEach {
            if (BillingConstants.getFullSkuList().contains(it.sku) && it.purchaseState == Purchase.PurchaseState.PURCHASED)
                return it
        }
        return null
    }

    fun checkReceiptForPurchase(purchase: Purchase) {
        // The server is queried by order ID. Only response code 27 leads to re-sending the
        // receipt; other codes are ignored, and failures go to handleFailure.
        checkReceiptUseCase(purchase.orderId) {
            it.fold(::handleFailure) {
                if ((it.body as? ServerBody)?.responseCode == 27) {
                    addReceiptToServer(purchase)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the BillingManager that initBilling set up with this listener.
        BillingManager.clear()
    }

    private fun addReceiptToServer(purchase: Purchase) {
        addReceiptUseCase(
            AddReceiptUseCase.Params(
                AppPreferences.email.orEmpty(),
                purchase.orderId,
                appName,
                purchase.purchaseToken,
                purchase.packageName,
                purchase.sku
            )
        ) {
            it.fold(::handleFailure) {
                val purchaseDate = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(Date(purchase.purchaseTime))
                // All follow-up work, the conditional subscription call and the analytics event,
                // happens only for response code 18.
                if ((it.body as? ServerBody)?.responseCode == 18) {
                    val type = BillingConstants.getTypeOfSkuForServer(purchase.sku)
                    val response = (it.body as ServerBody).toAddReceiptBody()
                    // The subscription is added only when the response includes an addSubscription
                    // part and the stored email is not blank.
                    if ((response.addSubscription != null) && AppPreferences.email
                            .orEmpty().isNotBlank()
                    ) {
                        addSubscriptionUseCase(
                            AddSubscriptionBody(
                                AppPreferences.email.orEmpty(),
                                AppPreferences.pass.orEmpty(),
                                purchaseDate,
                                type.toString(),
                                appName,
                                "1",
                                purchase.purchaseToken,
                                purchase.packageName,
                                purchase.sku
                            )
                        )
                    }

                    val bundle = Bundle()
                    // A code 18 response is expected to contain a subscription; the !! makes its
                    // absence throw.
                    val subscription = response.subscription!!
                    // A paymentState of 2 is what the event reports as a trial.
                    val isTrial = subscription.paymentState == 2
                    bundle.putString("product_id", purchase.sku)
                    bundle.putInt("duration", type)
                    bundle.putString("transaction_id", purchase.orderId)
                    bundle.putBoolean("is_trial", isTrial)
                    bundle.putString("purchase_date", getDate(subscription.startTimeMillis.toLong()))
                    bundle.putString("expires_date", getDate(subscription.expiryTimeMillis.toLong()))
                    // The server gives the price in micros, so 4,990,000 is reported as 4.99.
                    bundle.putDouble("price", subscription.priceAmountMicros.toLong() / 1000000.0)
                    bundle.putString("currency", subscription.priceCurrencyCode)
                    bundle.putString("install_date", AppPreferences.installDate)

                    AnalyticsManager.trackCustomEvent("in_app_purchase_custom_android", bundle)
                }
            }
        }
    }

    /**
     * Uses the default locale and time zone. hh is the 12-hour clock hour, so 13:05 prints as
     * 01:05.
     */
    private fun getDate(milliSeconds: Long): String {
        val formatter = SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }
}
