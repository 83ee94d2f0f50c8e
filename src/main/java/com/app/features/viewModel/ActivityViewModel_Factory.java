package com.app.features.viewModel;

import com.app.features.useCase.GetActivityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new ActivityViewModel on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
    private final Provider<GetActivityUseCase> getActivityUseCaseProvider;

    public ActivityViewModel_Factory(Provider<GetActivityUseCase> getActivityUseCaseProvider) {
        this.getActivityUseCaseProvider = getActivityUseCaseProvider;
    }

    public static ActivityViewModel_Factory create(Provider<GetActivityUseCase> getActivityUseCaseProvider) {
        return new ActivityViewModel_Factory(getActivityUseCaseProvider);
    }

    public ActivityViewModel get() {
        return new ActivityViewModel(getActivityUseCaseProvider.get());
    }
}
