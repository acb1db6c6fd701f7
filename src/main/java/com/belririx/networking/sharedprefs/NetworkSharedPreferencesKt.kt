/*
 * Holds the preference file name and the keys that the shared-preferences implementation reads and
 * writes.
 */
@file:JvmName("NetworkSharedPreferencesKt")

package com.belririx.networking.sharedprefs

internal const val NETWORK_SHARED_PREFERENCES = "NETWORK_SHARED_PREFERENCES"
internal const val TOKEN = "TOKEN"
internal const val REFRESH_TOKEN = "REFRESH_TOKEN"
internal const val COOKIE = "COOKIE"
