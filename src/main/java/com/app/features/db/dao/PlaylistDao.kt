/*
 * Room access to the PlaylistSessionItem table; the three writes run on the calling thread, and
 * the LiveData from getPlaylist refreshes after them.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.app.features.model.PlaylistSessionItem

@Dao
interface PlaylistDao {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSessionToPlaylist(playlistSessionItem: PlaylistSessionItem)

    @Update
    fun updateSessionInPlaylist(playlistSessionItem: PlaylistSessionItem)

    /**
     * Re-emits on every table change, in no guaranteed order: callers sort by orderInPlaylist.
     */
    @Query("SELECT * FROM PlaylistSessionItem")
    fun getPlaylist(): LiveData<List<PlaylistSessionItem>>

    /**
     * Finds the row to delete by primary key only.
     */
    @Delete
    fun removeSessionFromPlaylist(playlistSessionItem: PlaylistSessionItem)
}
