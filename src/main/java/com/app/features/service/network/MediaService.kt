/*
 * Reads session records from DynamoDB through the injected mapper.
 */
package com.app.features.service.network

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression
import com.app.features.model.SessionItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaService @Inject constructor(val mapper: DynamoDBMapper) {

    /**
     * With no filter in the scan expression, every SessionItem in the mapped table is returned,
     * and the call blocks on network I/O.
     */
    fun scanAllSessions() : List<SessionItem> {
        return mapper.scan(SessionItem::class.java, DynamoDBScanExpression())
    }

}
