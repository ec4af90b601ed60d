/*
 * Runs the onboarding flow as a horizontal pager of three or four pages: notification-listener
 * permission, app selection, the POST_NOTIFICATIONS request on API 33 and above, and a privacy
 * page that finishes the flow. Progress is driven from three places. Page buttons call the view
 * model or the supplied callbacks. The resume handler re-checks permission and the activated app
 * list and advances the pager. Indicator taps are allowed only when the target page's precondition
 * holds, and otherwise start the step that satisfies it. Shared state is the pager state, the view
 * model and the collected activated app list.
 */
package com.gartevia.invis.presentation.guide

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.foundation.ext.isNotificationListenerEnabled
import com.gartevia.invis.presentation.guide.page.AppSelectPage
import com.gartevia.invis.presentation.guide.page.NotificationPage
import com.gartevia.invis.presentation.guide.page.PermissionPage
import com.gartevia.invis.presentation.guide.page.PrivacyPage
import com.gartevia.invis.presentation.guide.widget.PagerIndicator
import kotlinx.coroutines.launch

@Composable
fun GuideRoute(onSelectApp: () -> Unit, onDone: () -> Unit) {
    GuideScreen(onSelectApp, onDone)
}

@Composable
fun GuideScreen(
    onSelectApp: () -> Unit,
    onDone: () -> Unit,
) {
    // Scoped by Hilt, so the permission flag set through updatePermissionStatus persists across
    // recompositions and page changes.
    val viewModel: GuideViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The notification page only exists where POST_NOTIFICATIONS must be requested
    val pageCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 4 else 3
    // The count is fixed for the composition. With 3 pages, index 3 never exists, so the privacy
    // page sits at index 2.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // A non-empty list means at least one app was already chosen, which lets the flow skip past
    // the app selection page.
    val activatedAppList by viewModel.activatedBulletAppList.collectAsStateWithLifecycle()
    // Moves on to the privacy page whatever the permission result is
    val notificationRequestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) {
        // This launcher is only started on API 33 and above, where index 3 exists.
        coroutineScope.launch {
            pagerState.animateScrollToPage(3)
        }
    }
    // Checks run on every ON_RESUME, so changes made while the screen was in the background are
    // picked up when the user comes back.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            if (pagerState.currentPage == 0) {
                // Permission already enabled and apps already chosen jumps straight from page 0 to
                // page 2, skipping app selection.
                if (context.isNotificationListenerEnabled() && activatedAppList.isNotEmpty()) {
                    viewModel.updatePermissionStatus(true)
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(2)
                    }
                }
                // Covers permission being enabled but not yet recorded in the view model. It
                // records the permission and moves to app selection.
                if (!viewModel.permissionGranted && context.isNotificationListenerEnabled()) {
                    viewModel.updatePermissionStatus(true)
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(1)
                    }
                }
            } else if (pagerState.currentPage == 1) {
                // Back from the app selection screen with at least one app chosen advances to the
                // next page.
                if (activatedAppList.isNotEmpty()) {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(2)
                    }
                }
            }
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { index ->
            when(index) {
                0 -> {
                    PermissionPage {
                        viewModel.requestGrantPermission(context)
                    }
                }
                1 -> {
                    AppSelectPage { onSelectApp() }
                }
                2 -> {
                    // On API 33 and above, index 2 asks for notification permission. Below that,
                    // it is the final privacy page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotificationPage {
                            notificationRequestPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }
                    } else {
                        PrivacyPage {
                            // The flag is set before onDone, so it is stored before navigation
                            // leaves the guide.
                            viewModel.setCouldShowBatteryOptimization()
                            onDone()
                        }
                    }
                }
                3 -> {
                    PrivacyPage {
                        viewModel.setCouldShowBatteryOptimization()
                        onDone()
                    }
                }
            }
        }
        // A tapped indicator index is a request only. Each branch checks that page's precondition
        // first.
        PagerIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            pagerState = pagerState,
        ) { index ->
            coroutineScope.launch {
                // Moving from page 0 to page 1 needs the permission. Otherwise the tap starts the
                // grant request instead.
                if (pagerState.currentPage == 0 && index == 1) {
                    if (viewModel.permissionGranted) {
                        pagerState.animateScrollToPage(index)
                    } else {
                        viewModel.requestGrantPermission(context)
                    }
                } else if (index == 2) {
                    // Page 2 needs at least one activated app. Otherwise the tap opens app
                    // selection.
                    if (activatedAppList.isNotEmpty()) {
                        pagerState.animateScrollToPage(index)
                    } else {
                        onSelectApp()
                    }
                } else if (index == 3) {
                    if (viewModel.notificationEnabled(context)) {
                        pagerState.animateScrollToPage(index)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The launcher's result callback then scrolls to page 3.
                        notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    // All other taps scroll without a check, including moving back and taps on the
                    // current page.
                    pagerState.animateScrollToPage(index)
                }
            }
        }
    }
}
