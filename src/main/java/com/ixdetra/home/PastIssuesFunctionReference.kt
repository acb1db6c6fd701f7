/*
 * Wraps a HomeViewModel as a no-argument function; each invoke casts the receiver and runs its
 * past-issues click handler.
 */
package com.ixdetra.home

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to HomeViewModel.onPastIssuesClicked.
private class PastIssuesFunctionReference(receiver: Any?): FunctionReferenceImpl(0, receiver, HomeViewModel::class.java, "onPastIssuesClicked", "onPastIssuesClicked()V", 0), (() -> Any?) {
    override fun invoke(): Unit = (receiver as HomeViewModel).onPastIssuesClicked()
}
