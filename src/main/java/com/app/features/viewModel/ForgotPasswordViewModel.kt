/*
 * Sends a forgot-password request through the use case and exposes the server's reply as LiveData;
 * failures are routed to handleFailure instead of reaching the observers.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.app.core.platform.BaseViewModel
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.ServerResponse
import com.app.features.useCase.ForgotPasswordUseCase
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseViewModel() {

    val responseData = MutableLiveData<ServerResponse>()

    fun sendForgotPasswordMail(email: String, appName: String) {
        forgotPasswordUseCase.invoke(
            params = ForgotPasswordBody(email, appName),
            onResult = {
                it.fold(::handleFailure) {
                    // postValue lets the result be delivered even when the callback does not run
                    // on the main thread.
                    responseData.postValue(it)
                }
            })
    }

}
