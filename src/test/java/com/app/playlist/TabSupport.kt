package com.app.playlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.R
import com.app.features.db.AppDatabase
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/** Opens MainActivity as a later run and taps the footer tab whose click view is [tabClick]. */
fun openTab(tabClick: Int): MainActivity {
    AppPreferences.isFirstTimeInMain = false
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.click(tabClick)
    return activity
}

/** Runs the main looper [ms] ahead: frames, animations, posted work. */
fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** Every text shown under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun db(): AppDatabase = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

/** Room refuses the main thread, which is the test's thread under Robolectric. */
fun <T> offMain(block: () -> T): T {
    var result: T? = null
    thread { result = block() }.join()
    @Suppress("UNCHECKED_CAST")
    return result as T
}
