/*
 * Declares remote config setup and three typed value getters.
 */
package com.belririx.data.repository

interface FirebaseRemoteConfigRepository {
    fun initialize()
    fun getExampleString(): String
    fun getExampleBooleanFirst(): Boolean
    fun getExampleBooleanSecond(): Boolean
}
