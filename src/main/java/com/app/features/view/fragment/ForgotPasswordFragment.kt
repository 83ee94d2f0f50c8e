/*
 * Lets a user request a password-reset email. The send button checks that the email field is not
 * blank, shows the loading overlay and passes the email and the server app name to
 * sendForgotPasswordMail. Results come back through two observers registered in onCreate:
 * responseData shows the server message and then either pops back or hides the overlay, and
 * failure shows a message for network and server failures. The view model is created in onCreate,
 * before onViewCreated wires the click listener that calls it.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeLongToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.ServerBody
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.ForgotPasswordViewModel

class ForgotPasswordFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .build()

    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    override fun layoutId() = R.layout.fragment_forgot_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        forgotPasswordViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(ForgotPasswordViewModel::class.java)

        // The body is read as a ServerBody, and its message is shown whatever the status, so the
        // user sees the server's own text on success and on rejection alike.
        observe(forgotPasswordViewModel.responseData) {
            makeLongToast(requireContext(), (it?.body as ServerBody).message)

            if (it.status) {
                findNavController().popBackStack()
            }else {
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            }
        }

        // Only NetworkConnection and ServerFailure are handled here; any other Failure subtype
        // shows no toast and leaves the loading overlay as it is.
        observe(forgotPasswordViewModel.failure) {
            if (it is Failure.NetworkConnection){
                makeLongToast(requireContext(), "Check your internet connection.")
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            }else if (it is Failure.ServerFailure){
                makeLongToast(requireContext(), it.message)
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSendBtnClick()
    }

    private fun initSendBtnClick(){
        requireView().findViewById<ConstraintLayout>(R.id.forgotPasswordSendBtn).setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.forgotPasswordEmailText).text.isNullOrBlank()){
                makeLongToast(requireContext(), "Enter your email address.")

                return@setOnClickListener
            }

            // The overlay is shown only after the email passes the check, so a blank email never
            // leaves it visible; one of the observers above hides it again.
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE

            forgotPasswordViewModel.sendForgotPasswordMail(
                requireView().findViewById<EditText>(R.id.forgotPasswordEmailText).text.toString(),
                getString(R.string.app_name_server),
            )
        }
    }

    override fun trackOpenScreenId() = Constants.PAGE_RESET_PASSWORD

}
