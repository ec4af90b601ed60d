package com.gartevia.invis

import android.app.Notification
import android.app.Person
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.service.notification.StatusBarNotification
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.presentation.app
import com.gartevia.invis.service.FloatService
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The host's part shared by the tests and the launcher: installs [pkg] with a launcher activity handling [filter] (MAIN/LAUNCHER by default). */
fun installApp(pkg: String, label: String, filter: IntentFilter = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }) {
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    val main = ComponentName(pkg, "$pkg.Main")
    pm.addActivityIfNotPresent(main)
    pm.addIntentFilterForActivity(main, filter)
}

/** The user's choice of watched apps, stored as app select stores it. */
fun watch(pkg: String, label: String) = runOnIo {
    BulletRepository(app).insert(listOf(BulletApp(appName = label, packageName = pkg, timestamp = System.currentTimeMillis()))).first()
}

/** The system hands a chat app's notification (MessagingStyle) of [pkg], posted at [time], to the listener. */
fun postNotification(pkg: String, title: String, text: String, time: Long = System.currentTimeMillis()) {
    val style = Notification.MessagingStyle(Person.Builder().setName("Me").build())
        .addMessage(text, time, Person.Builder().setName(title).build())
    val n = Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon).setStyle(style).build()
    Robolectric.buildService(FloatService::class.java).create().get().onNotificationPosted(
        StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, time)
    )
}
