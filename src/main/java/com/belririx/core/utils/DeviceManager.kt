/*
 * Abstracts querying the device's Android SDK level and its phone or tablet class.
 */
package com.belririx.core.utils

interface DeviceManager {

    fun getAndroidOSVersion(): Int
    fun getDeviceType(): DeviceType
}
