/*
 * Builds the home screen, which shows a header, a body that depends on loading and message state,
 * an optional ad row and two optional dialogs. HomeRoute only forwards its navigation callbacks to
 * HomeScreen. HomeScreen gets a Hilt HomeViewModel and reads its flows and its plain state
 * properties, then hands user actions back to the view model or to the callbacks. The view model's
 * init runs once when the screen enters composition. Ad loading and startFloatService run again on
 * every resume.
 */
package com.gartevia.invis.presentation.home

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.R
import com.gartevia.invis.ext.startFloatService
import com.gartevia.invis.presentation.home.widget.HomeHeader
import com.gartevia.invis.widget.RateUsDialog
import com.gartevia.invis.widget.ads.HomeAdsComposeLayout
import timber.log.Timber

@Composable
fun HomeRoute(
    onSettings: () -> Unit,
    onEditApps: () -> Unit,
    onUpgrade: () -> Unit,
    onMessageClick: (Long) -> Unit
) {
    // viewModel is left at its default, so Hilt supplies the HomeViewModel.
    HomeScreen(onSettings, onEditApps, onUpgrade, onMessageClick)
}

@Composable
fun HomeScreen(
    onSettings: () -> Unit,
    onEditApps: () -> Unit,
    onUpgrade: () -> Unit,
    onMessageClick: (Long) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values pause in the background.
    val activatedAppList by viewModel.activatedAppList.collectAsStateWithLifecycle()
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()

    // The Unit key makes init run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.init(context) }

    // This runs on every ON_RESUME, not only the first, so ads are requested and startFloatService
    // is called again each time the screen comes back.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("OnResume, load ads")
            viewModel.loadAds(context)
            context.startFloatService()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HomeHeader(
                bulletAppList = activatedAppList,
                onEditApps = onEditApps,
                onClickSettings = onSettings,
            )
            // Loading is checked before emptiness, so an empty list shows the loading page until
            // loading is false; weight(1f) lets the body take the height left by the header and ad
            // row.
            if (viewModel.loading) {
                HomeLoadingPage(modifier = Modifier.weight(1f))
            } else if (viewModel.homeMessageList.isEmpty()) {
                HomeEmptyPage(
                    modifier = Modifier.weight(1f),
                    isAppListEmpty = activatedAppList.isEmpty(),
                    onEditApps = onEditApps,
                )
            } else {
                HomeMessageList(
                    modifier = Modifier.weight(1f),
                    homeMessageList = viewModel.homeMessageList,
                    onMessageClick = { onMessageClick(it.invisApp.id) }
                )
            }


            // ADs view
            val homeAds = viewModel.homeAds
            // Copying homeAds into a local val lets the null check smart-cast it; the ad shows
            // only for non-pro users.
            if (!billingStatus.isPro && homeAds != null) {
                HomeAdsComposeLayout(nativeAd = homeAds, modifier = Modifier.fillMaxWidth()) {
                    // Ad removal is requested before navigating to the upgrade screen.
                    viewModel.removeAdsFromUser()
                    onUpgrade()
                }
            }

        }

        if (viewModel.showRateUs) {
            // The dismiss callback clears showRateUs, which removes the dialog from composition.
            RateUsDialog(viewModel.goodRateLimit) { viewModel.showRateUs = false }
        }

        if (viewModel.showBatteryOptimization) {
            // All three callbacks clear showBatteryOptimization; only confirm asks for the battery
            // permission, and only "later" shows the hint toast.
            HomeBatteryDialog(
                onConfirm = {
                    viewModel.getBatteryPermission(context)
                    viewModel.showBatteryOptimization = false
                },
                onLater = {
                    Toast.makeText(context, R.string.home_battery_deny_hint, Toast.LENGTH_SHORT)
                        .show()
                    viewModel.showBatteryOptimization = false
                },
                onDismissRequest = {
                    viewModel.showBatteryOptimization = false
                }
            )
        }
    }
}
