/*
 * Describes one audio session that maps to a Room table and to a DynamoDB table, with each field
 * tied to a DynamoDB attribute name. It implements Parcelable by hand, so a session can be written
 * to and rebuilt from a Parcel. writeToParcel and CREATOR must handle the same fields in the same
 * order. Each nullable Int, Boolean or Float is preceded by an int flag: 1 means a value follows,
 * and 0 means null.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBNativeBoolean
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable

/**
 * id serves as both the Room primary key and the DynamoDB hash key MyIndex. Only free carries
 * DynamoDBNativeBoolean, so it is stored as a native DynamoDB boolean, unlike autoPlay.
 */
@Entity(tableName = "SessionItem")
@DynamoDBTable(tableName = "HarmonyTable")
data class SessionItem(@field:PrimaryKey @field:DynamoDBHashKey(attributeName = "MyIndex")
                       var id: Int? = null,
                       @field:DynamoDBAttribute(attributeName = "Category")
                       var category: String? = null,
                       @field:DynamoDBAttribute(attributeName = "audioFile")
                       var audioFileUrl: String? = null,
                       @field:DynamoDBAttribute(attributeName = "audioFileName")
                       var audioFileName: String? = null,
                       @field:DynamoDBAttribute(attributeName = "sessionImage")
                       var sessionImageUrl: String? = null,
                       @field:DynamoDBAttribute(attributeName = "categoryOrder")
                       var categoryOrder: Int? = null,
                       @field:DynamoDBAttribute(attributeName = "sessionOrder")
                       var sessionOrder: Int? = null,
                       @field:DynamoDBAttribute(attributeName = "autoPlay")
                       var autoPlay: Boolean? = null,
                       @field:DynamoDBNativeBoolean
                       @field:DynamoDBAttribute(attributeName = "isFree")
                       var free: Boolean? = null,
                       @field:DynamoDBAttribute(attributeName = "categoryImageUrl")
                       var categoryImageUrl: String? = null,
                       @field:DynamoDBAttribute(attributeName = "duration")
                       var duration: Float? = null) : Parcelable {

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order. Strings are written directly because Parcel.writeString
    // accepts null, while every Int, Boolean and Float goes behind a presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        //TODO: Look into if writing out null pointers creates problems. What is the best practice when writing to a parcel.
        if(id!=null){
            // A present id writes the flag and then the value, so id 7 writes 1 then 7. A null id
            // writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(category)
        parcel.writeString(audioFileUrl)
        parcel.writeString(audioFileName)
        parcel.writeString(sessionImageUrl)
        if(categoryOrder!=null){
            parcel.writeInt(1)
            parcel.writeInt(categoryOrder!!)
        }else{
            parcel.writeInt(0)
        }
        if(sessionOrder!=null){
            parcel.writeInt(1)
            parcel.writeInt(sessionOrder!!)
        }else{
            parcel.writeInt(0)
        }
        // Booleans are stored as ints, so true writes 1 then 1, false writes 1 then 0, and null
        // writes just 0.
        if(autoPlay!=null){
            parcel.writeInt(1)
            parcel.writeInt(if(autoPlay!!) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        if(free!=null){
            parcel.writeInt(1)
            parcel.writeInt(if(free!!) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(categoryImageUrl)
        // duration is written with writeFloat after its flag, so the reader must call readFloat at
        // this same position.
        if(duration!=null){
            parcel.writeInt(1)
            parcel.writeFloat(duration!!)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionItem> = object : Parcelable.Creator<SessionItem> {
            // Kotlin evaluates named arguments in the order written, so each flag is read before
            // its value and the reads line up with writeToParcel. Reordering these arguments would
            // shift every later read.
            override fun createFromParcel(`in`: Parcel): SessionItem {
                // A flag of 0 yields null without reading a value, matching the single int written
                // for null.
                return SessionItem(id = if(`in`.readInt()!=0) `in`.readInt() else null,
                        category = `in`.readString(),
                        audioFileUrl = `in`.readString(),
                        audioFileName = `in`.readString(),
                        sessionImageUrl = `in`.readString(),
                        categoryOrder = if(`in`.readInt()!=0)`in`.readInt() else null,
                        sessionOrder = if(`in`.readInt()!=0) `in`.readInt() else null,
                        autoPlay = if(`in`.readInt()!=0) `in`.readInt()!=0 else null,
                        free = if(`in`.readInt()!=0) `in`.readInt()!=0 else null,
                        categoryImageUrl = `in`.readString(),
                        duration = if(`in`.readInt()!=0) `in`.readFloat() else null
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<SessionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
