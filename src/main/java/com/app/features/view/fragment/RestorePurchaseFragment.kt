/*
 * Restores a subscription through Google account sign-in. The button opens the account chooser,
 * onActivityResult asks AccountManager for an auth token for the chosen account, and the view
 * model fetches the purchase history with that token. Results come back through the two LiveData
 * observers set in onCreate. Each observer ends the loading state and then either prints the
 * failure or passes the history text to onPurchaseHistory. The subscription state and the
 * server-report flag are read from and written to AppPreferences.
 */
package com.app.features.view.fragment

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.RestorePurchaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user picks a Google account, whose Play token fetches the purchase history; a history that
 * names this app restores the subscription and, once, reports it to the server.
 */
class RestorePurchaseFragment : BaseFragment() {

    lateinit var restorePurchaseViewModel: RestorePurchaseViewModel

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .addTitleText(getString(R.string.NAVIGATION_RESTORE_PURCHASE))
            .build()

    override fun layoutId() = R.layout.fragment_restore_purchase

    override fun trackOpenScreenId() = Constants.RESTORE_PURCHASE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        restorePurchaseViewModel = ViewModelProvider(this, viewModelFactory)[RestorePurchaseViewModel::class.java]
        observe(restorePurchaseViewModel.allPurchasesResponse) {
            setLoading(false)
            // A null response becomes an empty string, which onPurchaseHistory reports as no
            // purchase found.
            onPurchaseHistory(it ?: "")
        }
        observe(restorePurchaseViewModel.failure) {
            setLoading(false)
            printFailure(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.restore_purchase_button).setOnClickListener {
            // Only accounts of type com.google are offered, and the choice comes back to
            // onActivityResult under Constants.RC_GOOGLE_ACC.
            startActivityForResult(
                AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), false, null, null, null, null),
                Constants.RC_GOOGLE_ACC
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        // A foreign request code, a non-OK result, a null data Intent or a missing account name
        // all stop here before loading is shown.
        if (requestCode != Constants.RC_GOOGLE_ACC || resultCode != Activity.RESULT_OK || accountName == null) return
        setLoading(true)
        AccountManager.get(requireContext()).getAuthToken(
            Account(accountName, "com.google"), "androidmarket", null, requireActivity(), { future ->
                val token = runCatching { future.result.getString(AccountManager.KEY_AUTHTOKEN) }.getOrNull()
                if (token == null) {
                    setLoading(false)
                    showStatus("Could not sign in to Google Play.")
                } else {
                    // Loading stays visible here; one of the two view model observers clears it.
                    restorePurchaseViewModel.getPurchaseHistory(token)
                }
            }, null
        )
    }

    private fun onPurchaseHistory(response: String) {
        // This is a plain substring test on the raw response: any occurrence of the application id
        // counts as a purchase, and an empty response never matches.
        if (!response.contains(BuildConfig.APPLICATION_ID)) {
            showStatus("No purchase of this app was found.")
            return
        }
        AppPreferences.isUserSubscribed = true
        val email = AppPreferences.email.orEmpty()
        // The server call needs an email, so a null or empty email skips it, and the success text
        // is shown either way; a true flag also skips the call.
        if (email.isNotEmpty() && !AppPreferences.alreadyRestorePurchaseAddedToServer) {
            restorePurchaseViewModel.addSubscription(
                email,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()),
                getString(R.string.app_name_server)
            )
        }
        showStatus("Your purchase is restored.")
    }

    private fun showStatus(text: String) {
        requireView().findViewById<TextView>(R.id.restore_purchase_text).text = text
    }

    fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.loading).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }
}
