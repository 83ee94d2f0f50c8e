package com.app.features.model

/**
 * Body is typed Any? and mutable, so no fixed type is enforced for its contents.
 */
data class ServerResponse(val Status: Boolean, var Body: Any?, val HTTPResponse: String)
