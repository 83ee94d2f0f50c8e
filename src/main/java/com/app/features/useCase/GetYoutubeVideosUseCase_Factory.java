package com.app.features.useCase;

import com.app.features.repository.YoutubeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new GetYoutubeVideosUseCase on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class GetYoutubeVideosUseCase_Factory implements Factory<GetYoutubeVideosUseCase> {
    private final Provider<YoutubeRepository.NetworkDatabase> youtubeRepositoryProvider;

    public GetYoutubeVideosUseCase_Factory(Provider<YoutubeRepository.NetworkDatabase> youtubeRepositoryProvider) {
        this.youtubeRepositoryProvider = youtubeRepositoryProvider;
    }

    public static GetYoutubeVideosUseCase_Factory create(Provider<YoutubeRepository.NetworkDatabase> youtubeRepositoryProvider) {
        return new GetYoutubeVideosUseCase_Factory(youtubeRepositoryProvider);
    }

    public GetYoutubeVideosUseCase get() {
        return new GetYoutubeVideosUseCase(youtubeRepositoryProvider.get());
    }
}
