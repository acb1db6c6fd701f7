/*
 * Message used when a successful network response arrives without data.
 */
@file:JvmName("AuthRemoteDataSourceKt")

package com.belririx.networking.datasource

const val NETWORK_RESPONSE_NULL = "response is null"
