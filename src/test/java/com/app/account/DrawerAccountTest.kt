/*
 * Checks two drawer rows of MainActivity. Logging out clears the logged-in and subscribed
 * preferences, and the guest's sign-up row also sends the app back to StartActivity. The shared
 * helper builds the activity, opens the drawer through the toolbar button, finds the row by its
 * first text, clicks it and asserts that StartActivity was started while MainActivity is
 * finishing.
 */
package com.app.account

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.TestServer
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.app.click

@RunWith(RobolectricTestRunner::class)
class DrawerAccountTest {
    companion object {
        /**
         * This runs once before any test in the class, so the app's server settings point at the
         * replacement server before MainActivity is built.
         */
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    /** Opens the drawer, clicks the row titled [title] and checks that the app went back to StartActivity. */
    private fun clickDrawerRowAndExpectStart(title: String) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.click(R.id.toolbar_main_menu)
        val menu = activity.findViewById<RecyclerView>(R.id.drawer_menu_recycle_view)
        // Only rows that the RecyclerView has laid out as children are searched. If no row's first
        // child reads the title, first throws and the test fails. It also fails if that child is
        // not a TextView.
        val row = (0 until menu.childCount).map { menu.getChildAt(it) as ViewGroup }
            .first { (it.getChildAt(0) as TextView).text == title }
        row.performClick()
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutClearsTheLoggedInAndSubscribedStateAndReturnsToStart() {
        // Both flags are set to true first, so the later false checks show the logout itself
        // cleared them.
        AppPreferences.isUserLogged = true
        AppPreferences.isUserSubscribed = true
        clickDrawerRowAndExpectStart("Log Out")
        assertFalse(AppPreferences.isUserLogged)
        assertFalse(AppPreferences.isUserSubscribed)
    }

    @Test
    fun aGuestGetsSignUpInsteadWhichReturnsToStart() {
        clickDrawerRowAndExpectStart("Sign Up")
    }
}
