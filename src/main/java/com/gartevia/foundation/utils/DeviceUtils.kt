package com.gartevia.foundation.utils

import android.os.Build

/**
 * Device related utilities
 */
object DeviceUtils {
    /**
     * Get the device name of the user
     */
    val deviceName: String
        get() = "${Build.MANUFACTURER}_${Build.MODEL}_${Build.DEVICE}"
}
