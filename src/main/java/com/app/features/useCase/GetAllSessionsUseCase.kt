/*
 * Takes no input (UseCase.None) and returns every session as LiveData<List<SessionItem>> obtained
 * from the NetworkDatabase variant of the sessions repository.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.interactor.UseCase
import com.app.features.model.SessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class GetAllSessionsUseCase @Inject constructor(private val sessionsRepository: SessionsRepository.NetworkDatabase) :
    UseCase<LiveData<List<SessionItem>>, UseCase.None>() {

    override suspend fun run(params: None) = sessionsRepository.getAllSessions()
}
