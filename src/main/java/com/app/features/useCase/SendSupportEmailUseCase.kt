/*
 * Submits a SupportBody through the support network repository and returns a LiveData Boolean
 * inside an Either, so the caller observes the outcome rather than reading it at once.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.SupportBody
import com.app.features.repository.SupportRepository
import javax.inject.Inject

class SendSupportEmailUseCase @Inject constructor(private val supportRepository: SupportRepository.Network) :
        UseCase<LiveData<Boolean>, SupportBody>() {
    override suspend fun run(params: SupportBody): Either<Failure, LiveData<Boolean>> {
        return supportRepository.sendSupportEmail(params)
    }
}
