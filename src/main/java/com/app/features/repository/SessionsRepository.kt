/*
 * Keeps the session lists (playlist, activity history, downloads and the full catalogue) in the
 * local Room-backed AppDatabase. Database is a thin layer: each method opens the database through
 * AppDatabase.getDatabase(context) and forwards to one DAO call. NetworkDatabase uses the network
 * when it can. Online, it scans every session from MediaService and writes them to the database
 * before returning them. Offline, it serves what an earlier scan stored.
 */
package com.app.features.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.core.exception.Failure
import com.app.core.exception.Failure.NetworkConnection
import com.app.core.functional.Either
import com.app.core.functional.Either.Left
import com.app.core.functional.Either.Right
import com.app.core.interactor.UseCase.None
import com.app.core.platform.NetworkHandler
import com.app.features.db.AppDatabase
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.service.network.MediaService

import javax.inject.Inject

interface SessionsRepository {


    /**
     * Sessions come from the network when online and from the database otherwise, behind a single
     * call.
     */
    interface INetworkDatabase {
        fun getAllSessions() : Either<Failure, LiveData<List<SessionItem>>>
    }

    /**
     * Local-only operations, grouped by table: playlist, activity and downloads. None of them
     * checks connectivity.
     */
    interface IDatabase {
        fun getPlaylist() : Either<Failure, LiveData<List<PlaylistSessionItem>>>
        fun insertInPlaylist(playlistSessionItem: PlaylistSessionItem) : Either<Failure, None>
        fun deleteFromPlaylist(playlistSessionItem: PlaylistSessionItem) : Either<Failure, None>
        fun updateInPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, None>

        fun getActivity() : Either<Failure, LiveData<List<ActivitySessionItem>>>
        fun insertInActivity(activitySessionItem: ActivitySessionItem) : Either<Failure, None>

        fun getDownloads() : Either<Failure, LiveData<List<DownloadedSessionItem>>>
        fun insertSessionInDownloads(sessionItem: DownloadedSessionItem) : Either<Failure, None>
        fun deleteSessionFromDownloads(sessionItem: DownloadedSessionItem) : Either<Failure, None>
        fun deleteSessionItemFromDownloads(sessionItem: SessionItem) : Either<Failure, None>
    }


    /**
     * Each write calls its DAO method and then returns Right(None()). No exception is caught, so a
     * database error reaches the caller instead of becoming a Left. Write calls happen on the
     * calling thread.
     */
    class Database @Inject constructor(private val context: Context)
        : IDatabase{
        override fun getPlaylist(): Either<Failure, LiveData<List<PlaylistSessionItem>>> {
            // The DAO's LiveData is returned as it is, so callers observe whatever the DAO emits.
            return Right(AppDatabase.getDatabase(context).PlaylistDao().getPlaylist())
        }

        override fun insertInPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).PlaylistDao().addSessionToPlaylist(playlistSessionItem)
            return Right(None())
        }

        override fun deleteFromPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).PlaylistDao().removeSessionFromPlaylist(playlistSessionItem)
            return Right(None())
        }

        override fun updateInPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).PlaylistDao().updateSessionInPlaylist(playlistSessionItem)
            return Right(None())
        }

        override fun getActivity(): Either<Failure, LiveData<List<ActivitySessionItem>>> {
            return Right(AppDatabase.getDatabase(context).ActivityDao().getActivityList())
        }

        override fun insertInActivity(activitySessionItem: ActivitySessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).ActivityDao().addSessionToActivity(activitySessionItem)
            return Right(None())
        }

        override fun getDownloads(): Either<Failure, LiveData<List<DownloadedSessionItem>>> {
            return Right(AppDatabase.getDatabase(context).DownloadDao().getDownloadList())
        }

        override fun insertSessionInDownloads(sessionItem: DownloadedSessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).DownloadDao().addSessionToDownload(sessionItem)
            return Right(None())
        }

        override fun deleteSessionFromDownloads(sessionItem: DownloadedSessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).DownloadDao().removeSessionFromDownload(sessionItem)
            return Right(None())
        }

        /**
         * This takes a plain SessionItem, unlike deleteSessionFromDownloads, so callers that only
         * hold a catalogue item can still remove its download entry.
         */
        override fun deleteSessionItemFromDownloads(sessionItem: SessionItem): Either<Failure, None> {
            AppDatabase.getDatabase(context).DownloadDao().removeSessionItemFromDownload(sessionItem)
            return Right(None())
        }
    }


    /**
     * The offline branch depends on rows written by an earlier online call. Before any successful
     * scan it can only return what the table already holds.
     */
    class NetworkDatabase
        @Inject constructor(private val context: Context,
                            private val networkHandler: NetworkHandler,
                            private val mediaService: MediaService) : INetworkDatabase
    {
        override fun getAllSessions(): Either<Failure, LiveData<List<SessionItem>>> {
            return when (networkHandler.isConnected()) {
                true -> {
                    return try {
                        // The scan result is written to the database before it is returned. That
                        // write is what gives a later offline call something to read.
                        val sessionItems = mediaService.scanAllSessions()
                        AppDatabase.getDatabase(context).SessionDao().addSessionsToDB(sessionItems)
                        Right( MutableLiveData<List<SessionItem>>(sessionItems))
                    }  catch (e:Exception)
                    {
                        // Every exception becomes NetworkConnection, including one thrown by the
                        // database insert after a successful scan.
                        Left(NetworkConnection)
                    }
                }
                false -> {
                    // Offline is not a failure here. The caller gets Right with the stored list,
                    // so a Left from this method only ever means a failed online attempt.
                    Right(AppDatabase.getDatabase(context).SessionDao().getSessionListFromDB())
                }
            }
        }
    }

}
