/*
 * The two outcomes a billing connection attempt reports to its callback.
 */
package com.ixdetra.billing

sealed class BillingConnectionState {
    object Connected : BillingConnectionState()
    object ConnectionError : BillingConnectionState()
}
