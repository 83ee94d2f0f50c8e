/*
 * Saves a DownloadedSessionItem through the sessions database repository's
 * insertSessionInDownloads. The caller receives None on success or the repository's Failure, since
 * the Either is returned unmapped.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.DownloadedSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class InsertSessionInDownloadsUseCase @Inject constructor(
        private val sessionsRepository: SessionsRepository.Database) : UseCase<UseCase.None, DownloadedSessionItem>() {
    override suspend fun run(params: DownloadedSessionItem): Either<Failure, None> {
        return sessionsRepository.insertSessionInDownloads(params)
    }
}
