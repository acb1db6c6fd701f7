/*
 * Contract for reporting a text issue or a caught throwable.
 */
package com.ixdetra.sentryreporting

interface ErrorReportingService {
    fun reportIssue(message: String)
    fun reportException(throwable: Throwable)
}
