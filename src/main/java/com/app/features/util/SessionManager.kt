/*
 * Downloads one session's audio file at a time through the system DownloadManager, shows a
 * progress dialog and copies the finished file into the app's private storage. init must run
 * before anything else, because it fills the context and download manager that every other call
 * reads. downloadSession enqueues the request and starts a polling thread, and the completion
 * broadcast reaches downloadReceiver once registerReceiver has run. The thread and the receiver
 * both read the shared downloadingId and sessionToDownload, and both report to whichever listener
 * registerListener set last.
 */
package com.app.features.util

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.amazonaws.util.IOUtils
import com.app.HarmonyApplication
import com.app.R
import com.app.features.model.SessionItem
import com.app.features.view.activity.MainActivity

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

@SuppressLint("StaticFieldLeak")
object SessionManager {
    /**
     * Lateinit, so the polling thread and the receiver throw if they fire before registerListener
     * or unregisterListener has assigned it.
     */
    lateinit var downloadListener: DownloadListener
    lateinit var context: Context
    lateinit var downloadManager: DownloadManager
    lateinit var downloadDialog: MaterialDialog

    interface DownloadListener {
        fun onDownloadComplete(sessionItem: SessionItem)

        fun onDownloadFailed()

        fun onDownloadUpdateProgress(progress: Int)
    }

    /**
     * Stays at -1 until the first enqueue, and each later downloadSession overwrites it, so only
     * the newest download is followed.
     */
    var downloadingId: Long = -1
    lateinit var sessionToDownload: SessionItem

    fun init(context: Context) {
        this.context = context
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        initMediaDownloadDialog()
    }

    /**
     * Rebuilt before each download. autoDismiss(false) keeps the dialog open after a button press,
     * so the Cancel handler dismisses it itself. The bar is determinate over 0..100.
     */
    private fun initMediaDownloadDialog() {
        downloadDialog = MaterialDialog.Builder(context)
                .title("Loading media file")
                .progress(false, 100)
                .titleColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .widgetColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .positiveText("Cancel")
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .dismissListener {
                    // Resetting the bar here and on show makes a reopened dialog start at zero
                    // rather than at the last download's percentage.
                    downloadDialog.setProgress(0)
                }
                .showListener {
                    downloadDialog.setProgress(0)
                }.onPositive { dialog, _ ->
                    cancelDownload()
                    dialog.dismiss()
                }
                .build()
    }

    fun downloadSession(sessionItem: SessionItem) {
        initMediaDownloadDialog()
        downloadDialog.show()
        sessionToDownload = sessionItem
        // The id must be stored before watchDownloadProgress starts, because the thread filters
        // its query by this id.
        downloadingId = downloadManager.enqueue(DownloadManager.Request(Uri.parse(sessionItem.audioFileUrl)))
        watchDownloadProgress()
    }

