/*
 * Plays a queue of audio sessions as a bound service and reports each change to one listener. A
 * client binds, gets the service from SessionBinder, registers a PlayerListener and fills the
 * queue with initSessionsList. It then drives playback through playCurrentSession, the next and
 * previous methods and playOrPause. Each session is checked, loaded and prepared, and onPrepared
 * starts it and shows the foreground notification. Completion or a skipped session moves to the
 * next index until the end, where the foreground state is dropped; the MediaPlayer, the queue and
 * the position are shared by all these methods.
 */
package com.app.features.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import com.app.R
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.view.activity.MainActivity

class PlaySessionService : Service(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    /**
     * Set through initListener; every playback path calls it without a check, so it must be set
     * before any session is played.
     */
    lateinit var playerListener: PlayerListener
    /**
     * Created once in onCreate; onUnbind releases it.
     */
    lateinit var mediaPlayer: MediaPlayer

    val sessionsList: MutableList<SessionItem> = mutableListOf()
    /**
     * Index into sessionsList; playNextSession sets it to -1 once the end of the queue is passed.
     */
    var currentPlayingPosition = 0
    var isPlaylistComplete = false

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "HarmonyChannel"
        /**
         * A fixed id, so each startForeground call replaces the one notification instead of adding
         * another.
         */
        const val NOTIFICATION_ID = 123
    }

    override fun onCreate() {
        super.onCreate()
        initPlayer()
    }

    private fun initPlayer() {
        // The service itself receives the prepared, completion and error callbacks, so all
        // playback flow runs through its overrides.
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener(this@PlaySessionService)
            setOnCompletionListener(this@PlaySessionService)
            setOnErrorListener(this@PlaySessionService)
            // Keeps the CPU awake while audio plays, so playback goes on with the screen off.
            setWakeMode(
                applicationContext,
                PowerManager.PARTIAL_WAKE_LOCK
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )

            } else {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = SessionBinder()

    /**
     * Returning true asks the system to call onRebind when a client binds again later.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        return true
    }

    /**
     * Appends the whole list repeatTimes times: [A, B] with 3 gives A, B, A, B, A, B, and 0 or
     * less gives an empty queue. The position and isPlaylistComplete are left unchanged.
     */
    fun initSessionsList(sessions: List<SessionItem>, repeatTimes: Int) {
        sessionsList.clear()
        for (i in 0 until repeatTimes) {
            sessionsList.addAll(sessions)
        }
    }

    fun initListener(listener: PlayerListener) {
        playerListener = listener
    }

    interface PlayerListener {
        fun onSessionPlay()
        fun onSessionPause()
        fun onSessionStart(session: SessionItem)
        fun onSessionError(message: String)
        fun onPlaylistComplete()
    }

    inner class SessionBinder : Binder() {
        fun getService() = this@PlaySessionService
    }

    /**
     * Reset first, because a MediaPlayer accepts a new data source only from the idle state. Each
     * failed check reports an error and moves on through playNextSession, which calls back here;
     * the chain stops at the first playable session or at the end of the queue.
     */
    fun playCurrentSession() {
        mediaPlayer.reset()
        val session = sessionsList.getOrNull(currentPlayingPosition)
        if (session == null) {
            playerListener.onSessionError("Session unavailable.")
            playNextSession()
            return
        }
        // A session without an id is looked up as -1.
        if (!AppPreferences.getIsFileDownloaded(session.id ?: -1)) {
            playerListener.onSessionError("Session skipped. Not downloaded.")
            playNextSession()
            return
        }
        // The intro session (id 1) is always playable; others need to be free or subscribed
        if (!(session.id == 1 || session.free != false || AppPreferences.isUserSubscribed)) {
            playerListener.onSessionError("Session skipped. Not unlocked.")
            playNextSession()
            return
        }

        // The intro comes from the bundled raw resource; every other session is read from a
        // private app file named after its id.
        val sessionUri =
            if (session.id == Constants.INTRO_ID) Uri.parse("android.resource://" + this@PlaySessionService.packageName + "/raw/intro")
            else Uri.fromFile(application.getFileStreamPath(session.id.toString()))

        // The listener hears of the start before the source loads, so it is told even about a
        // session that then fails.
        playerListener.onSessionStart(session)

        // A failing source or prepare is reported, and the session is skipped like the ones
        // above.
        try {
            mediaPlayer.setDataSource(applicationContext, sessionUri)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            playerListener.onSessionError("Session unavailable.")
            playNextSession()
        }
    }

    /**
     * Playback begins only here, once the player is prepared, and only then is the foreground
     * notification shown.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        setNotification()
    }

    /**
     * Reads sessionsList at currentPlayingPosition, so it needs a valid index. Request code 0 with
     * FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and refresh its extras.
     */
    fun setNotification() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(
                    this,
                    createNotificationChannel()
                )
            } else {
                Notification.Builder(this)
            }
        val session = sessionsList[currentPlayingPosition]
        notificationBuilder
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_play_player)
            .setTicker(session.audioFileName)
            .setOngoing(true)
            .setContentTitle("Playing")
            .setContentText(session.audioFileName)
        startForeground(
            NOTIFICATION_ID,
            notificationBuilder.build()
        )

        playerListener.onSessionPlay()
    }

    /**
     * Called for every notification; creating a channel whose id already exists keeps its existing
     * importance.
     */
    private fun createNotificationChannel(): String {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "Harmony",
            NotificationManager.IMPORTANCE_LOW
        )
        notificationChannel.enableLights(true)
        notificationManager.createNotificationChannel(notificationChannel)
        return NOTIFICATION_CHANNEL_ID
    }

    /**
     * Resetting returns the player to idle. Returning false marks the error as unhandled, which
     * under MediaPlayer's contract leads on to onCompletion and so to the next session.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.reset()
        playerListener.onSessionPause()
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        playNextSession()
    }

    /**
     * At the last index or past it, playback stops and the listener is told the queue is done.
     * Setting -1 means a later playNextSession starts again at 0, and playPreviousSession also
     * goes to 0, since -1 - 1 is below 0.
     */
    fun playNextSession() {
        if (currentPlayingPosition + 1 >= sessionsList.size) {
            mediaPlayer.stop()
            // Nothing plays any more, so the service leaves the foreground and drops its notification.
            stopForeground(true)
            playerListener.onPlaylistComplete()
            isPlaylistComplete = true
            currentPlayingPosition = -1
            return
        }
        currentPlayingPosition++
        playCurrentSession()
    }

    fun playPreviousSession() {
        // Out-of-range targets fall back to 0: from 3 it goes to 2, and from 0 or -1 it restarts
        // the first session.
        if (currentPlayingPosition - 1 < 0 || currentPlayingPosition - 1 >= sessionsList.size) {
            currentPlayingPosition = 0
        } else {
            currentPlayingPosition--
        }
        playCurrentSession()
    }

    fun playOrPause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            playerListener.onSessionPause()
        } else {
            mediaPlayer.start()
            playerListener.onSessionPlay()
        }
    }

    /**
     * Returns whole seconds, truncated, so 65,900 ms gives 65; it returns 0 when no player exists
     * yet.
     */
    fun getProgress(): Int {
        if (!::mediaPlayer.isInitialized)
            return 0
        return mediaPlayer.currentPosition / 1000
    }

    fun isPlaying(): Boolean = mediaPlayer.isPlaying

    /**
     * Takes seconds and converts them to milliseconds, so 65 seeks to 65,000 ms.
     */
    fun seekTo(progressSeconds: Int) = mediaPlayer.seekTo(progressSeconds * 1000)

    fun getCurrentSession() = sessionsList[currentPlayingPosition]
}
