package com.belririx.networking

/**
 * Class to represent network response state.
 */
sealed class NetworkResponse<out T> {
    /**
     * Represents a success network response.
     */
    data class Success<T>(val data: T) : NetworkResponse<T>()

    /**
     * Represents an error network response.
     */
    sealed class Error(
        open val exception: Exception,
        open val statusCode: Int,
    ) : NetworkResponse<Nothing>() {
        /**
         * Indicates that the server responds that the request was unsuccessful.
         */
        data class BadRequest(
            override val exception: Exception,
            override val statusCode: Int,
        ) : Error(exception, statusCode)

        /**
         * For any other uncaught exceptions.
         */
        data class UnknownNetworkError(
            override val exception: Exception,
            override val statusCode: Int = 0,
        ) : Error(exception, statusCode)
    }
}
