/*
 * Runs a playback screen that plays a list of sessions through a bound PlaySessionService and
 * shows the service's state. onViewCreated sets up the background gestures, builds the
 * ServiceConnection, and then binds and starts the service. Once connected, the fragment registers
 * itself as the listener, hands over the playlist and repeat count from the navigation arguments,
 * and starts playback. The service then calls the PlayerListener methods to refresh the seek bar,
 * times, title, cover and favourite star, while a Handler loop polls progress only while a session
 * plays and the fragment is started. A looping raw-resource video behind the controls is chosen by
 * swiping, and the chosen index is saved in AppPreferences.
 */
package com.app.features.view.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.SessionItem
import com.app.features.service.PlaySessionService
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ImageLoader
import com.app.features.util.OnSwipeTouchListener
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.PlaylistViewModel

/**
 * Implements PlayerListener so the bound service can push session start, play, pause, completion
 * and error events into the UI.
 */
class PlayerFragment : BaseFragment(), PlaySessionService.PlayerListener {

    override fun layoutId() = R.layout.fragment_player
    override fun trackOpenScreenId() = Constants.PAGE_PLAYER

    val args: PlayerFragmentArgs by navArgs()
    /**
     * Obtained with requireActivity() as owner, so the same instance is shared with other
     * fragments of this activity.
     */
    lateinit var playlistViewModel: PlaylistViewModel
    /**
     * Holds a session whose star could not be set because the playlist had not loaded yet. The
     * playlist observer retries it, and initStarForSession clears it once the star is set.
     */
    var favoriteSessionToCheck: SessionItem? = null

