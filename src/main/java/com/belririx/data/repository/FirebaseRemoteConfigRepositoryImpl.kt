/*
 * Wraps the shared Firebase Remote Config instance. initialize registers in-app defaults from an
 * XML resource, then fetches and activates remote values; the outcome is only logged. Each getter
 * reads its key from whatever values are active when it is called, so results can differ before
 * and after the fetch completes.
 */
package com.belririx.data.repository

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belririx.data.R

class FirebaseRemoteConfigRepositoryImpl : FirebaseRemoteConfigRepository {

    private val instance = FirebaseRemoteConfig.getInstance()

    override fun initialize() {
        instance.setDefaultsAsync(R.xml.remote_config_defaults)

        // This runs asynchronously, and the getters do not wait for it.
        instance.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "FirebaseRemoteConfigRepository init successful")
                } else {
                    Log.d(TAG, "FirebaseRemoteConfigRepository init failed")
                }
            }
    }

    override fun getExampleString(): String {
        return instance.getString("example_string")
    }

    override fun getExampleBooleanFirst(): Boolean {
        return instance.getBoolean("example_boolean_first")
    }

    override fun getExampleBooleanSecond(): Boolean {
        return instance.getBoolean("example_boolean_second")
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfigRepository"
    }
}
