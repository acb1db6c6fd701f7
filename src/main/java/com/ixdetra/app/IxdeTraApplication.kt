/*
 * Application entry point that sets up Firebase, lets Hilt inject three services, and then
 * initialises them in order.
 */
package com.ixdetra.app

import android.app.Application
import com.belririx.core.notifications.NotificationPreferencesRepository
import com.belririx.core.utils.ActivityProvider
import com.belririx.data.repository.FirebaseRemoteConfigRepository
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class IxdeTraApplication : Hilt_IxdeTraApplication() {
    @Inject lateinit var activityProvider: ActivityProvider
    @Inject lateinit var notificationPreferencesRepository: NotificationPreferencesRepository
    @Inject lateinit var firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository

    override fun onCreate() {
        // Runs before super.onCreate(), where Hilt injects the fields, so any Firebase objects
        // built during injection find the default app ready.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // The lateinit fields are set only by super.onCreate(), and reading them earlier throws.
        activityProvider.initialize(this)
        notificationPreferencesRepository.initialize(this, getString(R.string.config_onesignal_app_id))
        firebaseRemoteConfigRepository.initialize()
    }
}
