/*
 * Supplies the application-wide Dagger bindings: the Context, four Retrofit instances with
 * different base URLs, a DynamoDB mapper signed with anonymous Cognito credentials, and links from
 * repository interfaces to their concrete classes. Every provider is @Singleton, so each runs at
 * most once per component and its result is shared. Base URLs and AWS endpoints come from JVM
 * system properties and fall back to fixed defaults when a property is unset. @Named qualifiers
 * tell the Retrofit instances apart, and the unqualified one serves injection points that give no
 * qualifier.
 */
package com.app.core.di

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient
import com.app.HarmonyApplication
import com.app.features.repository.AuthRepository
import com.app.features.repository.GoogleClientsRepository
import com.app.features.repository.QuestionnaireRepository
import com.app.features.repository.SessionsRepository
import com.app.features.repository.SupportRepository
import com.app.features.repository.YoutubeRepository
import com.app.features.util.AwsConstants
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApplicationModule(private val application: HarmonyApplication) {

    /**
     * Hands out the Application itself, so an injected Context outlives any activity.
     */
    @Provides
    @Singleton
    fun provideApplicationContext(): Context = application

    /**
     * System.getProperty returns the default when the key is unset. Retrofit's builder rejects a
     * base URL whose path does not end in a slash, so any overriding property needs one too.
     */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://api.backend.example/"))
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()


    @Provides
    @Singleton
    @Named("request_bin")
    fun provideRequestBinRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("request.bin.url", "https://request-bin.example/"))
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    @Named("google_api")
    fun provideGoogleRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("google.api.url", "https://www.googleapis.com/"))
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * With no converter factory, services on this instance can only use types Retrofit handles
     * itself, such as ResponseBody. It also uses the client that has no interceptor.
     */
    @Provides
    @Singleton
    @Named("google_clients")
    fun provideGoogleClientsRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("google.clients.url", "https://android.clients.google.com/"))
            .client(createEmptyClient())
            .build()

    @Provides
    @Singleton
    fun provideDynamoDBMapper(): DynamoDBMapper {
        val clientConfig = ClientConfiguration()
        // The Cognito client needs no signed credentials of its own; the caching provider uses it
        // to get an identity from the pool and temporary AWS credentials, and caches them on the
        // device for later launches.
        val cognitoClient = AmazonCognitoIdentityClient(AnonymousAWSCredentials(), clientConfig)
        // The region in the default host comes from AwsConstants.
        cognitoClient.setEndpoint(System.getProperty("cognito.url", "https://cognito-identity.${AwsConstants.AMAZON_COGNITO_REGION.getName()}.amazonaws.com"))
        val credentialsProvider = CognitoCachingCredentialsProvider(
            application,
            null,
            AwsConstants.AMAZON_COGNITO_IDENTITY_POOL_ID,
            null, null, cognitoClient, null
        )
        val dynamoDBClient = AmazonDynamoDBClient(credentialsProvider)
        // The default DynamoDB host names its region directly, separate from the Cognito region
        // above.
        dynamoDBClient.setEndpoint(System.getProperty("dynamodb.url", "https://dynamodb.us-east-1.amazonaws.com"))
        return DynamoDBMapper.builder()
            .dynamoDBClient(dynamoDBClient)
            .build()
    }


    @Provides
    @Singleton
    fun provideNetworkAuthRepository(authNetworkSource: AuthRepository.Network):
            AuthRepository.INetwork = authNetworkSource

    @Provides
    @Singleton
    fun provideNetworkDatabaseRepository(networkDatabaseSource: SessionsRepository.NetworkDatabase):
            SessionsRepository.INetworkDatabase = networkDatabaseSource

    @Provides
    @Singleton
    fun provideYoutubeNetworkDatabaseRepository(networkDatabaseSource: YoutubeRepository.NetworkDatabase):
            YoutubeRepository.INetworkDatabase = networkDatabaseSource


    @Provides
    @Singleton
    fun provideMediaDatabaseRepository(sessionsDatabaseSource: SessionsRepository.Database):
            SessionsRepository.IDatabase = sessionsDatabaseSource

    @Provides
    @Singleton
    fun provideQuestionnaireNetworkRepository(questionnaireNetworkSource: QuestionnaireRepository.Network):
            QuestionnaireRepository.INetwork = questionnaireNetworkSource

    @Provides
    @Singleton
    fun provideSupportNetworkRepository(supportNetworkSource: SupportRepository.Network):
            SupportRepository.INetwork = supportNetworkSource

    @Provides
    @Singleton
    fun provideGoogleClientsRepository(googleClientsRepository: GoogleClientsRepository.Network):
            GoogleClientsRepository.INetwork = googleClientsRepository


    /**
     * Builds a new client with 30-second connect and read timeouts on each call.
     */
    private fun createClient() =
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(Interceptor {
                val original = it.request()
                // newBuilder copies the original request; headers added to this builder would
                // apply to every call made through the three Retrofit instances that use this
                // client.
                val builder = original.newBuilder()
                it.proceed(builder.build())
            })
            .build()

    /**
     * Same timeouts as createClient but with no interceptor; only the google_clients Retrofit uses
     * it.
     */
    private fun createEmptyClient() =
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()

}
