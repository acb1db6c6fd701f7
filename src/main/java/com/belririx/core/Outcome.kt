/*
 * Generic result type: either a non-null value or an error.
 */
package com.belririx.core

sealed class Outcome<out TResult> {
    data class Success<TResult : Any>(val value: TResult) : Outcome<TResult>()
    data class Error(val message: String, val cause: Throwable) : Outcome<Nothing>()
}
