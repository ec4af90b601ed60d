/*
 * Computes an anchored adaptive banner size for the current orientation from the window width.
 */
package com.gartevia.invis.ext

import android.app.Activity
import android.os.Build
import com.google.android.gms.ads.AdSize


fun Activity.bannerAdSize(): AdSize {
    // Adaptive Banner
    val adWidthPixels =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            windowManager.defaultDisplay.width
        }
    // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 dp.
    val adWidth = (adWidthPixels / application.resources.displayMetrics.density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, adWidth)
}
