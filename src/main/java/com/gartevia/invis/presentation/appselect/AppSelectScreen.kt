/*
 * Shows the app selection screen. The route only forwards its callbacks to the screen, which gets
 * its view model from Hilt. The screen reloads installed apps on every resume and again once the
 * permission request is granted. A non-empty app list shows a list where apps can be activated and
 * deactivated; an empty one shows an empty page whose action requests the permission.
 */
package com.gartevia.invis.presentation.appselect

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.presentation.appselect.widget.AppSelectHeader
import timber.log.Timber

@Composable
fun AppSelectRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
) {
    AppSelectScreen(
        onBack = onBack,
        onDone = onDone
    )
}

@Composable
fun AppSelectScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    model: AppSelectViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen draws from the latest
    // list on return.
    val state by model.allAppList.collectAsStateWithLifecycle()
    val activatedBulletAppList = model.activatedBulletAppList
    // Only a granted result reloads; a denial leaves the list as it is, so the empty page stays.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                Timber.d("Permission granted, load apps")
                model.loadInstalledApps()
            }
        }
    // Reloading on each ON_RESUME refreshes the list when the user comes back to the screen.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            Timber.d("OnResume, load apps")
            model.loadInstalledApps()
        }
    }
    // Keyed on Unit, init runs once when this enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        model.init()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.surfaceContainerLowest
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Done calls model.onDone before the caller's onDone, so the view model acts before
        // navigation.
        AppSelectHeader(
            showDone = model.showDone,
            onBack = onBack,
            onDone = {
                model.onDone()
                onDone()
            }
        )
        if (state.isNotEmpty()) {
            AppSelectList(
                modifier = Modifier.fillMaxSize(),
                activeAppList = activatedBulletAppList,
                appList = state,
                onActivate = {
                    model.activateApp(it)
                },
                onDeactivate = {
                    model.deactivateApp(it)
                }
            )
        } else {
            AppSelectEmptyPage(
                loadingInstalledApps = model.loadingInstalledApps,
                installedAppList = model.installedAppList,
            ) {
                // The launcher passes this permission name to the system request.
                launcher.launch("com.android.permission.GET_INSTALLED_APPS")
            }
        }
    }
}
