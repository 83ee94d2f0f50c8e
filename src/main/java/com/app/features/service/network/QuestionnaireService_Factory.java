package com.app.features.service.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Makes a new QuestionnaireService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class QuestionnaireService_Factory implements Factory<QuestionnaireService> {
    private final Provider<Retrofit> retrofitProvider;

    public QuestionnaireService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static QuestionnaireService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new QuestionnaireService_Factory(retrofitProvider);
    }

    public QuestionnaireService get() {
        return new QuestionnaireService(retrofitProvider.get());
    }
}
