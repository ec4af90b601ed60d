/*
 * Drives the guide screen's permission flow: callers report notification-listener access into a
 * Compose-observable flag, since nothing here queries it, while the repository's activated apps
 * are exposed as a StateFlow tied to viewModelScope. Helpers open the system settings page for
 * granting listener access to FloatService, write a battery-optimization flag to LocalConfig, and
 * report whether posting notifications is allowed.
 */
package com.gartevia.invis.presentation.guide

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.service.FloatService
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class GuideViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val bulletRepository: BulletRepository
) : ViewModel() {
    /**
     * Starts false and changes only through updatePermissionStatus, so it reflects the last
     * reported result, not a live system check.
     */
    var permissionGranted by mutableStateOf(false)
        private set

    /**
     * The repository flow is collected only while observed, and collection continues for 5000 ms
     * after the last collector leaves, so a quick resubscribe reuses it; observers see an empty
     * list until the first emission.
     */
    val activatedBulletAppList: StateFlow<List<BulletApp>> = bulletRepository.getAllActivated()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = listOf()
        )

    fun updatePermissionStatus(granted: Boolean) {
        permissionGranted = granted
    }

    /**
     * On Android 11 and later it first tries the detail page for this app's listener, falling back
     * to the general list when no activity handles it; errors from the fallback are printed and
     * swallowed.
     */
    fun requestGrantPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 优先打开本应用通知监听服务的详情页，不支持时退回到通知监听设置列表
            try {
                val cn = ComponentName(context, FloatService::class.java)
                val intent = Intent(
                    Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS
                )
                // The component is passed as its flattened "package/class" string form.
                intent.putExtra(
                    Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                    cn.flattenToString()
                )
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        } else {
            try {
                context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Only ever sets the flag to true.
     */
    fun setCouldShowBatteryOptimization() {
        localConfig.couldShowBatteryOptimization = true
    }


    fun notificationEnabled(context: Context): Boolean {
        //android 13以下认为默认开启
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, the result is the runtime grant state of POST_NOTIFICATIONS.
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

}
