/*
 * Two-state result of a network check: internet available or not.
 */
package com.belririx.core.utils

sealed class ConnectionState {
    object Available : ConnectionState()

    object Unavailable : ConnectionState()
}
