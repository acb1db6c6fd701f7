/*
 * Declares a marker annotation that is kept at runtime, so reflection can detect it.
 */
package com.belririx.networking.qualifiers

@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuth
