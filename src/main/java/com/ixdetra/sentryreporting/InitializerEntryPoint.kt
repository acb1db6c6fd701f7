/*
 * Gives androidx.startup initializers access to the Hilt singleton graph: resolve looks the entry
 * point up from the application context, and inject fills a SentryInitializer's fields.
 */
package com.ixdetra.sentryreporting

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {
    fun inject(initializer: SentryInitializer)

    companion object {
        fun resolve(context: Context): InitializerEntryPoint {
            // Fails fast when there is no application context to read the graph from.
            val appContext = context.applicationContext ?: throw IllegalStateException()
            return EntryPointAccessors.fromApplication(
                appContext,
                InitializerEntryPoint::class.java,
            )
        }
    }
}
