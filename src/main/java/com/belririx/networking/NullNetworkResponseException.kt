package com.belririx.networking

/**
 * The fixed message means toOutcome gives a non-empty errorMessage.
 */
internal class NullNetworkResponseException : Exception("Null network response")
