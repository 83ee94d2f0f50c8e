package com.app.payment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.waitUntil
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import java.util.UUID
import com.app.postToServer
import com.app.currentScreen
import com.app.texts
import com.app.idle

fun MainActivity.navigate(id: Int) {
    findNavController(R.id.nav_host_fragment).navigate(id)
    waitUntil { currentScreen().view != null }
}

/** The rows of a list, laid out and bound (data binding binds on the next frame). */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    idle(50)
    return (0 until childCount).map { getChildAt(it) }
}

fun RecyclerView.clickRow(text: String) = rows().first { text in texts(it) }.performClick()

fun MainActivity.clickDrawer(title: String) {
    findViewById<RecyclerView>(R.id.drawer_menu_recycle_view).clickRow(title)
    waitUntil { currentScreen().view != null }
}

fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

/** Posts [fields] to the replacement server's backend and answers the envelope's body. */
fun server(path: String, vararg fields: Pair<String, String>): JSONObject {
    return JSONObject(JSONObject(postToServer(path, JSONObject(fields.toMap()).toString())).getString("Body"))
}

fun hasSubscription(email: String) = server("has-active-subscription", "email" to email).getBoolean("HasSubscription")

/** Registers a new account on the server and keeps it as the logged-in user, as sign-up does. */
fun logIn(): String {
    val email = "buyer-${UUID.randomUUID()}@example.com"
    server("register", "email" to email, "password" to "hash-of-secret")
    AppPreferences.email = email
    AppPreferences.pass = "hash-of-secret"
    AppPreferences.isUserLogged = true
    return email
}
