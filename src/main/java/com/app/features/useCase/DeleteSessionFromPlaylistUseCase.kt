/*
 * Removes a session from a playlist by passing the PlaylistSessionItem to the database sessions
 * repository's deleteFromPlaylist, and produces only UseCase.None.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.PlaylistSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class DeleteSessionFromPlaylistUseCase @Inject constructor(private val sessionsRepository: SessionsRepository.Database) :
    UseCase<UseCase.None, PlaylistSessionItem>() {

    override suspend fun run(params: PlaylistSessionItem) = sessionsRepository.deleteFromPlaylist(params)
}
