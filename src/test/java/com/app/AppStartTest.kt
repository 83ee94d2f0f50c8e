/*
 * Starts StartActivity under Robolectric and checks the two first screens its nav host shows: the
 * splash right after setup, then the terms screen once the main looper has been run 2100 ms ahead.
 */
package com.app

import com.app.features.view.activity.StartActivity
import com.app.features.view.fragment.SplashFragment
import com.app.features.view.fragment.TermsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsSplashThenFirstRunTerms() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertTrue(activity.currentScreen() is SplashFragment)
        // This advances Robolectric's clock, so the splash's delayed work runs without real
        // waiting.
        idle(2100)
        assertTrue(activity.currentScreen() is TermsFragment)
    }
}
