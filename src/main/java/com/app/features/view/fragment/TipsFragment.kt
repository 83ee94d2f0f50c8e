/*
 * Shows an HTML-formatted tips string below a toolbar that holds the app name and a back button.
 * onViewCreated parses the string with Html.fromHtml, choosing the overload by API level, and
 * centers the text for one build flavor only. trackOpenScreenContext is overridden to hand the
 * fragment's context to the screen tracking.
 */
package com.app.features.view.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.app.BuildConfig
import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager

class TipsFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
            ToolbarManager
                    .ToolbarConfig
                    .Builder()
                    .addBackButton { findNavController().popBackStack() }
                    .addTitleText(getString(R.string.app_name))
                    .build()

    override fun layoutId() = R.layout.fragment_tips

    override fun trackOpenScreenId() = Constants.PAGE_SPECIAL

    /**
     * Nullable, because context is null while the fragment is not attached.
     */
    override fun trackOpenScreenContext(): Context? = context



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N); older
        // devices fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(R.id.tipsText).text = Html.fromHtml(getString(R.string.tipsText), Html.FROM_HTML_MODE_LEGACY)
        } else {
            // The single-argument overload is deprecated on newer APIs but is the only one
            // available below N.
            @Suppress("DEPRECATION")
            requireView().findViewById<TextView>(R.id.tipsText).text = Html.fromHtml(getString(R.string.tipsText))
        }

        // Centered text only in the accessInnerPower flavor
        if (BuildConfig.FLAVOR == Constants.FLAVOR_ACCES_INNER_POWER)
            // In every other flavor the gravity set by the layout is kept.
            requireView().findViewById<TextView>(R.id.tipsText).gravity = Gravity.CENTER

    }

}
