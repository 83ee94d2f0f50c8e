/*
 * Runs when the reminder alarm broadcast arrives. It posts a notification whose tap opens
 * StartActivity, then reschedules through ReminderManager using the day, hour, minute and repeat
 * state kept in AppPreferences. The notification goes out before rescheduling, so a failure in the
 * second step cannot suppress the current reminder.
 */
package com.app.features.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ReminderManager
import com.app.features.view.activity.StartActivity

/**
 * Fired by the one-shot alarm that ReminderManager sets: shows the reminder and sets the next
 * alarm from the stored day and time.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver may start in a fresh process where ReminderManager was never set up, so it
        // is initialised here with the application context, which outlives this call.
        if (!ReminderManager.isInitialized) ReminderManager.init(context.applicationContext)
        showNotification(context)
        // The daily flag is true only when the stored state equals REMINDER_DAILY; any other state
        // is passed as false.
        ReminderManager.setReminder(
            AppPreferences.reminderDay,
            AppPreferences.reminderHour,
            AppPreferences.reminderMinute,
            AppPreferences.reminderState == Constants.REMINDER_DAILY
        )
    }

    private fun showNotification(context: Context) {
        val resultIntent = Intent(context, StartActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings an
        // existing StartActivity to the front instead of stacking another.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_UPDATE_CURRENT reuses the PendingIntent registered under this request code and
        // refreshes its contents; FLAG_IMMUTABLE keeps the intent from being altered by whoever
        // fires it.
        val pending = PendingIntent.getActivity(
            context, Constants.REMINDER_REQUEST_CODE, resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_small)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(context.resources.getColor(R.color.colorPrimary))
            .setContentText("It's time for your session.")
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setContentIntent(pending)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; creating one with an existing id does not add a
        // duplicate, so doing it on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_HARMONY", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The request code doubles as the notification id, so a new reminder replaces one still on
        // screen.
        notificationManager.notify(Constants.REMINDER_REQUEST_CODE, builder.build())
    }
}
