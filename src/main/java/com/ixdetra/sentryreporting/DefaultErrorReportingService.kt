/*
 * Sends reported problems to Sentry: plain messages at error level, throwables as exception
 * events.
 */
package com.ixdetra.sentryreporting

import io.sentry.Sentry
import io.sentry.SentryLevel

class DefaultErrorReportingService : ErrorReportingService {

    override fun reportIssue(message: String) {
        Sentry.captureMessage(message, SentryLevel.ERROR)
    }

    override fun reportException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }
}
