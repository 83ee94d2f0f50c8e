/*
 * Turns incoming Firebase messages into in-app events or system notifications, unless
 * AppPreferences disallows notifications. onMessageReceived parses the JSON under the "default"
 * data key, takes its "aps" object and copies every entry into a Bundle as text. When the app's
 * process is in the foreground, the message goes out as a local broadcast; otherwise a
 * notification is posted that opens MainActivity. Both paths pass through putExtraToIntent, so
 * either receiver finds the same payment, title and description extras.
 */
package com.app.features.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.view.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

class PushListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        if (!AppPreferences.isNotificationAllowed) return
        try {
            // A missing "default" key becomes an empty string, which JSONObject rejects with a
            // JSONException that the catch below swallows; any malformed payload ends the same
            // way.
            val payload = JSONObject(message.data["default"] ?: "")
            // aps is read as text and parsed again, so it may arrive either as a nested object or
            // as a JSON-encoded string.
            val aps = JSONObject(payload.getString("aps"))
            val bundle = Bundle()
            val keys = aps.keys()
            var key: String
            while (keys.hasNext()) {
                key = keys.next()
                // getString turns every value into text, so a boolean true is stored as "true".
                bundle.putString(key, aps.getString(key))
            }
            // An aps object without "alert" throws here, and nothing is shown.
            val notificationMessage = aps.getString("alert")
            if (isForeground(this@PushListenerService)) {
                val from = message.from
                broadcastNotification(
                    from ?: "",
                    bundle,
                    notificationMessage
                )
            } else {
                displayNotification(
                    notificationMessage,
                    bundle
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the process whose name equals the package name counts, and only at foreground
     * importance; any other state leads to a system notification instead.
     */
    private fun isForeground(myContext: Context): Boolean {
        val manager = myContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (runningAppProcess in manager.runningAppProcesses!!) {
            if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == runningAppProcess.importance &&
                myContext.packageName == runningAppProcess.processName
            ) {
                return true
            }
        }
        return false
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered with it inside this app's
     * process.
     */
    private fun broadcastNotification(
        from: String,
        data: Bundle,
        notificationMessage: String
    ) {
        val intent = Intent(Constants.NOTIFICATION_ACTION_SNS_NOTIFICATION)
        intent.putExtra(Constants.NOTIFICATION_INTENT_SNS_FROM, from)
        intent.putExtra(Constants.NOTIFICATION_INTENT_SNS_DATA, data)
        intent.putExtra(Constants.NOTIFICATION_MESSAGE, notificationMessage)
        putExtraToIntent(intent, data)
        LocalBroadcastManager.getInstance(this@PushListenerService).sendBroadcast(intent)
    }

    private fun displayNotification(
        notificationMessage: String,
        data: Bundle
    ) {
        val resultIntent =
            Intent(this, MainActivity::class.java)
        putExtraToIntent(resultIntent, data)
        resultIntent.putExtra(Constants.NOTIFICATION_OUTSIDE_APP, notificationMessage)
        resultIntent.putExtra(Constants.NOTIFICATION_MESSAGE, notificationMessage)
        resultIntent.putExtra(Constants.NOTIFICATION_INTENT_SNS_DATA, data)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward with the new intent
        // instead of stacking a second copy.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A request code taken from the clock gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
        val pending = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val mBuilder =
            NotificationCompat.Builder(this, "HARMONY_CHANNEL")
                .setSmallIcon(R.drawable.icon_small)
                .setContentTitle(getString(R.string.app_name))
                .setColor(applicationContext.resources.getColor(R.color.colorPrimary))
                .setContentText(notificationMessage)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pending)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                Constants.NOTIFICATION_CHANNEL_ID,
                "NOTIFICATION_CHANNEL_HARMONY",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // On API 26 and later the builder's channel is switched to NOTIFICATION_CHANNEL_ID, which is created
            // just below.
            mBuilder.setChannelId(Constants.NOTIFICATION_CHANNEL_ID)
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id means a new message replaces the previous notification rather than adding
        // another.
        notificationManager.notify(Constants.NOTIFICATION_REQUEST_CODE, mBuilder.build())
    }

    /**
     * The three extras are always set, so readers never miss a key. An "OpenBuyPage" of "true", in
     * any case, gives true, and any other text gives false; Title and Description default to ""
     * when absent. Without "OpenBuyPage", all three get their empty defaults even if Title is
     * present.
     */
    private fun putExtraToIntent(
        intent: Intent,
        data: Bundle
    ) {
        if (data.containsKey("OpenBuyPage")) {
            intent.putExtra(
                Constants.NOTIFICATION_IS_PAYMENT,
                data.getString("OpenBuyPage")?.toBoolean()
            )
            intent.putExtra(
                Constants.NOTIFICATION_TITLE,
                data.getString("Title", "")
            )
            intent.putExtra(
                Constants.NOTIFICATION_DESCRIPTION,
                data.getString("Description", "")
            )
        } else {
            intent.putExtra(Constants.NOTIFICATION_IS_PAYMENT, false)
            intent.putExtra(Constants.NOTIFICATION_TITLE, "")
            intent.putExtra(Constants.NOTIFICATION_DESCRIPTION, "")
        }
    }
}
