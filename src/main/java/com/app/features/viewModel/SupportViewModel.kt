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
            // Each call attaches another source and none is removed, so earlier sources keep
            // forwarding values. Sources are observed only while sendSupportSuccess has active
            // observers.
            it.fold(::handleFailure) { liveData: LiveData<Boolean> ->
                sendSupportSuccess.addSource(liveData) {
                    sendSupportSuccess.postValue(it)
                }
            }
        }
    }
}
