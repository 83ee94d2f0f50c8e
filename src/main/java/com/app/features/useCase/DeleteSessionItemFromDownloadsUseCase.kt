/*
 * Deletes downloads identified by a plain SessionItem rather than a DownloadedSessionItem,
 * delegating to the database repository's deleteSessionItemFromDownloads and returning
 * UseCase.None.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.SessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class DeleteSessionItemFromDownloadsUseCase @Inject constructor(private val sessionsRepository: SessionsRepository.Database) :
    UseCase<UseCase.None, SessionItem>() {

    override suspend fun run(params: SessionItem) = sessionsRepository.deleteSessionItemFromDownloads(params)
}
