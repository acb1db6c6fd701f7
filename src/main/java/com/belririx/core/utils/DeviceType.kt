/*
 * Device size class, chosen by DeviceManagerImpl from the smaller screen side.
 */
package com.belririx.core.utils

enum class DeviceType {
    PHONE, TABLET,
}
