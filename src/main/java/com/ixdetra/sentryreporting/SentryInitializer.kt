/*
 * Starts Sentry at app startup with settings from the injected AppConfiguration. create must
 * inject itself before calling init, because appConfiguration is lateinit and is read inside the
 * options callback.
 */
package com.ixdetra.sentryreporting

import android.content.Context
import androidx.startup.Initializer
import com.belririx.core.config.AppConfiguration
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject

@Suppress("unused")
class SentryInitializer : Initializer<Unit> {
    @Inject lateinit var appConfiguration: AppConfiguration

    override fun create(context: Context) {
        InitializerEntryPoint.resolve(context).inject(this)

        SentryAndroid.init(context) { options ->
            options.dsn = appConfiguration.sentryDNS
            options.environment = appConfiguration.sentryEnv
            options.release = appConfiguration.appVersion
            // Crashed events always get a screenshot; otherwise a true hint suppresses it, and
            // only FATAL-level events still get one.
            options.setBeforeScreenshotCaptureCallback { event, _, hint ->
                // Capture screenshots only on crashes and fatal events
                when {
                    event.isCrashed -> true
                    hint -> false
                    event.level == SentryLevel.FATAL -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Declaring this dependency makes the startup library run DependencyGraphInitializer first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DependencyGraphInitializer::class.java)
}
