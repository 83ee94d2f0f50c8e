/*
 * Room row pairing a SessionItem with its playlist position.
 */
package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PlaylistSessionItem")
data class PlaylistSessionItem(
    var sessionItem: SessionItem,
    var orderInPlaylist: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; 0 lets Room assign
     * one.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
