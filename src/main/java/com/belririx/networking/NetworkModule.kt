/*
 * Builds the app-wide HTTP stack as Hilt singletons: a base OkHttpClient, an API client derived
 * from it, and a Retrofit instance on top of the API client. The API client keeps the base
 * client's settings and adds header, logging and inspection interceptors, plus the refresh
 * authenticator. Moshi is built once with Kotlin reflection support and reused by Retrofit's JSON
 * converter.
 */
package com.belririx.networking

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.belririx.networking.sharedprefs.NetworkSharedPreferences
import com.belririx.networking.sharedprefs.NetworkSharedPreferencesModule
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Module providing network dependencies.
 */
@InstallIn(SingletonComponent::class)
@Module(includes = [NetworkSharedPreferencesModule::class])
internal object NetworkModule {

    // Builder for Base OkHttpClient
    @Provides
    @Singleton
    @BaseOkHttpClient
    fun provideBaseOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(NETWORK_TIMEOUT, TimeUnit.MINUTES)
            .connectTimeout(NETWORK_TIMEOUT, TimeUnit.MINUTES)
            .build()

    /**
     * Bound as the plain Authenticator type, so this is the one the API client below receives.
     */
    @Provides
    @Singleton
    fun provideRefreshTokenAuthenticator(networkSharedPreferences: NetworkSharedPreferences): Authenticator =
        RefreshTokenAuthenticator(networkSharedPreferences)

    @Provides
    @Singleton
    @ApiOkHttpClient
    fun provideApiOkHttpClient(
        @ApplicationContext context: Context,
        @BaseOkHttpClient okHttpClient: OkHttpClient,
        @TokenInterceptor interceptor: Interceptor,
        authenticator: Authenticator,
    ): OkHttpClient {
        // newBuilder keeps the base client's timeouts and shares its connection pool, while the
        // base client itself stays unchanged.
        val clientBuilder = okHttpClient.newBuilder()
        // Network interceptors run in the order they are added, so the logger and Chucker see the
        // headers this interceptor adds.
        clientBuilder.addNetworkInterceptor(interceptor)
        // The flag is false, so no logging interceptor is added.
        if (AppConfigModule.ENABLE_OK_HTTP_INTERCEPTOR) {
            clientBuilder.addNetworkInterceptor(
                HttpLoggingInterceptor().setLevel(
                    AppConfigModule.API_LOG_LEVEL,
                ),
            )
        }
        clientBuilder.addNetworkInterceptor(ChuckerInterceptor.Builder(context).build())
        // OkHttp calls the authenticator on 401 responses to build a retry request.
        clientBuilder.authenticator(authenticator)
        return clientBuilder.build()
    }

    // Builder for Moshi
    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    // Builder for Retrofit
    @Provides
    @Singleton
    fun provideRetrofit(
        @ApiBaseUrl baseUrl: String,
        @ApiOkHttpClient okHttpClient: OkHttpClient,
        moshi: Moshi,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
}
