/*
 * Hosts the navigation fragments under a shared toolbar. On creation it records the main page as
 * opened and starts a Mint session keyed by a string resource. Fragments push toolbar settings
 * through onToolbarConfigLoaded, and back presses go to the visible fragment before the activity
 * handles them.
 */
package com.app.features.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.app.R
import com.app.core.extension.initClick
import com.app.core.platform.BaseActivity
import com.app.core.platform.BaseFragment
import com.app.features.util.AnalyticsManager
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.splunk.mint.Mint

class StartActivity : BaseActivity(), ToolbarManager.ToolbarListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        AnalyticsManager.trackOpenPage(Constants.PAGE_MAIN_PAGE)
        Mint.initAndStartSession(this, getString(R.string.mint_id))
    }

    override fun onToolbarConfigLoaded(toolbarConfig: ToolbarManager.ToolbarConfig?) {
        // No config means the current screen shows no toolbar
        if (toolbarConfig == null) {
            findViewById<View>(R.id.start_toolbar).visibility = View.GONE
            return
        }

        findViewById<View>(R.id.start_toolbar).visibility = View.VISIBLE

        // Only the back and skip handlers are wired here; this activity does not apply the title,
        // the right text or the other buttons in the config.
        findViewById<ImageView>(R.id.toolbar_start_back).initClick(toolbarConfig.backButtonClick)
        findViewById<TextView>(R.id.toolbar_start_skip).initClick(toolbarConfig.skipButtonClick)
    }

    private fun getCurrentFragment(): Fragment {
        val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The first child of the NavHostFragment's fragment manager is taken as the visible
        // screen.
        return navFragment.childFragmentManager.fragments[0]
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // A true return means the fragment consumed the press; only false falls through to default
        // back handling.
        if (!(currentFragment as BaseFragment).onBackPressed()) {
            super.onBackPressed()
        }
    }
}
