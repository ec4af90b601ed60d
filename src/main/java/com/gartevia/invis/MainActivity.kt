/*
 * Hosts the app's Compose UI inside the app theme, and on every resume disables and re-enables the
 * FloatService component and applies the custom screen density. Intents delivered to the already
 * running activity are checked for the ongoing-notification flag so that click can be logged.
 */
package com.gartevia.invis

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.gartevia.foundation.core.adapt.ScreenAdapt
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.presentation.InvisContent
import com.gartevia.invis.service.FloatService
import com.gartevia.invis.service.NotificationService
import com.gartevia.invis.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * The main, single activity of the app, hosting the Compose content.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen has to be installed before super.onCreate so it can take over
        // the starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Passing false lets the Compose content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                InvisContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        toggleNotificationListenerService()
        // Density is applied after the service toggle on each resume, not only once at creation.
        ScreenAdapt.setCustomDensity(this)
    }

    /**
     * The component ends enabled because it is disabled first and then enabled, and DONT_KILL_APP
     * keeps the process alive through both state changes; swapping the two calls would leave the
     * service disabled.
     */
    private fun toggleNotificationListenerService() {
        val pm = packageManager
        pm.setComponentEnabledSetting(
            ComponentName(this, FloatService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(this, FloatService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Only intents delivered to an existing instance pass through here, since onCreate does not
     * check this extra, and a missing extra defaults to false so nothing is logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(NotificationService.BUNDLE_FROM_ONGOING, false)) {
            Analytics.logClickOngoingNotification()
        }
    }
}
