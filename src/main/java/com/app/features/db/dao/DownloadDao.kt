/*
 * Room access to downloaded sessions: rows are added with replace-on-conflict, removed either by
 * generated id or by session match, and the whole table is observed as a LiveData list.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem

@Dao
interface DownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSessionToDownload(item: DownloadedSessionItem)

    /**
     * Matches by primary key, so pass the stored row that carries its generated id.
     */
    @Delete
    fun removeSessionFromDownload(item: DownloadedSessionItem)

    /**
     * Deletes every download whose stored session matches item's serialized form.
     */
    @Query("DELETE FROM DownloadedSessionItem WHERE session LIKE :item")
    fun removeSessionItemFromDownload(item: SessionItem)

    @Query("SELECT * FROM DownloadedSessionItem")
    fun getDownloadList(): LiveData<List<DownloadedSessionItem>>
}
