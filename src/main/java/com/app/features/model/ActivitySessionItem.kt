package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "activitySessionItem")
data class ActivitySessionItem(
  var sessionItem: SessionItem, var timePlayed: Long
) {

  @PrimaryKey
  var id: Int = 0

}
