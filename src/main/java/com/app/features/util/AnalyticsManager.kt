/*
 * Sends app analytics to Firebase Analytics, the Facebook app events logger and AppsFlyer through
 * one application Context that init stores. Page and named events are looked up in a fixed table
 * that gives the parameter key each backend expects for that event. Payments skip the table and
 * use fixed purchase keys, and custom events go only to Firebase. init must run before any
 * tracking call.
 */
package com.app.features.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.app.features.model.AnalyticsItem
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManager {

    /**
     * Lookup table for trackEvent and trackOpenPage: each item's key is matched against the event
     * name, and its facebookValue and firebaseValue become the parameter keys of the bundles sent
     * to each backend.
     */
    private val listOfAnalyticsItems = listOf(

        AnalyticsItem(Constants.EVENT_SESSION_PLAYED, Constants.EVENT_FB_SESSION_PLAYED, Constants.EVENT_FIREBASE_SESSION_PLAYED),
        AnalyticsItem(Constants.EVENT_YOU_TUBE_VIDEO_PLAY, Constants.EVENT_FB_YOU_TUBE_VIDEO_PLAY, Constants.EVENT_FIREBASE_YOUTUBE),
        AnalyticsItem(Constants.EVENT_PLAYLIST_PLAYED, Constants.EVENT_FB_PLAYLIST_PLAYED, Constants.EVENT_FIREBASE_PLAYLIST),
        AnalyticsItem(Constants.EVENT_SHARE, Constants.EVENT_FB_SHARE, Constants.EVENT_FIREBASE_SHARE),
        AnalyticsItem(Constants.EVENT_EXPORT_WORKBOOK, Constants.EVENT_FB_EXPORT_WORKBOOK, Constants.EVENT_FIREBASE_WORKBOOK),
        AnalyticsItem(Constants.EVENT_OPEN_PAGE, "fb_mobile_content_view", Constants.EVENT_FIREBASE_PAGE)
    )

    /**
     * Stays unset until init runs, so a tracking call made before init throws when this lateinit
     * property is read.
     */
    private lateinit var context: Context

    fun init(mContext: Context) {
        context = mContext
    }

    fun trackEvent(event: String, value: String) {
        // Only events in the table are accepted; an unknown event makes firstOrNull return null,
        // and requireNotNull then throws IllegalArgumentException before anything is logged.
        val analyticsItem = requireNotNull(listOfAnalyticsItems.firstOrNull { it.key == event })
        FirebaseAnalytics.getInstance(context).logEvent(
            event,
            bundleOf(analyticsItem.firebaseValue to value)
        )
        // Facebook gets the same event name as Firebase, but the value sits under the Facebook
        // parameter key.
        AppEventsLogger.newLogger(context).logEvent(
            event,
            bundleOf(analyticsItem.facebookValue to value)
        )
    }

    fun trackOpenPage(pageName: String) {
        val analyticsItem = requireNotNull(listOfAnalyticsItems.firstOrNull { it.key == Constants.EVENT_OPEN_PAGE })
        FirebaseAnalytics.getInstance(context).logEvent(
            Constants.EVENT_OPEN_PAGE,
            bundleOf(analyticsItem.firebaseValue to pageName)
        )
        // The Facebook event is named by the item's facebookValue rather than EVENT_OPEN_PAGE, and its
        // parameter key is the fixed "Page".
        AppEventsLogger.newLogger(context)
            .logEvent(analyticsItem.facebookValue, bundleOf("Page" to pageName))
    }

    /**
     * Sends the purchase to Facebook, with price as the summed value, and to AppsFlyer, where
     * price is the revenue field; Firebase gets nothing here.
     */
    fun trackPayment(productId: String, price: Double, transactionId: String, currency: String) {
        AppEventsLogger.newLogger(context).logEvent(
            "fb_mobile_purchase",
            price,
            bundleOf(
                "fb_currency" to currency,
                "fb_content_type" to productId,
                "fb_content_id" to transactionId
            )
        )
        AppsFlyerLib.getInstance().logEvent(
            context,
            "af_purchase",
            mapOf(
                "af_revenue" to price,
                "af_currency" to currency,
                "af_content_type" to productId,
                "af_content_id" to transactionId
            )
        )
    }

    fun trackCustomEvent(eventKey: String, key: String, value: String) {
        trackCustomEvent(eventKey, bundleOf(key to value))
    }

    /**
     * Both overloads bypass the table and log only to Firebase, so any event name is accepted.
     */
    fun trackCustomEvent(eventKey: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventKey, params)
    }

}
