/*
 * Exposes AppManager's installed-app list as a callable use case; each invoke asks AppManager
 * again.
 */
package com.gartevia.invis.domain.usecase.appmanager

import com.gartevia.invis.core.appmanager.AppManager
import com.gartevia.invis.core.data.vo.BulletApp

import javax.inject.Inject

class GetInstallAppsUseCase @Inject constructor(private val appManager: AppManager) {
    operator fun invoke(): List<BulletApp> {
        return appManager.getAllInstalledApps()
    }
}
