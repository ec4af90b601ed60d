/*
 * Runs as a WorkManager worker on a background thread. On each run it re-toggles the FloatService
 * component when the notification-listener check fails, then starts the float service. doWork runs
 * these two steps in that order and returns success whenever neither throws.
 */
package com.gartevia.invis.core.workmanager

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.gartevia.foundation.ext.isNotificationListenerEnabled
import com.gartevia.invis.ext.startFloatService
import com.gartevia.invis.service.FloatService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StatusWorkManager(
    private val appContext: Context,
    private val workerParams: WorkerParameters
) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Toggle the NotificationListenerService
        toggleNotificationListenerService(appContext)
        startService(appContext)
        return Result.success()
    }

    private fun toggleNotificationListenerService(context: Context) {
        // Nothing changes while the listener is reported enabled; only the not-enabled case goes
        // through the disable-then-enable cycle below.
        if (context.isNotificationListenerEnabled()) return
        val componentName = ComponentName(context, FloatService::class.java)
        context.packageManager.apply {
            // DONT_KILL_APP keeps the app process alive through both setting changes. Disabling
            // comes first so that the final state is enabled.
            setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    private fun startService(context: Context) {
        context.startFloatService()
    }

    private fun saveTimeToFile() {
        val time = formatTime(System.currentTimeMillis()) + "\n"
        val file = appContext.getFileStreamPath("time.txt")
        file.appendText(time)
    }

    private fun formatTime(timeInMillis: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date(timeInMillis))
    }
}
