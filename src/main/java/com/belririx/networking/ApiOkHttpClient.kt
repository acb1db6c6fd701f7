/*
 * Dagger qualifier, retained at runtime, for telling apart same-typed injected bindings.
 */
package com.belririx.networking

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiOkHttpClient
