/*
 * Reads the SDK level from Build and classes the device by its smaller screen side in dp.
 */
package com.belririx.core.utils

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceManagerImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
) : DeviceManager {

    override fun getAndroidOSVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    override fun getDeviceType(): DeviceType {
        val displayMetrics = appContext.resources.displayMetrics
        // A smaller side under 600dp means PHONE: 1080x2400px at density 2.625 gives about 411dp,
        // while 1600x2560px at density 2 gives 800dp, a TABLET.
        val minDisplayWidthDp =
            minOf(displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density)

        return if (minDisplayWidthDp < 600) {
            DeviceType.PHONE
        } else {
            DeviceType.TABLET
        }
    }
}
