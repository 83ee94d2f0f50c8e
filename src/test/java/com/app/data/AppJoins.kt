package com.app.data

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import com.app.HarmonyApplication
import com.app.features.model.SessionItem
import com.app.features.view.fragment.ForgotPasswordFragment
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The objects the app's own component (built by HarmonyApplication) joins, for tests of the layers under the screens. */
object AppJoins {
    val app get() = RuntimeEnvironment.getApplication() as HarmonyApplication

    /** What the component's provider field [name] gives (e.g. "databaseProvider"): the same join the screens get. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(name: String): T {
        val component = app.appComponent
        val field = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (field.get(component) as Provider<T>).get()
    }

    /** The factory the component injects into a screen. */
    fun viewModelFactory(): ViewModelProvider.Factory =
        ForgotPasswordFragment().also { app.appComponent.inject(it) }.viewModelFactory

    fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}

fun session(id: Int, category: String = "Sleep") = SessionItem(id, category, "http://media/$id.wav", "Session $id",
    "http://media/$id.png", 1, id, false, id % 2 == 1, "http://media/$category.png", 60f * id)
