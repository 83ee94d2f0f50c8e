/*
 * Schedules and cancels a single reminder alarm that wakes ReminderReceiver, and mirrors the
 * chosen schedule into AppPreferences. init must run before any other call, because every method
 * reads the shared context. setReminder first cancels any earlier alarm, then computes the next
 * firing time, enables the receiver, registers an RTC_WAKEUP alarm and records the package name.
 * cancelReminder uses that stored name to disable the receiver, drop the matching PendingIntent
 * and reset the saved state to off.
 */
package com.app.features.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.app.features.receiver.ReminderReceiver
import java.util.Calendar

object ReminderManager {

    /**
     * Reading this before init throws UninitializedPropertyAccessException, so callers can check
     * isInitialized first.
     */
    lateinit var context: Context
    val isInitialized: Boolean
        get() = ::context.isInitialized

    fun init(context: Context) {
        this.context = context
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun setReminder(day: Int, hour: Int, minute: Int, isDaily: Boolean) {
        // cancel existing reminder
        cancelReminder()

        // move to tomorrow if the time has already passed today
        val calendar = Calendar.getInstance()
        // Rolls over to tomorrow when the target time has passed today. For example, at 14:30 with
        // hour 14 and minute 15, 30 >= 15 adds a day; an equal minute also rolls over, since
        // seconds are zeroed below.
        if (calendar.get(Calendar.HOUR_OF_DAY) == hour) {
            if (calendar.get(Calendar.MINUTE) >= minute)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
        } else if (calendar.get(Calendar.HOUR_OF_DAY) > hour) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)

        // Maps day 0..6 to Calendar's DAY_OF_WEEK 1..7, where 1 is Sunday, staying within the
        // current week.
        if (!isDaily) calendar.set(Calendar.DAY_OF_WEEK, day + 1)

        // The chosen weekday can fall earlier in this week. For example, on Wednesday with day 1
        // (Monday), the date lands on Monday and moves seven days ahead.
        if (calendar < Calendar.getInstance())
            calendar.add(Calendar.DAY_OF_MONTH, 7)

        setReminder(calendar)

        // save the values in shared preference
        saveReminderToPref(day, hour, minute, if (isDaily) Constants.REMINDER_DAILY else Constants.REMINDER_WEEKLY)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setReminder(calendar: Calendar) {
        // Enable a receiver
        val receiver = ComponentName(context.packageName, ReminderReceiver::class.java.name)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        val intent = Intent(context, ReminderReceiver::class.java)
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                Constants.REMINDER_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From KitKat on, set may deliver late, so setExact keeps the chosen minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)

        // cancelReminder reads this value, and an empty value means no reminder is scheduled.
        AppPreferences.reminderPackage = context.packageName
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun cancelReminder() {
        // With nothing recorded, it returns without touching the alarm or the saved state.
        if (AppPreferences.reminderPackage.isEmpty())
            return
        val receiver = ComponentName(AppPreferences.reminderPackage, ReminderReceiver::class.java.name)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        val intent = Intent(context, ReminderReceiver::class.java)
        // The request code and intent match those in setReminder, so this PendingIntent refers to
        // the scheduled alarm and can cancel it.
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                Constants.REMINDER_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
        // remove the reminder from shared preference
        saveReminderToPref(0, 0, 0, Constants.REMINDER_OFF)
        AppPreferences.reminderPackage = ""
    }

    /**
     * @param day: For weekly reminder day value should be from 0 to 6
     * @param hour: hour of day from 0 to 23
     * @param minute: minute value should be from 0 to 59
     */
    private fun saveReminderToPref(day: Int, hour: Int, minute: Int, state: String) {
        AppPreferences.reminderDay = day
        AppPreferences.reminderHour = hour
        AppPreferences.reminderMinute = minute
        AppPreferences.reminderState = state
    }

}
