/*
 * Builds the app's root Compose screen: it sets the status bar's look, ties lifecycle events to ad
 * calls on the view model, and hosts a NavHost that links each screen's callbacks to navigation.
 * Control passes from a screen's callback lambdas into one shared NavController. Some callbacks
 * also call InvisViewModel before or after navigating, as on guide completion, purchase completion
 * and back presses that may show an interstitial. The view model is resolved once from the current
 * ViewModelStoreOwner. It is shared by the lifecycle handler and the graph, and its
 * startDestination picks the first screen.
 */
package com.gartevia.invis.presentation

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.presentation.appmessagelist.navigation.appMessageListScreen
import com.gartevia.invis.presentation.appmessagelist.navigation.navigateToAppMessageList
import com.gartevia.invis.presentation.appselect.navigation.appSelectScreen
import com.gartevia.invis.presentation.appselect.navigation.navigateToAppSelect
import com.gartevia.invis.presentation.guide.navigation.GUIDE_ROUTE
import com.gartevia.invis.presentation.guide.navigation.guideScreen
import com.gartevia.invis.presentation.home.navigation.homeScreen
import com.gartevia.invis.presentation.home.navigation.navigateToHome
import com.gartevia.invis.presentation.media.navigation.mediaScreen
import com.gartevia.invis.presentation.media.navigation.navigateToMedia
import com.gartevia.invis.presentation.messagelist.navigation.messageListScreen
import com.gartevia.invis.presentation.messagelist.navigation.navigateToMessageList
import com.gartevia.invis.presentation.purchase.navigation.PURCHASE_ROUTE
import com.gartevia.invis.presentation.purchase.navigation.navigateToPurchase
import com.gartevia.invis.presentation.purchase.navigation.purchaseScreen
import com.gartevia.invis.presentation.search.navigation.navigateToSearch
import com.gartevia.invis.presentation.search.navigation.searchScreen
import com.gartevia.invis.presentation.searchresult.navigation.navigateToSearchResult
import com.gartevia.invis.presentation.searchresult.navigation.searchResultScreen
import com.gartevia.invis.presentation.settings.navigation.navigateToSettings
import com.gartevia.invis.presentation.settings.navigation.settingsScreen
import com.gartevia.invis.presentation.translationsettings.navigation.navigateToTranslationSettings
import com.gartevia.invis.presentation.translationsettings.navigation.translationSettingsScreen
import com.gartevia.invis.presentation.language.navigation.languageScreen
import com.gartevia.invis.presentation.language.navigation.navigateToLanguage
import timber.log.Timber

@Composable
fun InvisContent() {
    // Remembered so the same controller survives recomposition; every callback in the graph below
    // navigates through this one instance.
    val navController = rememberNavController()

    val systemUiController = rememberSystemUiController()
    systemUiController.isStatusBarVisible = true

    // A light surface needs dark status bar icons
    val useDarkIcons = MaterialTheme.colorScheme.surface.luminance() > 0.5f
    // The transparent bar lets content draw behind it, and the icon shade follows surface
    // luminance: a white surface (1.0 > 0.5) gets dark icons, a black one (0.0) gets light icons.
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = useDarkIcons
    )

    // The cast throws ClassCastException if the composition's context is not an Activity; the ad
    // calls below need the Activity itself.
    val activity = LocalContext.current as Activity
    // Throws IllegalStateException with this message when no owner is provided, rather than
    // passing null to hiltViewModel.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Scoped to this owner, so recompositions get the same view model instance for as long as the
    // owner lives.
    val viewModel: InvisViewModel = hiltViewModel(viewModelStoreOwner)
    // ON_START asks the view model to check and show open ads for this activity, ON_STOP calls
    // loadOpenAds, and all other events are ignored.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModel.checkAndShowOpenAds(activity)
            }

            Lifecycle.Event.ON_STOP -> {
                viewModel.loadOpenAds()
            }

            else -> Unit
        }
    }

    // Navigation bar padding keeps screens above the system navigation bar, while no status bar
    // padding is applied, so content runs under the transparent status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        NavHost(
            navController = navController,
            startDestination = viewModel.startDestination,
            modifier = Modifier.fillMaxSize()
        ) {
            // Callbacks are positional, so their order must match homeScreen's parameters:
            // settings, app select, purchase, then the app message list for the chosen appId.
            homeScreen(
                { navController.navigateToSettings() },
                { navController.navigateToAppSelect() },
                { navController.navigateToPurchase() },
                { appId -> navController.navigateToAppMessageList(appId) }
            )
            guideScreen(
                {
                    navController.navigateToAppSelect()
                },
                {
                    // The guide is marked as shown first, then popped inclusively so that Back
                    // from home cannot return to it, and only then is home opened.
                    viewModel.setGuideShowed(true)
                    navController.popBackStack(GUIDE_ROUTE, inclusive = true)
                    navController.navigateToHome()
                }
            )
            // Both callbacks simply return to the previous screen.
            appSelectScreen(
                {
                    navController.navigateUp()
                },
                {
                    navController.navigateUp()
                }
            )
            appMessageListScreen(
                {
                    // Navigation happens before the interstitial check, so any ad appears over the
                    // screen being returned to.
                    navController.navigateUp()
                    viewModel.checkAndShowInterstitialAds(activity)
                },
                { contactId ->
                    navController.navigateToMessageList(contactId)
                }
            )
            // Six positional callbacks: back with an interstitial check, media for a message id,
            // purchase, search for a contact, language and translation settings.
            messageListScreen(
                {
                    navController.navigateUp()
                    viewModel.checkAndShowInterstitialAds(activity)
                },
                { message ->
                    navController.navigateToMedia(message.id)
                },
                { navController.navigateToPurchase() },
                { contactId ->
                    navController.navigateToSearch(contactId)
                },
                { navController.navigateToLanguage() },
                { navController.navigateToTranslationSettings() }
            )
            searchScreen(
                { contactId, messageId ->
                    Timber.d("contactId: $contactId, messageId: $messageId")
                    // The contact and message ids picked in search are passed on to the search
                    // result screen.
                    navController.navigateToSearchResult(contactId, messageId)
                },
                { navController.navigateUp() }
            )
            searchResultScreen(
                { message ->
                    navController.navigateToMedia(message.id)
                },
                { navController.navigateUp() }
            )
            // Media has only a back action.
            mediaScreen(
                {
                    navController.navigateUp()
                }
            )
            // Settings can go back, open purchase or open translation settings.
            settingsScreen(
                { navController.navigateUp() },
                { navController.navigateToPurchase() },
                { navController.navigateToTranslationSettings() }
            )
            translationSettingsScreen(
                { navController.navigateUp() },
                { navController.navigateToLanguage() },
                { navController.navigateToPurchase() }
            )
            // Language has only a back action.
            languageScreen({ navController.navigateUp() })
            purchaseScreen(
                { navController.navigateUp() },
                {
                    // The last show time is recorded before the purchase screen is removed from
                    // the stack.
                    viewModel.updatePurchaseLastShowTime()
                    // popBackStack needs the purchase destination's registered route pattern; any
                    // other string finds no entry and leaves purchase on the back stack under home.
                    navController.popBackStack(
                        route = PURCHASE_ROUTE,
                        inclusive = true
                    )
                    // Home is pushed only after purchase has been popped, so Back from home does
                    // not lead to purchase.
                    navController.navigateToHome()
                }
            )
        }
    }
}
