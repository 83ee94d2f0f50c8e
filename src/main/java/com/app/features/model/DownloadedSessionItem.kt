/*
 * Room row wrapping a SessionItem; insert treats id 0 as unset and generates one.
 */
package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DownloadedSessionItem")
data class DownloadedSessionItem(val session: SessionItem) {

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
