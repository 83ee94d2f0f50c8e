/*
 * Shows the splash and starts the first-time migration. After Constants.SPLASH_DURATION it goes to
 * the terms screen on a first run, and to the sign-up screen otherwise. Either way it first logs
 * an analytics event carrying today's date. The date is formatted once, when the view is created,
 * as dd-MM-yyyy in the default locale.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.MigrationViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SplashFragment : BaseFragment() {

    /**
     * The splash has no toolbar, so a null config is returned.
     */
    override fun initToolbar(): ToolbarManager.ToolbarConfig? {
        return null
    }

    override fun layoutId() = R.layout.fragment_splash

    lateinit var migrationViewModel: MigrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        migrationViewModel = ViewModelProvider(this, viewModelFactory)[MigrationViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time the view is created, whether or not this is the first run.
        migrationViewModel.firstTimeMigration()

        // Format the current date
        val currentDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())

        // If app started for the first time go to terms screen
        requireView().postDelayed({
            // A splash left before the delay ends (rotated or backed out of) is no longer added and
            // goes nowhere.
            if (!isAdded) return@postDelayed
            // On a first run the same dd-MM-yyyy string that was logged is also saved as
            // installDate.
            if (AppPreferences.isFirstRun) {
                AnalyticsManager.trackCustomEvent("download_custom", "download_custom", currentDate)

                AppPreferences.installDate = currentDate
                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToTermsFragment())
            } else {
                AnalyticsManager.trackCustomEvent("session_start_custom", "session_start_custom", currentDate)

                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToSignUpFragment())
            }
        }, Constants.SPLASH_DURATION)

    }
}
