/*
 * Deletes a downloaded session by handing the DownloadedSessionItem to the database-backed
 * sessions repository, and returns UseCase.None because the deletion has no result value.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.DownloadedSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class DeleteSessionFromDownloadsUseCase @Inject constructor(private val sessionsRepository: SessionsRepository.Database) :
    UseCase<UseCase.None, DownloadedSessionItem>() {

    override suspend fun run(params: DownloadedSessionItem) = sessionsRepository.deleteSessionFromDownloads(params)
}
