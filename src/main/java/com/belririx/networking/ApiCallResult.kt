package com.belririx.networking

import retrofit2.Response

/**
 * Class representing the result of a network API call
 *
 */
sealed class ApiCallResult<out T> {
    data class Success<out T : Any>(val data: T) : ApiCallResult<T>()
    /**
     * Typed as Nothing, so an Error fits any ApiCallResult<T>.
     */
    data class Error<T>(val exception: Exception, val response: Response<T>?) : ApiCallResult<Nothing>()
}
