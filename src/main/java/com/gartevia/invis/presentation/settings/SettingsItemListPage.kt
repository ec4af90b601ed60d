/*
 * Builds the settings screen as a single top-aligned column of SettingsItem rows, each pairing a
 * drawable, a string resource and one callback supplied by the caller. Most rows appear
 * unconditionally, while the battery, notification and subscription rows depend on the two flags
 * and the billing status passed in. The function holds no state of its own, so every action and
 * every visibility decision is owned by the caller.
 */
package com.gartevia.invis.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.presentation.settings.widget.SettingsItem

/**
 * Stateless: each row's click is forwarded straight to the matching lambda parameter, so
 * recomposing with new flags or a new billingStatus is the only way rows appear or disappear.
 */
@Composable
fun SettingsItemListPage(
    modifier: Modifier = Modifier,
    showBattery: Boolean,
    showNotification: Boolean,
    billingStatus: BillingStatus,
    onBatteryOptimization: () -> Unit,
    onRequestNotificationPermission: () -> Unit,
    onManageSub: () -> Unit,
    onFeedBack: () -> Unit,
    onShare: () -> Unit,
    onRateUs: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onKeepAlive: () -> Unit,
    onTranslation: () -> Unit,
) {
    // The caller's modifier is applied first, then the fixed 24dp top padding and full width are
    // chained onto it.
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsItem(
            icon = R.drawable.ic_settings_translate,
            title = stringResource(R.string.settings_translation),
            onItemClick = onTranslation
        )
        // The battery row is composed only while showBattery is true; when it is false the
        // keep-alive row follows the translation row directly.
        if (showBattery) {
            SettingsItem(
                icon = R.drawable.ic_settings_battery,
                title = stringResource(R.string.settings_battery),
                desc = stringResource(R.string.settings_battery_hint),
                onItemClick = onBatteryOptimization
            )
        }
        if (showNotification) {
            SettingsItem(
                icon = R.drawable.ic_settings_notification,
                title = stringResource(R.string.settings_notification),
                desc = stringResource(R.string.settings_notification_hint),
                onItemClick = onRequestNotificationPermission
            )
        }
        // Unlike the battery and notification rows, the keep-alive row is not gated by any flag.
        SettingsItem(
            icon = R.drawable.ic_settings_keep_alive,
            title = stringResource(R.string.settings_dont_kill_app),
            desc = stringResource(R.string.settings_dont_kill_app_hint),
            onItemClick = onKeepAlive
        )
        // Either subscription flag alone is enough to show the subscription row, so only a status
        // with both flags false hides it.
        if (billingStatus.isProMonthly || billingStatus.isProYearly) {
            SettingsItem(
                icon = R.drawable.ic_settings_subscription,
                title = stringResource(R.string.settings_subscription),
                onItemClick = onManageSub
            )
        }
        // The share, rate, feedback and privacy rows have no condition and always close the list
        // in this order.
        SettingsItem(
            icon = R.drawable.ic_settings_share,
            title = stringResource(R.string.settings_share),
            onItemClick = onShare
        )
        SettingsItem(
            icon = R.drawable.ic_settings_rate_us,
            title = stringResource(R.string.settings_rate_us),
            onItemClick = onRateUs
        )
        SettingsItem(
            icon = R.drawable.ic_settings_feedback,
            title = stringResource(R.string.settings_feedback),
            onItemClick = onFeedBack
        )
        SettingsItem(
            icon = R.drawable.ic_settings_privacy,
            title = stringResource(R.string.settings_privacy_policy),
            onItemClick = onPrivacyPolicy
        )
    }
}
