/*
 * Asks the user about notifications during onboarding. Both buttons store the answer in
 * AppPreferences.isNotificationAllowed and then move on to sign-up. The first-run flag is cleared
 * at that point, and the screen has no toolbar.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager.ToolbarConfig

class AskPushFragment : BaseFragment() {

    override fun initToolbar(): ToolbarConfig? = null

    override fun trackOpenScreenId(): String {
        return Constants.PAGE_NOTIFICATIONS_ASK
    }

    override fun layoutId(): Int = R.layout.fragment_ask_push

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPushDescriptionText()
        initClicks()
    }

    private fun initClicks() {
        requireView().findViewById<Button>(R.id.askPushOkBtn).setOnClickListener {
            AppPreferences.isNotificationAllowed = true
            goNext()
        }

        requireView().findViewById<Button>(R.id.askPushNotNowBtn).setOnClickListener {
            AppPreferences.isNotificationAllowed = false
            goNext()
        }
    }

    /**
     * Shared by both buttons, so the answer never changes the path. The next screen is always
     * sign-up, and isFirstRun becomes false only after the user has answered.
     */
    private fun goNext() {
        findNavController().navigate(
            AskPushFragmentDirections.actionAskPushFragmentToSignUpFragment()
        )
        AppPreferences.isFirstRun = false
    }

    /**
     * The text is built in code so that the app alias resource can be inserted into the sentence.
     */
    private fun initPushDescriptionText() {
        requireView().findViewById<TextView>(R.id.push_description_text).text =
            "In order to fully experience ${getString(R.string.app_alias)} you'll need to " +
            "turn on notifications."
    }
}
