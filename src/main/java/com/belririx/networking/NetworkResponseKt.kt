@file:JvmName("NetworkResponseKt")

package com.belririx.networking

import com.belririx.core.Outcome

/**
 * A null exception message becomes an empty message, and the status code is not carried over.
 */
fun NetworkResponse.Error.toOutcome(): Outcome.Error =
    Outcome.Error(
        message = exception.message.orEmpty(),
        cause = exception,
    )
