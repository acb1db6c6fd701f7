/*
 * Holds immutable values for the web screen's loading flag and error message.
 */
package com.belririx.design.components.webView

data class CustomWebScreenState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val urlRes: Int? = null,
    val titleId: Int? = null
)
