/*
 * Collects a user's email and message, checks that neither is blank, and passes both with a block
 * of device details to SupportViewModel for sending. onCreate injects dependencies, creates the
 * view model and registers both observers before any view exists. onViewCreated then sets the
 * title, fills in the stored email and wires the send button. The send button shows the loading
 * overlay, and the success observer or a network-connection failure hides it again. A successful
 * send clears the fields, and the success value is reset to null so the observer ignores it on its
 * next delivery.
 */
package com.app.features.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.app.BuildConfig
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.SupportViewModel

class SupportFragment : BaseFragment() {

    lateinit var supportViewModel: SupportViewModel

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
            ToolbarManager
                    .ToolbarConfig
                    .Builder()
                    .addBackButton { findNavController().popBackStack() }
                    .addTitleText("Support")
                    .build()

    override fun layoutId() = R.layout.fragment_support

    override fun trackOpenScreenId() = Constants.PAGE_CONTACT_SUPPORT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // The owner is this fragment rather than the activity, so the view model and its send
        // state last only as long as this screen.
        supportViewModel = ViewModelProvider(this, viewModelFactory)[SupportViewModel::class.java]

        observe(this, supportViewModel.sendSupportSuccess) {
            // Null is the reset value written below, so a delivered null shows no toast and leaves
            // the overlay alone.
            it ?: return@observe
            if (it) {
                requireContext().makeToast("Successfully sent.")
                clearUI()
            } else {
                requireContext().makeToast("Failed. Please try again.")
            }
            // Clearing the stored result means a later re-delivery to this observer does not
            // repeat the toast or clear the fields again.
            supportViewModel.sendSupportSuccess.value = null

            // Runs for both true and false, hiding the overlay shown when the send button was
            // pressed.
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
        }

        // Only NetworkConnection failures get a message here; any other failure type is ignored by
        // this observer.
        observe(this, supportViewModel.failure) {
            when (it) {
                is Failure.NetworkConnection -> {
                    requireContext().makeLongToast("Check your internet connection.")
                    requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Empties both fields after a successful send, including an email that was filled in from
     * preferences.
     */
    fun clearUI() {
        requireView().findViewById<AppCompatEditText>(R.id.support_email).text?.clear()
        requireView().findViewById<EditText>(R.id.support_message).text?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitle()
        initEmailField()
        initSendButton()

    }

    private fun initEmailField() {
        val email = AppPreferences.email

        // A null stored email becomes an empty field rather than the text "null".
        requireView().findViewById<AppCompatEditText>(R.id.support_email).setText(email ?: "")

    }

    private fun initSendButton() {
        requireView().findViewById<Button>(R.id.support_send_button).setOnClickListener {

            // isNullOrBlank rejects whitespace-only input as well as empty text, and the email is
            // checked first, so each click shows at most one toast.
            if (requireView().findViewById<AppCompatEditText>(R.id.support_email).text.isNullOrBlank()) {
                requireContext().makeToast("Enter your email.")
                return@setOnClickListener
            }

            if (requireView().findViewById<EditText>(R.id.support_message).text.isNullOrBlank()) {
                requireContext().makeToast("Type message.")
                return@setOnClickListener
            }

            val platform = "Platform: Android"
            val version = "Version: ${Build.VERSION.RELEASE}"
            val phoneManufacturer = "Phone Manufacturer: ${Build.MANUFACTURER}"
            val phoneModel = "Phone Model: ${Build.MODEL}"
            val appVersion = "App Version: ${BuildConfig.VERSION_NAME}"
            val appFlavor = "App Flavor: ${BuildConfig.FLAVOR}"

            // Six labelled lines in the order declared above, one value per line, sent alongside
            // the user's message.
            val deviceInfo = "$platform\n$version\n$phoneManufacturer\n$phoneModel\n$appVersion\n$appFlavor"

            // Shown before the request starts; only the two observers in onCreate hide it again.
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            // The raw text is sent as typed, so leading and trailing spaces that passed the blank
            // check are kept.
            supportViewModel.sendSupportEmail(
                    requireView().findViewById<AppCompatEditText>(R.id.support_email).text.toString(),
                    requireView().findViewById<EditText>(R.id.support_message).text.toString(),
                    deviceInfo
            )
        }
    }

    private fun initTitle() {
        // The app name comes from string resources, so each build shows its own name in the title.
        requireView().findViewById<TextView>(R.id.support_title).text = "We’d love to get feedback from you on our app. Please let us know how to make ${resources.getString(R.string.app_name)} better for you."
    }

}
