package com.app.account

import android.app.Activity
import android.widget.EditText
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicInteger
import com.app.click
import com.app.hubController

private val counter = AtomicInteger()

/** A fresh e-mail address per call: the server keeps its accounts for the whole JVM. */
fun uniqueEmail(tag: String) = "$tag${System.nanoTime()}-${counter.incrementAndGet()}@example.com"

/** Launches as a later run and waits until the sign-up hub has loaded its purchases. */
fun launchToHub(): StartActivity = hubController().get()

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** Waits until the app starts MainActivity from [activity]. */
fun awaitMain(activity: Activity) {
    var started: String? = null
    waitUntil { started = shadowOf(activity).peekNextStartedActivity()?.component?.className; started != null }
    assertEquals(MainActivity::class.java.name, started)
}

/** Signs up through the app's screens and returns the password hash it stored; then leaves as if logged out. */
fun signUp(email: String, password: String): String {
    val controller = hubController()
    val activity = controller.get()
    activity.click(R.id.sign_up_email_button_container)
    activity.type(R.id.register_email, email)
    activity.type(R.id.register_password, password)
    activity.type(R.id.register_password_repeat, password)
    activity.click(R.id.register_btn)
    waitUntil { toast() == "Register Successful" }
    val hash = AppPreferences.pass!!
    awaitMain(activity) // back on the hub, the app logs the new account in
    controller.pause().stop().destroy()
    shadowOf(activity).clearNextStartedActivities()
    AppPreferences.isUserLogged = false
    return hash
}
