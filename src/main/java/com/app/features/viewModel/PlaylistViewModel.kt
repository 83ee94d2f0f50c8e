/*
 * Exposes the playlist and the downloads as LiveData and forwards inserts, updates and deletes to
 * use cases. getPlaylist and getDownloads must run first, because each hands over a source
 * LiveData that the matching mediator observes and re-posts. Until that happens, order numbering
 * and lookup by session see no playlist. The class also holds a repeat counter and a session kept
 * for later play.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase
import com.app.features.useCase.GetDownloadsUseCase
import com.app.features.useCase.GetPlaylistUseCase
import com.app.features.useCase.InsertSessionInActivityUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import com.app.features.useCase.InsertSessionInPlaylistUseCase
import com.app.features.useCase.UpdateSessionInPlaylistUseCase

import java.util.Date

import javax.inject.Inject

class PlaylistViewModel @Inject constructor(
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val getDownloadsUseCase: GetDownloadsUseCase,
    private val insertSessionInPlaylistUseCase: InsertSessionInPlaylistUseCase,
    private val deleteSessionFromPlaylistUseCase: DeleteSessionFromPlaylistUseCase,
    private val updateSessionInPlaylistUseCase: UpdateSessionInPlaylistUseCase,
    private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase,
    private val insertSessionInActivityUseCase: InsertSessionInActivityUseCase
) : BaseViewModel() {

    val playlist: MediatorLiveData<List<PlaylistSessionItem>> = MediatorLiveData()
    val downloadsList: MediatorLiveData<List<DownloadedSessionItem>> = MediatorLiveData()

    /**
     * Starts at 1, and incRepeatCounter keeps it within 1 to 30.
     */
    val repeatCounter = MutableLiveData(1)

    var sessionForLaterPlay: SessionItem? = null

    // Counts from 1 up to 30, then wraps back to 1.
    fun incRepeatCounter() {
        // If the value were ever null, inc gives null and null is stored back.
        val counter = repeatCounter.value?.inc()
        repeatCounter.value = if (counter == 31) 1 else counter
    }

    /**
     * The playlist property already compiles to a JVM getter named getPlaylist, so this function
     * needs another JVM name to avoid the signature clash.
     */
    @JvmName("loadPlaylist")
    fun getPlaylist() = getPlaylistUseCase(UseCase.None()) {
        // Failures go to handleFailure; on success each emission of the source is posted, so
        // playlist.value updates later on the main thread, not right away.
        it.fold(::handleFailure) { listSessionLiveData ->
            playlist.addSource(listSessionLiveData) { listSession ->
                playlist.postValue(listSession)
            }
        }
    }

    fun getDownloads() = getDownloadsUseCase(UseCase.None()) {
        it.fold(::handleFailure) { listSessionLiveData ->
            downloadsList.addSource(listSessionLiveData) { listSession ->
                downloadsList.postValue(listSession)
            }
        }
    }

    /**
     * Items are inserted one by one with the order they already carry; nothing is renumbered here.
     */
    fun addSessionsToPlaylist(list: List<PlaylistSessionItem>) {
        list.forEach { session ->
            insertSessionInPlaylistUseCase.invoke(session)
        }
    }

    fun addSessionInPlaylist(sessionItem: SessionItem) {
        // The order follows the last one in the loaded playlist value, so it is 1 until postValue
        // has delivered a list.
        insertSessionInPlaylistUseCase.invoke(PlaylistSessionItem(sessionItem, getLastNumberInOrders() + 1))
    }

    /**
     * Returns the highest orderInPlaylist, or 0 if the list is null or empty. For orders 3, 1, 7
     * it returns 7, so the next added session gets 8.
     */
    fun getLastNumberInOrders(): Int {
        return if (playlist.value.isNullOrEmpty())
            0
        else playlist.value?.sortedBy { it.orderInPlaylist }?.last()?.orderInPlaylist ?: 0
    }

    fun deleteSessionFromPlaylist(session: PlaylistSessionItem) {
        deleteSessionFromPlaylistUseCase.invoke(session)
    }

    fun deleteSessionFromPlaylist(sessionItem: SessionItem) {
        // Matches by equality on sessionItem and deletes only the first match; with no loaded list
        // or no match, nothing is deleted.
        val session = playlist.value?.firstOrNull { it.sessionItem == sessionItem }
        if (session != null) {
            deleteSessionFromPlaylistUseCase.invoke(session)
        }
    }

    fun updateSessionInDB(session: PlaylistSessionItem) {
        updateSessionInPlaylistUseCase.invoke(session)
    }

    fun insertSessionInDownloads(sessionItem: DownloadedSessionItem) {
        insertSessionInDownloadsUseCase.invoke(sessionItem)
    }

    /**
     * timePlayed is the current time in milliseconds since the epoch.
     */
    fun insertSessionInActivity(sessionItem: SessionItem) {
        insertSessionInActivityUseCase.invoke(
            ActivitySessionItem(
                sessionItem = sessionItem,
                timePlayed = Date().time
            )
        )
    }

}
