package com.belririx.networking

/**
 * The fixed message means toOutcome gives a non-empty message.
 */
internal class NullNetworkResponseException : Exception("Null network response")
