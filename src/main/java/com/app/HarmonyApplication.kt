/*
 * Sets up the application process. It builds the Dagger graph on first use, injects the
 * application, starts the preference, reminder, analytics and AppsFlyer setup, then watches the
 * whole process's lifecycle. The companion flag is the state it shares, and only the two lifecycle
 * callbacks write it.
 */
package com.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.app.core.di.ApplicationComponent
import com.app.core.di.ApplicationModule
import com.app.core.di.DaggerApplicationComponent
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.ReminderManager
import com.appsflyer.AppsFlyerLib
import kotlin.LazyThreadSafetyMode

class HarmonyApplication : MultiDexApplication(), LifecycleObserver {
    /**
     * NONE skips locking, so the first access must happen on a single thread; here that first
     * access is the inject call in onCreate, which runs on the main thread.
     */
    val appComponent: ApplicationComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        appComponent.inject(this)
        AppPreferences.init(this)
        ReminderManager.init(this)
        AnalyticsManager.init(this)
        initAppsFlyerKey();
        // ProcessLifecycleOwner reports start and stop for the app as a whole, so the flag changes
        // only when the app enters or leaves the foreground, not on each activity switch.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isAppInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isAppInBackground = false
    }

    companion object {
        var isAppInBackground = false;
    }

    private fun initAppsFlyerKey(){
        AppsFlyerLib.getInstance()
            .init(getString(R.string.apps_flayer_key), null, this)
        AppsFlyerLib.getInstance().start(this);
    }
}
