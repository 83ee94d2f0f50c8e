/*
 * Fetches the YouTube video list through the use case with no parameters; failures go to
 * handleFailure and a successful list is posted to youtubeVideos.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.YoutubeItem
import com.app.features.useCase.GetYoutubeVideosUseCase
import javax.inject.Inject

class VideoExplanationViewModel @Inject constructor(
    private val getYoutubeVideosUseCase: GetYoutubeVideosUseCase
) : BaseViewModel() {

    /**
     * Holds the latest list; each successful load replaces it wholesale.
     */
    val youtubeVideos = MutableLiveData<List<YoutubeItem>>()

    fun loadYoutubeVideos() {
        getYoutubeVideosUseCase.invoke(UseCase.None()) {
            it.fold(::handleFailure) { videos: List<YoutubeItem> ->
                youtubeVideos.postValue(videos)
            }
        }
    }
}
