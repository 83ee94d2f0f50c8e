/*
 * Reads the downloaded sessions from the sessions database repository. It returns them as a
 * LiveData list inside an Either, so callers observe changes instead of getting one snapshot.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.DownloadedSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class GetDownloadsUseCase @Inject constructor(
        private val sessionsRepository: SessionsRepository.Database
) : UseCase<LiveData<List<DownloadedSessionItem>>, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure, LiveData<List<DownloadedSessionItem>>> {
        return sessionsRepository.getDownloads()
    }
}
