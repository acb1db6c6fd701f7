/*
 * Tells whether the Retrofit method behind a request carries an annotation type.
 */
@file:JvmName("TokenInterceptorModuleKt")

package com.belririx.networking

import okhttp3.Request
import retrofit2.Invocation

internal fun Request.containsAnnotation(clazz: Class<*>): Boolean {
    // Requests without a Retrofit Invocation tag give false.
    val invocation = tag(Invocation::class.java) ?: return false
    val method = invocation.method()
    return method.annotations.any {
        clazz.isInstance(it)
    }
}
