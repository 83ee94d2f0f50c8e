/*
 * Registers an account with an email and password, checking the fields on each tap of the register
 * button. The checks run in this order: no field blank, password equal to its repeat, then the
 * email matching Android's EMAIL_ADDRESS pattern. The first check that fails shows a toast and
 * ends the click. A click that passes every check shows the loading overlay and calls
 * SignUpViewModel.register. The success observer hides the overlay, shows a toast and pops back,
 * while the failure observer prints the failure and hides the overlay. The view model is scoped to
 * this fragment, so its results reach only this screen.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.SignUpViewModel

class SignUpWithMailFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .build()
    }

    override fun layoutId() = R.layout.fragment_sign_up_with_mail

    override fun trackOpenScreenId() = Constants.PAGE_SIGN_UP

    lateinit var signUpViewModel: SignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        signUpViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SignUpViewModel::class.java]

        observe(signUpViewModel.success) {
            val loading = requireView().findViewById<ConstraintLayout>(R.id.loading)
            loading.visibility = View.GONE

            requireContext().makeLongToast("Register Successful")

            // Leaves the sign-up screen once registration succeeds, returning to whatever screen
            // opened it.
            findNavController().popBackStack()
        }

        observe(signUpViewModel.failure) {
            printFailure(it)

            val loading = requireView().findViewById<ConstraintLayout>(R.id.loading)
            loading.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRegisterBtn()
    }

    private fun initRegisterBtn() {
        val registerBtn = requireView().findViewById<ConstraintLayout>(R.id.register_btn)

        registerBtn.setOnClickListener {
            // isBlank treats input made only of spaces as empty, so "   " gets the same toast as
            // an empty field.
            if (requireView().findViewById<EditText>(R.id.register_email).text.isBlank()
                || requireView().findViewById<EditText>(R.id.register_password).text.isBlank()
                || requireView().findViewById<EditText>(R.id.register_password_repeat).text.isBlank()
            ) {
                requireContext().makeLongToast("Email and Password fields can't be empty")
                return@setOnClickListener
            }

            // Compared as untrimmed strings, so "abc1" and "abc1 " count as different and the
            // click stops here.
            if (requireView().findViewById<EditText>(R.id.register_password).text.toString() !=
                requireView().findViewById<EditText>(R.id.register_password_repeat).text.toString()
            ) {
                requireContext().makeLongToast("Password and Confirmation fields must be the same")
                return@setOnClickListener
            }

            // The email is not trimmed either, so a trailing space makes the whole text fail the
            // pattern.
            if (!Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.register_email).text)
                    .matches()
            ) {
                requireContext().makeLongToast("Email must be valid.")
                return@setOnClickListener
            }

            // The overlay stays up until one of the two observers in onCreate hides it.
            val loading = requireView().findViewById<ConstraintLayout>(R.id.loading)
            loading.visibility = View.VISIBLE

            signUpViewModel.register(
                requireView().findViewById<EditText>(R.id.register_email).text.toString(),
                requireView().findViewById<EditText>(R.id.register_password).text.toString()
            )
        }
    }

}
