package com.gartevia.invis.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the settings screen: billing status, the battery and notification rows, and the
 * links the items open.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    getBillingStatusUseCase: GetBillingStatusUseCase,
    billingConfig: BillingConfig,
) : ViewModel() {

    /** Current billing status. */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase()
        .asFlow(true)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = billingConfig.billingStatus
        )

    /** Refreshed by checkBatteryOptimization on every resume. */
    private var ignoringBatteryOptimization by mutableStateOf(true)

    /** True while notifications are not allowed, so the row that asks for them shows. */
    var showNotification by mutableStateOf(false)
        private set

    fun isIgnoringBatteryOptimization(): Boolean = ignoringBatteryOptimization

    fun checkBatteryOptimization(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        ignoringBatteryOptimization = powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun checkNotificationPermission(context: Context) {
        showNotification = !NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun getBatteryPermission(context: Context) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:${context.packageName}")
        openIntent(context, intent)
    }

    fun manageSubscription(context: Context) {
        openUrl(context, "https://play.google.com/store/account/subscriptions?package=${context.packageName}")
    }

    /** Opens a mail app with the app's name as subject. */
    fun feedback(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        openIntent(context, intent)
    }

    fun share(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_share_hint))
        openIntent(context, Intent.createChooser(intent, context.getString(R.string.settings_share)))
    }

    /** The rate-us dialog's own way to the Play listing. */
    fun rateUs(context: Context) = com.gartevia.invis.widget.rateUs(context)

    /** The store listing links the privacy policy under its app support section. */
    fun privacyPolicy(context: Context) {
        openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
    }

    /** Help on keeping the app from being closed by the phone's own battery savers. */
    fun keepAlive(context: Context) {
        openUrl(context, "https://dontkillmyapp.com/")
    }

    private fun openUrl(context: Context, url: String) {
        openIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Shows the no-browser hint instead when no activity takes the intent. */
    private fun openIntent(context: Context, intent: Intent) {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, R.string.rate_us_no_browser_hint, Toast.LENGTH_LONG).show()
        }
    }
}
