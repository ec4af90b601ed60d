/*
 * Declares the message list destination, reachable both by path and by deep link, and animates it
 * with a horizontal slide. Both ways carry the same contactId, parsed as a Long. The six callbacks
 * pass through unchanged to MessageListRoute.
 */
package com.gartevia.invis.presentation.messagelist.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.messagelist.MessageListRoute

/**
 * The argument name is the key MessageListViewModel reads from its SavedStateHandle. The app's
 * alert and translation notifications open the same destination through the deep link.
 */
const val MESSAGE_LIST_ROUTE = "message_list/{contactId}"
/**
 * In the deep link, contactId is a query parameter, while the route takes it as a path segment;
 * both fill the same LongType argument.
 */
const val MESSAGE_LIST_DEEP_LINK = "invis://message_list?contactId={contactId}"

fun NavController.navigateToMessageList(contactId: Long) {
    // For example, contactId 7 gives message_list/7, which matches the route's path segment.
    navigate("message_list/$contactId")
}

fun NavGraphBuilder.messageListScreen(
    onBack: () -> Unit,
    onMessageClicked: (InvisMessage) -> Unit,
    onUpgrade: () -> Unit,
    onSearch: (Long) -> Unit,
    onChangeLanguage: () -> Unit,
    onTranslateSettings: () -> Unit,
) {
    // Forward navigation slides toward the Start edge for 300ms, both entering and leaving;
    // popping uses End, which reverses the motion. Start and End follow layout direction, so the
    // slide flips in right-to-left layouts.
    composable(
        route = MESSAGE_LIST_ROUTE,
        arguments = listOf(navArgument("contactId") { type = NavType.LongType }),
        deepLinks = listOf(navDeepLink { uriPattern = MESSAGE_LIST_DEEP_LINK }),
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(300)
            )
        }
    ) {
        MessageListRoute(
            onBack = onBack,
            onMessageClicked = onMessageClicked,
            onUpgrade = onUpgrade,
            onSearch = onSearch,
            onChangeLanguage = onChangeLanguage,
            onTranslateSettings = onTranslateSettings,
        )
    }
}
