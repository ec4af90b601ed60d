package com.gartevia.invis.service

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.gartevia.invis.R
import com.gartevia.invis.awaitUntil
import com.gartevia.invis.core.workmanager.StatusWorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 19: after boot and from the periodic status work, the listener is re-enabled and the service started. */
@RunWith(RobolectricTestRunner::class)
class BootAndStatusTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val listener = ComponentName(app, FloatService::class.java)

    private fun disableListener() =
        app.packageManager.setComponentEnabledSetting(listener, COMPONENT_ENABLED_STATE_DISABLED, DONT_KILL_APP)

    private fun listenerState() = app.packageManager.getComponentEnabledSetting(listener)

    /** One run of the status work, created and started as WorkManager's runner does it. */
    private fun runStatusWork(): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        val factory = workManager.configuration.workerFactory
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, factory,
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") })
        return factory.createWorkerWithDefaultFallback(app, StatusWorkManager::class.java.name, params)!!.startWork().get()
    }

    @Test
    fun bootReEnablesTheListenerAndSchedulesTheStatusWorkEveryFifteenMinutes() {
        disableListener()
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, listenerState())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("StatusWorkManager").get().single()
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(setOf(StatusWorkManager::class.java.name), work.tags)
    }

    @Test
    fun statusWorkStartsTheServiceAndReEnablesTheListenerOnlyWhenItIsOff() {
        disableListener()
        assertEquals(ListenableWorker.Result.success(), runStatusWork())
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, listenerState())
        val started = shadowOf(app).nextStartedService
        assertEquals(listener, started.component)
        // the system starts the service as asked; its start posts the ongoing notification
        Robolectric.buildService(FloatService::class.java, started).create().startCommand(0, 1)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        awaitUntil { shadowOf(nm).getNotification(NotificationService.DEFAULT_NOTIFICATION_ID) != null }
        assertEquals(R.layout.layout_notification,
            shadowOf(nm).getNotification(NotificationService.DEFAULT_NOTIFICATION_ID).contentView.layoutId)

        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener.flattenToString())
        disableListener()
        runStatusWork()
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, listenerState())
    }
}
