/*
 * Hilt module binding ErrorReportingService to DefaultErrorReportingService; unscoped, so each
 * injection gets a new instance.
 */
package com.ixdetra.sentryreporting

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ReportingModule {
    @Provides
    fun provideErrorReportingService(): ErrorReportingService {
        return DefaultErrorReportingService()
    }
}
