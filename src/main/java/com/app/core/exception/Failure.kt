package com.app.core.exception

/**
 * The failures a repository hands back as Either.Left.
 */
sealed class Failure {
    object NetworkConnection : Failure()
    object ServerError : Failure()
    class ServerFailure(val code: Int, val message: String) : Failure()
}
