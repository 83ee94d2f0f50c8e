/*
 * Reports connectivity through the system ConnectivityManager. The Context is injected once and
 * queried on every call.
 */
package com.app.core.platform

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells whether the device is connected to a network.
 */
@Singleton
class NetworkHandler @Inject constructor(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, which counts as disconnected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
