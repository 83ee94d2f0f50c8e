package com.app.features.service.network;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new YoutubeService on each get(), from the providers of its @Inject constructor
 * arguments, in their declared order.
 */
public final class YoutubeService_Factory implements Factory<YoutubeService> {
    private final Provider<DynamoDBMapper> mapperProvider;

    public YoutubeService_Factory(Provider<DynamoDBMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static YoutubeService_Factory create(Provider<DynamoDBMapper> mapperProvider) {
        return new YoutubeService_Factory(mapperProvider);
    }

    public YoutubeService get() {
        return new YoutubeService(mapperProvider.get());
    }
}
