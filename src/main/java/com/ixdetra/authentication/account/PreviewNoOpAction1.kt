/*
 * Singleton () -> Unit whose invoke does nothing when it is called.
 */
package com.ixdetra.authentication.account

private object PreviewNoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
