package com.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.app.features.db.AppDatabase
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths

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
