/*
 * Keeps app state across launches in four private SharedPreferences files and exposes each stored
 * value as a typed property or a small function. init must run first: it opens the files into the
 * lateinit fields that every accessor goes through. Each read passes the key and default from a
 * Constants pair to the matching getter (first is the key, second the default). Each write goes
 * through the private edit helper, which saves with apply. Download flags live in the file store,
 * first-run and server-sync flags in the app-named store, and every other value in the data store.
 */
package com.app.features.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Being an object, there is one instance per process, so the files opened by init are shared by
 * every caller.
 */
object AppPreferences {
    private const val MODE = Context.MODE_PRIVATE
    private const val NAME = "HarmonyApp"
    private const val FILE_PREFS = "file.prefs"
    private const val DATA_PREFS = "data"
    private const val SETTINGS_PREFS = "settings"

    /**
     * These stay unset until init runs, so reading or writing any property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataPreferences: SharedPreferences
    private lateinit var preferences: SharedPreferences
    private lateinit var filePreferences: SharedPreferences
    private lateinit var settingsPreferences: SharedPreferences


    /**
     * Call once with any Context before touching other members. Calling it again just reassigns
     * the four fields.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
        filePreferences = context.getSharedPreferences(FILE_PREFS, MODE)
        dataPreferences = context.getSharedPreferences(DATA_PREFS, MODE)
        settingsPreferences = context.getSharedPreferences(SETTINGS_PREFS, MODE)
    }

    /**
     * This does not clash with the member edit() because it takes a lambda argument. Inside, the
     * bare edit() resolves to the member. apply updates the in-memory values at once and writes to
     * disk in the background, so a getter called right after a setter sees the new value.
     */
    private inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * The key is the id in decimal, so id 42 is stored under "42" with value true.
     */
    fun addDownloadedFile(id: Int) {
        filePreferences.edit {
            putBoolean(id.toString(), true)
        }
    }

    /**
     * Writes false instead of removing the key. Because the getter also defaults to false, a
     * removed id and an id that was never added read the same.
     */
    fun removeDownloadedFile(id: Int) {
        filePreferences.edit {
            putBoolean(id.toString(), false)
        }
    }

    /**
     * Returns false for any id with no entry in the file store.
     */
    fun getIsFileDownloaded(id: Int): Boolean {
        return filePreferences.getBoolean(id.toString(), false)
    }

    /**
     * This flag is kept in the app-named store rather than the data store, so clearing one file
     * leaves the other intact.
     */
    var isFirstRun: Boolean
        get() = preferences.getBoolean(Constants.PREF_IS_FIRST_RUN.first, Constants.PREF_IS_FIRST_RUN.second)
        set(value) = preferences.edit {
            putBoolean(Constants.PREF_IS_FIRST_RUN.first, value)
        }

    var isFirstTimeInMain: Boolean
        get() = preferences.getBoolean(Constants.PREF_IS_TIME_IN_MAIN.first, Constants.PREF_IS_TIME_IN_MAIN.second)
        set(value) = preferences.edit {
            putBoolean(Constants.PREF_IS_TIME_IN_MAIN.first, value)
        }