    lateinit var sessionServiceIntent: Intent
    lateinit var sessionServiceConnection: ServiceConnection
    /**
     * Assigned only in onServiceConnected. onStart checks isInitialized before reading it, and the
     * control listeners assume the binding has completed.
     */
    lateinit var playSessionService: PlaySessionService
    /**
     * Bound to the looper of the thread that constructs the fragment, so updateRunnable runs on
     * that thread.
     */
    val updateHandler = Handler()
    /**
     * Posts itself again every 500 ms until removed. onStop and onSessionPause remove it; onStart
     * and onSessionPlay post it.
     */
    val updateRunnable = object : Runnable {
        override fun run() {
            onSessionProgressUpdate()
            updateHandler.postDelayed(this, 500)
        }
    }
    /**
     * Raw video resources indexed by indexOfCurrentBackground. The trailing -1 means no video and
     * hides the view, and swipes keep the index within 0..6.
     */
    val listOfBackgrounds = listOf<Int>(
        R.raw.clouds,
        R.raw.water2,
        R.raw.space,
        R.raw.water,
        R.raw.autumn,
        R.raw.fireplace,
        -1
    )
    /**
     * Restored from AppPreferences and used directly as an index into listOfBackgrounds, so the
     * stored value must lie within 0..6.
     */
    var indexOfCurrentBackground = AppPreferences.playerBackground
    /**
     * Tracks whether the cover and control frame are shown. Each tap on the background toggles it.
     */
    var isPlayerVisible = true
    /**
     * Shown as "Nx". It starts from args.repeatNumber and cycles through 1..30.
     */
    var repeatCounter = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        playlistViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[PlaylistViewModel::class.java]
        // Each playlist emission finishes a star check that initStarForSession deferred. It does
        // nothing when no check is pending.
        observe(this, playlistViewModel.playlist) {
            favoriteSessionToCheck?.let { initStarForSession(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionsOnBackground()
        // Must run before initStartService, because bindService reads the lateinit
        // sessionServiceConnection.
        initConnection()
        initStartService()
        initPlayerOptions()
    }

    override fun onResume() {
        super.onResume()
        // The video is set up again on every resume, then faded in over 500 ms. The "no video"
        // slot stays hidden.
        initVideoOnBackground(indexOfCurrentBackground)
        requireView().findViewById<VideoView>(R.id.player_background).apply {
            alpha = 0f
            if (listOfBackgrounds[indexOfCurrentBackground] != -1) visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500)
        }
    }

    private fun initPlayerOptions() {
        requireView().findViewById<ImageView>(R.id.player_control_btn).setOnClickListener {
            // After the whole playlist has finished, the button clears the flag and asks for the
            // next session instead of toggling play/pause.
            if (playSessionService.isPlaylistComplete) {
                playSessionService.isPlaylistComplete = false
                playSessionService.playNextSession()
            } else {
                playSessionService.playOrPause()
            }
        }
        val seekBar = requireView().findViewById<SeekBar>(R.id.player_seek_bar)
        // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
        // overload. Both paths tint the track and thumb white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val colorFilter =
                BlendModeColorFilter(Color.WHITE, BlendMode.SRC_IN)
            seekBar.progressDrawable.colorFilter = colorFilter
            seekBar.thumb.colorFilter = colorFilter
        } else {
            seekBar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            seekBar.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeks only when the finger is lifted, so dragging does not issue a stream of seeks.
            // Progress uses the same scale as max, which onSessionStart sets from the session
            // duration.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playSessionService.seekTo(seekBar?.progress!!)
            }
        })
        requireView().findViewById<ImageView>(R.id.player_prev_btn).setOnClickListener {
            playSessionService.playPreviousSession()
        }
        requireView().findViewById<ImageView>(R.id.player_next_btn).setOnClickListener {
            playSessionService.playNextSession()
        }
        repeatCounter = args.repeatNumber
        requireView().findViewById<TextView>(R.id.player_repeat_counter).text =
            "${repeatCounter}x"
        requireView().findViewById<View>(R.id.player_repeat_btn).setOnClickListener {
            // Wraps from 30 back to 1, so 29 → 30 and then 30 → 31 → 1. The service then receives
            // the whole argument playlist again with the new count.
            repeatCounter++
            if (repeatCounter > 30) repeatCounter = 1
            requireView().findViewById<TextView>(R.id.player_repeat_counter).text =
                "${repeatCounter}x"
            playSessionService.initSessionsList(args.playlist.toList(), repeatCounter)
        }
        // isSelected mirrors playlist membership. It is flipped locally right after the add or
        // delete request, without waiting for the playlist to reload.
        requireView().findViewById<ImageView>(R.id.player_fav_btn).setOnClickListener {
            if (it.isSelected) {
                playlistViewModel.deleteSessionFromPlaylist(playSessionService.getCurrentSession())
            } else playlistViewModel.addSessionInPlaylist(playSessionService.getCurrentSession())
            it.isSelected = !it.isSelected
        }
    }

    private fun initPlaylistAndStart() {
        // Called from onServiceConnected after the listener is registered, so the start callbacks
        // already reach this fragment.
        playSessionService.initSessionsList(args.playlist.toList(), args.repeatNumber)
        playSessionService.playCurrentSession()
    }

    private fun initConnection() {
        sessionServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                // The cast requires the service's onBind to return its SessionBinder, which means
                // a local binding in the same process.
                val binder = service as PlaySessionService.SessionBinder
                playSessionService = binder.getService()
                playSessionService.initListener(this@PlayerFragment)
                initPlaylistAndStart()
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
    }

    private fun initStartService() {
        sessionServiceIntent =
            Intent(requireContext(), PlaySessionService::class.java)
        // Binding gives direct method access, while startService keeps the service in the started
        // state until onDestroy calls stopService.
        requireContext().bindService(
            sessionServiceIntent,
            sessionServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        requireContext().startService(sessionServiceIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().apply {
            // Leaves the started state and drops the binding, so neither of them keeps the service
            // alive after this fragment.
            stopService(sessionServiceIntent)
            unbindService(sessionServiceConnection)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops polling progress while the fragment is not visible. onStart resumes it only if
        // playback is still running.
        updateHandler.removeCallbacks(updateRunnable)
    }

    override fun onStart() {
        super.onStart()
        // On the first start the connection has not completed yet, so the service is not touched.
        // onSessionPlay begins polling in that case.
        if (this::playSessionService.isInitialized) {
            if (playSessionService.isPlaying()) updateHandler.post(updateRunnable)
        }
    }

    private fun initVideoOnBackground(index: Int) {
        // For the -1 entry the view is hidden and the method returns without loading any video.
        if (listOfBackgrounds.get(index) == -1) {
            requireView().findViewById<VideoView>(R.id.player_background).visibility = View.GONE
            return
        } else {
            requireView().findViewById<VideoView>(R.id.player_background).visibility = View.VISIBLE
        }
        requireView().findViewById<VideoView>(R.id.player_background).apply {
            val uri = Uri.parse(
                "android.resource://" + requireActivity().packageName + "/" + listOfBackgrounds[index]
            )
            setVideoURI(
                uri
            )
            // Looping and crop scaling are set in the prepared listener because the MediaPlayer is
            // only handed out there.
            setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            }
            start()
        }
    }

    private fun initActionsOnBackground() {
        requireView().findViewById<View>(R.id.player_background_view).setOnTouchListener(object :
            OnSwipeTouchListener(requireContext()) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                // Stops at the last slot, the no-video entry, just as a right swipe stops at 0.
                // Each accepted change is saved so the next visit restores it.
                if (indexOfCurrentBackground == listOfBackgrounds.size - 1) return
                indexOfCurrentBackground += 1
                initVideoOnBackground(indexOfCurrentBackground)
                AppPreferences.playerBackground = indexOfCurrentBackground
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                if (indexOfCurrentBackground == 0) return
                indexOfCurrentBackground -= 1
                initVideoOnBackground(indexOfCurrentBackground)
                AppPreferences.playerBackground = indexOfCurrentBackground
            }

            override fun onClick() {
                super.onClick()
                val viewToAnimate = listOf<View>(
                    requireView().findViewById<ImageView>(R.id.player_cover_image),
                    requireView().findViewById<FrameLayout>(R.id.payer_control_frame)
                )
                // Fades the cover and control frame together over 200 ms. The flag flips only
                // after both animations have started.
                if (isPlayerVisible) {
                    viewToAnimate.forEach {
                        it.animate()
                            .alpha(0f)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                } else {
                    viewToAnimate.forEach {
                        it.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                }
                isPlayerVisible = !isPlayerVisible
            }
        })
    }

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addBackButton { findNavController().popBackStack() }
            .addShareButton {
                //don't implement it
            }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    /**
     * Splits whole seconds into minutes and zero-padded seconds. For example, 125 → "2:05" and
     * 3600 → "60:00", because minutes are never folded into hours.
     */
    fun formatDurationToTime(duration: Int): String {
        val minutes = (duration / 60).toString()
        val seconds = (duration % 60).toString().let {
            if (it.length == 1) "0${it}"
            else it
        }
        return "$minutes:$seconds"
    }

    override fun onSessionStart(session: SessionItem) {
        // Sets the seek bar range to 0..duration, so session.duration must be non-null here. The
        // current time resets to "0:00".
        requireView().findViewById<SeekBar>(R.id.player_seek_bar).max = session.duration!!.toInt()
        requireView().findViewById<TextView>(R.id.player_current_time).text =
            formatDurationToTime(0)
        requireView().findViewById<TextView>(R.id.player_total_time).text =
            formatDurationToTime(session.duration!!.toInt())
        requireView().findViewById<TextView>(R.id.player_title).text = session.audioFileName
        ImageLoader.loadImageInto(
            requireView().findViewById<ImageView>(R.id.player_cover_image),
            session.sessionImageUrl ?: ""
        )
        AnalyticsManager.trackEvent(Constants.EVENT_SESSION_PLAYED, session.audioFileName ?: "")
        // Sets the favourite star for the new session, or defers it until the playlist arrives.
        initStarForSession(session)
    }

    private fun initStarForSession(session: SessionItem) {
        // Once the playlist is loaded, the star is selected if any entry's sessionItem equals the
        // session. Otherwise the session is remembered and a load is requested, and the onCreate
        // observer finishes the check.
        if (playlistViewModel.playlist.value != null) {
            requireView().findViewById<ImageView>(R.id.player_fav_btn).isSelected =
                playlistViewModel.playlist.value?.map { it.sessionItem }?.contains(session)
                    ?: false
            favoriteSessionToCheck = null
        } else {
            favoriteSessionToCheck = session
            playlistViewModel.getPlaylist()
        }
    }

    override fun onSessionPlay() {
        requireView().findViewById<ImageView>(R.id.player_control_btn).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pause
                )
            )
        }
        // Starts the 500 ms polling loop. onSessionPause removes it again.
        updateHandler.post(updateRunnable)
    }

    override fun onSessionPause() {
        requireView().findViewById<ImageView>(R.id.player_control_btn).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play_player
                )
            )
        }
        updateHandler.removeCallbacks(updateRunnable)
    }

    override fun onPlaylistComplete() {
        // Shows the toast only when the arguments held more than one session. The icon returns to
        // play so the next tap restarts through the completion branch.
        if (args.playlist.size > 1) makeToast(requireContext(), "Playlist complete.")
        requireView().findViewById<ImageView>(R.id.player_control_btn).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play_player
                )
            )
        }
    }

    override fun onSessionError(message: String) {
        makeLongToast(requireContext(), message)
    }

    fun onSessionProgressUpdate() {
        // Each tick reads the progress from the service and writes it to both the seek bar and the
        // current-time label, formatted as in formatDurationToTime.
        if (
            requireView().findViewById<SeekBar>(R.id.player_seek_bar) != null &&
            requireView().findViewById<TextView>(R.id.player_current_time) != null
        ) {
            val progress = playSessionService.getProgress()
            requireView().findViewById<SeekBar>(R.id.player_seek_bar).apply {
                this.progress =
                    progress
            }
            requireView().findViewById<TextView>(R.id.player_current_time).apply {
                text = formatDurationToTime(progress)
            }
        }
    }

}
