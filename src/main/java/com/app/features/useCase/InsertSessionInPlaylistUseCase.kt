/*
 * Adds a PlaylistSessionItem through the sessions database repository. The Either, holding None on
 * success or a Failure, comes straight from insertInPlaylist, and this class adds no checks of its
 * own.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.PlaylistSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class InsertSessionInPlaylistUseCase @Inject constructor(
        private val sessionsRepository: SessionsRepository.Database) : UseCase<UseCase.None, PlaylistSessionItem>() {
    override suspend fun run(params: PlaylistSessionItem): Either<Failure, None> {
        return sessionsRepository.insertInPlaylist(params)
    }
}
