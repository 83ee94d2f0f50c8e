/*
 * Drives an exercise screen's server work: fetching stored answers, uploading answers and
 * exporting the workbook each run through a use case whose callback result is folded. Failures go
 * to handleFailure from BaseViewModel, while a success yields a LiveData that is attached as a
 * source of one of three MediatorLiveData fields, which repost every value for observers.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData

import com.app.core.platform.BaseViewModel
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.useCase.ExportQuestionnaireUseCase
import com.app.features.useCase.GetQuestionnaireUseCase
import com.app.features.useCase.UploadAnswersUseCase
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants

import javax.inject.Inject

class ExerciseViewModel @Inject constructor(
    private val getQuestionnaireUseCase: GetQuestionnaireUseCase,
    private val uploadAnswersUseCase: UploadAnswersUseCase,
    private val exportQuestionnaireUseCase: ExportQuestionnaireUseCase): BaseViewModel() {

    val answersList = MediatorLiveData<List<AnswerItem>>()
    val syncSuccess = MediatorLiveData<Boolean>()
    val exportSuccess = MediatorLiveData<Boolean>()

    fun getAnswersFromServer() {
        // Missing stored credentials are sent as empty strings rather than skipping the request.
        getQuestionnaireUseCase(QuestionnaireBody(AppPreferences.email ?: "", AppPreferences.pass ?: "")) { it.fold(::handleFailure) {
            answersList.addSource(it) {
                answersList.postValue(it)
            }
            }
        }
    }

    fun putAnswersOnServer(exerciseData: ExerciseData) {
        uploadAnswersUseCase(exerciseData) { it.fold(::handleFailure) {
            syncSuccess.addSource(it) {
                syncSuccess.postValue(it)
            }
        }
        }
    }

    fun exportExerciseData(exerciseData: ExerciseData) {
        // The analytics event is recorded before the export runs, so it is logged even when the
        // export fails.
        AnalyticsManager.trackEvent(Constants.EVENT_EXPORT_WORKBOOK,"Export")
        exportQuestionnaireUseCase(exerciseData) {
            it.fold(::handleFailure) {
                exportSuccess.addSource(it) {
                    exportSuccess.postValue(it)
                }
            }
        }
    }
}
