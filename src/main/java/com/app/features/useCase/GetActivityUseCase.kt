/*
 * Takes no input (UseCase.None) and returns the database sessions repository's ActivitySessionItem
 * list wrapped in LiveData, which callers observe rather than read once.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.interactor.UseCase
import com.app.features.model.ActivitySessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class GetActivityUseCase @Inject constructor(private val sessionsRepository: SessionsRepository.Database) :
    UseCase<LiveData<List<ActivitySessionItem>>, UseCase.None>() {

    override suspend fun run(params: None) = sessionsRepository.getActivity()
}
