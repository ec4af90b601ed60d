/*
 * Registers the app-selection screen in a Compose navigation graph and gives NavController a way
 * to open it, with both sides keyed by the same route string. Forward moves slide the screen
 * toward the start edge and back moves slide it toward the end edge, each over 300 ms. The onBack
 * and onDone callbacks are passed straight to AppSelectRoute, so the caller decides what they do.
 */
package com.gartevia.invis.presentation.appselect.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.appselect.AppSelectRoute

/**
 * Used both to register the destination and to navigate to it, so one value keeps the two in step.
 */
const val APP_SELECT_ROUTE = "app_select"

/**
 * No NavOptions are passed, so each call pushes a new back-stack entry.
 */
fun NavController.navigateToAppSelect() {
    this.navigate(APP_SELECT_ROUTE)
}

fun NavGraphBuilder.appSelectScreen(
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    // Start is used for forward enter and exit and End for the pop pair, so going back moves the
    // content the opposite way.
    composable(
        route = APP_SELECT_ROUTE,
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
        AppSelectRoute(
            onBack = onBack,
            onDone = onDone
        )
    }
}
