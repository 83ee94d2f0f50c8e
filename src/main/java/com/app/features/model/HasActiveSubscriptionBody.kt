/*
 * Single-field request body holding only an email address.
 */
package com.app.features.model

data class HasActiveSubscriptionBody(val email: String)
