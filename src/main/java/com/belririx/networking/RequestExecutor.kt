package com.belririx.networking

import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Generic network request executor that encapsulates data and safely executes data requests.
 */
interface RequestExecutor {

    /**
     * Executes safe request and returns the data response.
     */
    suspend fun <T> performRequest(request: suspend () -> T): NetworkResponse<T> {
        // HttpException is caught first because the broader Exception catch would otherwise label
        // it unknown.
        return try {
            NetworkResponse.Success(data = request())
        } catch (e: HttpException) {
            e.toNetworkErrorResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The status code defaults to 0 when no HTTP response exists.
            NetworkResponse.Error.UnknownNetworkError(exception = e)
        }
    }

    /**
     * Creates network response from this [HttpException].
     * @return network response instance containing failure details.
     */
    fun HttpException.toNetworkErrorResponse(): NetworkResponse<Nothing> =
        when (val errorCode = code()) {
            // Only 400 maps to BadRequest; every other code, such as 401 or 500, becomes
            // UnknownNetworkError.
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                NetworkResponse.Error.BadRequest(exception = this, statusCode = errorCode)
            }
            else ->
                NetworkResponse.Error.UnknownNetworkError(exception = this, statusCode = errorCode)
        }
}
