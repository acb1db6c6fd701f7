/*
 * Build-time switches for whether API traffic is logged, and how verbosely.
 */
package com.belririx.networking

import okhttp3.logging.HttpLoggingInterceptor

internal object AppConfigModule {
    val ENABLE_OK_HTTP_INTERCEPTOR = false
    val API_LOG_LEVEL = HttpLoggingInterceptor.Level.BODY
}
