/*
 * Decides when to show two dialogs, a support prompt and a reminder prompt, from counters kept in
 * AppPreferences: an open count, the time of the first counted open, the stored version code and a
 * shown flag. setApptentive resets those counters when the version code changes, and
 * increaseOpenedTimes adds one to the count. The check methods show an AlertDialog only when their
 * conditions hold, and they pass the button taps to the caller's lambdas.
 */
package com.app.features.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.app.BuildConfig
import com.app.R
import java.util.concurrent.TimeUnit

object ApptentiveManager {

    private fun setupApptentiveOptions() {
        AppPreferences.apptentiveOpenedTimes = 0
        AppPreferences.apptentiveFirstDay = System.currentTimeMillis()
        AppPreferences.apptentiveCodeVersion = BuildConfig.VERSION_CODE
        AppPreferences.isApptentiveShowed = false
    }

    /**
     * Counts whole days since apptentiveFirstDay, rounded down by toDays: 2.9 days gives 2, so a
     * condition of 3 is not yet met.
     */
    private fun checkDaysCondition(condition: Int): Boolean {
        val firstDay = AppPreferences.apptentiveFirstDay
        val period = System.currentTimeMillis() - firstDay

        return condition <= TimeUnit.MILLISECONDS.toDays(period)
    }

    fun setApptentive() {
        val savedCodeVersion = AppPreferences.apptentiveCodeVersion

        // Counters are reset whenever the stored code version differs
        if (BuildConfig.VERSION_CODE != savedCodeVersion) {
            setupApptentiveOptions()
        }
    }

    fun checkToShowSupportPopup(context: Context, clickOnYes: () -> Unit, clickOnNo: () -> Unit) {
        if (toShowSupportPopUp()) {
            AlertDialog.Builder(context, R.style.AlertTheme)
                .setTitle("Do you love ${context.resources.getString(R.string.app_name)}?")
                .setMessage("")
                .setPositiveButton("Yes") { _, _ -> clickOnYes() }
                .setNegativeButton("No") { _, _ -> clickOnNo() }
                .show()

            // The flag is set only after the dialog shows, so the support prompt appears at most
            // once until a version change resets it.
            AppPreferences.isApptentiveShowed = true
        }
    }

    fun checkToShowReminderPopup(context: Context, clickOnYes: () -> Unit, clickOnNo: () -> Unit) {
        // No shown flag is stored here, so the dialog appears on each call while either condition
        // in toShowReminderPopUp holds.
        if (toShowReminderPopUp()) {
            AlertDialog.Builder(context, R.style.AlertTheme)
                .setTitle("Would you like to set a reminder of when to use " +
                    "${context.resources.getString(R.string.app_name)}?"
                )
                .setMessage("")
                .setPositiveButton("Yes") { _, _ -> clickOnYes() }
                .setNegativeButton("No") { _, _ -> clickOnNo() }
                .show()
        }
    }

    private fun checkOpenedTimesCondition(): Boolean {
        return Constants.APPTENTIVE_OPEN_TIMES_CONDITION <= AppPreferences.apptentiveOpenedTimes
    }

    fun increaseOpenedTimes() {
        AppPreferences.apptentiveOpenedTimes = AppPreferences.apptentiveOpenedTimes + 1
    }

    /**
     * All three must hold: the prompt has not been shown, enough whole days have passed since the
     * first day, and there have been at least APPTENTIVE_OPEN_TIMES_CONDITION opens.
     */
    private fun toShowSupportPopUp(): Boolean {
        return !AppPreferences.isApptentiveShowed
                && checkDaysCondition(Constants.APPTENTIVE_DAYS_CONDITION) && checkOpenedTimesCondition()
    }

    private fun toShowReminderPopUp(): Boolean {
        // Show the Reminder popup on the second app open while reminders are off
        val openedTimes = AppPreferences.apptentiveOpenedTimes
        if (openedTimes == Constants.REMINDER_SHOW_AFTER_TIMES && Constants.REMINDER_OFF == AppPreferences.reminderState) {
            return true
        }

        // Show it again after at least seven opens and a week since the first open
        if (openedTimes>= Constants.REMINDER_SHOW_SECOND_TIME_AFTER_TIMES && checkDaysCondition(Constants.REMINDER_SHOW_AFTER_DAYS) && Constants.REMINDER_OFF == AppPreferences.reminderState) {
            return true
        }

        return false
    }
}
