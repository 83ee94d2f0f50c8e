/*
 * Covers the Google, Facebook and Apple sign-in buttons on the hub. Each test ends by checking
 * AppPreferences is logged in with the expected email. The Google and Facebook tests first set the
 * signin.email system property to the address they then expect. The After hook clears that
 * property so one test's value can't carry into the next. Google is completed by answering the
 * activity started for a result. Apple is driven through the dialog's WebView client and its
 * JavaScript bridge.
 */
package com.app.account

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.R
import com.app.TestServer
import com.app.features.util.AppPreferences
import com.app.features.view.fragment.SignUpFragment
import com.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.app.click
import com.app.idle

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    @After fun signOutOfTheStandIns() { System.clearProperty("signin.email") }

    private fun assertLoggedInAs(email: String) {
        assertTrue(AppPreferences.isUserLogged)
        assertEquals(email, AppPreferences.email)
    }

    @Test
    fun googleSignInExchangesTheAuthCodeAndLogsIn() {
        val email = uniqueEmail("google")
        System.setProperty("signin.email", email)
        val activity = launchToHub()
        activity.click(R.id.sign_up_google)
        // The sign-in request goes out as an activity for result, so answering it with RESULT_OK
        // resumes the flow.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        awaitMain(activity)
        assertLoggedInAs(email)
    }

    @Test
    fun facebookSignInLogsIn() {
        val email = uniqueEmail("facebook")
        System.setProperty("signin.email", email)
        val activity = launchToHub()
        activity.click(R.id.sign_up_facebook)
        awaitMain(activity)
        assertLoggedInAs(email)
    }

    @Test
    fun facebookSignInWithoutAnEmailAsksForIt() {
        // An empty email makes the app fall back to asking the user for it in a dialog.
        System.setProperty("signin.email", "")
        val activity = launchToHub()
        activity.click(R.id.sign_up_facebook)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val email = uniqueEmail("fbmanual")
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(email)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain(activity)
        assertLoggedInAs(email)
    }

    @Test
    fun appleSignInFollowsTheWebFlowToTheRedirectAndLogsIn() {
        val email = uniqueEmail("apple")
        val activity = launchToHub()
        activity.click(R.id.sign_up_apple)
        val webView = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://appleid.apple.com/auth/authorize?"))
        // Apple's page posts back to the redirect URI; its body holds the identity token the page script hands over.
        val redirect = activity.getString(R.string.apple_redirect_uri)
        // Finishing a load at the redirect URI makes the client inject the script that hands the
        // page body to the bridge.
        shadowOf(webView).webViewClient.onPageFinished(webView, redirect)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("javascript:window.HtmlViewer.getTokenFromHTML("))
        val bridge = shadowOf(webView).getJavascriptInterface("HtmlViewer") as SignUpFragment.AppleSignInJavaScriptInterface
        // A body without a token, handed over on the bridge's own thread, hides the loader and says so.
        val bridgeThread = HandlerThread("JavaBridge").apply { start() }
        Handler(bridgeThread.looper).post { bridge.getTokenFromHTML(" ") }
        bridgeThread.quitSafely()
        bridgeThread.join()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertEquals("Apple sign error", ShadowToast.getTextOfLatestToast())
        // The claims part is URL-safe Base64 without line wraps, as the middle of a three-part
        // token; only the email claim is set.
        val claims = Base64.encodeToString("""{"email":"$email"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        bridge.getTokenFromHTML("eyJhbGciOiJub25lIn0.$claims.sig")
        // Idling lets any delayed work after a valid token run before the test waits for main.
        idle(3000)
        awaitMain(activity)
        assertLoggedInAs(email)
    }
}
