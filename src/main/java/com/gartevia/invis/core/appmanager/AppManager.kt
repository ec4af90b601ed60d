/*
 * Lists the installed apps that have a launcher entry, leaving out this app, as BulletApp pairs of
 * package name and visible label.
 */
package com.gartevia.invis.core.appmanager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.gartevia.invis.core.data.vo.BulletApp
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun getAllInstalledApps(): List<BulletApp> {
        val pm = context.packageManager
        val packages: List<ApplicationInfo> = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        return packages.map {
            // Apps with no launch intent, and this app's own package, map to null and are then
            // removed by filterNotNull.
            if (pm.getLaunchIntentForPackage(it.packageName) != null && it.packageName != context.packageName) {
                BulletApp(
                    packageName = it.packageName,
                    appName = it.loadLabel(pm).toString(),
                )
            } else {
                null
            }
        }.filterNotNull()
    }
}
