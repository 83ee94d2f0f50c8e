/*
 * Shows the About screen and wires its links. Two text rows open the in-app web screen with a URL
 * taken from string resources. Four social icons open a resource URL in whatever external app
 * handles ACTION_VIEW, then record a screen-open event under an id specific to that icon. The
 * toolbar has only a back button, which pops the navigation stack.
 */
package com.app.features.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager.ToolbarConfig

class AboutFragment : BaseFragment() {

    override fun initToolbar(): ToolbarConfig? {
        return ToolbarConfig.Builder()
                .addBackButton { findNavController().popBackStack() }
                .addTitleText("About this app")
                .build()
    }

    /**
     * Returns the fragment's current context, which is null while the fragment is not attached.
     */
    override fun trackOpenScreenContext(): Context? {
        return context
    }

    override fun trackOpenScreenId(): String {
        return Constants.PAGE_ABOUT_AUTHOR
    }

    override fun layoutId(): Int {
        return R.layout.fragment_about
    }

    /**
     * Listeners are attached only after the base class has set up the view, because both helpers
     * look up views through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClicksOnWeb()
        initClicksOnSocials()
    }

    /**
     * Both rows use the same navigation action and differ only in the string resource passed as
     * the web screen's argument.
     */
    private fun initClicksOnWeb() {
        requireView().findViewById<TextView>(R.id.about_web1).setOnClickListener {
            findNavController().navigate(
                    AboutFragmentDirections.actionAboutFragmentToWebFragment(getString(R.string.WEB_MORE_APPS))
            )
        }
        requireView().findViewById<TextView>(R.id.about_web2).setOnClickListener {
            findNavController().navigate(
                    AboutFragmentDirections.actionAboutFragmentToWebFragment(getString(R.string.WEB_BOOK_SESSION))
            )
        }
    }

    /**
     * Each icon opens its URL first and then reports its tracking id, so every tap, including
     * repeated taps, records another event.
     */
    private fun initClicksOnSocials() {
        requireView().findViewById<ImageView>(R.id.about_app_fb_icon).setOnClickListener {
            startActionViewWithUri(
                    getString(R.string.url_fb)
            )
            trackOpenScreenWithId(Constants.PAGE_ABOUT_AUTHOR_FACEBOOK)
        }

        requireView().findViewById<ImageView>(R.id.about_app_linkedin_icon).setOnClickListener {
            startActionViewWithUri(
                    getString(R.string.url_linkedin)
            )
            trackOpenScreenWithId(Constants.PAGE_ABOUT_AUTHOR_LINKED_IN)
        }

        requireView().findViewById<ImageView>(R.id.about_app_twitter_icon).setOnClickListener {
            startActionViewWithUri(
                    getString(R.string.url_twitter)
            )
            trackOpenScreenWithId(Constants.PAGE_ABOUT_AUTHOR_TWITTER)
        }

        requireView().findViewById<ImageView>(R.id.about_app_youtube_icon).setOnClickListener {
            startActionViewWithUri(
                    getString(R.string.url_youtube)
            )
            trackOpenScreenWithId(Constants.PAGE_ABOUT_AUTHOR_YOUTUBE)
        }
    }


    /**
     * Builds an implicit intent, so Android chooses the app that handles the parsed link, for
     * example a browser for an https address.
     */
    private fun startActionViewWithUri(urlString: String) {
        startActivity(Intent(
                Intent.ACTION_VIEW, Uri.parse(urlString)
        )
        )
    }
}
