package com.ixdetra.sentryreporting

import android.content.Context
import androidx.startup.Initializer

/**
 * Initialize the DI graph since this is the entry point for initializing the App
 */
@Suppress("unused")
class DependencyGraphInitializer : Initializer<Unit> {
    /**
     * Resolving the entry point requires the Hilt application component, so later initializers can
     * inject from it.
     */
    override fun create(context: Context) {
        InitializerEntryPoint.resolve(context)
    }

    /**
     * No dependencies, so this can run before SentryInitializer, which depends on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> = emptyList()
}
