/*
 * Room access to ActivitySessionItem rows: an insert replaces any row with the same key, a delete
 * matches by primary key, and the whole table is observed as LiveData that re-emits after changes.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.ActivitySessionItem

@Dao
interface ActivityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSessionToActivity(sessionItem: ActivitySessionItem)

    @Delete
    fun removeSessionFromActivity(sessionItem: ActivitySessionItem)

    @Query("SELECT * FROM ActivitySessionItem")
    fun getActivityList(): LiveData<List<ActivitySessionItem>>
}
