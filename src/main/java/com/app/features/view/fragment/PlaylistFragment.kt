/*
 * Shows the saved playlist in a list and lets the user play it all with a repeat count, add,
 * delete or reorder sessions, or play a single session, downloading it first when needed. The
 * activity-scoped PlaylistViewModel holds the playlist, the repeat counter and a pending session,
 * and onResume observes them. SessionManager download callbacks are registered once the view
 * exists and removed with it. A finished download is stored and then goes through playSession,
 * which parks the session in the view model while the app is in the background so the next
 * onResume can play it.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.HarmonyApplication
import com.app.R
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.SessionManager
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.PlaylistAdapter
import com.app.features.viewModel.PlaylistViewModel

import javax.inject.Inject

class PlaylistFragment : BaseFragment(), SessionManager.DownloadListener {

    @Inject
    lateinit var playlistAdapter: PlaylistAdapter
    lateinit var playlistViewModel: PlaylistViewModel

    override fun initToolbar() =
        ToolbarManager.ToolbarConfig.Builder()
            .addMenuButton { (activity as MainActivity).openMenu() }
            .addTitleText(getString(R.string.app_name))
            .build()

    override fun layoutId() = R.layout.fragment_playlist

    override fun trackOpenScreenId() = Constants.PAGE_PLAYLIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // Scoped to the activity, so the counter and pending session outlive this fragment's view
        // and are shared with any other fragment of the activity that asks for the same model.
        playlistViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(PlaylistViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the playlist load starts, so the data has somewhere to
        // land.
        initRecycleView()
        initPlayerClicks()
        playlistViewModel.getPlaylist()
        SessionManager.registerListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Download callbacks use this view and navigate from it, so they stop with it.
        SessionManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()

        if (playlistViewModel.sessionForLaterPlay != null) {
            // Cleared before playing, so it is never replayed on a later resume; if the app is
            // still in the background, playSession stores it again.
            val sessionForLaterPlay = playlistViewModel.sessionForLaterPlay!!
            playlistViewModel.sessionForLaterPlay = null
            playSession(sessionForLaterPlay)
        }

        observe(playlistViewModel.repeatCounter) {
            requireView().findViewById<TextView>(R.id.playlist_repeat_counter).text = "${it}x"
        }

        observe(playlistViewModel.playlist) { data ->
            data?.let { if (data.size != playlistAdapter.collection.size) playlistAdapter.collection = data.sortedBy { it.orderInPlaylist }.toMutableList() }

            // A null or empty playlist shows the empty-state layout.
            requireView().findViewById<ConstraintLayout>(R.id.playlist_no_sessions_layout).visibility =
                if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun initPlayerClicks() {

        requireView().findViewById<ImageView>(R.id.playlist_play).setOnClickListener {
            if (playlistAdapter.collection.isNullOrEmpty()) {
                requireContext().makeToast("Playlist is empty.")
            } else {
                AnalyticsManager.trackEvent(Constants.EVENT_PLAYLIST_PLAYED, playlistAdapter.collection.size.toString())
                // Sends every session in adapter order, and a repeat number of 1 when the counter
                // has no value yet.
                findNavController().navigate(
                    PlaylistFragmentDirections.actionPlaylistFragmentToPlayerFragment(
                        playlistAdapter.collection.map { it.sessionItem }.toTypedArray()
                    ).setRepeatNumber(playlistViewModel.repeatCounter.value ?: 1)
                )
            }
        }

        requireView().findViewById<View>(R.id.playlist_repeat_click).setOnClickListener {
            playlistViewModel.incRepeatCounter()
        }

        requireView().findViewById<ImageView>(R.id.playlist_add).setOnClickListener {
            findNavController().navigate(
                PlaylistFragmentDirections.actionPlaylistFragmentToPlaylistAddFragment()
            )
        }

        requireView().findViewById<ImageView>(R.id.playlist_reorder).setOnClickListener {
            val list = playlistAdapter.collection
            // Sorts the adapter's list in place by stored order before switching modes; one item
            // or none needs no sort.
            if (list.size > 1) list.sortBy { it.orderInPlaylist }
            playlistAdapter.isReorderMode = !playlistAdapter.isReorderMode
            // While reorder mode is on, this overlay covers the other controls.
            requireView().findViewById<View>(R.id.playlist_reorder_disable_view).visibility =
                if (playlistAdapter.isReorderMode) View.VISIBLE else View.GONE
        }

        // Consumes all touches so the covered controls are blocked while reordering
        requireView().findViewById<View>(R.id.playlist_reorder_disable_view).setOnTouchListener { view, motionEvent -> true }
    }

    private fun initRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.playlist_recycle_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = playlistAdapter.apply {
                clickOnDelete = { playlistSessionItem: PlaylistSessionItem ->
                    playlistViewModel.deleteSessionFromPlaylist(playlistSessionItem)
                }
                clickOnSession = { playlistSessionItem: PlaylistSessionItem ->

                    if (AppPreferences.isUserSubscribed || playlistSessionItem.sessionItem.free != false) {
                        // A session without an id is checked under -1.
                        val fileId = playlistSessionItem.sessionItem.id ?: -1
                        if (!AppPreferences.getIsFileDownloaded(fileId)) {
                            // Playback for this path comes later, through onDownloadComplete.
                            SessionManager.downloadSession(playlistSessionItem.sessionItem)
                        } else {
                            playSession(playlistSessionItem.sessionItem)
                        }
                    } else {
                        findNavController().navigate(
                            PlaylistFragmentDirections.actionPlaylistFragmentToPaymentPage()
                        )
                    }
                }

                itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.playlist_recycle_view))

                // A move swaps two items, so both are saved with their new order.
                onReordered = { item1, item2 ->
                    playlistViewModel.updateSessionInDB(item1)
                    playlistViewModel.updateSessionInDB(item2)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        (requireActivity() as MainActivity).showExitDialog()
        // Returning true marks the back press as handled, so the exit dialog replaces the default
        // back behaviour.
        return true
    }

    /**
     * Failed downloads get no feedback here; the session simply does not play.
     */
    override fun onDownloadFailed() {
    }

    override fun onDownloadComplete(sessionItem: SessionItem) {
        // The download is recorded before playing, so the session is listed as downloaded.
        playlistViewModel.insertSessionInDownloads(DownloadedSessionItem(sessionItem))
        playSession(sessionItem)
    }

    override fun onDownloadUpdateProgress(progress: Int) {
    }

    private fun playSession(sessionItem: SessionItem) {
        // Navigating while the app is in the background is avoided; onResume picks the stored
        // session up.
        if (HarmonyApplication.isAppInBackground) {
            playlistViewModel.sessionForLaterPlay = sessionItem
        } else {
            playlistViewModel.insertSessionInActivity(sessionItem)
            // Plays only this session, with no repeat number passed.
            findNavController().navigate(
                PlaylistFragmentDirections.actionPlaylistFragmentToPlayerFragment(
                    arrayOf(sessionItem)
                )
            )
        }
    }
}
