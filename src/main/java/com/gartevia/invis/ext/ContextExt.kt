package com.gartevia.invis.ext

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.ads.AdSize

fun Context.isDeviceLocked(): Boolean {
    val km = this.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // True while the keyguard is showing.
    return km.isKeyguardLocked
}

fun Context.isNotificationListenerEnabled(): Boolean {
    // True only if this app's own package is among the enabled listeners.
    val targetList = NotificationManagerCompat.getEnabledListenerPackages(this)
    return targetList.contains(this.packageName)
}


/**
 * Width in dp is pixels divided by density, e.g. 1080 px / 2.75 = 392 dp.
 */
fun Activity.bannerAdSize(): AdSize {
    // Adaptive Banner
    val adWidthPixels =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and above read the window bounds; older versions read the display width.
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.width
        }
    val adWidth = (adWidthPixels / application.resources.displayMetrics.density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)
}
