/*
 * Sends a support message built from email, text and extra info through the use case; failures go
 * to handleFailure, and a successful call's Boolean LiveData is bridged into sendSupportSuccess
 * for observers.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.app.core.platform.BaseViewModel
import com.app.features.model.SupportBody
import com.app.features.useCase.SendSupportEmailUseCase
import javax.inject.Inject

class SupportViewModel @Inject constructor(
        private val sendSupportEmailUseCase: SendSupportEmailUseCase
) : BaseViewModel() {

    val sendSupportSuccess = MediatorLiveData<Boolean>()

    fun sendSupportEmail(email: String, text: String, info: String) {
        sendSupportEmailUseCase(SupportBody(email, text, info)) {
            // Each call attaches its own source, which is removed once it has forwarded its value.
            it.fold(::handleFailure) { liveData: LiveData<Boolean> ->
                sendSupportSuccess.addSource(liveData) {
                    // Detaching first means only the first value of that source is forwarded;
                    // later emissions from it are ignored.
                    sendSupportSuccess.removeSource(liveData)
                    sendSupportSuccess.postValue(it)
                }
            }
        }
    }
}
