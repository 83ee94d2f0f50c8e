/*
 * Dagger provider for the DynamoDBMapper, which maps objects to DynamoDB tables. It keeps only the
 * module passed at construction and delegates to it; create() and the constructor build the same
 * thing.
 */
package com.app.core.di;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;

import dagger.internal.Factory;

/**
 * Calls ApplicationModule.provideDynamoDBMapper() on each get(); the component wraps it in
 * DoubleCheck.
 */
public final class ApplicationModule_ProvideDynamoDBMapperFactory implements Factory<DynamoDBMapper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideDynamoDBMapperFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvideDynamoDBMapperFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideDynamoDBMapperFactory(module);
    }

    /**
     * Whether callers share one mapper or get a new one each time depends only on the module's
     * method and any wrapping.
     */
    public DynamoDBMapper get() {
        return module.provideDynamoDBMapper();
    }
}
