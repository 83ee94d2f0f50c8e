/*
 * Shows a web page inside a WebView, taking its address from the fragment arguments under
 * WEB_URL_KEY, and records which known page was opened. onViewCreated turns on DOM storage and
 * JavaScript, attaches a client that reveals the view once a page finishes, then loads a non-blank
 * address and passes it to trackOpenWebPage. That method compares the address with string
 * resources to pick a screen id for trackOpenScreenWithId.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager

class WebFragment : BaseFragment() {

    companion object {
        const val WEB_URL_KEY = "web_url_key"
    }

    override fun layoutId(): Int = R.layout.fragment_web

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addBackButton {
                findNavController().popBackStack()
            }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Sets the WebView visible after every finished page load; nothing here hides it
                // again.
                view?.isVisible = true
            }
        }
        // Null arguments, a missing key or a blank string leave the WebView empty and send no
        // tracking event.
        arguments?.getString(WEB_URL_KEY)?.let {
            if (it.isNotBlank()) {
                loadUrl(it)
                trackOpenWebPage(it)
            }
        }

    }
    private fun trackOpenWebPage(url: String) {
        // Matching is exact string equality, tried top to bottom; an address differing by even a
        // trailing slash or query falls to the else branch, so trackOpenScreenWithId then receives
        // an empty string.
        val screen = when {
             url==getString(R.string.WEB_PRIVACY_POLICY) -> Constants.PAGE_PRIVACY_POLICY
             url==getString(R.string.WEB_TERMS_AND_CONDITION) -> Constants.PAGE_TERMS_CONDITIONS
             url==getString(R.string.WEB_FEEDBACK_SUPPORT) -> Constants.PAGE_FEEDBACK_SUPPORT
             url==getString(R.string.WEB_COMPLIMENTARY_PRODUCT) -> Constants.PAGE_COMPLIMENTARY_PRODUCT
             url==getString(R.string.WEB_BOOK_SESSION) -> Constants.PAGE_BOOK_SESSION
             url==getString(R.string.WEB_BECOME_AFFILIATE) -> Constants.PAGE_BECOME_AFFILIATE
             url==getString(R.string.WEB_MORE_APPS) -> Constants.PAGE_MORE_APPS_WEB_PAGE
             url==getString(R.string.WEB_CANCEL_SUBSCRIPTION) -> Constants.PAGE_CANCEL_SUBSCRIPTION
            else -> ""
        }
        trackOpenScreenWithId(screen)
    }

    /**
     * Looks the WebView up again through requireView, so this works only while the fragment's view
     * exists, as it does when called from onViewCreated.
     */
    private fun loadUrl(url: String) {
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(url)
    }

}
