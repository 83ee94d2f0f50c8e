/*
 * Lets the user choose downloaded sessions to add to a playlist. The fragment shares the
 * activity-scoped PlaylistViewModel, observes its downloads, drops sessions already in the
 * playlist and passes the rest to the adapter. The check button hands the adapter's selected
 * sessions to the view model and goes back. Injection must run in onCreate before the view model
 * is built, and onViewCreated sets up the list before it asks for downloads.
 */
package com.app.features.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.view.adapter.PlaylistAddAdapter
import com.app.features.viewModel.PlaylistViewModel
import javax.inject.Inject

class PlaylistAddFragment: BaseFragment() {

    /**
     * Built from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance and its playlist state.
     */
    lateinit var playlistViewModel: PlaylistViewModel

    @Inject
    lateinit var playlistAddAdapter: PlaylistAddAdapter

    override fun layoutId(): Int = R.layout.fragment_playlist_add

    override fun trackOpenScreenContext(): Context? {
        return context
    }

    override fun trackOpenScreenId(): String {
        return Constants.PAGE_DOWNLOADED_AUDIO
    }

    override fun initToolbar(): ToolbarManager.ToolbarConfig? =
        ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .addCheckButton{
                // The selection is read from the adapter when the button is tapped, not when the
                // toolbar is built.
                playlistViewModel.addSessionsToPlaylist(playlistAddAdapter.selectedSessions)
                findNavController().popBackStack()
            }
            .addTitleText(getString(R.string.app_name))
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come first, because the next line needs the injected viewModelFactory.
        appComponent.inject(this)

        playlistViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PlaylistViewModel::class.java).also {
            observe(it.downloadsList) { downloadList ->
                // Only offer downloads that are not already in the playlist
                val remainingDownloadList =
                    downloadList.orEmpty().filter { downloadedSessionItem ->
                        if (it.playlist.value?.find { playlistSessionItem -> playlistSessionItem.sessionItem.id == downloadedSessionItem.session.id } != null)
                            return@filter false
                        else
                            return@filter true
                    }

                // This needs the fragment's view to exist whenever the observer fires.
                view!!.apply {
                    findViewById<ConstraintLayout>(R.id.playlist_add_no_sessions_layout).visibility =
                        if (remainingDownloadList.isEmpty())
                            View.VISIBLE
                        else
                            View.GONE
                }

                playlistAddAdapter.collection = remainingDownloadList
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaylistView()
        // The list is set up before downloads are requested, so the observer has an adapter to
        // fill.
        playlistViewModel.getDownloads()
    }

    private fun initPlaylistView() {
        view!!.apply {
            findViewById<RecyclerView>(R.id.playlist_add_recycle_view).apply {
                layoutManager = LinearLayoutManager(requireContext())
                playlistAddAdapter.lastNumberInOrder = playlistViewModel.getLastNumberInOrders()
                adapter = playlistAddAdapter
            }
        }
    }

}
