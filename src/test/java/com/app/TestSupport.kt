package com.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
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
