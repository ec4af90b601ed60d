package com.gartevia.invis

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * Robolectric starts this in place of [InvisApplication] (its Test* naming rule). It does only the
 * host's part that Robolectric leaves out: as Android does, it creates the manifest's content
 * providers (androidx.startup for WorkManager, Firebase's init provider) before onCreate.
 */
class TestInvisApplication : InvisApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
