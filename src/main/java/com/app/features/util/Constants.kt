/*
 * Holds the app's shared constants in one object: timing and request codes, analytics event and
 * page names, build flavor identifiers, and preference entries. Each preference entry is a Pair of
 * a storage key and its default value, so the type of the default also fixes what kind of value is
 * stored under that key. Several string groups repeat the same text under different names, so
 * callers pick a constant by the group it belongs to rather than by its value.
 */
package com.app.features.util

import java.text.SimpleDateFormat
import java.util.Locale

object Constants {
    /**
     * The underscore is only a digit separator, so this is the Long value 2000.
     */
    const val SPLASH_DURATION = 2_000L
    const val SALT = "\$2y\$10\$REPLACE_WITH_SALT"
    const val EVENT_OPEN_PAGE = "Open_Page"
    const val EVENT_SESSION_PLAYED = "Session_Played"
    const val EVENT_PLAYLIST_PLAYED = "Playlist_Played"
    const val EVENT_YOU_TUBE_VIDEO_PLAY = "Youtube_Video_Play"
    const val EVENT_EXPORT_WORKBOOK = "Workbook_Export"
    const val EVENT_SHARE = "Share"
    /**
     * Formats with English month abbreviations whatever the device locale, uses a 24-hour clock,
     * and pads the day to two digits; the one instance is shared by every caller of this object.
     */
    val activityTimeFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH)
    const val YOUTUBE_TABLE_NAME = "YoutubeVideos"

    /**
     * The two sign-in request codes differ by one, so a handler that compares request codes can
     * tell their results apart.
     */
    const val RC_SIGN_IN = 2561
    const val RC_GOOGLE_ACC = 2562
    const val INTRO_ID = 1

    /**
     * From here on each preference pairs a key with the default returned when nothing is stored;
     * with a default of true, this flag reads as true until something writes it.
     */
    val PREF_IS_FIRST_RUN = Pair("is_first_run", true)
    val PREF_IS_TIME_IN_MAIN = Pair("is_first_time_in_main", true)
    val PREF_IS_USER_LOGGED = Pair("is_user_logged", false)
    val PREF_IS_SUBSCRIBED = Pair("isSubscribed", false)
    /**
     * The key contains a space and is used exactly as written, so any lookup must match it
     * character for character.
     */
    val PREF_ALLOWED_NOTIFICATIONS = Pair("notification enabled", false)
    val PREF_EXERCISE_UNSAVED = Pair("EXERCISE_UNSAVED", false)
    val PREF_EXERCISE_TEST = Pair("EXERCISE_TEST", "")
    val ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER =
        Pair("is_already_added_to_server", false)
    val PREF_PLAYER_BACKGROUND = Pair("PLAYER_BACKGROUND", 0)
    val INSTALL_DATE = Pair("INSTALL_DATE", "")

    val PREF_MIGRATION_IS_FIRST_DONE = Pair("migration_is_first_done", false)
    val PREF_MIGRATION_FIRST_TIME = Pair("FIRST_TIME_START", true)
    val PREF_MIGRATION_IS_PLAYLIST_DONE = Pair("migration_is_playlist_done", false)
    val PREF_MIGRATION_PLAYLIST = Pair("playlist", "")
    val PREF_MIGRATION_IS_ACTIVITY_DONE = Pair("migration_is_activity_done", false)
    val PREF_MIGRATION_ACTIVITY_IDS = Pair("activityObjectId", "")
    val PREF_MIGRATION_ACTIVITY_DATES = Pair("activityDate", "")
    val PREF_MIGRATION_IS_DOWNLOADS_DONE = Pair("migration_is_downloads_done", false)

    /**
     * REMINDER_OFF is declared further down, but as a const it is fixed at compile time, so this
     * Pair gets "off" and not null despite the order of declarations.
     */
    val PREF_REMINDER_STATE = Pair("REMINDER_STATE", REMINDER_OFF)
    val PREF_REMINDER_DAY = Pair("REMINDER_DAY", 0)
    val PREF_REMINDER_MINUTE = Pair("REMINDER_MINUTE", 0)
    val PREF_REMINDER_HOUR = Pair("REMINDER_HOUR", 0)
    val PREF_REMINDER_PACKAGE = Pair("REMINDER_PACKAGE", "")

    val PREF_APPTENTIVE_SHOWED = Pair("APPTENTIVE_SHOWED", false)
    val PREF_APPTENTIVE_OPENED_TIMES = Pair("APPTENTIVE_OPEN_TIMES", 0)
    /**
     * The 0L default makes this a Long entry, unlike the Int counters around it.
     */
    val PREF_APPTENTIVE_FIRST_DAY = Pair("APPTENTIVE_DAYS", 0L)
    val PREF_APPTENTIVE_CODE_VERSION = Pair("APPTENTIVE_CODE_VERSION", -1)


    val PREF_EMAIL = Pair("userMail", "")
    val PREF_PASS = Pair("userPassword", "")
    val PDF_LAST_PAGE_NUMBER = Pair("PDF_LAST_PAGE_NUMBER", 0)
    /**
     * The channel id is a String made of digits, not a number.
     */
    const val NOTIFICATION_CHANNEL_ID = "10001"
    const val NOTIFICATION_ACTION_SNS_NOTIFICATION = "sns-notification"
    const val NOTIFICATION_INTENT_SNS_FROM = "from"
    const val NOTIFICATION_INTENT_SNS_DATA = "data"
    const val NOTIFICATION_TITLE = "customTitle"
    const val NOTIFICATION_DESCRIPTION = "customDescription"
    const val NOTIFICATION_MESSAGE = "notification_message"
    const val NOTIFICATION_OUTSIDE_APP = "outside"
    const val NOTIFICATION_IS_PAYMENT = "isPayment"
    /**
     * The notification and reminder request codes are different numbers, 520 and 519, so anything
     * keyed by these codes keeps the two apart.
     */
    const val NOTIFICATION_REQUEST_CODE = 520
    const val REMINDER_REQUEST_CODE = 519

    /**
     * REMINDER_OFF is the default of PREF_REMINDER_STATE; the daily and weekly values below it are
     * strings of the same kind.
     */
    const val REMINDER_OFF = "off"
    const val REMINDER_DAILY = "daily"
    const val REMINDER_WEEKLY = "weekly"

    const val APPTENTIVE_DAYS_CONDITION = 5
    const val APPTENTIVE_OPEN_TIMES_CONDITION = 5

    const val REMINDER_SHOW_AFTER_DAYS = 7
    const val REMINDER_SHOW_AFTER_TIMES = 2
    const val REMINDER_SHOW_SECOND_TIME_AFTER_TIMES = 7

    /**
     * The EVENT_FIREBASE_ and EVENT_FB_ names share most of their strings but not the workbook
     * one: "WorkbookAction" here against "Workbook Export" below, so the two sets cannot be
     * swapped for each other.
     */
    const val EVENT_FIREBASE_PAGE = "Page"
    const val EVENT_FIREBASE_SESSION_PLAYED = "Song"
    const val EVENT_FIREBASE_PLAYLIST = "Playlist"
    const val EVENT_FIREBASE_YOUTUBE = "Youtube Video"
    const val EVENT_FIREBASE_WORKBOOK = "WorkbookAction"
    const val EVENT_FIREBASE_SHARE = "Share"

    const val EVENT_FB_SESSION_PLAYED = "Song"
    const val EVENT_FB_PLAYLIST_PLAYED = "Playlist"
    const val EVENT_FB_YOU_TUBE_VIDEO_PLAY = "Youtube Video"
    const val EVENT_FB_EXPORT_WORKBOOK = "Workbook Export"
    const val EVENT_FB_SHARE = "Share"

    const val PAGE_PLAYER = "Player Page"
    const val PAGE_ON_BOARD = "Welcome Page"
    const val PAGE_LOGIN = "Login Page"
    const val PAGE_RESET_PASSWORD = "Reset Password Page"
    const val PAGE_SIGN_UP = "SignUp Page"
    const val PAGE_BUY = "Buy Page"
    const val PAGE_SPECIAL = "Special Page"
    const val PAGE_PLAYLIST = "Playlist Page"
    const val PAGE_REMINDER = "Reminder"
    const val PAGE_WORKBOOK = "Workbook"
    const val PAGE_WORKBOOK_QUESTIONS = "Workbook Questions"
    const val PAGE_WORKBOOK_FINISHED = "Export"
    const val PAGE_MORE_APPS = "More Apps Page"
    const val PAGE_ACTIVITY_PAGE = "Activity Page"
    const val PAGE_BECOME_AFFILIATE = "Become an Affiliate WebView Page"
    const val PAGE_COMPLIMENTARY_PRODUCT = "Complimentary Products WebView Page"
    const val PAGE_FEEDBACK_SUPPORT = "Feedback & Support WebView Page"
    const val PAGE_CANCEL_SUBSCRIPTION = "Cancel Subscription WebView Page"
    const val PAGE_BOOK_SESSION = "Book a Live Session WebView Page"
    const val PAGE_PRIVACY_POLICY = "Privacy policy WebView Page"
    const val PAGE_TERMS_CONDITIONS = "Terms and Conditions WebView Page"
    const val PAGE_MORE_APPS_WEB_PAGE = "More Apps WebView Page"
    const val PAGE_ABOUT_AUTHOR = "About Author Page"
    const val PAGE_YOUTUBE_VIDEO_PAGE = "Youtube Videos (FAQ) Page"
    const val PAGE_ABOUT_AUTHOR_FACEBOOK = "About Author - Facebook WebView Page"
    const val PAGE_ABOUT_AUTHOR_LINKED_IN = "About Author - Linkedin WebView Page"
    const val PAGE_ABOUT_AUTHOR_TWITTER = "About Author - Twitter WebView Page"
    const val PAGE_ABOUT_AUTHOR_YOUTUBE = "About Author - Youtube WebView Page"
    const val PAGE_DOWNLOADED_AUDIO = "Downloaded Audio Page"

    // Notification permission page.
    const val PAGE_NOTIFICATIONS_ASK = "Notification Permission Page"

    const val PAGE_MAIN_PAGE = "Main Page"
    const val PAGE_SESSION = "Session Page"
    const val PAGE_SEARCH = "Search"
    /**
     * PAGE_BOOK holds the same text as PAGE_WORKBOOK, so page events logged with either carry the
     * same name.
     */
    const val PAGE_BOOK = "Workbook"
    const val PAGE_CONTACT_SUPPORT = "Support"
    const val RESTORE_PURCHASE = "Restore Purchase Page"
    const val PAGE_TERMS_AGREE = "Terms Page"

    const val FLAVOR_ACCES_INNER_POWER = "accessInnerPower"
    const val FLAVOR_EASY_WEIGHT_LOSS = "easyWeightLoss"
    const val FLAVOR_SLEEP_DEEPLY = "sleedDeeply"
    const val FLAVOR_STOP_SMOKING = "stopSmoking"
    const val FLAVOR_TOTAL_CONFIDENCE = "totalConfidence"
    const val FLAVOR_LOVE_HARMONY = "loveHarmony"
    const val FLAVOR_HARMONY = "harmony"

    const val FLAVOR_HYPNOBIRTHING = "innerPowerHypnobirthing"

    const val FLAVOR_HEALING_HYPNOSIS = "healingHypnosis"

    /**
     * Lists six of the nine flavor strings above; loveHarmony, harmony and innerPowerHypnobirthing
     * are left out, so a membership check on this list returns false for them.
     */
    val previouslyPaidApps = listOf(FLAVOR_ACCES_INNER_POWER, FLAVOR_EASY_WEIGHT_LOSS, FLAVOR_SLEEP_DEEPLY, FLAVOR_STOP_SMOKING, FLAVOR_TOTAL_CONFIDENCE, FLAVOR_HEALING_HYPNOSIS)
}
