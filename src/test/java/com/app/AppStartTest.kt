package com.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.app.features.view.activity.StartActivity
import com.app.features.view.fragment.SplashFragment
import com.app.features.view.fragment.TermsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun StartActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments[0]

    @Test
    fun launcherShowsSplashThenFirstRunTerms() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertTrue(activity.current() is SplashFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(activity.current() is TermsFragment)
    }
}
