/*
 * Shared timeout, in minutes, for the base client's read and connect.
 */
@file:JvmName("NetworkModuleKt")

package com.belririx.networking

internal const val NETWORK_TIMEOUT = 1L
