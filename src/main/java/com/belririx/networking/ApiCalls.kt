/*
 * Runs a Retrofit call for up to `times` attempts with exponential backoff between them, and wraps
 * the outcome in ApiCallResult.
 */
package com.belririx.networking

import com.belririx.networking.exceptions.RemoteIOException

import kotlinx.coroutines.delay

import retrofit2.Response

object ApiCalls {

    suspend fun <T> retryApiCall(
        times: Int = 1,
        initialDelay: Long = 100,
        maxDelay: Long = 1000,
        factor: Double = 2.0,
        successfulCodesRange: IntRange = 200..499,
        action: suspend () -> Response<T>
    ): ApiCallResult<T> {
        var currentDelay = initialDelay
        lateinit var result: ApiCallResult<T>
        // `times` must be at least 1, because `result` is only assigned inside this loop and is
        // read after it.
        repeat(times) {
            try {
                val response = action()
                // Only 2xx responses pass, because isSuccessful also requires 200..299. A null
                // body throws at !! and is caught below as an Error.
                if (response.code() in successfulCodesRange && response.isSuccessful) {
                    return ApiCallResult.Success(response.body()!!)
                }
                result = ApiCallResult.Error(
                    exception = RemoteIOException(response.code(), response.message()),
                    response = response
                )
            } catch (e: Exception) {
                result = ApiCallResult.Error<T>(e, null)
            }
            delay(currentDelay)
            // With the defaults the waits are 100, 200, 400, 800 and then 1000 ms. A wait follows
            // every failed attempt, including the last one.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return result
    }
}
