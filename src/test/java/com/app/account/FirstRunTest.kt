/*
 * Checks the first-run path of StartActivity: the terms screen and its web link, the push opt-in,
 * and the move to the sign-up hub. It also checks that later launches, or an install migrated from
 * older preferences, go straight to the hub. Each test launches a fresh activity and follows it by
 * fragment type and AppPreferences flags. launchToAskPush is the shared route through terms to the
 * opt-in.
 */
package com.app.account

import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.app.R
import com.app.TestServer
import com.app.features.util.AppPreferences
import com.app.features.view.fragment.AskPushFragment
import com.app.features.view.fragment.SignUpFragment
import com.app.features.view.fragment.TermsFragment
import com.app.features.view.fragment.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.app.currentScreen
import com.app.click
import com.app.launch
import com.app.idle
import com.app.features.view.activity.StartActivity
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    /**
     * Each step is asserted, so a test built on this helper fails at the screen that went wrong
     * rather than later.
     */
    private fun launchToAskPush() = launch().get().apply {
        assertTrue(currentScreen() is TermsFragment)
        click(R.id.terms_next_btn)
        assertTrue(currentScreen() is AskPushFragment)
    }

    @Test
    fun firstRunShowsTermsThenPushOptInThenHubAndLaterRunGoesStraightToHub() {
        val activity = launch().get()
        assertTrue(activity.currentScreen() is TermsFragment)
        activity.click(R.id.terms_text)
        val web = activity.currentScreen() as WebFragment
        // The terms link must load the URL kept in the WEB_TERMS_AND_CONDITION string into the web
        // screen.
        assertEquals(activity.getString(R.string.WEB_TERMS_AND_CONDITION),
            shadowOf(web.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        activity.click(R.id.toolbar_start_back)
        assertTrue(activity.currentScreen() is TermsFragment)
        activity.click(R.id.terms_next_btn)
        assertTrue(activity.currentScreen() is AskPushFragment)
        activity.click(R.id.askPushNotNowBtn)
        assertTrue(activity.currentScreen() is SignUpFragment)
        assertFalse(AppPreferences.isNotificationAllowed)
        assertFalse(AppPreferences.isFirstRun)
        // A second launch must skip terms and the opt-in because isFirstRun was cleared above.
        assertTrue(launch().get().currentScreen() is SignUpFragment)
    }

    @Test
    fun turningThePhoneDuringTheSplashStillOpensTerms() {
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        // Recreating before the splash ends checks that the pending move to terms survives a
        // configuration change; idle then lets the delayed work run.
        controller.recreate()
        idle(2100)
        assertTrue(controller.get().currentScreen() is TermsFragment)
    }

    @Test
    fun pushOptInOkStoresTheChoice() {
        val activity = launchToAskPush()
        activity.click(R.id.askPushOkBtn)
        assertTrue(activity.currentScreen() is SignUpFragment)
        assertTrue(AppPreferences.isNotificationAllowed)
    }

    @Test
    fun migrationFromAnEarlierVersionSkipsTheFirstRunScreens() {
        // What an earlier version of the app left behind after its own first run.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0)
            .edit().putBoolean("FIRST_TIME_START", false).commit()
        // Only the old FIRST_TIME_START flag is set, so reaching the hub shows that startup read
        // it and set the new flags checked below.
        assertTrue(launch().get().currentScreen() is SignUpFragment)
        assertTrue(AppPreferences.isMigrationFirstDone)
        assertFalse(AppPreferences.isFirstRun)
        assertFalse(AppPreferences.isFirstTimeInMain)
    }
}
