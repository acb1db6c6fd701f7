/*
 * Hilt module that gives the app one FirebaseAnalytics instance, wrapped in
 * DefaultIxdeTraAnalytics wherever IxdeTraAnalytics is injected.
 */
package com.example.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    /**
     * Unscoped, so each injection gets a new wrapper around the same singleton.
     */
    @Provides
    fun provideIxdeTraAnalytics(firebaseAnalytics: FirebaseAnalytics): IxdeTraAnalytics =
        DefaultIxdeTraAnalytics(firebaseAnalytics)
}
