/*
 * Reports whether any network known to the device offers internet capability. It queries
 * ConnectivityManager afresh on every call rather than listening for changes.
 */
package com.belririx.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConnectivityHelper @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun isInternetAvailable(): Boolean {
        return currentConnectivityState == ConnectionState.Available
    }

    /**
     * Returns Available at the first network with the internet capability. A null capabilities
     * result counts as no capability, and when no network qualifies the result is Unavailable.
     */
    private val currentConnectivityState: ConnectionState
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.allNetworks.forEach { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    return ConnectionState.Available
                }
            }
            return ConnectionState.Unavailable
        }
}
