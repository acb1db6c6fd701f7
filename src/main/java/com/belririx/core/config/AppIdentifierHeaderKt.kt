/*
 * Defines the app identifier header name and value and prebuilds them into one reusable OkHttp
 * Headers instance.
 */
@file:JvmName("AppIdentifierHeaderKt")

package com.belririx.core.config

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf

const val X_APP_IDENTIFIER_HEADER = "x-app-identifier"

const val X_APP_IDENTIFIER_HEADER_VALUE = "APP_IDENTIFIER_PLACEHOLDER"

val APP_IDENTIFIER_HEADER: Headers =
    headersOf(X_APP_IDENTIFIER_HEADER, X_APP_IDENTIFIER_HEADER_VALUE)
