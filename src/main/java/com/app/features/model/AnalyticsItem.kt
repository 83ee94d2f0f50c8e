/*
 * Holds one analytics key with separate values for Facebook and Firebase.
 */
package com.app.features.model

data class AnalyticsItem(val key: String, val facebookValue: String, val firebaseValue: String)
