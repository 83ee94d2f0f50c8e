/*
 * Shows the more-apps screen with a back button and the app name as the toolbar title, and opens
 * the Play Store through MainActivity when the link is tapped.
 */
package com.app.features.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity

class MoreAppsFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .addTitleText(getString(R.string.app_name))
            .build()

    override fun layoutId() = R.layout.fragment_more_apps

    override fun trackOpenScreenId() = Constants.PAGE_MORE_APPS

    override fun trackOpenScreenContext(): Context? {
        // This returns null when the fragment is not attached to a context.
        return context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires MainActivity to host this fragment; any other host would throw
        // ClassCastException when the link is tapped.
        requireView().findViewById<TextView>(R.id.moreAppsLink).setOnClickListener {
            (requireActivity() as MainActivity).openPlayStore()
        }
    }

}
