package com.app.sessions

import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.features.service.PlaySessionService
import com.app.features.view.activity.MainActivity
import com.app.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import com.app.resetDatabase
import com.app.idle
import com.app.texts

/**
 * What a phone gives the app and Robolectric leaves out: a fresh database for this test's files, the downloads
 * provider, the player service bound as the system binds it, and a MediaPlayer that plays a source only when it
 * exists (the app's own files or the raw intro; ShadowMediaPlayer decodes nothing, so each plays as [LENGTH_MS]).
 */
fun phone(): PlaySessionService {
    resetDatabase()
    val app = RuntimeEnvironment.getApplication()
    Robolectric.setupContentProvider(DownloadsProvider::class.java, "downloads")
    ShadowMediaPlayer.setMediaInfoProvider { source ->
        val intro = Uri.parse("android.resource://${app.packageName}/raw/intro")
            .takeIf { app.resources.getIdentifier("intro", "raw", app.packageName) != 0 }
        val present = app.filesDir.listFiles().orEmpty().map { Uri.fromFile(it) } + listOfNotNull(intro)
        if (present.any { DataSource.toDataSource(app, it) == source }) ShadowMediaPlayer.MediaInfo(LENGTH_MS, 0) else null
    }
    val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaySessionService::class.java), service.onBind(null))
    return service
}

const val LENGTH_MS = 15 * 60 * 1000

/**
 * The system download service's part for each download the app queued: fetches its URL (the replacement server's
 * file), marks it with [status] (successful unless told) and broadcasts ACTION_DOWNLOAD_COMPLETE.
 */
fun finishDownloads(activity: MainActivity, status: Int = DownloadManager.STATUS_SUCCESSFUL) {
    val manager = activity.getSystemService(DownloadManager::class.java)
    val ids = manager.query(DownloadManager.Query()).use { c ->
        generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) else null }.toList()
    }
    check(ids.isNotEmpty()) { "no download queued" }
    ids.forEach { id ->
        val request = shadowOf(shadowOf(manager).getRequest(id))
        val file = File(activity.cacheDir, "download-$id")
        URL(request.uri.toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        request.totalSize = file.length()
        request.bytesSoFar = file.length()
        request.status = status
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }
    idle()
}

/** The system's downloads provider, as DownloadManager.openDownloadedFile reads it (content://downloads/all_downloads/ID). */
class DownloadsProvider : ContentProvider() {
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "download-${uri.lastPathSegment}"), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.rows(list: Int = R.id.homeSessionsRecycleView): List<View> {
    idle()
    val view = findViewById<RecyclerView>(list)
    return (0 until view.childCount).map { view.getChildAt(it) }
}

/** The first text of each row: the session's (or category's) name. */
fun Activity.names(list: Int = R.id.homeSessionsRecycleView) = rows(list).map { texts(it).first() }

/** The names once the list has loaded (lists fed by Room fill in later). */
fun Activity.awaitNames(list: Int): List<String> {
    waitUntil { rows(list).isNotEmpty() }
    return names(list)
}

fun Activity.row(name: String, list: Int = R.id.homeSessionsRecycleView) = rows(list).first { texts(it).first() == name }

/** Taps a tile of the category carousel and lets it scroll there. */
fun Activity.chooseCategory(name: String) {
    row(name, R.id.homeCategoriesScroll).performClick()
    idle()
}

/** The drawable resource the row's action icon shows (play, download, remove or lock). */
fun View.actionIcon() = shadowOf(findViewById<ImageView>(R.id.item_session_action_type).drawable).createdFromResId

/** A quick horizontal fling across the view. */
fun View.fling(fromX: Float, toX: Float) {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_UP to toX)
        .forEachIndexed { i, (action, x) -> dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x, 300f, 0)) }
    idle()
}

