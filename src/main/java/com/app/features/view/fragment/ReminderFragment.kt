/*
 * Shows the reminder settings screen. On view creation the radio group, day spinner and time
 * picker are filled from AppPreferences, and the save button sends the checked choice to
 * ReminderManager. showDayAndTime keeps the controls in step with the radio group: it hides the
 * time picker for off and hides the day spinner for anything but weekly. Each handler looks its
 * views up again through requireView, so no view reference is kept in a field.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TimePicker
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.extension.makeToast
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ReminderManager
import com.app.features.util.ToolbarManager
import java.text.DateFormatSymbols

/**
 * Off, daily or weekly reminder; the day (0 = Sunday to 6 = Saturday) counts only for weekly.
 * The stored choice is shown on entry and takes effect on save.
 */
class ReminderFragment : BaseFragment() {

    override fun initToolbar(): ToolbarManager.ToolbarConfig =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .addTitleText(getString(R.string.NAVIGATION_REMINDER))
            .build()

    override fun layoutId() = R.layout.fragment_reminder

    override fun trackOpenScreenId() = Constants.PAGE_REMINDER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initSaveButton()
    }

    private fun initViews() {
        // weekdays[0] is empty, then Sunday to Saturday.
        requireView().findViewById<Spinner>(R.id.reminder_day).apply {
            // After drop(1), spinner positions line up with the stored day, so setSelection and
            // selectedItemPosition need no offset; a stored 2, for example, selects position 2,
            // the third name.
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                DateFormatSymbols.getInstance().weekdays.drop(1))
            setSelection(AppPreferences.reminderDay)
        }
        requireView().findViewById<TimePicker>(R.id.reminder_time).apply {
            setIs24HourView(true)
            currentHour = AppPreferences.reminderHour
            currentMinute = AppPreferences.reminderMinute
        }
        requireView().findViewById<RadioGroup>(R.id.reminder_state_group).apply {
            // Any stored state other than daily or weekly, including an unknown value, shows as
            // off.
            check(when (AppPreferences.reminderState) {
                Constants.REMINDER_DAILY -> R.id.reminder_daily
                Constants.REMINDER_WEEKLY -> R.id.reminder_weekly
                else -> R.id.reminder_off
            })
            setOnCheckedChangeListener { _, _ -> showDayAndTime() }
        }
        // Called once directly because check() above ran before the listener was attached, so the
        // listener never set the first visibility.
        showDayAndTime()
    }

    private fun showDayAndTime() {
        val state = requireView().findViewById<RadioGroup>(R.id.reminder_state_group).checkedRadioButtonId
        requireView().findViewById<Spinner>(R.id.reminder_day).visibility =
            if (state == R.id.reminder_weekly) View.VISIBLE else View.GONE
        requireView().findViewById<TimePicker>(R.id.reminder_time).visibility =
            if (state == R.id.reminder_off) View.GONE else View.VISIBLE
    }

    private fun initSaveButton() {
        requireView().findViewById<Button>(R.id.reminder_save_button).setOnClickListener {
            // The spinner position is read even for daily, so ReminderManager always gets a day
            // argument; with seven names it lies in 0..6.
            val day = requireView().findViewById<Spinner>(R.id.reminder_day).selectedItemPosition
            val time = requireView().findViewById<TimePicker>(R.id.reminder_time)
            when (requireView().findViewById<RadioGroup>(R.id.reminder_state_group).checkedRadioButtonId) {
                R.id.reminder_daily -> ReminderManager.setReminder(day, time.currentHour, time.currentMinute, true)
                R.id.reminder_weekly -> ReminderManager.setReminder(day, time.currentHour, time.currentMinute, false)
                else -> ReminderManager.cancelReminder()
            }
            // The toast appears after every branch, the cancel branch included.
            requireContext().makeToast("Reminder saved.")
        }
    }
}
