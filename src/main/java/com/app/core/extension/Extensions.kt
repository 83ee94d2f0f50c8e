/*
 * Small Android helpers for toasts, LiveData observation, stream reading, intent checks and
 * show-or-hide view setup. The plain top-level functions just forward to their extension twins, so
 * Java callers get the same behaviour.
 */
package com.app.core.extension

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.InputStream

fun Context.makeToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.makeLongToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

// The JVM names keep these apart from the extensions above, which compile to the same signature.
@JvmName("makeToastFor")
fun makeToast(context: Context, text: String) = context.makeToast(text)

@JvmName("makeLongToastFor")
fun makeLongToast(context: Context, text: String) = context.makeLongToast(text)

/**
 * Wraps the lambda in an Observer tied to this owner's lifecycle, so updates stop once the owner
 * is destroyed; the value reaches the lambda as nullable.
 */
fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
    liveData.observe(this, Observer { body(it) })

@JvmName("observeFor")
fun <T : Any> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T?) -> Unit) =
    owner.observe(liveData, body)

/**
 * Reads the whole stream as UTF-8, the bufferedReader default. use closes the reader, and with it
 * the stream, even when reading fails.
 */
fun InputStream.inputStreamToString(): String = bufferedReader().use { it.readText() }

/**
 * True only when some activity can handle the intent; checking this before startActivity avoids
 * ActivityNotFoundException.
 */
fun Context.canPerformIntent(intent: Intent): Boolean =
    intent.resolveActivity(packageManager) != null

/**
 * A null handler hides the view; otherwise the view is shown and runs the handler on click.
 */
fun View.initClick(onClick: (() -> Any)?) {
    visibility = if (onClick == null) View.GONE else View.VISIBLE
    if (onClick == null) setOnClickListener(null) else setOnClickListener { onClick() }
}

/**
 * Only null hides the view, and it also clears the text; an empty string keeps the view shown.
 */
fun TextView.initText(text: String?) {
    visibility = if (text == null) View.GONE else View.VISIBLE
    this.text = text
}

/**
 * A null pair hides the view and removes the listener. A pair with a null handler shows the text
 * but removes any click handler.
 */
fun TextView.initTextWithClick(rightText: Pair<String, (() -> Any)?>?) {
    initText(rightText?.first)
    val onClick = rightText?.second
    if (onClick == null) setOnClickListener(null) else setOnClickListener { onClick() }
}

fun View.openKeyboard() {
    // SHOW_IMPLICIT is a soft request, so the keyboard may not appear if this view does not have
    // focus.
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
