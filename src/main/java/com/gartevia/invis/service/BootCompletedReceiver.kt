/*
 * On boot, re-toggles the FloatService component when the notification listener is not enabled,
 * then schedules the periodic StatusWorkManager job. Both steps run on every matching boot
 * broadcast, with the toggle first. Scheduling happens even when the toggle returns early.
 */
package com.gartevia.invis.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.gartevia.foundation.ext.isNotificationListenerEnabled
import com.gartevia.invis.core.workmanager.StatusWorkManager
import com.gartevia.invis.ext.startFloatService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Besides the standard boot action, the quick-boot power-on action string is accepted; any
        // other action is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == "android.intent.action.QUICKBOOT_POWERON") {
            toggleNotificationListenerService(context)
            startWorkManager(context)
        }
    }

    private fun startWorkManager(context: Context) {
        // Fifteen minutes is the smallest interval WorkManager allows for periodic work.
        val workRequest =
            PeriodicWorkRequestBuilder<StatusWorkManager>(15, TimeUnit.MINUTES).build()
        // The unique name with the UPDATE policy means enqueuing again on each boot updates the
        // existing schedule instead of adding a second periodic job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "StatusWorkManager",
            ExistingPeriodicWorkPolicy.UPDATE,
            workRequest
        )
    }

    private fun toggleNotificationListenerService(context: Context) {
        val enabled = context.isNotificationListenerEnabled()

        if (enabled) {
            return
        }

        // Disabling and then re-enabling the component leaves it enabled. DONT_KILL_APP keeps the
        // app process running through both changes.
        val thisComponent = ComponentName(context, FloatService::class.java)
        context.packageManager.apply {
            setComponentEnabledSetting(
                thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )

            setComponentEnabledSetting(
                thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    private fun startService(context: Context) {
        context.startFloatService()
    }

    private fun saveTimeToFile(context: Context) {
        val currentTime = formatTime(System.currentTimeMillis())
        val bootTimeFile = context.getFileStreamPath("boot.txt")
        bootTimeFile.appendText(currentTime + "\n")
    }

    private fun formatTime(timeInMillis: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date(timeInMillis))
    }
}
