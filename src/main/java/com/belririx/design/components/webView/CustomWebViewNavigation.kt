/*
 * Declares the navigation events that the web view model emits.
 */
package com.belririx.design.components.webView

sealed class CustomWebViewNavigation {
    data class Email(val email: String) : CustomWebViewNavigation()
}
