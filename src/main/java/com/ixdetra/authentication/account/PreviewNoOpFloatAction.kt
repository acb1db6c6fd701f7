/*
 * Singleton (Float) -> Unit that ignores the value it is given.
 */
package com.ixdetra.authentication.account

private object PreviewNoOpFloatAction : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
