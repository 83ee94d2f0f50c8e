/*
 * Tests of push message handling, which feed synthetic messages straight into PushListenerService.
 * When the app is in the background, a message becomes a notification, but only if
 * AppPreferences.isNotificationAllowed is set. When the activity is in front, it becomes a dialog
 * whose button depends on the payload. The helpers build the nested payload, read the posted
 * notifications and fake the process importance that ActivityManager reports.
 */
package com.app.shell

import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Bundle
import com.app.features.service.PushListenerService
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.WebFragment
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.currentScreen
import com.app.idle
import com.app.openMain

class PushTest : ShellTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Delivers a push as the messaging service gets it: data "default" holds JSON whose "aps" is JSON again. */
    private fun push(vararg aps: Pair<String, String>) {
        // The values are nested twice. For example, push("alert" to "Hi") gives default =
        // {"aps":"{\"alert\":\"Hi\"}"}, so "aps" holds a string of JSON, not an object.
        val payload = JSONObject().put("aps", JSONObject(aps.toMap()).toString()).toString()
        // setupService creates the service and runs its onCreate; onMessageReceived is then called
        // directly, and idle runs whatever the handling posted to the main looper.
        Robolectric.setupService(PushListenerService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("default", payload); putString("from", "sns") }))
        idle()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * A single cached process for the package makes ActivityManager report the app as not in the
     * foreground.
     */
    private fun inBackground() = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
    ))

    @Test
    fun pushInBackgroundPostsNotificationThatOpensTheMessageOnlyWhenAllowed() {
        inBackground()
        push("alert" to "Time to relax")
        // With notifications not yet allowed, the same background push must post nothing.
        assertTrue(notifications().isEmpty())
        AppPreferences.isNotificationAllowed = true
        push("alert" to "Time to relax")
        val shown = notifications().single()
        assertEquals("Time to relax", shadowOf(shown).contentText)
        // savedIntent is the intent wrapped by the notification's PendingIntent; opening main with
        // it must show the message in a dialog.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        openMain(intent = opened)
        assertTrue("Time to relax" in dialogTexts())
    }

    @Test
    fun pushInFrontShowsDialogThatOpensPaymentOrLinkPage() {
        AppPreferences.isNotificationAllowed = true
        val a = openMain()
        // OpenBuyPage "true" is expected to put Title and Description in the dialog and offer the
        // payment page.
        push("alert" to "Good news", "OpenBuyPage" to "true", "Title" to "Offer", "Description" to "Half price today")
        assertTrue(dialogTexts().containsAll(listOf("Offer", "Half price today")))
        clickDialog("Open Payment Page")
        assertTrue(a.currentScreen() is PaymentPageFragment)
        a.back()
        // An alert containing a URL offers "Visit Page", which opens the web page with just that
        // URL, without the text around it.
        push("alert" to "Read https://example.com/news")
        clickDialog("Visit Page")
        assertEquals("https://example.com/news", (a.currentScreen() as WebFragment).requireArguments().getString(WebFragment.WEB_URL_KEY))
        a.back()
        push("alert" to "Hello")
        // A plain alert shows exactly the title "Relax", the message and one OK button, in that
        // order. In the foreground no notification is posted.
        assertEquals(listOf("Relax", "Hello", "OK"), dialogTexts())
        clickDialog("OK")
        assertTrue(notifications().isEmpty())
    }
}
