/*
 * Drives the subscription purchase page in MainActivity against the test server, with
 * BillingClient.answerPaid deciding whether a purchase is paid. Tests log in, open main and reach
 * the payment page through the drawer. They wait until its loader is gone before reading prices.
 * They then click a plan and follow the toast, the screen shown, AppPreferences and the server's
 * subscription record. The After hook sets answerPaid back to false so a paid test can't make the
 * next one pay. Restore is driven through the account chooser result and a shadow AccountManager.
 */
package com.app.payment

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.app.R
import com.app.TestServer
import com.app.features.billing.BillingManager
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.SessionsFragment
import com.app.features.view.fragment.WebFragment
import com.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.currentScreen
import com.app.texts
import com.app.openMain

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() { TestServer.start() }
    }

    @After
    fun unpaid() { BillingClient.answerPaid = false }

    private fun MainActivity.openPaymentPage(): PaymentPageFragment {
        clickDrawer("Purchase Subscription")
        val page = currentScreen() as PaymentPageFragment
        // Prices are filled in after loading, so reading them before the loader hides would see
        // empty text.
        waitUntil { page.requireView().findViewById<View>(R.id.loading).visibility == View.GONE }
        return page
    }

    @Test
    fun paymentPageShowsPlayPricesAndAnUnpaidFlowStoresNothing() {
        val email = logIn()
        val activity = openMain()
        val page = activity.openPaymentPage()
        assertEquals("9.99 USD", page.text(R.id.payment_triple_montly_price))
        assertEquals("59.99 USD", page.text(R.id.payment_triple_yearly_price))
        // The yearly 59.99 spread over 12 months is 4.999, shown as 5.00.
        assertEquals("5.00 USD", page.text(R.id.payment_triple_yearly_price_per_month))
        // Twelve monthly payments cost 119.88, and 59.99 saves 49.96% of that, shown as 49%.
        assertEquals("Save 49%", page.text(R.id.payment_triple_yearly_save_percent))
        assertEquals("7 Days Free Trial", page.text(R.id.payment_triple_free_trail))
        assertEquals("149.99 USD", page.text(R.id.payment_triple_lifetime_price))
        assertEquals("59.99 USD per year after 7 Days Free Trial.", page.text(R.id.bottom_payment_text))

        page.requireView().findViewById<View>(R.id.payment_triple_montly_container).performClick()
        // With answerPaid false the purchase is cancelled, and neither the app nor the server
        // records a subscription.
        waitForToast("Cancelled Purchase")
        assertTrue(activity.currentScreen() is PaymentPageFragment)
        assertFalse(AppPreferences.isUserSubscribed)
        assertFalse(hasSubscription(email))

        for ((link, url) in listOf(R.id.terms_text to R.string.WEB_TERMS_AND_CONDITION, R.id.privacy_text to R.string.WEB_PRIVACY_POLICY)) {
            page.requireView().findViewById<View>(link).performClick()
            waitUntil { activity.currentScreen() is WebFragment }
            val web = activity.currentScreen().requireView().findViewById<WebView>(R.id.web_view)
            assertEquals(activity.getString(url), shadowOf(web).lastLoadedUrl)
            activity.onBackPressed()
            // Going back must return to the same page instance, checked by identity.
            waitUntil { activity.currentScreen() === page }
        }
    }

    @Test
    fun paidPurchaseOfEachPlanIsStoredAndOpensLockedSessions() {
        BillingClient.answerPaid = true
        logIn()
        val activity = openMain()
        // A locked session shows the lock icon and, when tapped, opens the payment page.
        assertEquals(R.drawable.ic_lock, activity.nightCalmIcon())
        activity.findViewById<RecyclerView>(R.id.homeSessionsRecycleView).clickRow("Night Calm")
        waitUntil { activity.currentScreen() is PaymentPageFragment }
        activity.onBackPressed()
        waitUntil { activity.currentScreen() is SessionsFragment }

        for ((plan, type) in listOf(R.id.payment_triple_montly_container to BillingClient.SkuType.SUBS,
            R.id.payment_triple_yearly_container to BillingClient.SkuType.SUBS, R.id.payment_triple_lifetime_container to BillingClient.SkuType.INAPP)) {
            // Each plan is bought under a new login, so each subscription check is for a fresh
            // account.
            val email = logIn()
            val page = activity.openPaymentPage()
            page.requireView().findViewById<View>(plan).performClick()
            waitForToast("Purchase successful.")
            waitUntil { activity.currentScreen() is SessionsFragment && hasSubscription(email) }
            assertTrue(AppPreferences.isUserSubscribed)
            val purchase = BillingManager.mBillingClient.queryPurchases(type).purchasesList.last()
            // The latest purchase of the plan's SKU type must be one that the server's receipt
            // check answers with code 28.
            assertEquals(28, server("check-receipt-android", "transaction_id" to purchase.orderId).getInt("ResponseCode"))
        }
        // After buying, the same session shows the download icon instead of the lock.
        assertEquals(R.drawable.ic_download, activity.nightCalmIcon())
    }

    private fun MainActivity.nightCalmIcon() = findViewById<RecyclerView>(R.id.homeSessionsRecycleView).rows()
        .first { "Night Calm" in texts(it) }.findViewById<ImageView>(R.id.item_session_action_type).drawable
        .let { shadowOf(it).createdFromResId }

    @Test
    fun restoreFindsNoPurchaseAndAddsNothing() {
        val email = logIn()
        val activity = openMain()
        activity.navigate(R.id.restorePurchaseFragment)
        val screen = activity.currentScreen()
        screen.requireView().findViewById<View>(R.id.restore_purchase_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult

        val account = Account("buyer@gmail.com", "com.google")
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        shadowOf(accounts).addAuthenticator("com.google")
        shadowOf(accounts).addAccount(account)
        // The account and its androidmarket token are registered before the chooser is answered
        // with that account's name.
        accounts.setAuthToken(account, "androidmarket", "play-token")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name))

        // No purchase is found, so the screen says so and no subscription appears in the app or on
        // the server.
        waitUntil { screen.text(R.id.restore_purchase_text) == "No purchase of this app was found." }
        assertFalse(AppPreferences.isUserSubscribed)
        assertFalse(hasSubscription(email))
    }
}
