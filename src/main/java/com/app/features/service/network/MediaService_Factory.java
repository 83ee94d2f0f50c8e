package com.app.features.service.network;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new MediaService on each get(), from the providers of its @Inject constructor arguments,
 * in their declared order.
 */
public final class MediaService_Factory implements Factory<MediaService> {
    private final Provider<DynamoDBMapper> mapperProvider;

    public MediaService_Factory(Provider<DynamoDBMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static MediaService_Factory create(Provider<DynamoDBMapper> mapperProvider) {
        return new MediaService_Factory(mapperProvider);
    }

    public MediaService get() {
        return new MediaService(mapperProvider.get());
    }
}
