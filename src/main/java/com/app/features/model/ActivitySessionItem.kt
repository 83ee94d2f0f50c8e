/*
 * Room row pairing a SessionItem with its timePlayed value.
 */
package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ActivitySessionItem")
data class ActivitySessionItem(
  var sessionItem: SessionItem, var timePlayed: Long
) {

  /**
   * Room generates the id on insert, since 0 counts as unset.
   */
  @PrimaryKey(autoGenerate = true)
  var id: Int = 0

}
