/*
 * Base view model with an observable failure channel and a one-shot success event, where
 * handleFailure uses setValue and so must run on the main thread.
 */
package com.app.core.platform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.core.exception.Failure
import com.app.features.util.SingleLiveEvent

abstract class BaseViewModel : ViewModel() {
    var failure: MutableLiveData<Failure> = MutableLiveData()
    var success: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun handleFailure(failure: Failure) {
        this.failure.value = failure
    }
}
