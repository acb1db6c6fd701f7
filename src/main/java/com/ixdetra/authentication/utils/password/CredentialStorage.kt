/*
 * Keeps a username, a password and a stored flag in one preferences file, encrypted with the
 * keystore master key when the keystore provider is present. Every write uses apply, so disk
 * writes are queued in the background, while reads on the same instance see new values at once.
 */
package com.ixdetra.authentication.utils.password

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.Security

class CredentialStorage(context: Context) {
    // A device without the Android keystore provider (the JVM test host) has no master key to
    // encrypt with; there the same file is kept as plain preferences.
    private val sharedPreferences: SharedPreferences = if (Security.getProvider("AndroidKeyStore") == null) {
        context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
    } else EncryptedSharedPreferences.create(
        "secret_shared_prefs",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun isCredentialStored(): Boolean {
        return sharedPreferences.getBoolean("credentials_stored", false)
    }

    fun setCredentialStored(value: Boolean) {
        // This flag is independent of the username and password entries; setting it false does not
        // remove them.
        sharedPreferences.edit().putBoolean("credentials_stored", value).apply()
    }

    fun storeCredentials(username: String, password: String) {
        sharedPreferences.edit()
            .putString("username", username)
            .putString("password", password)
            .apply()
    }

    /**
     * Each elvis branch returns null from the whole function. For example, if a username is stored
     * but no password, the inner lookup yields null and the result is null.
     */
    fun retrieveCredentials(): Pair<String, String>? {
        return sharedPreferences.getString("username", null)?.let { storedUsername ->
            sharedPreferences.getString("password", null)?.let { storedPassword ->
                Pair(storedUsername, storedPassword)
            } ?: run {
                return null
            }
        } ?: run {
            return null
        }
    }
}
