package com.app.core.interactor

import com.app.core.exception.Failure
import com.app.core.functional.Either
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A unit of work: run executes on a background thread, and its result is handed to onResult on the
 * main thread. An exception thrown by run becomes a Failure (NetworkConnection for an I/O error,
 * ServerError otherwise) instead of ending the app.
 */
abstract class UseCase<out Type, in Params> where Type : Any {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}): Job =
        scope.launch {
            val result = try {
                run(params)
            } catch (e: IOException) {
                Either.Left(Failure.NetworkConnection)
            } catch (e: Exception) {
                e.printStackTrace()
                Either.Left(Failure.ServerError)
            }
            withContext(Dispatchers.Main) { onResult(result) }
        }

    class None

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
