/*
 * Loads video records from DynamoDB through the injected mapper.
 */
package com.app.features.service.network

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression
import com.app.features.model.YoutubeItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class YoutubeService @Inject constructor(val mapper: DynamoDBMapper) {

    /**
     * The empty scan expression applies no filter, so every YoutubeItem in the mapped table is
     * returned, and the call blocks.
     */
    fun scanYoutubeVideos() : List<YoutubeItem> {
        return mapper.scan(YoutubeItem::class.java, DynamoDBScanExpression())
    }

}