    fun registerReceiver(context: Context) {
        context.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun registerListener(listener: DownloadListener) {
        downloadListener = listener
    }

    fun unregisterReceiver(context: Context) {
        try {
            context.unregisterReceiver(downloadReceiver)
            unregisterListener()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Unregisters [listener] only while it is the registered one, so a screen whose view goes
     * after the next screen has registered does not take the callbacks from it.
     */
    fun unregisterListener(listener: DownloadListener) {
        // Compared by identity, so a different listener object that is equal in value does not
        // unregister the current one.
        if (downloadListener === listener) unregisterListener()
    }

    fun unregisterListener() {
        // A no-op listener is installed rather than leaving the field empty, so late callbacks
        // from the thread or the receiver still have a target.
        downloadListener = object : DownloadListener {

            override fun onDownloadComplete(sessionItem: SessionItem) {

            }

            override fun onDownloadFailed() {

            }

            override fun onDownloadUpdateProgress(progress: Int) {

            }
        }
    }

    private fun watchDownloadProgress() {
        // The loop stops when the row reaches STATUS_SUCCESSFUL or STATUS_FAILED, or when the row
        // is gone. Pending, running and paused states keep it querying.
        Thread {
            var isDownloadFinished = false
            while (!isDownloadFinished) {
                val query = DownloadManager.Query()
                        .setFilterById(downloadingId)
                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    val totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val soFar: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // The total size is reported as -1 while it is unknown, so no percentage is
                    // computed until both counts are positive. For example, 2,500,000 of
                    // 10,000,000 bytes gives 2,500,000 × 100 / 10,000,000 = 25.
                    if (soFar > 0 && totalBytes > 0) {
                        // The float arithmetic keeps soFar × 100 from overflowing an Int for files
                        // over about 21 MB.
                        val downloadedPercent: Int = (soFar * 100.0f / totalBytes).toInt()
                        downloadListener.onDownloadUpdateProgress(downloadedPercent)
                        downloadDialog.setProgress(downloadedPercent)
                    }
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        isDownloadFinished = true
                    }
                } else {
                    // A missing row, for example after cancelDownload has removed it, is reported
                    // as a failure and ends the loop.
                    isDownloadFinished = true
                    downloadDialog.dismiss()
                    downloadListener.onDownloadFailed()
                }
                cursor?.close()
            }
        }.start()
    }

    fun cancelDownload() {
        // Removing the entry makes the polling thread's next query come back empty, so that thread
        // reports the failure.
        downloadManager.remove(downloadingId)
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(contextReceiver: Context?, intent: Intent?) {
            // The broadcast arrives for any completed download, but the query always reads the row
            // for the current downloadingId.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
                val query = DownloadManager.Query()
                        .setFilterById(downloadingId)
                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        var fileDescriptor: ParcelFileDescriptor? = null
                        try {
                            // Throws FileNotFoundException when the manager has no file for the
                            // id, which is treated as a failed download.
                            fileDescriptor = downloadManager.openDownloadedFile(downloadingId)
                        } catch (e: FileNotFoundException) {
                            downloadListener.onDownloadFailed()
                            downloadDialog.dismiss()
                            return
                        }

                        // Copy the downloaded file into the app's private storage, named by session id
                        var fileInputStream: FileInputStream? = null
                        var fileOutputStream: FileOutputStream? = null
                        try {
                            fileInputStream = FileInputStream(fileDescriptor!!.fileDescriptor)
                            // The private file is named by the session id, so id 42 is written to
                            // the file "42", and a second download of the same session overwrites
                            // it.
                            fileOutputStream = contextReceiver?.openFileOutput(sessionToDownload.id.toString(), Context.MODE_PRIVATE)
                            IOUtils.copy(fileInputStream, fileOutputStream)
                        } catch (e: Exception) {
                            downloadListener.onDownloadFailed()
                            downloadDialog.dismiss()
                            e.printStackTrace()
                            // Without a usable copy the session is not recorded as downloaded.
                            cursor.close()
                            return
                        } finally {
                            try {
                                fileInputStream?.close()
                                fileOutputStream?.close()
                                // The stream does not own the descriptor, so it is closed here.
                                fileDescriptor?.close()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }

                        // The system's copy is removed only after the private copy has been
                        // written, so the file is not lost if copying fails.
                        downloadManager.remove(downloadingId)
                        // A null session id is recorded as -1.
                        AppPreferences.addDownloadedFile(sessionToDownload.id ?: -1)
                        downloadDialog.dismiss()
                        downloadListener.onDownloadComplete(sessionToDownload)
                        // The notification is shown only while the app is in the background,
                        // because otherwise the listener and dialog already report the result.
                        if (HarmonyApplication.isAppInBackground && contextReceiver != null) {
                            showDownloadedNotification(contextReceiver)
                        }
                    } else if (DownloadManager.STATUS_FAILED == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        downloadListener.onDownloadFailed()
                        downloadDialog.dismiss()
                    }
                }
                cursor.close()
            }
        }
    }

    private fun showDownloadedNotification(context: Context) {
        val builder = NotificationCompat.Builder(context, "default")
        builder.setContentTitle(context.resources.getString(R.string.app_name))
        builder.setContentText("Your session is ready! Click to listen!")
        // A request code of 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // MainActivity.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
        builder.setSmallIcon(R.drawable.icon_small)
        builder.setColor(context.resources.getColor(R.color.colorPrimary))
        builder.setAutoCancel(true)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels are required from Android O. Creating a channel whose id already exists does
        // not add a second one, so running this for every download is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "NOTIFICATION_CHANNEL_HARMONY"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val mChannel = NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, name, importance)

            builder.setChannelId(Constants.NOTIFICATION_CHANNEL_ID)
            manager.createNotificationChannel(mChannel)
        }

        // A fixed notification id makes each new notification replace the previous one instead of
        // stacking.
        manager.notify(Constants.NOTIFICATION_REQUEST_CODE, builder.build())
    }
}
