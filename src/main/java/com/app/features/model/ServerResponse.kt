/*
 * Wraps a server reply's status flag, untyped mutable body and HTTP response text.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerResponse(@SerializedName("Status") val status: Boolean, @SerializedName("Body") var body: Any?, @SerializedName("HTTPResponse") val httpResponse: String)
