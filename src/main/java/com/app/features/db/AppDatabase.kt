/*
 * Room database over playlist, downloaded, activity and session item tables, with session items
 * stored as JSON through DataConverter. getDatabase builds one shared instance with double-checked
 * locking, and callers get their DAOs from that instance.
 */
package com.app.features.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.app.features.db.dao.ActivityDao
import com.app.features.db.dao.DownloadDao
import com.app.features.db.dao.PlaylistDao
import com.app.features.db.dao.SessionDao
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem

/**
 * This is schema version 1 with no exported schema, and changing the entities without a version
 * bump makes Room fail when it opens the database.
 */
@Database(entities = [PlaylistSessionItem::class, DownloadedSessionItem::class, ActivitySessionItem::class, SessionItem::class], version = 1, exportSchema = false)

@TypeConverters(DataConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun PlaylistDao(): PlaylistDao

    abstract fun DownloadDao(): DownloadDao

    abstract fun ActivityDao(): ActivityDao

    abstract fun SessionDao(): SessionDao

    companion object
    {
        // It is volatile so a write made inside the lock is seen by threads that take the unlocked
        // fast path.
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase
        {
            return INSTANCE ?: synchronized(this)
            {
                // The instance is checked again under the lock so racing callers never build two,
                // and the application context keeps no activity alive.
                val instance = INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "harmony-database").build()
                INSTANCE = instance

                instance
            }
        }
    }
}
