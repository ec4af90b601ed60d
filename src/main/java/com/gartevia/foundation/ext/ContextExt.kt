package com.gartevia.foundation.ext

import android.app.KeyguardManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun isDeviceLocked(context: Context): Boolean {
    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // True while the keyguard is showing.
    return km.isKeyguardLocked
}

fun Context.isNotificationListenerEnabled(): Boolean {
    // True only if this app's own package is among the enabled listeners.
    val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(this)
    return enabledPackages.contains(this.packageName)
}
