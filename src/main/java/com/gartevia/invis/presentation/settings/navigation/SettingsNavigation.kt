/*
 * Registers the settings destination. It is a fixed path with no arguments, reached through
 * navigateToSettings. The screen slides toward the start side on push and toward the end side on
 * pop, in 300 ms, and its three callbacks go to SettingsRoute unchanged.
 */
package com.gartevia.invis.presentation.settings.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.settings.SettingsRoute

/**
 * With no placeholders, the route string is both the pattern and the exact path navigated to.
 */
const val SETTINGS_ROUTE = "settings"

/**
 * Using the same constant as the registration keeps the two paths equal.
 */
fun NavController.navigateToSettings() {
    navigate(SETTINGS_ROUTE)
}

fun NavGraphBuilder.settingsScreen(
    onBack: () -> Unit,
    onUpgrade: () -> Unit,
    onTranslation: () -> Unit,
) {
    // No arguments are declared because the route carries none.
    composable(
        route = SETTINGS_ROUTE,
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
        SettingsRoute(
            onBack = onBack,
            onUpgrade = onUpgrade,
            onTranslation = onTranslation
        )
    }
}
