/*
 * Function object that forwards each invocation to the given close callback.
 */
package com.ixdetra.filter

internal class CloseIconAction(private val onCloseIconClicked: () -> Unit): () -> Unit {
    override fun invoke() = onCloseIconClicked()
}
