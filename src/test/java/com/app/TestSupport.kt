package com.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.app.features.db.AppDatabase
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.features.view.fragment.SignUpFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Starts the replacement server (stubs/server) once per JVM and points the app's settings at it.
 * Call [start] before the application is created, e.g. from a @BeforeClass.
 */
object TestServer {
    fun start(): String {
        System.getProperty("backend.url")?.let { if (it.startsWith("http://127.0.0.1")) return it.trimEnd('/') }
        val http = server.ReplacementServer.start(0, Paths.get("stubs/server/data"))
        val base = "http://127.0.0.1:${http.address.port}"
        listOf("backend.url", "google.api.url", "google.clients.url", "request.bin.url").forEach { System.setProperty(it, "$base/") }
        listOf("cognito.url", "dynamodb.url").forEach { System.setProperty(it, base) }
        return base
    }
}

/** Runs the main looper until [condition] holds: use cases answer on it from their IO threads. */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Posts [json] to the replacement server and returns its answer, an error's too. */
fun postToServer(path: String, json: String): String {
    val connection = URL("${TestServer.start()}/$path").openConnection() as HttpURLConnection
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
}

/** The screen the activity's nav host shows. */
fun FragmentActivity.currentScreen(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments[0]

/** AppDatabase keeps one instance per JVM: closes and drops it, so the next use opens the current application's files. */
fun resetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** Runs the main looper [ms] ahead: frames, animations, posted and delayed work. */
fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** Every text shown under [view]; hidden views and what they hold do not count. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Launches the app as the phone does and waits out the splash delay. */
fun launch(): ActivityController<StartActivity> {
    val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
    idle(2100)
    return controller
}

/** Launches and waits until the sign-up hub has loaded its purchases; a first run passes terms and push opt-in on the way. */
fun hubController(firstRun: Boolean = false): ActivityController<StartActivity> {
    if (!firstRun) {
        AppPreferences.isMigrationFirstDone = true
        AppPreferences.isFirstRun = false
    }
    val controller = launch()
    val activity = controller.get()
    if (firstRun) listOf(R.id.terms_next_btn, R.id.askPushNotNowBtn).forEach { activity.click(it) }
    waitUntil { activity.currentScreen() is SignUpFragment && activity.findViewById<View>(R.id.loading).visibility == View.GONE }
    return controller
}

/**
 * Opens MainActivity and waits for the home list; unless [firstRun], as a later run that has seen the first-entry
 * overlays. [fromLauncher]: the app starts from its launcher as a guest (the hub's Skip) and MainActivity gets the
 * intent that it started; else MainActivity gets [intent].
 */
fun openMain(firstRun: Boolean = false, fromLauncher: Boolean = false, intent: Intent? = null): MainActivity {
    if (!firstRun) AppPreferences.isFirstTimeInMain = false
    var start = intent
    if (fromLauncher) {
        val hub = hubController(firstRun).get()
        hub.click(R.id.skip_button_container)
        waitUntil { start = shadowOf(hub).nextStartedActivity; start != null }
    }
    val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
    waitUntil { main.findViewById<View>(R.id.loading).visibility == View.GONE }
    idle()
    return main
}

private val worker = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

/** Runs [block] off the main thread, as use cases do (Room refuses the main thread, the test's thread under Robolectric). */
fun <T> io(block: () -> T): T = worker.submit(block).get()

/** Observes this LiveData until a value meets [condition], and returns that value. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    var seen: T? = null
    val observer = Observer<T> { if (condition(it)) seen = it }
    observeForever(observer)
    try {
        waitUntil { seen != null }
    } finally {
        removeObserver(observer)
    }
    return seen!!
}
