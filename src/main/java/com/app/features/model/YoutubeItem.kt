/*
 * One video row that DynamoDBMapper reads from a DynamoDB table, keyed by the MyIndex hash key,
 * with name, URL and order attributes.
 */
package com.app.features.model

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable
import com.app.features.util.Constants

@DynamoDBTable(tableName = Constants.YOUTUBE_TABLE_NAME)
data class YoutubeItem(@field:DynamoDBHashKey(attributeName = "MyIndex")
                       var id: Int? = null,
                       @field:DynamoDBAttribute(attributeName = "videoName")
                       var videoName: String? = null,
                       @field:DynamoDBAttribute(attributeName = "videoUrl")
                       var videoUrl: String? = null,
                       @field:DynamoDBAttribute(attributeName = "videoOrder")
                       var videoOrder: Int? = null)
