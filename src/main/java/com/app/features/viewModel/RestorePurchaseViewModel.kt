/*
 * Requests purchase history page after page, joins the raw page texts into one string and posts it
 * once through allPurchasesResponse; it can also report a restored subscription to the server.
 * queryCall and responseBuilder carry the paging state across the recursive calls, and each next
 * page is requested only from inside the previous page's callback.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.AddSubscriptionBody
import com.app.features.useCase.AddSubscriptionUseCase
import com.app.features.useCase.GetPurchaseHistoryUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.SingleLiveEvent
import javax.inject.Inject

class RestorePurchaseViewModel @Inject constructor(
    private val addSubscriptionUseCase: AddSubscriptionUseCase,
    private val getPurchaseHistoryUseCase: GetPurchaseHistoryUseCase
) : BaseViewModel() {

    var queryCall: Int? = null
    var responseBuilder = StringBuilder()
    val allPurchasesResponse = SingleLiveEvent<String>()

    fun addSubscription(email: String, purchaseDate: String, appName: String) {
        addSubscriptionUseCase.invoke(
            AddSubscriptionBody(
                email,
                AppPreferences.pass.orEmpty(),
                purchaseDate,
                "9",
                appName,
                "1",
                null,
                null,
                null
            )
        )
        AppPreferences.alreadyRestorePurchaseAddedToServer = true
    }

    // Pages through the purchase history until no further page offset is found
    fun getPurchaseHistory(token: String) {
        getPurchaseHistoryUseCase.invoke(GetPurchaseHistoryUseCase.Params(token, queryCall)) {
            it.fold(
                {
                    // On failure the text gathered so far is still posted, then the paging state
                    // is reset so the next call starts from the first page.
                    queryCall = null
                    allPurchasesResponse.postValue(responseBuilder.toString())
                    responseBuilder = StringBuilder()
                    handleFailure(it)
                },
                {
                    responseBuilder.append(it)
                    // A non-null offset means another page exists, and it is requested with the
                    // same token.
                    queryCall = findAnotherCall(it)
                    if (queryCall != null) {
                        getPurchaseHistory(token)
                    } else {
                        allPurchasesResponse.postValue(responseBuilder.toString())
                    }
                }
            )
        }
    }

    // Reads the numeric offset following "purchaseHistory?o=" in the response, if any
    internal fun findAnotherCall(response: String): Int? {
        val inf = response.indexOf("purchaseHistory?o=")
        return if (inf != -1) {
            // Example: for "...purchaseHistory?o=25&k" the scan starts right after the marker,
            // collects '2' and '5', stops at '&' and returns 25; with no marker the method returns
            // null.
            var charNumber = inf + "purchaseHistory?o=".length
            val digitBuilder = StringBuilder()
            while (Character.isDigit(response[charNumber])) {
                digitBuilder.append(response[charNumber])
                charNumber++
            }
            digitBuilder.toString().toInt()
        } else {
            null
        }
    }
}
