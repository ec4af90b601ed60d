/*
 * Builds the settings page, where SettingsRoute only forwards the navigation callbacks to
 * SettingsScreen, which gets its SettingsViewModel from Hilt. The screen collects the billing
 * status and passes it to both the upgrade section and the item list. On each resume it asks the
 * view model to recheck battery optimization and notification permission, so the rows can reflect
 * changes made in system settings while the user was away. Item clicks either call view model
 * methods with the current context or invoke the caller's callbacks.
 */
package com.gartevia.invis.presentation.settings

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.presentation.settings.widget.SettingsHeader
import com.gartevia.invis.presentation.settings.widget.UpgradeSection
import timber.log.Timber

@Composable
fun SettingsRoute(
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    onTranslation: () -> Unit,
) {
    SettingsScreen(
        onBack = onBack,
        onUpgrade = onUpgrade,
        onTranslation = onTranslation
    )
}

@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    onTranslation: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // both widgets that receive status.
    val status: BillingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()

    // The result is only logged, and nothing here passes it to the view model.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            Timber.d("requestPermissionLauncher isGranted: $isGranted")
        }

    ComposableLifecycle { _, event ->
        when (event) {
            // Only ON_RESUME triggers the checks, and every other event falls through to the empty
            // branch.
            Lifecycle.Event.ON_RESUME -> {
                viewModel.checkBatteryOptimization(context)
                viewModel.checkNotificationPermission(context)
            }

            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsHeader(onBack = onBack)

        UpgradeSection(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp),
            billingStatus = status,
            onUpgrade = onUpgrade,
        )

        // weight(1f) gives the list all the height left between the upgrade section and the
        // footer, which keeps the version label at the bottom.
        SettingsItemListPage(
            modifier = Modifier.weight(1f),

            showBattery = !viewModel.isIgnoringBatteryOptimization(),
            showNotification = viewModel.showNotification,

            billingStatus = status,
            onBatteryOptimization = {
                viewModel.getBatteryPermission(context)
            },
            onRequestNotificationPermission = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // on older devices this click does nothing.
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            },
            onManageSub = {
                viewModel.manageSubscription(context)
            },
            onFeedBack = {
                viewModel.feedback(context)
            },
            onShare = {
                viewModel.share(context)
            },
            onRateUs = {
                viewModel.rateUs(context)
            },
            onPrivacyPolicy = {
                viewModel.privacyPolicy(context)
            },
            onKeepAlive = {
                viewModel.keepAlive(context)
            },
            onTranslation = {
                onTranslation()
            }
        )
        // The footer is centred across the full width, with 30dp of bottom padding plus the text's
        // own 16dp.
        Box(
            modifier = Modifier
                .padding(bottom = 30.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = "Ver 1.1.3",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
