package com.belririx.networking.model.response

/**
 * Wraps a single value, e.g. a JSON object of the form:
 * {
 *    "value": "value"
 * }
 */
data class Value<out T>(val value: T)
