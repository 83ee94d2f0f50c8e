/*
 * Runs the sign-up screen, which offers email, Facebook, Google and Apple sign-in, plus a skip
 * button. onCreate wires observers on an activity-scoped billing view model and on a login view
 * model. onViewCreated either starts billing or goes straight to auto-login. Once billing is done,
 * or fails, initAutoLogin replays any stored credentials. Every login result arrives through
 * loginResponse, which either stores the session in AppPreferences and opens the main activity, or
 * hides the shared loading overlay and shows a decoded error.
 */
package com.app.features.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.RegistrationResponse
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import java.util.UUID

class SignUpFragment : BaseFragment() {
    /**
     * Created anew on each Facebook attempt and stays null until the first one; onActivityResult
     * hands it every result that is not the Google sign-in result.
     */
    var callbackManager: CallbackManager? = null

    lateinit var loginViewModel: LoginViewModel
    private lateinit var billingViewModel: BillingViewModel

    override fun layoutId(): Int = R.layout.fragment_sign_up

    override fun trackOpenScreenId(): String = Constants.PAGE_SIGN_UP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        // Response codes 1, 3 and 7 count as success, so code 7 ("Subscription invalid or
        // expired") still logs the user in. Any other code stays on this screen; for example, code
        // 8 shows "Invalid Password".
        observe(loginViewModel.loginResponse) {
            if (it is RegistrationResponse) {
                if (it.responseCode == 1
                    || it.responseCode == 3
                    || it.responseCode == 7) {

                    AppPreferences.isUserSubscribed = it.hasSubscription
                    loginViewModel.handleHasPurchaseSubscription()

                    AppPreferences.isUserLogged = true
                    // An empty email or password in the response leaves the stored value
                    // unchanged, so auto-login keeps the credentials it already had.
                    if (it.email.isNotEmpty())
                        AppPreferences.email = (it.email)
                    if (it.password.isNotEmpty())
                        AppPreferences.pass = (it.password)

                    findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToMainActivity())
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                    // errorDecode returns an empty string for unmapped codes, so such a response
                    // shows a blank toast.
                    Toast.makeText(context, errorDecode(it.responseCode), Toast.LENGTH_LONG).show()
                }
            }
        }

        // A non-empty Facebook token here does not log in directly; it opens a dialog that asks
        // the user to type an email before the second Facebook login call.
        observe(loginViewModel.facebookToken) {
            if (!it.isNullOrEmpty()) {
                enterEmail(it)
            }
        }

        observe(loginViewModel.failure) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            printFailure(it)
        }

        // Scoped to the activity, so purchasesLoaded keeps its value when this fragment is
        // recreated. The observer lambdas read billingViewModel, which is assigned only at the end
        // of onCreate.
        val mBillingViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(BillingViewModel::class.java)
        // Looks up the purchase item and checks its receipt if one exists, then hides the overlay
        // and tries auto-login.
        observe(mBillingViewModel.purchasesLoaded) {
            loginViewModel.purchaseItem = billingViewModel.findPurchaseItem()
            loginViewModel.purchaseItem?.let {
                billingViewModel.checkReceiptForPurchase(it)
            }
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
            initAutoLogin()
        }
        // After the error is shown it is reset to an empty string; the blank check makes that
        // reset emission a no-op, so the message appears once. A billing error still continues to
        // auto-login.
        observe(mBillingViewModel.billingError) {
            if (!mBillingViewModel.billingError.value.isNullOrBlank()) {
                requireContext().makeLongToast(mBillingViewModel.billingError.value ?: "")
                billingViewModel.billingError.value = ""
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                initAutoLogin()
            }
        }
        billingViewModel = mBillingViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription flag is cleared on every view creation and set again only from a
        // successful login response.
        AppPreferences.isUserSubscribed = false
        initClicks()
        // When purchases were already loaded, billing is not started again and auto-login runs at
        // once.
        if (billingViewModel.purchasesLoaded.value == true) {
            initAutoLogin()
        } else {
            checkSubscription()
        }
    }

    private fun checkSubscription() {
        requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        billingViewModel.initBilling(requireActivity())
    }

    /**
     * Does nothing unless an earlier login marked the user as logged in; a missing stored email or
     * password is sent as an empty string.
     */
    fun initAutoLogin() {
        if (AppPreferences.isUserLogged) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            loginViewModel.login(
                    AppPreferences.email ?: "",
                    AppPreferences.pass ?: "",
                    true,
                    getString(R.string.app_name_server)
            )

        }
    }

    override fun initToolbar(): ToolbarManager.ToolbarConfig? {
        return null
    }

    private fun initClicks() {
        requireView().findViewById<ConstraintLayout>(R.id.sign_up_email_button_container).setOnClickListener {
            findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToSignUpWithMailFragment())
        }

        requireView().findViewById<TextView>(R.id.sign_in_text_view).setOnClickListener {
            findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToLoginFragment())
        }

        // Leaves for the main activity without any login; AppPreferences.isUserLogged is not
        // changed here.
        requireView().findViewById<ConstraintLayout>(R.id.skip_button_container).setOnClickListener {
            loginViewModel.handleHasPurchaseSubscription()
            findNavController().navigate(SignUpFragmentDirections.actionSignUpFragmentToMainActivity())
        }

        requireView().findViewById<AppCompatImageView>(R.id.sign_up_facebook).setOnClickListener {
            loginWithFacebook()
        }

        requireView().findViewById<AppCompatImageView>(R.id.sign_up_google).setOnClickListener {
            loginWithGoogle()
        }

        requireView().findViewById<AppCompatImageView>(R.id.sign_up_apple).setOnClickListener {
            loginWithApple()
        }
    }

    private fun loginWithFacebook() {
        // Clears any current Facebook session before a new read-permission login that asks only
        // for "email". The callback is registered after the login starts because the result comes
        // back later, through onActivityResult.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(this,
                listOf("email"))
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager!!,
                object : FacebookCallback<LoginResult?> {
                    override fun onSuccess(loginResult: LoginResult?) {
                        // The Graph "me" request asks only for the email field; if the profile has
                        // none, optString yields an empty string, and that is passed to
                        // loginWithFacebook.
                        val request = GraphRequest.newMeRequest(
                                loginResult?.accessToken
                        ) { `object`, _ ->
                            val email: String = `object`.optString("email")
                            val accessToken = loginResult?.accessToken?.token ?: ""
                            loginViewModel.loginWithFacebook(email, accessToken, getString(R.string.app_name_server), false)
                        }
                        val parameters = Bundle()
                        parameters.putString("fields", "email")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                    }

                    // Unlike onCancel, this path does not hide the loading overlay.
                    override fun onError(exception: FacebookException) {
                        requireContext().makeLongToast(exception.toString())
                    }
                })
    }

    private fun loginWithGoogle() {
        // The same client id string is used for both the ID token and the server auth code; only
        // the email and the server auth code go on to the view model.
        val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestServerAuthCode(getString(R.string.google_client_id))
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
        startActivityForResult(googleSignInClient.signInIntent, Constants.RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RC_SIGN_IN is treated as Google; every other request code goes to the Facebook
        // callback manager. If no Facebook attempt was made, that manager is still null and the
        // result is dropped.
        if (requestCode == Constants.RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            googleSignIn(task)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }

    }

    private fun googleSignIn(accountTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. The overlay is
            // shown only after a successful result, and the catch branch shows a toast instead.
            val account: GoogleSignInAccount? = accountTask.getResult(ApiException::class.java)
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            loginViewModel.loginWithGoogle(account?.email
                    ?: "", account?.serverAuthCode ?: "", getString(R.string.app_name_server))
        } catch (e: ApiException) {
            requireContext().makeLongToast("Google sign error")
            e.printStackTrace()
        }
    }


    private fun loginWithApple() {
        requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
        val clientId = getString(R.string.apple_client_id)
        val redirectUri = getString(R.string.apple_redirect_uri)
        // Apple returns a code and an id_token with response_mode=form_post, so the result is
        // posted to the redirect URI. The state is a fresh random UUID for each attempt. The
        // client id and the redirect URI are appended without URL encoding.
        val url = "https://appleid.apple.com/auth/authorize?response_type=code%20id_token&v=1.1.6&response_mode=form_post&client_id=" + clientId +
                "&scope=name%20email&state=" + UUID.randomUUID() + "&redirect_uri=" + redirectUri
        val dialog = Dialog(requireContext())
        val webView = WebView(requireContext())
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.javaScriptEnabled = true
        // The name "HtmlViewer" must match the javascript: call in onPageFinished, which reaches
        // getTokenFromHTML through this object.
        webView.addJavascriptInterface(AppleSignInJavaScriptInterface(loginViewModel, webView.context, requireView().findViewById<ConstraintLayout>(R.id.loading)), "HtmlViewer")
        webView.webViewClient = object : WebViewClient() {
            // The dialog closes as soon as the redirect URI is requested, yet the WebView keeps
            // loading it, so onPageFinished still runs for that page.
            override fun onLoadResource(view: WebView?, url: String?) {
                if (url == redirectUri) {
                    dialog.dismiss()
                }
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The match uses exact string equality, so a redirect URL with any extra query or
                // a trailing slash falls into the else branch and hides the overlay.
                if (url == redirectUri) {
                    requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE

                    // Hand the redirect page body to the JavaScript interface, which extracts the token
                    view?.loadUrl("javascript:window.HtmlViewer.getTokenFromHTML(document.getElementsByTagName('body')[0].innerHTML);")
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                }
                super.onPageFinished(view, url)
                // Sizes the WebView to 90% of the visible window height; for example, a visible
                // frame 2000 px tall gives a height of 1800 px.
                val rect = Rect()
                requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
                val params: ViewGroup.LayoutParams? = view?.layoutParams
                params?.height = (rect.height() * 0.9F).toInt()
                view?.layoutParams = params
            }
        }

        webView.loadUrl(url)
        dialog.setContentView(webView)
        dialog.show()
    }

    /**
     * Holds the view model, a context and the loading view, because its method is called from the
     * WebView's bridge thread and not from fragment code.
     */
    class AppleSignInJavaScriptInterface(private val loginViewModel: LoginViewModel, val context: Context, var loading: View) {

        @JavascriptInterface
        @SuppressWarnings("unused")
        fun getTokenFromHTML(token: String) {
            if (token.isNotBlank()) {
                // The argument is the body HTML of the redirect page, passed on as is; the login
                // call runs after a fixed 3000 ms delay.
                Handler().postDelayed({
                    loginViewModel.loginWithApple(token, context.getString(R.string.app_name_server))
                }, 3000L)
            } else {
                // The bridge calls in on its own thread, so the view is changed on the main one.
                loading.post { loading.visibility = View.GONE }
                context.makeLongToast("Apple sign error")
            }
        }
    }

    /**
     * Back finishes the whole activity instead of popping the navigation stack, and returning true
     * reports the event as handled.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    private fun enterEmail(token: String) {
        // AlertDialog buttons dismiss the dialog, so an invalid email ends the flow with a toast,
        // and the user must start the Facebook login again.
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertTheme)
        builder.setTitle("Facebook Login")
                .setMessage("Enter your email: ")
        val input = EditText(builder.context)
        input.inputType =
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        builder.setView(input)
        builder.setPositiveButton("Ok") { _, _ ->
            if (!isEmailValid(input.text.toString())) {
                Toast.makeText(context, "Email must be valid!", Toast.LENGTH_LONG).show()
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
                loginViewModel.loginWithFacebook(
                        input.text.toString(),
                        token,
                        getString(R.string.app_name_server),
                        true
                )
            }
        }
                .setNegativeButton("Cancel") { _, _ ->
                    Toast.makeText(context, "Login failed!", Toast.LENGTH_LONG).show()
                }
                .show()
    }

    private fun isEmailValid(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
    }

    /**
     * Maps server response codes to user-facing text; codes 18 to 23 and any other unlisted value
     * map to an empty string.
     */
    fun errorDecode(code: Int): String {
        return when (code) {
            1 -> "Register Successful"
            2 -> "Error creating account"
            3 -> "Login Successful"
            4 -> "Error Loging in"
            5 -> "Email already in use"
            6 -> "Unauthorized access"
            7 -> "Subscription invalid or expired"
            8 -> "Invalid Password"
            9 -> "No account with that email address "
            10 -> "New Subscription has been added"
            11 -> "Could not add a subscription"
            12 -> "Guid has been created"
            13 -> "Could not create a guid"
            14 -> "Successfully changed password"
            15 -> "Error changing password"
            16 -> "Email has been sent to your e-mail address"
            17 -> "Email could not be sent"
            24 -> "Server error"
            25 -> "Social need email address"
            else -> ""
        }
    }
}
