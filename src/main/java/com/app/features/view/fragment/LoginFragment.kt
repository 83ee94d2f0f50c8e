/*
 * Signs a user in. The login button checks that email and password are not blank, shows the
 * loading overlay and calls LoginViewModel.login with the server app name. A login response stores
 * the sent credentials and the logged-in flag in AppPreferences, updates the subscription flag,
 * calls handleHasPurchaseSubscription and navigates to MainActivity. A failure hides the overlay
 * and goes to printFailure. BillingViewModel comes from the activity scope, and in onViewCreated
 * its purchase item is copied into the login view model if purchases have already loaded.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel

class LoginFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .build()

    lateinit var loginViewModel: LoginViewModel
    /**
     * This view model is activity-scoped, so it is the instance that every fragment of this
     * activity gets from the same factory.
     */
    private lateinit var billingViewModel: BillingViewModel

    override fun layoutId() = R.layout.fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        loginViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(LoginViewModel::class.java)

        observe(loginViewModel.loginResponse){
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE

            // The email and the encrypted password come from the view model rather than from the
            // fields, so what is stored matches what login sent.
            AppPreferences.email = loginViewModel.emailSend
            AppPreferences.pass = loginViewModel.encryptedPassSend
            AppPreferences.isUserLogged = true

            // A null response leaves the stored subscription flag unchanged, while the user is
            // still marked as logged in above.
            it?.let { res -> AppPreferences.isUserSubscribed = res.hasSubscription }

            loginViewModel.handleHasPurchaseSubscription()
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToMainActivity())
        }

        observe(loginViewModel.failure) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE

            printFailure(it)
        }

        billingViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(BillingViewModel::class.java)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClicks()
        initPurchaseItem()
    }

    private fun initPurchaseItem(){
        // The item is copied only when purchasesLoaded is true; otherwise
        // loginViewModel.purchaseItem keeps its previous value.
        if (billingViewModel.purchasesLoaded.value == true){
            loginViewModel.purchaseItem = billingViewModel.findPurchaseItem()
        }
    }

    private fun initClicks(){
        requireView().findViewById<TextView>(R.id.login_forgot_pass_text).setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment()
            )
        }

        requireView().findViewById<ImageView>(R.id.login_watch_password).setOnClickListener {
            it.isSelected = !it.isSelected

            requireView().findViewById<EditText>(R.id.login_password).run {
                // The selected state means the password is visible: selected gives plain text, and
                // unselected restores the password variation that masks it.
                inputType = if (!it.isSelected) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT

                // Changing inputType can move the cursor, so it is put back at the end of the
                // text.
                setSelection(text.length)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.login_btn).setOnClickListener {
            // If either field is blank, the click stops before the overlay is shown, so no request
            // is sent.
            if (requireView().findViewById<EditText>(R.id.login_email).text.isNullOrBlank()
                || requireView().findViewById<EditText>(R.id.login_password).text.isNullOrBlank()){
                makeLongToast(requireContext(), "Email and Password fields can't be empty")

                return@setOnClickListener
            }

            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE

            loginViewModel.login(
                requireView().findViewById<EditText>(R.id.login_email).text.toString(),
                requireView().findViewById<EditText>(R.id.login_password).text.toString(),
                appName = getString(R.string.app_name_server))
        }

    }

    override fun trackOpenScreenId() = Constants.PAGE_LOGIN

}
