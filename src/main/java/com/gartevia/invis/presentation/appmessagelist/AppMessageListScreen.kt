/*
 * Shows a screen that lists one app's contact messages and ties an AppMessageListViewModel to a
 * header, a message page and an optional banner ad. The view model holds the state (edit mode,
 * selected contact ids, permission flags, billing status), and the composables send user actions
 * back to it as callbacks. Storage access has two launchers: a folder picker and a runtime
 * permission request. Each launcher calls checkPermission when it returns, so the permission hint
 * can update. The back key and the header's back button share one rule: leave edit mode first, and
 * navigate away only when not editing.
 */
package com.gartevia.invis.presentation.appmessagelist

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.R
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.presentation.appmessagelist.widget.AppMessageListHeader
import com.gartevia.invis.widget.ads.BannerAds

/**
 * Passes its callbacks straight through and lets AppMessageListScreen get its view model from Hilt
 * by default.
 */
@Composable
fun AppMessageListRoute(
    onBack: () -> Unit,
    onMessageClick: (Long?) -> Unit,
) = AppMessageListScreen(onBack, onMessageClick)

@Composable
fun AppMessageListScreen(
    onBack: () -> Unit,
    onMessageClick: (Long?) -> Unit,
    model: AppMessageListViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Handles the folder-picker result; nothing happens unless the user confirmed a choice with
    // RESULT_OK.
    val storageResultLauncher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The tree URI is percent-encoded. A folder ending in
            // Android/media/com.whatsapp/WhatsApp/Media passes the check, while its parent
            // .../WhatsApp fails and shows the hint toast.
            it.data?.data?.let { uri ->
                // Only the WhatsApp media folder is accepted as the picked tree
                if (uri.toString().endsWith("Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia")) {
                    // Persisting the grant keeps read and write access to the folder across app
                    // restarts, not just for this session.
                    context.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    Analytics.logWhatsAppPermissionGranted()
                } else {
                    Toast.makeText(
                        context,
                        R.string.app_message_list_wrong_whatsapp_folder_hint,
                        Toast.LENGTH_LONG
                    ).show()
                    Analytics.logWhatsAppPermissionDenied()
                }
            }
            // Runs after any confirmed pick, whether the folder matched or the data was missing,
            // so the view model re-reads the real permission state.
            model.checkPermission(context)
        }
    }

    val storageCompatResultLauncher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.RequestPermission()
    ) {
        // Re-checks after the runtime permission dialog, whether the user granted or denied.
        model.checkPermission(context)
    }

    // Keyed on Unit, so init runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.init(context)
    }

    val contactMessageList = model.contactMessageList
    val state by model.billingStatus.collectAsStateWithLifecycle()
    BackHandler {
        if (model.editMode) {
            model.exitEditMode()
        } else {
            onBack()
        }
    }

    // Reloads interstitial ads on every ON_RESUME, including returns from the picker or the
    // permission dialog.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.loadInterstitialAds()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppMessageListHeader(
            model.invisApp,
            model.editMode,
            onDelete = { model.deleteSelectedContact() },
            onBack = {
                if (model.editMode) {
                    model.exitEditMode()
                } else {
                    onBack()
                }
            },
            onClose = { model.exitEditMode() }
        )
        // weight(1f) gives the page all height left between the header and the banner.
        AppMessageListPage(
            modifier = Modifier.weight(1f),
            model.selectedContactIdList,
            model.showAdditionPermission,
            onPermissionHintClick = {
                model.requestStoragePermission(
                    context,
                    storageResultLauncher,
                    storageCompatResultLauncher
                )
            },
            contactMessageList,
            onMessageClick,
            onSelect = { model.addContactId(it) },
            onDeselect = { model.removeContactId(it) }
        )
        // The banner appears only for non-pro users when an ad unit id is set; an empty id hides
        // it.
        if (!state.isPro && model.bannerAdsId.isNotEmpty()) {
            BannerAds(adsId = model.bannerAdsId)
        }
    }
}
