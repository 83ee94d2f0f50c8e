package com.app.features.db

import androidx.room.TypeConverter
import com.app.features.model.SessionItem
import com.google.gson.Gson

class DataConverter {

    /**
     * A null item becomes the JSON text "null", not a SQL null.
     */
    @TypeConverter
    fun fromSessionItemToString(sessionItem: SessionItem?): String? {
        // Gson Instance (Optional: ExclusionStrategy, TypeAdapter)
        val gson = Gson()

        // Return Object as JSON
        return gson.toJson(sessionItem, SessionItem::class.java)
    }

    @TypeConverter
    fun fromStringToSessionItem(json: String): SessionItem? {
        // Gson Instance (Optional: ExclusionStrategy, TypeAdapter)
        val gson = Gson()

        // Return JSON as Object
        return gson.fromJson(json, SessionItem::class.java)
    }
}
