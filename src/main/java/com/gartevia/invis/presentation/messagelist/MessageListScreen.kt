/*
 * Shows one contact's message list as three parts: a header with edit-mode actions, a paged list
 * of messages, and a bottom column with a reply button and, for non-pro users, a native ad.
 * MessageListRoute forwards its navigation callbacks to MessageListScreen, which gets
 * MessageListViewModel from Hilt and reads most of its state straight from it. The screen calls
 * init once on first composition, reloads ads on every resume, and lets only pro users export.
 * Leaving the screen, by system back or by the header's back button, first exits edit mode if it
 * is on; otherwise it marks the contact's messages as read and then calls onBack.
 */
package com.gartevia.invis.presentation.messagelist

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.messagelist.widget.MessageListHeader
import com.gartevia.invis.presentation.messagelist.widget.MessageReplyButton
import com.gartevia.invis.widget.ads.HomeAdsComposeLayout
import timber.log.Timber

/**
 * Holds no state of its own; every callback is handed to MessageListScreen unchanged, and the view
 * model comes from that function's default argument.
 */
@Composable
fun MessageListRoute(
    onBack: () -> Unit,
    onMessageClicked: (InvisMessage) -> Unit,
    onUpgrade: () -> Unit,
    onSearch: (Long) -> Unit,
    onChangeLanguage: () -> Unit,
    onTranslateSettings: () -> Unit,
) {

    MessageListScreen(
        onBack = onBack,
        onMessageClicked = onMessageClicked,
        onUpgrade = onUpgrade,
        onSearch = onSearch,
        onChangeLanguage = onChangeLanguage,
        onTranslateSettings = onTranslateSettings,
    )
}

@Composable
fun MessageListScreen(
    onBack: () -> Unit,
    onMessageClicked: (InvisMessage) -> Unit,
    onUpgrade: () -> Unit,
    onSearch: (Long) -> Unit,
    onChangeLanguage: () -> Unit,
    onTranslateSettings: () -> Unit,
    viewModel: MessageListViewModel = hiltViewModel(),
) {
    // The same context is used for view model calls, for launching the reply app and for the
    // toasts.
    val context = LocalContext.current
    // Collected with the lifecycle, so updates stop while the screen is below STARTED; isPro
    // decides export access, ad visibility and the list's bottom padding.
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()

    // The Unit key makes this run once when the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.init(context)
    }
    // Handles system back with the same branches as the header's onBack below, so a change to one
    // should be made to both.
    BackHandler {
        if (viewModel.editMode) {
            viewModel.exitEditMode()
        } else {
            // make sure all messages are read before go back
            viewModel.invisContact?.let {
                // If invisContact is still null, no read status is updated, but onBack is still
                // called.
                viewModel.updateReadStatus(context, it.id, it.appId)
            }
            onBack.invoke()
        }
    }

    // ON_RESUME fires when the screen is first shown and again each time it returns to the
    // foreground, for example after the reply app is closed, so ads are requested again each time.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Timber.d("OnResume, load ads")
                viewModel.loadInterstitialAds()
                viewModel.loadAds(context)
            }

            else -> {}
        }
    }

    val messageListData = viewModel.messageListData.collectAsLazyPagingItems()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            MessageListHeader(
                editMode = viewModel.editMode,
                title = viewModel.invisContact?.name ?: "",
                exporting = viewModel.exporting,
                onBack = {
                    if (viewModel.editMode) {
                        viewModel.exitEditMode()
                    } else {
                        // make sure all messages are read before go back
                        viewModel.invisContact?.let {
                            viewModel.updateReadStatus(context, it.id, it.appId)
                        }
                        onBack.invoke()
                    }
                },
                onSearch = {
                    viewModel.invisContact?.id?.let {
                        onSearch.invoke(it)
                    }
                },
                onExport = {
                    if (!billingStatus.isPro) {
                        onUpgrade.invoke()
                        Toast.makeText(
                            context,
                            R.string.message_list_export_pro_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.export(context)
                    }
                },
                onDelete = {
                    viewModel.deleteSelectedMessages()
                },
                onClosed = {
                    viewModel.exitEditMode()
                },
            )
            // Reserves 84.dp for the reply button alone, or 168.dp when the ad row is shown too.
            // This uses the same condition as the ad block below, so the last messages are not
            // hidden behind the bottom column. Example: a non-pro user with a loaded ad gets
            // 168.dp; a pro user gets 84.dp even if an ad is loaded.
            val bottomPadding = if (!billingStatus.isPro && viewModel.messageAds != null) 168.dp else 84.dp
            MessageListPage(
                modifier = Modifier.padding(bottom = bottomPadding), // for reply button and ads
                contact = viewModel.invisContact,
                selectedMessageIds = viewModel.selectedMessageIdList,
                messageLazyPagingItemList = messageListData,
                onItemClicked = onMessageClicked,
                onSelect = {
                    viewModel.addMessageId(it)
                },
                onDeselect = {
                    viewModel.removeMessageId(it)
                },
                onCopy = {
                    viewModel.copyMessage(context, it)
                },
                onDelete = {
                    viewModel.deleteMessage(it)
                },
                onMultipleSelection = {
                    viewModel.addMessageId(it.id)
                },
                onTranslate = {
                    viewModel.translateMessage(it)
                },
                onCopyTranslation = {
                    viewModel.copyTranslation(context, it)
                },
                onCancelTranslation = {
                    viewModel.cancelTranslation(it)
                },
                onChangeLanguage = { message ->
                    onChangeLanguage()
                    viewModel.monitorTargetLanguageForTranslation(message)
                },
                onTranslationSettings = { onTranslateSettings() },
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Position the message reply button at the bottom
            MessageReplyButton(
                modifier = Modifier.fillMaxWidth(),
                app = viewModel.invisApp,
                onReply = { app ->
                    try {
                        // Opens the source app's launcher activity so the user can reply there;
                        // any exception thrown while doing so shows the not-found toast instead.
                        context.packageManager.getLaunchIntentForPackage(app.pkg).let {
                            context.startActivity(it)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            R.string.message_list_app_not_found_hint,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
            // The ad shows only for non-pro users once an ad has been loaded; closing it sends the
            // user to the upgrade flow rather than just hiding it.
            if (!billingStatus.isPro && viewModel.messageAds != null) {
                HomeAdsComposeLayout(
                    modifier = Modifier.fillMaxWidth(),
                    nativeAd = viewModel.messageAds!!,
                    onCloseAds = { onUpgrade() }
                )
            }
        }
    }
}
