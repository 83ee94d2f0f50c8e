/*
 * Fetches YoutubeItem values from the YouTube repository's NetworkDatabase type and returns them
 * as a plain list in an Either. The None params mean it takes no input.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.YoutubeItem
import com.app.features.repository.YoutubeRepository
import javax.inject.Inject

class GetYoutubeVideosUseCase @Inject constructor(private val youtubeRepository: YoutubeRepository.NetworkDatabase) : UseCase<List<YoutubeItem>, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure, List<YoutubeItem>> {
        return youtubeRepository.getYoutubeVideos()
    }
}
