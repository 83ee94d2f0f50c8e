/*
 * Tests of sharing, reviewing and the outside links in the drawer, More Apps and About screens.
 * The tests fake installed apps by registering resolve entries with the shadow package manager.
 * They read the intents the activity starts through nextStarted, or the URL given to WebFragment,
 * and check that the Twitter share and the store link change with what is installed.
 */
package com.app.shell

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.app.R
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.app.currentScreen
import com.app.click
import com.app.openMain

class ShareTest : ShellTest() {
    /** Installs an app [pkg] whose activity handles [intent]. */
    private fun MainActivity.install(pkg: String, intent: Intent) =
        shadowOf(packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            // Package and activity name are what a resolved intent reports, so the code under test
            // can tell which app would handle it.
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.MainActivity" }
        })

    private fun shareIntent() = Intent(Intent.ACTION_SEND).setType("text/plain")

    @Test
    fun shareOnFacebookAndTwitterAndReviewTheApp() {
        val a = openMain()
        val storeUrl = a.getString(R.string.appStoreRateUrlGoogle)
        a.menu(R.string.NAVIGATION_SHARE_ON_FACEBOOK)
        val facebook = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, facebook.action)
        // The Facebook share is a plain VIEW intent whose "u" query parameter carries the store
        // URL.
        assertEquals(storeUrl, facebook.data!!.getQueryParameter("u"))

        // A share target from another package is not enough; without the Twitter package the app
        // shows a toast instead.
        a.install("com.example.notes", shareIntent())
        a.menu(R.string.NAVIGATION_SHARE_ON_TWITTER)
        assertEquals("Please install twitter", ShadowToast.getTextOfLatestToast())
        a.install("com.twitter.android", shareIntent())
        a.menu(R.string.NAVIGATION_SHARE_ON_TWITTER)
        // With Twitter installed, the app starts a chooser wrapping a send intent bound to that
        // package, and the text contains the store URL.
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val tweet = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.twitter.android", tweet.`package`)
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT)!!.contains(storeUrl))

        a.menu(R.string.NAVIGATION_REVIEW_THIS_APPLICATION)
        assertTrue("Review App" in dialogTexts())
        clickDialog("Review Now")
        assertEquals(Uri.parse(storeUrl), nextStarted()!!.data)
    }

    @Test
    fun moreAppsOpensTheDeveloperPageInTheStoreOrOnTheWeb() {
        val a = openMain()
        a.menu(R.string.NAVIGATION_MORE_APPS)
        a.click(R.id.moreAppsLink)
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", nextStarted()!!.dataString)
        a.install("com.android.vending", Intent(Intent.ACTION_VIEW, Uri.parse("market://")))
        a.click(R.id.moreAppsLink)
        assertEquals("market://developer?id=Example+Developer", nextStarted()!!.dataString)
    }

    @Test
    fun aboutShowsTheAuthorLinks() {
        val a = openMain()
        a.menu(R.string.NAVIGATION_ABOUT_THIS_APP)
        mapOf(
            R.id.about_app_fb_icon to R.string.url_fb, R.id.about_app_linkedin_icon to R.string.url_linkedin,
            R.id.about_app_twitter_icon to R.string.url_twitter, R.id.about_app_youtube_icon to R.string.url_youtube
        ).forEach { (icon, url) ->
            a.click(icon)
            assertEquals(a.getString(url), nextStarted()!!.dataString)
        }
        // These two links stay inside the app and open the web page with the matching URL.
        mapOf(R.id.about_web1 to R.string.WEB_MORE_APPS, R.id.about_web2 to R.string.WEB_BOOK_SESSION).forEach { (link, url) ->
            a.click(link)
            assertEquals(a.getString(url), (a.currentScreen() as WebFragment).requireArguments().getString(WebFragment.WEB_URL_KEY))
            a.back()
        }
    }
}
