package com.gartevia.foundation.core.adapt

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Density adaptation: scales dp so that the screen width is [DESIGN_WIDTH_DP] dp on every device.
 */
object ScreenAdapt {
    private const val DESIGN_WIDTH_DP = 360f

    @Suppress("DEPRECATION")
    fun setCustomDensity(activity: Activity) {
        val appMetrics = activity.application.resources.displayMetrics
        val density = appMetrics.widthPixels / DESIGN_WIDTH_DP
        // Keeps the user's font scale.
        val scaledDensity = density * appMetrics.scaledDensity / appMetrics.density
        val densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        listOf(appMetrics, activity.resources.displayMetrics).forEach {
            it.density = density
            it.scaledDensity = scaledDensity
            it.densityDpi = densityDpi
        }
    }
}
