/*
 * Tracks the currently resumed Activity and passes each activity creation to a single listener,
 * using lifecycle callbacks that only take effect once initialize registers them with the
 * Application. The tracked activity is set on resume and cleared on pause, so get returns null
 * while no activity is in the foreground.
 */
package com.belririx.core.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityProvider {

    private var activityOnTop: Activity? = null
    /**
     * Holds one listener; each call to registerOnActivityCreated replaces the previous one.
     */
    private var onActivityCreated: ((Activity) -> Unit)? = null

    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun registerOnActivityCreated(onActivityCreated: (Activity) -> Unit) {
        this.onActivityCreated = onActivityCreated
    }

    fun get() = activityOnTop // Only use with caution!

    val callbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                activityOnTop = null
            }

            override fun onActivityResumed(activity: Activity) {
                this@ActivityProvider.activityOnTop = activity
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                onActivityCreated?.invoke(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}
        }
}
