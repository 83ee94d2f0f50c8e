/*
 * Robolectric tests of the main screen's navigation: the drawer, the footer tabs, the in-app web
 * page and the exit dialog. Each test starts a fresh main activity with openMain, drives it
 * through clicks, drawer items and back presses, and checks which fragment is current and which
 * views are shown. Every drawer destination is followed by a back press, so the next item is
 * chosen from the sessions screen again.
 */
package com.app.shell

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.app.R
import com.app.features.view.fragment.AboutFragment
import com.app.features.view.fragment.ActivityFragment
import com.app.features.view.fragment.MoreAppsFragment
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.PlaylistFragment
import com.app.features.view.fragment.ReminderFragment
import com.app.features.view.fragment.SessionsFragment
import com.app.features.view.fragment.VideoExplanationFragment
import com.app.features.view.fragment.WebFragment
import com.app.features.view.fragment.WorkbookFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.app.currentScreen
import com.app.click
import com.app.openMain

class DrawerTest : ShellTest() {
    @Test
    fun drawerOpensOnTabScreensAndEachItemReachesItsTarget() {
        val a = openMain()
        a.click(R.id.toolbar_main_menu)
        assertTrue(a.menuOpen())
        // Switching to the playlist tab first means the Home item must really navigate back to the
        // sessions screen, rather than passing because that screen was already showing.
        a.click(R.id.footer_playlist_click_view)
        a.menu(R.string.NAVIGATION_HOME)
        assertTrue(a.currentScreen() is SessionsFragment)
        assertFalse(a.menuOpen())
        mapOf(
            R.string.NAVIGATION_MORE_APPS to MoreAppsFragment::class, R.string.NAVIGATION_PURCHASE_SUBSCRIPTION to PaymentPageFragment::class,
            R.string.NAVIGATION_REMINDER to ReminderFragment::class, R.string.NAVIGATION_VIDEO_EXPLANATIONS to VideoExplanationFragment::class,
            R.string.NAVIGATION_ABOUT_THIS_APP to AboutFragment::class
        ).forEach { (title, screen) ->
            a.menu(title)
            // The item's title is the failure message, so a failing entry names the drawer item
            // that went to the wrong screen.
            assertTrue(a.getString(title), screen.isInstance(a.currentScreen()))
            a.back()
        }
        // These items all open the shared WebFragment, and only the URL in its arguments, under
        // WEB_URL_KEY, tells them apart; each is compared with its string resource.
        mapOf(
            R.string.NAVIGATION_PURCHASE_CANCEL_SUBSCRIPTION to R.string.WEB_CANCEL_SUBSCRIPTION, R.string.NAVIGATION_FEEDBACK_SUPPORT to R.string.WEB_FEEDBACK_SUPPORT,
            R.string.NAVIGATION_BECOME_AFFILIATE to R.string.WEB_BECOME_AFFILIATE, R.string.NAVIGATION_BOOK_A_LIVE_SESSION to R.string.WEB_BOOK_SESSION,
            R.string.NAVIGATION_TERMS_CONDITIONS to R.string.WEB_TERMS_AND_CONDITION, R.string.NAVIGATION_PRIVACY_POLICY to R.string.WEB_PRIVACY_POLICY
        ).forEach { (title, url) ->
            a.menu(title)
            assertEquals(a.getString(url), (a.currentScreen() as WebFragment).requireArguments().getString(WebFragment.WEB_URL_KEY))
            a.back()
        }
        assertTrue(a.currentScreen() is SessionsFragment)
        a.dragMenu()
        assertTrue(a.menuOpen())
        a.menu(R.string.NAVIGATION_REMINDER)
        // The reminder screen is not a tab, so the same drag must now leave the drawer closed, as
        // the test's name says.
        a.dragMenu()
        assertFalse(a.menuOpen())
    }

    @Test
    fun footerSwitchesTabsShowsTheSelectedOneAndHidesOffTabs() {
        val a = openMain()
        // The footer_book view is expected to stay gone from the start; none of the four tabs
        // below uses it.
        assertEquals(View.GONE, a.findViewById<View>(R.id.footer_book).visibility)
        val tabs = listOf(
            Triple(R.id.footer_playlist, R.id.footer_playlist_click_view, PlaylistFragment::class),
            Triple(R.id.footer_workbook, R.id.footer_workbook_click_view, WorkbookFragment::class),
            Triple(R.id.footer_activity, R.id.footer_activity_click_view, ActivityFragment::class),
            Triple(R.id.footer_sessions, R.id.footer_sessions_click_view, SessionsFragment::class)
        )
        tabs.forEach { (tab, clickView, screen) ->
            a.click(clickView)
            assertTrue(screen.isInstance(a.currentScreen()))
            // After each click, only the clicked tab has every child selected. For example, after
            // the workbook click the check gives true for footer_workbook and false for the other
            // three.
            tabs.forEach { assertEquals(it.first == tab, a.findViewById<ViewGroup>(it.first).children.all { v -> v.isSelected }) }
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.footer_root).visibility)
        }
        // A screen opened from the drawer hides the whole footer, and back brings it back.
        a.menu(R.string.NAVIGATION_ABOUT_THIS_APP)
        assertEquals(View.GONE, a.findViewById<View>(R.id.footer_root).visibility)
        a.back()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.footer_root).visibility)
    }

    @Test
    fun webPageLoadsItsUrlAndShowsItOnceLoaded() {
        val a = openMain()
        a.menu(R.string.NAVIGATION_PRIVACY_POLICY)
        val web = a.findViewById<WebView>(R.id.web_view)
        assertEquals(a.getString(R.string.WEB_PRIVACY_POLICY), shadowOf(web).lastLoadedUrl)
        // The page stays invisible until loading finishes. Robolectric loads nothing, so the test
        // calls the client's onPageFinished itself to finish the load.
        assertEquals(View.INVISIBLE, web.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        assertEquals(View.VISIBLE, web.visibility)
        a.click(R.id.toolbar_main_back)
        assertTrue(a.currentScreen() is SessionsFragment)
    }

    @Test
    fun backOnTabScreenAsksToExitAndYesCloses() {
        val a = openMain()
        a.back()
        // On a tab screen, back opens a confirmation dialog instead of closing the activity.
        assertTrue("Are you sure you want to exit?" in dialogTexts())
        clickDialog("No")
        assertFalse(a.isFinishing)
        // Moving to another tab checks that the exit prompt is not limited to the sessions tab.
        a.click(R.id.footer_activity_click_view)
        a.back()
        clickDialog("Yes")
        assertTrue(a.isFinishing)
    }
}
