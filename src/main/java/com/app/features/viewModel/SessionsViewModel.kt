/*
 * Exposes the stored sessions as LiveData and passes session inserts and deletions for the
 * activity and download lists to their use cases. sessionsList emits nothing until getAllSessions
 * wires the use case's LiveData result into the mediator. sessionForLaterPlay is only stored here;
 * nothing in this class reads it.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase
import com.app.features.useCase.GetAllSessionsUseCase
import com.app.features.useCase.InsertSessionInActivityUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import java.util.Date
import javax.inject.Inject

class SessionsViewModel @Inject constructor(
    private val getAllSessionsUseCase: GetAllSessionsUseCase,
    private val insertSessionInActivityUseCase: InsertSessionInActivityUseCase,
    private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase,
    private val deleteSessionFromDownloadsUseCase: DeleteSessionFromDownloadsUseCase,
    private val deleteSessionItemFromDownloadsUseCase: DeleteSessionItemFromDownloadsUseCase
) : BaseViewModel() {

    val sessionsList = MediatorLiveData<List<SessionItem>>()
    var sessionForLaterPlay: SessionItem? = null

    fun getAllSessions() {
        getAllSessionsUseCase.invoke(UseCase.None()) {
            it.fold(::handleFailure) {
                // MediatorLiveData observes the source only while sessionsList has active
                // observers, and while it does, every emission is reposted.
                sessionsList.addSource(it) {
                    sessionsList.postValue(it)
                }
            }
        }
    }

    fun insertSessionInActivity(sessionItem: SessionItem) {
        // Stamps the entry with the current time in epoch milliseconds.
        val sessionToActivity = ActivitySessionItem(sessionItem, Date().time)
        insertSessionInActivityUseCase.invoke(sessionToActivity)
    }

    fun insertSessionInDownloads(sessionItem: DownloadedSessionItem) {
        insertSessionInDownloadsUseCase.invoke(sessionItem)
    }

    fun deleteSessionFromDownloads(item: DownloadedSessionItem) {
        deleteSessionFromDownloadsUseCase.invoke(item)
    }

    fun deleteSessionItemFromDownloads(sessionItem: SessionItem) {
        deleteSessionItemFromDownloadsUseCase.invoke(sessionItem)
    }
}
