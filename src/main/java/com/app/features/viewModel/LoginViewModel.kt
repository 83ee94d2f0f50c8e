/*
 * Drives sign-in for email/password, Facebook, Google and Apple accounts. Each login method builds
 * a request body and hands it to its use case with a callback. On success, the callback converts
 * the server body and posts it to loginResponse, while failures go to handleFailure. When
 * purchaseItem is set before a call, the request also carries platform "1", the server type for
 * its sku, and a date from calculateLastPurchaseDate. Facebook login may post the token to
 * facebookToken instead, and Google login first exchanges an auth code for an access token.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.app.core.platform.BaseViewModel
import com.app.features.billing.BillingConstants
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegistrationResponse
import com.app.features.model.ServerBody
import com.app.features.useCase.LoginAppleUseCase
import com.app.features.useCase.LoginFacebookUseCase
import com.app.features.useCase.LoginGoogleUseCase
import com.app.features.useCase.LoginUseCase
import com.app.features.useCase.RequestGoogleTokenUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.BCrypt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val loginFacebookUseCase: LoginFacebookUseCase,
    private val loginGoogleUseCase: LoginGoogleUseCase,
    private val requestGoogleTokenUseCase: RequestGoogleTokenUseCase,
    private val loginAppleUseCase: LoginAppleUseCase
) : BaseViewModel() {
    /**
     * Read at request time by every login method, so it must be assigned before the call for the
     * purchase fields to be sent; it also gates handleHasPurchaseSubscription.
     */
    var purchaseItem: Purchase? = null
    val loginResponse: MutableLiveData<RegistrationResponse> = MutableLiveData()


    /**
     * Receives the Facebook token only when the server answers with response code 25, in place of
     * a loginResponse value.
     */
    var facebookToken = MutableLiveData<String>()


    /**
     * Keeps the email and password value last sent by login, readable after the call returns.
     */
    var emailSend = ""
    var encryptedPassSend = ""
    /**
     * No time zone is set, so dates are formatted in the device's default zone.
     */
    private val dateLoginFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    fun login(email: String, password: String, isHashed: Boolean = false, appName: String) {
        emailSend = email
        // An already hashed password is sent unchanged; otherwise BCrypt hashes it with a fixed
        // salt, so the same password always gives the same hash.
        encryptedPassSend = if (isHashed) password else BCrypt
            .hashpw(password, "\$2y\$10\$PLACEHOLDERSALTVALUE00")


        loginUseCase(
            LoginBody(
                emailSend,
                encryptedPassSend, appName,
                platform = if (purchaseItem != null) "1" else null,
                type = if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(
                    purchaseItem!!.sku)
                    .toString() else null,
                date = if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!)) else null)
        ) {
            // Only the success branch reaches the cast to ServerBody; any other body type would
            // throw inside this callback.
            it.fold(::handleFailure) { serverResponse ->
                loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
            }
        }
    }

    fun loginWithFacebook(
        email: String,
        token: String,
        appName: String,
        emailEnterManual: Boolean
    ) {

        loginFacebookUseCase(LoginSocialBody(
                email = email,
                emailManual = emailEnterManual, token = token,
                app_name = appName,
                platform = if (purchaseItem != null) "1" else null,
                type = if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(
                    purchaseItem!!.sku)
                    .toString() else null,
                date = if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!)) else null)
        ) {
            it.fold(::handleFailure) { serverResponse ->
                if ((serverResponse.body as ServerBody).responseCode == 25) {
                    facebookToken.postValue(token)
                } else {
                    loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
                }
            }
        }
    }

    fun loginWithGoogle(
        email: String,
        serverAuthCode: String,
        appName: String
    ) {
        // Google login takes two steps: the auth code is exchanged for a token, and only on
        // success is loginGoogleUseCase called with its access_token. A failure at either step
        // goes to handleFailure.
        requestGoogleTokenUseCase(serverAuthCode) {
            it.fold(::handleFailure) {
                loginGoogleUseCase(
                    LoginSocialBody(
                        email = email,
                        token = it.access_token,
                        app_name = appName,
                        platform = if (purchaseItem != null) "1" else null,
                        type = if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(
                            purchaseItem!!.sku)
                            .toString() else null,
                        date = if (purchaseItem != null) dateLoginFormat.format(
                            calculateLastPurchaseDate(
                                purchaseItem!!)) else null)
                ) {
                    it.fold(::handleFailure) { serverResponse ->
                        loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
                    }
                }
            }
        }
    }

    fun loginWithApple(
        token: String,
        appName: String
    ) {
        loginAppleUseCase(
            LoginSocialBody(
                email = "null",
                identityToken = token,
                app_name = appName,
                platform = if (purchaseItem != null) "1" else null,
                type = if (purchaseItem != null) BillingConstants.getTypeOfSkuForServer(
                    purchaseItem!!.sku)
                    .toString() else null,
                date = if (purchaseItem != null) dateLoginFormat.format(
                    calculateLastPurchaseDate(
                        purchaseItem!!)) else null)
        ) {
            it.fold(::handleFailure) { serverResponse ->
                loginResponse.postValue((serverResponse.body as ServerBody).toRegistrationResponse())
            }
        }
    }


    /**
     * Only sets the subscribed flag; with no purchaseItem it leaves the stored flag as it was
     * rather than clearing it.
     */
    fun handleHasPurchaseSubscription() {
        if (purchaseItem != null) {
            AppPreferences.isUserSubscribed = true
        }
    }

    /**
     * Calculates the date the last user purchase was made before the current day.
     *
     * @param purchase The purchase item which the last purchase date will be calculated for.
     */
    private fun calculateLastPurchaseDate(purchase: Purchase): Long {

        val billingDate = Calendar.getInstance()
        billingDate.timeInMillis = purchase.purchaseTime

        val today = Calendar.getInstance()
        today.timeInMillis = Date().time

        // Type 1 steps the date in months and type 4 in years; any other type returns the purchase
        // time unchanged.
        return when (BillingConstants.getTypeOfSkuForServer(purchase.sku)) {
            1 -> {
                // The do-while adds at least one period and stops at the first anniversary after
                // today; stepping back one gives the latest anniversary not after today. Example:
                // if today is the purchase time plus 3 months and 15 days, the loop stops at plus
                // 4 months and the method returns plus 3 months. If today is before the first
                // month ends, it returns the purchase time itself.
                do {
                    billingDate.add(Calendar.MONTH, 1)
                } while (!billingDate.after(today))
                billingDate.add(Calendar.MONTH, -1)

                billingDate.timeInMillis
            }
            4 -> {

                do {
                    billingDate.add(Calendar.YEAR, 1)
                } while (!billingDate.after(today))
                billingDate.add(Calendar.YEAR, -1)

                billingDate.timeInMillis
            }

            else -> purchase.purchaseTime
        }

    }
}
