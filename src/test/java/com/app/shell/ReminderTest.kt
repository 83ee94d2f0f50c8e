/*
 * Tests of the reminder screen and of the prompts shown when main opens. The save helper sets
 * state, day and time and presses save. The tests then read the next alarm from the shadow
 * AlarmManager and the enabled state of ReminderReceiver, which the code turns on and off with the
 * reminder. The prompt tests preset AppPreferences counters before openMain, then check whether a
 * dialog appears.
 */
package com.app.shell

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TimePicker
import com.app.R
import com.app.features.receiver.ReminderReceiver
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.features.view.fragment.ReminderFragment
import com.app.features.view.fragment.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.TimeUnit
import com.app.currentScreen
import com.app.idle
import com.app.click
import com.app.openMain

class ReminderTest : ShellTest() {
    /**
     * Returns null once no alarm is scheduled, which the off case relies on.
     */
    private fun MainActivity.alarm() = shadowOf(getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()

    private fun MainActivity.receiverState() =
        packageManager.getComponentEnabledSetting(ComponentName(this, ReminderReceiver::class.java))

    /** Chooses [state], day and time on the reminder screen and saves. */
    private fun MainActivity.save(state: Int, hour: Int = 0, minute: Int = 0, day: Int = 0) {
        findViewById<RadioGroup>(R.id.reminder_state_group).check(state)
        findViewById<Spinner>(R.id.reminder_day).setSelection(day)
        findViewById<TimePicker>(R.id.reminder_time).apply { this.hour = hour; this.minute = minute }
        click(R.id.reminder_save_button)
        // Every save must show this toast, so each call to save also checks that the save took
        // effect.
        assertEquals("Reminder saved.", ShadowToast.getTextOfLatestToast())
    }

    /** Checks that the alarm rings at [hour]:[minute] within [days] from now. */
    private fun MainActivity.alarmAt(days: Long, hour: Int, minute: Int) = Calendar.getInstance().apply {
        timeInMillis = alarm()!!.triggerAtTime
        // The alarm must lie strictly in the future and at most [days] ahead. For example, a daily
        // 7:30 set at 8:00 rings about 23.5 hours later, within one day.
        assertTrue(timeInMillis - System.currentTimeMillis() in 1..TimeUnit.DAYS.toMillis(days))
        // Compares minutes of the day, so 7:30 is 7 * 60 + 30 = 450 on both sides.
        assertEquals(hour * 60 + minute, get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE))
    }

    @Test
    fun reminderScreenSetsDailyOrWeeklyRemindersOrTurnsThemOff() {
        val a = openMain()
        a.menu(R.string.NAVIGATION_REMINDER)
        a.save(R.id.reminder_daily, 7, 30)
        a.alarmAt(1, 7, 30)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, a.receiverState())
        a.back()
        a.menu(R.string.NAVIGATION_REMINDER)
        // Reopening the screen must restore the saved state and time.
        assertEquals(R.id.reminder_daily, a.findViewById<RadioGroup>(R.id.reminder_state_group).checkedRadioButtonId)
        a.findViewById<TimePicker>(R.id.reminder_time).apply { assertEquals(7, hour); assertEquals(30, minute) }

        a.save(R.id.reminder_weekly, 21, 5, day = 3)
        // Spinner position 3 must yield a Wednesday alarm within the next seven days.
        assertEquals(Calendar.WEDNESDAY, a.alarmAt(7, 21, 5).get(Calendar.DAY_OF_WEEK))
        a.back()
        a.menu(R.string.NAVIGATION_REMINDER)
        assertEquals(3, a.findViewById<Spinner>(R.id.reminder_day).selectedItemPosition)

        // Turning reminders off removes the alarm, disables the receiver and stores "off".
        a.save(R.id.reminder_off)
        assertNull(a.alarm())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, a.receiverState())
        assertEquals("off", AppPreferences.reminderState)
    }

    @Test
    fun firedReminderShowsTheNotificationAndSetsTheNextOne() {
        val a = openMain()
        a.menu(R.string.NAVIGATION_REMINDER)
        a.save(R.id.reminder_daily, 8, 15)
        val first = a.alarm()!!
        // fireAlarm delivers the alarm's intent; idle lets the receiver run before the
        // notification is read.
        shadowOf(a.getSystemService(AlarmManager::class.java)).fireAlarm(first)
        idle()
        val shown = shadowOf(a.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("It's time for your session.", shadowOf(shown).contentText)
        assertEquals(StartActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // After firing, a new alarm for the same time must already be set within a day.
        a.alarmAt(1, 8, 15)
    }

    @Test
    fun loveAppPromptAppearsOnceItsConditionsHoldAndNotAgain() {
        // These values are preset so the prompt's conditions hold on this open: an opened count
        // and a first day six days back.
        AppPreferences.apply {
            apptentiveCodeVersion = 58
            apptentiveOpenedTimes = 4
            apptentiveFirstDay = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)
        }
        val a = openMain()
        assertTrue("Do you love ${a.getString(R.string.app_name)}?" in dialogTexts())
        clickDialog("No")
        assertTrue(a.currentScreen() is SupportFragment)
        // Once shown, the prompt does not come back on a later open until isApptentiveShowed is
        // cleared.
        openMain()
        assertNull(dialog())
        AppPreferences.isApptentiveShowed = false
        openMain()
        clickDialog("Yes")
        assertEquals("We would really appreciate a review in the store.", ShadowToast.getTextOfLatestToast())
        assertTrue("Review App" in dialogTexts())
    }

    @Test
    fun reminderPromptAppearsOnTheSecondOpenWhileRemindersAreOff() {
        AppPreferences.apply { apptentiveCodeVersion = 58; apptentiveOpenedTimes = 1 }
        val a = openMain()
        assertTrue(dialogTexts().any { it.startsWith("Would you like to set a reminder") })
        clickDialog("Yes")
        assertTrue(a.currentScreen() is ReminderFragment)
        // The count is reset so that only the reminder state differs from the first open; with
        // reminders on, no prompt appears.
        AppPreferences.apptentiveOpenedTimes = 1
        AppPreferences.reminderState = "daily"
        openMain()
        assertNull(dialog())
    }
}
