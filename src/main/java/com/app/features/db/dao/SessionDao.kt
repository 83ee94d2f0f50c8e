package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.SessionItem

/**
 * The offline cache of the sessions last scanned from the server.
 */
@Dao
interface SessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSessionsToDB(sessions: List<SessionItem>)

    @Query("SELECT * FROM SessionItem")
    fun getSessionListFromDB(): LiveData<List<SessionItem>>
}
