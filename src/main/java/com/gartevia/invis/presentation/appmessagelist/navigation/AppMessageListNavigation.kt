/*
 * Registers one app's message list in the navigation graph and navigates to it, with the app id
 * carried in the route as a Long path argument.
 */
package com.gartevia.invis.presentation.appmessagelist.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.invis.presentation.appmessagelist.AppMessageListRoute

/**
 * The argument name is the key AppMessageListViewModel reads from its SavedStateHandle.
 */
const val APP_MESSAGE_LIST_ROUTE = "app_message_list/{appId}"

fun NavController.navigateToAppMessageList(appId: Long) {
    // Fills the placeholder, e.g. appId 42 gives "app_message_list/42", which matches the route
    // and reads back as a Long.
    navigate("app_message_list/$appId")
}

fun NavGraphBuilder.appMessageListScreen(
    onBack: () -> Unit,
    onMessageClick: (Long) -> Unit
) {
    // The screen slides in toward the start when opened and out toward the start when another is
    // pushed over it; pops run the other way, toward the end, each over 300 ms, with Start and End
    // following the layout direction.
    composable(
        route = APP_MESSAGE_LIST_ROUTE,
        arguments = listOf(navArgument("appId") { type = NavType.LongType }),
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
        AppMessageListRoute(
            onBack = onBack,
            onMessageClick = { contactId -> contactId?.let(onMessageClick) }
        )
    }
}
