/*
 * Fetches activity session items through a use case and forwards every emitted list to an
 * observable MediatorLiveData; failures go to handleFailure.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData

import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.useCase.GetActivityUseCase

import javax.inject.Inject

class ActivityViewModel @Inject constructor(
    private val getActivityUseCase: GetActivityUseCase) : BaseViewModel() {

    val activityList = MediatorLiveData<List<ActivitySessionItem>>()

    fun getActivityList() {
        getActivityUseCase(UseCase.None()) { it.fold(::handleFailure) {
            // postValue lets emissions arrive off the main thread, and rapid successive posts may
            // collapse to the latest list.
            activityList.addSource(it) {
                activityList.postValue(it)
            }
        }}
    }
}
