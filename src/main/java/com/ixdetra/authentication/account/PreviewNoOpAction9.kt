/*
 * Singleton () -> Unit; calling invoke has no effect of any kind.
 */
package com.ixdetra.authentication.account

private object PreviewNoOpAction9 : () -> Unit {
    override fun invoke() {
    }
}
