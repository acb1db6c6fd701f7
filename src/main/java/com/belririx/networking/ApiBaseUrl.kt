/*
 * Dagger qualifier annotation, kept at runtime, distinguishing bindings of the same type.
 */
package com.belririx.networking

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiBaseUrl
