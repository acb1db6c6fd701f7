/*
 * Header name and scheme words for building Authorization header values.
 */
@file:JvmName("AppConfigModuleKt")

package com.belririx.networking

const val AUTHORIZATION_HEADER = "Authorization"

const val BEARER = "Bearer"

const val BASIC = "Basic"
