/*
 * Builds a VideoExplanationViewModel on each get() from a single video-list use case, which it
 * takes from the provider stored at construction or by the static create.
 */
package com.app.features.viewModel;

import com.app.features.useCase.GetYoutubeVideosUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new VideoExplanationViewModel on each get(), from the providers of its @Inject
 * constructor arguments, in their declared order.
 */
public final class VideoExplanationViewModel_Factory implements Factory<VideoExplanationViewModel> {
    private final Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider;

    public VideoExplanationViewModel_Factory(Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider) {
        this.getYoutubeVideosUseCaseProvider = getYoutubeVideosUseCaseProvider;
    }

    public static VideoExplanationViewModel_Factory create(Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider) {
        return new VideoExplanationViewModel_Factory(getYoutubeVideosUseCaseProvider);
    }

    public VideoExplanationViewModel get() {
        // A provider failure propagates from here, and a null provider throws NullPointerException
        // here rather than at construction.
        return new VideoExplanationViewModel(getYoutubeVideosUseCaseProvider.get());
    }
}
