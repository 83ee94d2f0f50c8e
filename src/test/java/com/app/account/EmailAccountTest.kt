/*
 * Drives the email account screens in a Robolectric activity against the test server, which starts
 * once for the class. It covers sign-up validation and registration, login with the
 * password-visibility toggle, taking up a subscription at login, password reset and the guest
 * skip. Each test starts from launchToHub and moves between screens by clicking view ids. It then
 * checks the fragment shown, the latest toast text and what AppPreferences holds. Local validation
 * toasts are asserted right after the click, while network-bound steps are awaited with waitUntil
 * or awaitMain. uniqueEmail keeps addresses registered on the shared server from colliding between
 * tests.
 */
package com.app.account

import android.text.InputType
import android.widget.EditText
import com.app.R
import com.app.TestServer
import com.app.features.util.AppPreferences
import com.app.features.view.fragment.ForgotPasswordFragment
import com.app.features.view.fragment.LoginFragment
import com.app.features.view.fragment.SignUpFragment
import com.app.features.view.fragment.SignUpWithMailFragment
import com.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.app.postToServer
import com.app.currentScreen
import com.app.click

@RunWith(RobolectricTestRunner::class)
class EmailAccountTest {
    companion object {
        /**
         * The server is started before any test so every test in the class can register and log in
         * against the same instance.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @Test
    fun signUpWithEmailChecksInputThenRegistersTheHashOnTheServer() {
        val activity = launchToHub()
        activity.click(R.id.sign_up_email_button_container)
        assertTrue(activity.currentScreen() is SignUpWithMailFragment)
        // With every field empty, the empty-fields message must come before any other check.
        activity.click(R.id.register_btn)
        assertEquals("Email and Password fields can't be empty", toast())
        activity.type(R.id.register_email, "not-an-email")
        activity.type(R.id.register_password, "secret1")
        activity.type(R.id.register_password_repeat, "secret2")
        // The email here is also invalid, yet the mismatch message comes first, so the passwords
        // are compared before the email format is checked.
        activity.click(R.id.register_btn)
        assertEquals("Password and Confirmation fields must be the same", toast())
        activity.type(R.id.register_password_repeat, "secret1")
        activity.click(R.id.register_btn)
        assertEquals("Email must be valid.", toast())

        val email = uniqueEmail("signup")
        activity.type(R.id.register_email, email)
        activity.click(R.id.register_btn)
        // Registration goes over the network, so the success toast is awaited rather than asserted
        // right after the click.
        waitUntil { toast() == "Register Successful" }
        assertTrue(activity.currentScreen() is SignUpFragment)
        assertTrue(AppPreferences.isUserLogged)
        assertEquals(email, AppPreferences.email)
        val hash = AppPreferences.pass!!
        // The stored password must be a bcrypt-style hash with cost 10, not the typed text.
        assertTrue(hash.startsWith("\$2y\$10\$") && hash != "secret1")
        // The raw response is searched with an escaped quote before the code because the envelope
        // carries its body as a quoted JSON string.
        assertTrue(postToServer("login", """{"email":"$email","password":"$hash"}""").contains("ResponseCode\\\":3"))
    }

    @Test
    fun loginWithEmailOpensMainAndAWrongPasswordShowsTheServersMessage() {
        val email = uniqueEmail("login")
        signUp(email, "right-pass")
        val activity = launchToHub()
        activity.click(R.id.sign_in_text_view)
        assertTrue(activity.currentScreen() is LoginFragment)
        activity.type(R.id.login_email, email)
        activity.type(R.id.login_password, "wrong-pass")
        // The eye toggle switches the field to plain text, and a second click must restore the
        // password variation, as the next assertion checks.
        activity.click(R.id.login_watch_password)
        assertEquals(InputType.TYPE_CLASS_TEXT, activity.findViewById<EditText>(R.id.login_password).inputType)
        activity.click(R.id.login_watch_password)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            activity.findViewById<EditText>(R.id.login_password).inputType)
        activity.click(R.id.login_btn)
        // The server's refusal reaches the user as a toast prefixed with Failure:, and both the
        // screen and the login state stay unchanged.
        waitUntil { toast() == "Failure: Invalid Password" }
        assertTrue(activity.currentScreen() is LoginFragment)
        assertFalse(AppPreferences.isUserLogged)

        activity.type(R.id.login_password, "right-pass")
        activity.click(R.id.login_btn)
        awaitMain(activity)
        assertTrue(AppPreferences.isUserLogged)
        assertEquals(email, AppPreferences.email)
        // A fresh account holds no subscription; the next test checks the case where the server
        // has one.
        assertFalse(AppPreferences.isUserSubscribed)
    }

    @Test
    fun loginStoresTheSubscriptionTheServerHolds() {
        val email = uniqueEmail("subscribed")
        val hash = signUp(email, "pass")
        // The subscription is placed on the server directly, so the app can only learn of it from
        // the login response.
        postToServer("add-subscription", """{"email":"$email","password":"$hash","type":"4","date":"2099-01-01","app_name":"relax"}""")
        val activity = launchToHub()
        activity.click(R.id.sign_in_text_view)
        activity.type(R.id.login_email, email)
        activity.type(R.id.login_password, "pass")
        activity.click(R.id.login_btn)
        awaitMain(activity)
        assertTrue(AppPreferences.isUserSubscribed)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        val email = uniqueEmail("forgot")
        // Registering through the server directly gives the reset request a known address without
        // going through the sign-up screens.
        postToServer("register", """{"email":"$email","password":"x"}""")
        val activity = launchToHub()
        activity.click(R.id.sign_in_text_view)
        activity.click(R.id.login_forgot_pass_text)
        assertTrue(activity.currentScreen() is ForgotPasswordFragment)
        activity.click(R.id.forgotPasswordSendBtn)
        assertEquals("Enter your email address.", toast())
        activity.type(R.id.forgotPasswordEmailText, uniqueEmail("nobody"))
        activity.click(R.id.forgotPasswordSendBtn)
        // An unknown address keeps the user on the reset screen so they can correct it.
        waitUntil { toast() == "No account with that email address" }
        assertTrue(activity.currentScreen() is ForgotPasswordFragment)
        activity.type(R.id.forgotPasswordEmailText, email)
        activity.click(R.id.forgotPasswordSendBtn)
        waitUntil { toast() == "Email has been sent to your e-mail address" }
        // After the email is sent the app returns to login by itself, so this step is awaited as
        // well.
        waitUntil { activity.currentScreen() is LoginFragment }
    }

    @Test
    fun skipOpensMainAsAGuest() {
        val activity = launchToHub()
        activity.click(R.id.skip_button_container)
        awaitMain(activity)
        // Skipping reaches main without writing any login state.
        assertFalse(AppPreferences.isUserLogged)
    }
}