    /**
     * Like the other data-store flags, this reads the default from the Constants pair until a
     * value is first written.
     */
    var isUserLogged: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_IS_USER_LOGGED.first, Constants.PREF_IS_USER_LOGGED.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_IS_USER_LOGGED.first, value)
        }

    var isUserSubscribed: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_IS_SUBSCRIBED.first, Constants.PREF_IS_SUBSCRIBED.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_IS_SUBSCRIBED.first, value)
        }

    var isExerciseUnsaved: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_EXERCISE_UNSAVED.first, Constants.PREF_EXERCISE_UNSAVED.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_EXERCISE_UNSAVED.first, value)
        }

    var isNotificationAllowed: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_ALLOWED_NOTIFICATIONS.first, Constants.PREF_ALLOWED_NOTIFICATIONS.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_ALLOWED_NOTIFICATIONS.first, value)
        }

    /**
     * Nullable because getString can return the pair's default as-is. Writing null through
     * putString removes the key, so the next read falls back to that default.
     */
    var exerciseTest: String?
        get() = dataPreferences.getString(Constants.PREF_EXERCISE_TEST.first, Constants.PREF_EXERCISE_TEST.second)
        set(value) = dataPreferences.edit {
            putString(Constants.PREF_EXERCISE_TEST.first, value)
        }

    var playerBackground: Int
        get() = dataPreferences.getInt(Constants.PREF_PLAYER_BACKGROUND.first, Constants.PREF_PLAYER_BACKGROUND.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_PLAYER_BACKGROUND.first, value)
        }

    var email: String?
        get() = dataPreferences.getString(Constants.PREF_EMAIL.first, Constants.PREF_EMAIL.second)
        set(value) = dataPreferences.edit {
            putString(Constants.PREF_EMAIL.first, value)
        }

    var pass: String?
        get() = dataPreferences.getString(Constants.PREF_PASS.first, Constants.PREF_PASS.second)
        set(value) = dataPreferences.edit {
            putString(Constants.PREF_PASS.first, value)
        }

    var reminderState: String?
        get() = dataPreferences.getString(Constants.PREF_REMINDER_STATE.first, Constants.PREF_REMINDER_STATE.second)
        set(value) = dataPreferences.edit {
            putString(Constants.PREF_REMINDER_STATE.first, value)
        }

    var reminderDay: Int
        get() = dataPreferences.getInt(Constants.PREF_REMINDER_DAY.first, Constants.PREF_REMINDER_DAY.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_REMINDER_DAY.first, value)
        }

    var reminderMinute: Int
        get() = dataPreferences.getInt(Constants.PREF_REMINDER_MINUTE.first, Constants.PREF_REMINDER_MINUTE.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_REMINDER_MINUTE.first, value)
        }

    var reminderHour: Int
        get() = dataPreferences.getInt(Constants.PREF_REMINDER_HOUR.first, Constants.PREF_REMINDER_HOUR.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_REMINDER_HOUR.first, value)
        }

    /**
     * Unlike the other string properties, a null from storage is turned into an empty string, so
     * callers never see null.
     */
    var reminderPackage: String
        get() = dataPreferences.getString(Constants.PREF_REMINDER_PACKAGE.first, Constants.PREF_REMINDER_PACKAGE.second) ?: ""
        set(value) = dataPreferences.edit {
            putString(Constants.PREF_REMINDER_PACKAGE.first, value)
        }

    var isApptentiveShowed: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_APPTENTIVE_SHOWED.first, Constants.PREF_APPTENTIVE_SHOWED.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_APPTENTIVE_SHOWED.first, value)
        }

    var apptentiveOpenedTimes: Int
        get() = dataPreferences.getInt(Constants.PREF_APPTENTIVE_OPENED_TIMES.first, Constants.PREF_APPTENTIVE_OPENED_TIMES.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_APPTENTIVE_OPENED_TIMES.first, value)
        }

    /**
     * Stored as a Long. Each key must always be read with the getter of the type it was written
     * with, or SharedPreferences throws ClassCastException.
     */
    var apptentiveFirstDay: Long
        get() = dataPreferences.getLong(Constants.PREF_APPTENTIVE_FIRST_DAY.first, Constants.PREF_APPTENTIVE_FIRST_DAY.second)
        set(value) = dataPreferences.edit {
            putLong(Constants.PREF_APPTENTIVE_FIRST_DAY.first, value)
        }

    var apptentiveCodeVersion: Int
        get() = dataPreferences.getInt(Constants.PREF_APPTENTIVE_CODE_VERSION.first, Constants.PREF_APPTENTIVE_CODE_VERSION.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PREF_APPTENTIVE_CODE_VERSION.first, value)
        }

    /**
     * A null from storage reads back as an empty string, as in reminderPackage.
     */
    var installDate: String
        get() = dataPreferences.getString(Constants.INSTALL_DATE.first, Constants.INSTALL_DATE.second) ?: ""
        set(value) = dataPreferences.edit {
            putString(Constants.INSTALL_DATE.first, value)
        }

    var isMigrationFirstDone: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_MIGRATION_IS_FIRST_DONE.first, Constants.PREF_MIGRATION_IS_FIRST_DONE.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_MIGRATION_IS_FIRST_DONE.first, value)
        }

    /**
     * Read-only here. In this object, only setRestorePurchase writes this key, storing the inverse
     * of its argument.
     */
    val migrationFirstTime: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_MIGRATION_FIRST_TIME.first, Constants.PREF_MIGRATION_FIRST_TIME.second)

    /**
     * Tells an absent key apart from one that holds the same value as the default, which
     * migrationFirstTime alone cannot do.
     */
    val containsMigrationFirstTime: Boolean
        get() = dataPreferences.contains(Constants.PREF_MIGRATION_FIRST_TIME.first)

    val restorePurchase: Boolean
        get() = false

    // A restored purchase is stored as the inverse of the migration first-time flag
    fun setRestorePurchase(value: Boolean) = dataPreferences.edit {
        putBoolean(Constants.PREF_MIGRATION_FIRST_TIME.first, !value)
    }

    var isMigrationPlaylistDone: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_MIGRATION_IS_PLAYLIST_DONE.first, Constants.PREF_MIGRATION_IS_PLAYLIST_DONE.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_MIGRATION_IS_PLAYLIST_DONE.first, value)
        }

    /**
     * Returns the raw stored string with no parsing. It is null or the pair's default when the key
     * is absent.
     */
    val migrationPlaylistArray: String?
        get() = dataPreferences.getString(Constants.PREF_MIGRATION_PLAYLIST.first, Constants.PREF_MIGRATION_PLAYLIST.second)

    var isMigrationActivityDone: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_MIGRATION_IS_ACTIVITY_DONE.first, Constants.PREF_MIGRATION_IS_ACTIVITY_DONE.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_MIGRATION_IS_ACTIVITY_DONE.first, value)
        }

    /**
     * The property yields a function, so each call rereads storage. A stored "a#%&b" becomes ["a",
     * "b"], and a trailing "#%&" adds an empty last item. A null, empty or whitespace-only value
     * gives an empty list.
     */
    val migrationActivityIds: () -> List<String>
        get() = {
            val idsString = dataPreferences.getString(Constants.PREF_MIGRATION_ACTIVITY_IDS.first, Constants.PREF_MIGRATION_ACTIVITY_IDS.second)
            if (idsString.isNullOrBlank()) arrayListOf()
            else idsString.split("#%&")
        }

    /**
     * Parsed exactly like migrationActivityIds, with the same delimiter and the same empty-list
     * rule.
     */
    val migrationActivityDates: () -> List<String>
        get() = {
            val datesString = dataPreferences.getString(Constants.PREF_MIGRATION_ACTIVITY_DATES.first, Constants.PREF_MIGRATION_ACTIVITY_DATES.second)
            if (datesString.isNullOrBlank()) arrayListOf()
            else datesString.split("#%&")
        }

    var isMigrationDownloadsDone: Boolean
        get() = dataPreferences.getBoolean(Constants.PREF_MIGRATION_IS_DOWNLOADS_DONE.first, Constants.PREF_MIGRATION_IS_DOWNLOADS_DONE.second)
        set(value) = dataPreferences.edit {
            putBoolean(Constants.PREF_MIGRATION_IS_DOWNLOADS_DONE.first, value)
        }

    /**
     * Defaults to the second value of the Constants pair until a page number is first saved.
     */
    var pdfLastPageNumber: Int
        get() = dataPreferences.getInt(Constants.PDF_LAST_PAGE_NUMBER.first, Constants.PDF_LAST_PAGE_NUMBER.second)
        set(value) = dataPreferences.edit {
            putInt(Constants.PDF_LAST_PAGE_NUMBER.first, value)
        }

    /**
     * Kept in the app-named store alongside the first-run flags, not in the data store.
     */
    var alreadyRestorePurchaseAddedToServer: Boolean
        get() = preferences.getBoolean(Constants.ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.first, Constants.ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.second)
        set(value) = preferences.edit {
            putBoolean(Constants.ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.first, value)
        }
}
