/*
 * Provides the interceptor that adds Basic authorization from the app configuration and an app
 * identifier header. Requests whose Retrofit method is annotated NoAuth pass through unchanged.
 */
package com.belririx.networking

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.belririx.core.config.AppConfiguration
import com.belririx.networking.qualifiers.NoAuth
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor

@InstallIn(SingletonComponent::class)
@Module
internal object TokenInterceptorModule {

    @Provides
    @Singleton
    @TokenInterceptor
    fun providesHttpTokenInterceptor(
        appConfiguration: AppConfiguration,
    ): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()

            // The check reads the Retrofit Invocation tag, so requests not built by Retrofit
            // always get the headers.
            if (request.containsAnnotation(NoAuth::class.java)) {
                return@Interceptor chain.proceed(request)
            }

            val originalRequest = request.newBuilder()

            // addHeader appends, so any existing Authorization header is kept alongside this one.
            originalRequest
                .addHeader(AUTHORIZATION_HEADER, "$BASIC ${appConfiguration.serverApiKey}")
                .addHeader("x-app-identifier", "APP_IDENTIFIER_PLACEHOLDER")

            val builtRequest = originalRequest.build()
            chain.proceed(builtRequest)
        }
    }
}
