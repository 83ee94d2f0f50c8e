package com.app.shell

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.TestServer
import com.app.features.view.activity.MainActivity
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.app.idle
import com.app.click
import com.app.texts

@RunWith(RobolectricTestRunner::class)
abstract class ShellTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }
}

fun MainActivity.menuOpen() = drawer.layout.getChildAt(0).visibility == View.VISIBLE

fun MainActivity.back() {
    onBackPressed()
    idle()
}

/** Opens the drawer with the toolbar's menu button and taps the item titled [title]. */
fun MainActivity.menu(title: Int) {
    click(R.id.toolbar_main_menu)
    val list = findViewById<RecyclerView>(R.id.drawer_menu_recycle_view)
    for (i in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(i)
        idle(100)
        val item = list.findViewHolderForAdapterPosition(i)!!.itemView
        if (getString(title) in texts(item)) return item.performClick().let { idle() }
    }
    error("no drawer item ${getString(title)}")
}

/** Drags the content open from the left edge. */
fun MainActivity.dragMenu() {
    val layout = drawer.layout
    val time = SystemClock.uptimeMillis()
    fun send(action: Int, x: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 300f, 0))
    send(MotionEvent.ACTION_DOWN, 2f)
    listOf(60f, 160f, 300f).forEach { send(MotionEvent.ACTION_MOVE, it) }
    send(MotionEvent.ACTION_UP, 300f)
    idle()
}

fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

/** Taps the dialog's button labelled [label]. */
fun clickDialog(label: String) {
    fun find(view: View): View? = when {
        view is TextView && view.text.toString().equals(label, ignoreCase = true) -> view
        view is ViewGroup -> view.children.firstNotNullOfOrNull { find(it) }
        else -> null
    }
    find(dialog()!!.window!!.decorView)!!.performClick()
    idle()
}

fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
