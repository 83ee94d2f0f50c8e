/*
 * Runs the session flows against the test server. It covers the home list by category with its
 * offline and error states, locked and free sessions, downloads with their progress dialog,
 * failure and removal, the player's controls, backgrounds and favourite button, the service's
 * skipping rules, search, activity history and the first-run path. Each test gets the playback
 * service from phone() first, and most open the main activity from the launcher. downloadAndPlay
 * is the shared path: tap a row, see the progress dialog, finish the downloads, and land in the
 * player with that session.
 */
package com.app.sessions

import android.app.DownloadManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.app.R
import com.app.TestServer
import com.app.features.db.AppDatabase
import com.app.features.model.SessionItem
import com.app.features.service.PlaySessionService
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.ActivityFragment
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.PlayerFragment
import com.app.features.view.fragment.PlaylistAddFragment
import com.app.features.view.fragment.SearchFragment
import com.app.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import com.app.currentScreen
import com.app.idle
import com.app.click
import com.app.texts
import com.app.openMain
import com.app.await

@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    /**
     * The playback service the assertions inspect, replaced before every test.
     */
    private lateinit var service: PlaySessionService
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { service = phone() }

    /** Taps a free session not downloaded yet: its download runs under the progress dialog, then the player opens with it. */
    private fun MainActivity.downloadAndPlay(name: String, list: Int = R.id.homeSessionsRecycleView) {
        // A free session that is not downloaded starts a download when tapped, and idle lets the
        // progress dialog appear.
        row(name, list).performClick()
        idle()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // The dialog must be showing before the downloads finish and gone after them. Only then
        // does the player open, titled with the tapped session.
        finishDownloads(this)
        assertFalse(progress.isShowing)
        assertTrue(currentScreen() is PlayerFragment)
        assertEquals(name, text(R.id.player_title))
    }

    private fun MainActivity.seek(seconds: Int) {
        val seekBar = findViewById<SeekBar>(R.id.player_seek_bar)
        // The value is in seconds: seeking 600 later shows 10:00.
        seekBar.progress = seconds
        // A progress set in code does not fire the stop-tracking callback, so it is called
        // directly, as if the user had released the thumb.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
    }

    @Test
    fun homeListsTheTableSessionsByCategory() {
        val a = openMain(fromLauncher = true)
        // The first two categories are Sleep and Relaxation, and Sleep lists two sessions.
        assertEquals(listOf("Sleep", "Relaxation"), a.names(R.id.homeCategoriesScroll).take(2))
        assertEquals(listOf("Drifting Into Sleep", "Night Calm"), a.names())
        // The second text of each row is its duration, for example 21:00.
        assertEquals(listOf("21:00", "30:45"), a.rows().map { texts(it)[1] })
        a.chooseCategory("Relaxation")
        assertEquals(listOf("Quiet Mind", "Letting Go"), a.names())
        a.chooseCategory("Confidence")
        assertEquals(listOf("Standing Tall"), a.names())
    }

    @Test
    fun offlineHomeShowsTheSessionsOfTheLastScan() {
        // The first launch scans online. The second launch has no active network and must still
        // show the same sessions, so the first scan's result has to be kept.
        openMain(fromLauncher = true).finish()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(listOf("Drifting Into Sleep", "Night Calm"), openMain(fromLauncher = true).names())
    }

    @Test
    fun failedScanShowsTheErrorLayoutAndRetryLoads() {
        // Opening and closing a socket yields a port that is free for the failing server.
        val port = ServerSocket(0).use { it.localPort }
        val saved = System.getProperty("dynamodb.url")
        // Points the app at that port; the old value is put back in finally.
        System.setProperty("dynamodb.url", "http://127.0.0.1:$port")
        // A directory with no table file makes the scan fail, so the error layout shows.
        var tables = server.ReplacementServer.start(port, Files.createTempDirectory("no-tables"))
        try {
            val a = openMain(fromLauncher = true)
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.homeErrorLayout).visibility)
            // A table that holds no sessions shows the error layout too.
            tables.stop(0)
            // A table file whose Items list is empty.
            val empty = Files.createTempDirectory("empty-table").also { Files.writeString(it.resolve("HarmonyTable.json"), """{"Items": []}""") }
            tables = server.ReplacementServer.start(port, empty)
            a.click(R.id.homeRetryBtn)
            // Retry hides the loading view when it is done, so the layout is checked only after
            // that.
            waitUntil { a.findViewById<View>(R.id.loading).visibility == View.GONE }
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.homeErrorLayout).visibility)
            tables.stop(0)
            // The stub data holds sessions, so this retry succeeds and hides the error layout.
            tables = server.ReplacementServer.start(port, Paths.get("stubs/server/data"))
            a.click(R.id.homeRetryBtn)
            waitUntil { a.findViewById<View>(R.id.loading).visibility == View.GONE }
            assertEquals(View.GONE, a.findViewById<View>(R.id.homeErrorLayout).visibility)
            assertEquals(listOf("Drifting Into Sleep", "Night Calm"), a.names())
        } finally {
            tables.stop(0)
            System.setProperty("dynamodb.url", saved)
        }
    }

    @Test
    fun lockedSessionOpensThePaymentPageAndAFreeOnePlays() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        // The locked session shows a lock icon and opens the payment page instead of downloading.
        assertEquals(R.drawable.ic_lock, a.row("Letting Go").actionIcon())
        a.row("Letting Go").performClick()
        idle()
        assertTrue(a.currentScreen() is PaymentPageFragment)
        a.onBackPressed()
        a.chooseCategory("Relaxation")
        // A free session that is not downloaded shows the download icon.
        assertEquals(R.drawable.ic_download, a.row("Quiet Mind").actionIcon())
        a.downloadAndPlay("Quiet Mind")
        assertTrue(service.isPlaying())
    }

    @Test
    fun downloadStoresTheFileListsItAndRemoveDeletesIt() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        a.downloadAndPlay("Quiet Mind")
        // The download is saved in filesDir under the session id.
        val file = File(a.filesDir, "3")
        // The saved bytes must equal what the server serves at the media path.
        assertArrayEquals(URL("${TestServer.start()}/media/quiet-mind.wav").readBytes(), file.readBytes())
        assertTrue(AppPreferences.getIsFileDownloaded(3))
        a.onBackPressed()
        a.click(R.id.footer_playlist_click_view)
        a.click(R.id.playlist_add)
        assertTrue(a.currentScreen() is PlaylistAddFragment)
        // Once downloaded, the session is offered on the add screen.
        assertEquals(listOf("Quiet Mind"), a.awaitNames(R.id.playlist_add_recycle_view))
        a.onBackPressed()
        a.click(R.id.footer_sessions_click_view)
        a.chooseCategory("Relaxation")
        // A row that shows another session in the same views offers no removal.
        val asked = ShadowDialog.getLatestDialog()
        a.chooseCategory("Sleep")
        a.chooseCategory("Relaxation")
        a.row("Letting Go").findViewById<View>(R.id.item_session_action_type).performClick()
        idle()
        // No dialog newer than asked appeared, so tapping the action on Letting Go asked nothing.
        assertSame(asked, ShadowDialog.getLatestDialog())
        a.row("Quiet Mind").findViewById<View>(R.id.item_session_action_type).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(file.exists())
        assertFalse(AppPreferences.getIsFileDownloaded(3))
        assertEquals(R.drawable.ic_download, a.row("Quiet Mind").actionIcon())
        assertEquals(emptyList<Any>(), AppDatabase.getDatabase(app).DownloadDao().getDownloadList().await())
    }

    @Test
    fun failedDownloadClosesTheProgressAndRecordsNothing() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        a.row("Quiet Mind").performClick()
        idle()
        val progress = ShadowDialog.getLatestDialog()
        // A failed status closes the dialog and leaves no downloaded record, so the row still
        // offers download.
        finishDownloads(a, DownloadManager.STATUS_FAILED)
        assertFalse(progress.isShowing)
        assertFalse(AppPreferences.getIsFileDownloaded(3))
        assertEquals(R.drawable.ic_download, a.row("Quiet Mind").actionIcon())
    }

    @Test
    fun downloadLeftRunningEndsQuietlyOnAnotherScreen() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        a.row("Quiet Mind").performClick()
        idle()
        // Back closes the progress dialog; the download goes on while the user opens the activity history.
        ShadowDialog.getLatestDialog().onBackPressed()
        a.click(R.id.footer_activity_click_view)
        // The download finishing while the history screen is shown leaves the user there and still
        // records the file.
        finishDownloads(a)
        assertTrue(a.currentScreen() is ActivityFragment)
        assertTrue(AppPreferences.getIsFileDownloaded(3))
    }

    @Test
    fun playerPlaysTheDownloadedCopyWithItsControls() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        a.downloadAndPlay("Quiet Mind")
        // The media player reads the local copy in filesDir.
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(File(a.filesDir, "3"))), shadowOf(service.mediaPlayer).dataSource)
        // The player starts at 0:00 and shows this session's total of 15:00.
        assertEquals(listOf("0:00", "15:00"), listOf(a.text(R.id.player_current_time), a.text(R.id.player_total_time)))
        waitUntil { a.findViewById<ImageView>(R.id.player_cover_image).drawable is BitmapDrawable }
        a.click(R.id.player_control_btn)
        assertFalse(service.isPlaying())
        a.click(R.id.player_control_btn)
        assertTrue(service.isPlaying())
        a.seek(600)
        idle(600)
        assertEquals("10:00", a.text(R.id.player_current_time))
        // One tap raises the repeat count to 2x.
        a.click(R.id.player_repeat_btn)
        assertEquals("2x", a.text(R.id.player_repeat_counter))
        a.click(R.id.player_next_btn)
        // Next and previous move currentPlayingPosition forward and back by one.
        assertEquals(1, service.currentPlayingPosition)
        a.click(R.id.player_prev_btn)
        assertEquals(0, service.currentPlayingPosition)
        // Seeking to 899 of 900 seconds lets the session end; playback then moves on to position 1
        // and keeps playing.
        a.seek(899)
        idle(1500)
        assertEquals(1, service.currentPlayingPosition)
        assertTrue(service.isPlaying())
        val background = a.findViewById<View>(R.id.player_background_view)
        // A leftward fling from x 900 to 100 moves to background 1 and its water2 video; a
        // rightward fling goes back to 0.
        background.fling(900f, 100f)
        assertEquals(1, AppPreferences.playerBackground)
        assertTrue(shadowOf(a.findViewById<VideoView>(R.id.player_background)).videoURIString.endsWith("/${R.raw.water2}"))
        background.fling(100f, 900f)
        assertEquals(0, AppPreferences.playerBackground)
        val playlist = (a.currentScreen() as PlayerFragment).playlistViewModel.playlist
        // The first tap adds the session to the playlist. The second removes it and clears the
        // button's selected state.
        a.click(R.id.player_fav_btn)
        waitUntil { playlist.value?.map { it.sessionItem.audioFileName } == listOf("Quiet Mind") }
        a.click(R.id.player_fav_btn)
        waitUntil { playlist.value?.isEmpty() == true }
        assertFalse(a.findViewById<View>(R.id.player_fav_btn).isSelected)
        // The last background is "no video", and the video view stays hidden when the player opens again.
        repeat(6) { background.fling(900f, 100f) }
        a.onBackPressed()
        a.chooseCategory("Relaxation")
        a.row("Quiet Mind").performClick()
        idle()
        // Opening the player again keeps the video view hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.player_background).visibility)
    }

    @Test
    fun playerSkipsASessionNotDownloadedOrNotUnlocked() {
        val errors = mutableListOf<String>()
        val started = mutableListOf<Int?>()
        // The listener records each started session id and each error message in the order they
        // come.
        service.initListener(object : PlaySessionService.PlayerListener {
            override fun onSessionPlay() {}
            override fun onSessionPause() {}
            override fun onSessionStart(session: SessionItem) { started += session.id }
            override fun onSessionError(message: String) { errors += message }
            override fun onPlaylistComplete() {}
        })
        // Sessions 2 and 3 have both a file and a downloaded record; session 4 has neither.
        listOf(2, 3).forEach { File(app.filesDir, "$it").writeText("audio"); AppPreferences.addDownloadedFile(it) }
        // Session 5 is recorded as downloaded, but its file is gone.
        AppPreferences.addDownloadedFile(5)
        // A started session is reported before its check fails: 5 starts and then is unavailable,
        // 4 is skipped as not downloaded, 2 as not unlocked because it is not free, and 3 plays.
        service.initSessionsList(listOf(5 to true, 4 to true, 2 to false, 3 to true).map { SessionItem(id = it.first, free = it.second, duration = 60f) }, 1)
        service.playCurrentSession()
        idle()
        assertEquals(listOf("Session unavailable.", "Session skipped. Not downloaded.", "Session skipped. Not unlocked."), errors)
        assertEquals(listOf(5, 3), started)
        assertTrue(service.isPlaying())
        // Once subscribed, going back from 3 reaches 2, which is now allowed.
        AppPreferences.isUserSubscribed = true
        service.playPreviousSession()
        assertEquals(listOf(5, 3, 2), started)
    }

    @Test
    fun searchListsMatchesAndATapPlays() {
        val a = openMain(fromLauncher = true)
        a.click(R.id.toolbar_main_search)
        assertTrue(a.currentScreen() is SearchFragment)
        a.findViewById<EditText>(R.id.search_edit_text).setText("Quiet")
        // Typing filters the search list without a submit.
        assertEquals(listOf("Quiet Mind"), a.names(R.id.searchRecycleView))
        a.downloadAndPlay("Quiet Mind", R.id.searchRecycleView)
    }

    @Test
    fun activityHistoryListsPlaysNewestFirstReplaysAndShares() {
        val a = openMain(fromLauncher = true)
        a.chooseCategory("Relaxation")
        a.downloadAndPlay("Quiet Mind")
        a.onBackPressed()
        a.row("Drifting Into Sleep").performClick()
        idle()
        assertTrue(a.currentScreen() is PlayerFragment)
        a.onBackPressed()
        a.click(R.id.footer_activity_click_view)
        // The newest play comes first, so Quiet Mind, played first, is second.
        assertEquals(listOf("Drifting Into Sleep", "Quiet Mind"), a.awaitNames(R.id.activity_list))
        a.rows(R.id.activity_list)[1].findViewById<View>(R.id.item_activity_share).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the session name and the app name.
        assertTrue(text, text.startsWith("Listening to Quiet Mind in the ${a.getString(R.string.app_name)} Hypnosis app: "))
        // The play button of a history row opens the player on that session.
        a.rows(R.id.activity_list)[1].findViewById<View>(R.id.item_activity_play).performClick()
        idle()
        assertTrue(a.currentScreen() is PlayerFragment)
        assertEquals("Quiet Mind", a.text(R.id.player_title))
    }

    @Test
    fun firstEntryShowsTwoOverlaysThenThePaymentPageWhoseContinuePlaysTheIntro() {
        // The first run shows two info overlays, each closed by a tap, before the payment page.
        val a = openMain(firstRun = true, fromLauncher = true)
        a.click(R.id.main_info_layout)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.main_info_layout_2).visibility)
        a.click(R.id.main_info_layout_2)
        assertTrue(a.currentScreen() is PaymentPageFragment)
        assertEquals("Continue", a.text(R.id.toolbar_main_right_text))
        // Continue plays the bundled raw intro, under the first session's title.
        a.click(R.id.toolbar_main_right_text)
        assertEquals("Drifting Into Sleep", a.text(R.id.player_title))
        val intro = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/raw/intro"))
        assertEquals(intro, shadowOf(service.mediaPlayer).dataSource)
        assertTrue(service.isPlaying())
        // The first-run flag is cleared, so the overlays will not show again.
        assertFalse(AppPreferences.isFirstTimeInMain)
    }
}
