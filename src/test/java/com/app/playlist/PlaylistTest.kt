/*
 * Exercises the playlist screens against the app's database. It covers listing in stored order
 * with an empty layout, adding downloaded sessions, reordering by drag, deleting, and the repeat
 * counter that feeds the player and the playback service. Sessions are written straight through
 * the DAOs, and lists are measured and laid out by hand at a fixed size so their rows exist.
 * stored() reads the table directly, so the tests compare what is shown with what is kept.
 */
package com.app.playlist

import android.content.ComponentName
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.TestServer
import com.app.features.db.AppDatabase
import com.app.features.db.DataConverter
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.service.PlaySessionService
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.PlayerFragment
import com.app.features.view.fragment.PlaylistAddFragment
import com.app.features.view.fragment.PlaylistFragment
import com.app.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.resetDatabase
import com.app.currentScreen
import com.app.idle
import com.app.click
import com.app.texts
import com.app.openMain
import com.app.io

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestServer.start() }
    }

    // Other tests may leave the database singleton open on their own files.
    @Before @After fun reset() = resetDatabase()

    // Sessions of the replacement server's table.
    private val sleep = SessionItem(1, "Sleep", audioFileName = "Drifting Into Sleep", free = true)
    private val calm = SessionItem(2, "Sleep", audioFileName = "Night Calm", free = false)
    /**
     * Assertions name sessions by audioFileName, which is the text each playlist row shows.
     */
    private val quiet = SessionItem(3, "Relaxation", audioFileName = "Quiet Mind", free = true)

    /**
     * The database is reset before and after each test, so this returns a database on fresh files.
     */
    private fun db(): AppDatabase = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /**
     * Each pair is a session and its orderInPlaylist. Rows go in argument order, but the screens
     * sort by the number, so quiet to 2, sleep to 0, calm to 1 lists Drifting Into Sleep, Night
     * Calm, Quiet Mind.
     */
    private fun inPlaylist(vararg sessions: Pair<SessionItem, Int>) =
        io { sessions.forEach { db().PlaylistDao().addSessionToPlaylist(PlaylistSessionItem(it.first, it.second)) } }

    /**
     * Measuring and laying out the list at a fixed 1080 by 1080 makes its rows exist without a
     * real frame. Only rows that fit in that height are counted.
     */
    private fun MainActivity.list(id: Int): RecyclerView = findViewById<RecyclerView>(id).apply {
        val size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        measure(size, size)
        layout(0, 0, 1080, 1080)
    }

    /**
     * Flattens the texts of every laid-out child in child order, so with one text per row the
     * result is the session names in display order.
     */
    private fun MainActivity.rows(id: Int = R.id.playlist_recycle_view): List<String> =
        list(id).let { rv -> (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The playlist as the database keeps it, in its stored order. */
    private fun stored(): List<String> = io {
        // Reads the stored column directly rather than through a DAO. Each cell is turned back
        // into a SessionItem by DataConverter, and the query keeps the saved order.
        db().query("SELECT sessionItem FROM PlaylistSessionItem ORDER BY orderInPlaylist", null).use { c ->
            generateSequence { if (c.moveToNext()) DataConverter().fromStringToSessionItem(c.getString(0))!!.audioFileName!! else null }.toList()
        }
    }

    @Test
    fun playlistListsItsSessionsInOrderOrShowsItsEmptyLayout() {
        // The empty layout must show first, and rows written while the screen is open must then
        // replace it without reopening.
        val activity = openMain().apply { click(R.id.footer_playlist_click_view) }
        waitUntil { activity.visible(R.id.playlist_no_sessions_layout) }
        // The rows are inserted out of order on purpose, to show that the list follows
        // orderInPlaylist rather than insertion.
        inPlaylist(quiet to 2, sleep to 0, calm to 1)
        waitUntil { activity.rows().size == 3 }
        assertEquals(listOf("Drifting Into Sleep", "Night Calm", "Quiet Mind"), activity.rows())
        assertFalse(activity.visible(R.id.playlist_no_sessions_layout))
    }

    @Test
    fun addOffersDownloadsNotInThePlaylistAndAppendsTheCheckedOnesInOrder() {
        inPlaylist(sleep to 0)
        val activity = openMain().apply { click(R.id.footer_playlist_click_view) }
        waitUntil { activity.rows().size == 1 }
        activity.click(R.id.playlist_add)
        assertTrue(activity.currentScreen() is PlaylistAddFragment)
        // With nothing downloaded, the add screen shows its empty layout.
        waitUntil { activity.visible(R.id.playlist_add_no_sessions_layout) }
        activity.click(R.id.toolbar_main_back)

        // All three are downloaded, but sleep is already in the playlist, so only Night Calm and
        // Quiet Mind are offered.
        io { listOf(sleep, calm, quiet).forEach { db().DownloadDao().addSessionToDownload(DownloadedSessionItem(it)) } }
        activity.click(R.id.playlist_add)
        waitUntil { activity.rows(R.id.playlist_add_recycle_view).size == 2 }
        assertEquals(listOf("Night Calm", "Quiet Mind"), activity.rows(R.id.playlist_add_recycle_view))
        val offered = activity.list(R.id.playlist_add_recycle_view)
        // Quiet Mind is checked before Night Calm, and they are appended in the order they were
        // checked, after the existing entry at order 0.
        offered.getChildAt(1).performClick()
        offered.getChildAt(0).performClick()
        activity.click(R.id.toolbar_main_check)
        assertTrue(activity.currentScreen() is PlaylistFragment)
        waitUntil { activity.rows().size == 3 }
        assertEquals(listOf("Drifting Into Sleep", "Quiet Mind", "Night Calm"), stored())
        // The screen must show exactly the stored order.
        assertEquals(stored(), activity.rows())
    }

    @Test
    fun reorderSwapsByDragAndKeepsTheOrderAndDeleteRemovesOne() {
        inPlaylist(sleep to 0, calm to 1, quiet to 2)
        val activity = openMain().apply { click(R.id.footer_playlist_click_view) }
        waitUntil { activity.rows().size == 3 }
        // Reorder mode shows a drag handle on every row.
        activity.click(R.id.playlist_reorder)
        val list = activity.list(R.id.playlist_recycle_view)
        val row = list.getChildAt(0)
        val handle = row.findViewById<View>(R.id.item_playlist_drag)
        assertTrue(handle.visibility == View.VISIBLE)
        // Row offsets plus handle offsets give the centre of the handle in the list's coordinates,
        // which is where the touches are sent.
        val x = (row.left + handle.left + handle.width / 2).toFloat()
        val y = (row.top + handle.top + handle.height / 2).toFloat()
        // Every event shares downTime 0 and the same x; only y moves by dy.
        fun touch(action: Int, dy: Int) = list.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        // The list takes over the gesture on the first move; the drop needs the row past its neighbour's top.
        listOf(row.height / 4, row.height / 2, row.height * 3 / 2).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        // Releasing 1.5 rows down drops the first row below its neighbour, which swaps the first
        // two sessions.
        touch(MotionEvent.ACTION_UP, row.height * 3 / 2)
        // Gives the drop and its animation time to finish before the rows are read.
        idle(1000)
        assertEquals(listOf("Night Calm", "Drifting Into Sleep", "Quiet Mind"), activity.rows())
        // Saving the new order may lag the screen, so the check polls until the two agree.
        waitUntil { stored() == activity.rows() }
        activity.click(R.id.playlist_reorder)

        // Reorder mode is off again; the delete button of the third row removes Quiet Mind.
        activity.list(R.id.playlist_recycle_view).getChildAt(2).findViewById<View>(R.id.item_playlist_delete).performClick()
        waitUntil { activity.rows().size == 2 }
        assertEquals(listOf("Night Calm", "Drifting Into Sleep"), stored())
        // A fresh activity reads the playlist from the database, so the swap and the deletion must
        // both have been saved.
        val again = openMain().apply { click(R.id.footer_playlist_click_view) }
        waitUntil { again.rows().size == 2 }
        assertEquals(listOf("Night Calm", "Drifting Into Sleep"), again.rows())
    }

    @Test
    fun repeatCountsOneToThirtyAndPlayAllRepeatsThePlaylistThatOften() {
        // Robolectric binds no service by itself: the player gets this one.
        val app = RuntimeEnvironment.getApplication()
        // Binding to PlaySessionService now returns this service's binder, so the test inspects
        // the same instance the player uses.
        val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaySessionService::class.java), service.onBind(null))
        inPlaylist(quiet to 0, sleep to 1)
        val activity = openMain().apply { click(R.id.footer_playlist_click_view) }
        waitUntil { activity.rows().size == 2 }
        val counter = { texts(activity.findViewById(R.id.playlist_repeat_counter)).single() }
        assertEquals("1x", counter())
        // From 1x, 29 taps reach 30x. One more wraps to 1x, and two more give 3x.
        repeat(29) { activity.click(R.id.playlist_repeat_click) }
        assertEquals("30x", counter())
        activity.click(R.id.playlist_repeat_click)
        assertEquals("1x", counter())
        repeat(2) { activity.click(R.id.playlist_repeat_click) }
        assertEquals("3x", counter())

        activity.click(R.id.playlist_play)
        val player = activity.currentScreen() as PlayerFragment
        // Play passes the playlist in stored order and the repeat count to the player as
        // navigation arguments.
        assertEquals(listOf("Quiet Mind", "Drifting Into Sleep"), player.args.playlist.map { it.audioFileName })
        assertEquals(3, player.args.repeatNumber)
        waitUntil { service.sessionsList.isNotEmpty() }
        // The service receives the playlist three times over: six entries, alternating Quiet Mind
        // and Drifting Into Sleep.
        assertEquals(List(3) { listOf("Quiet Mind", "Drifting Into Sleep") }.flatten(), service.sessionsList.map { it.audioFileName })
    }
}
