/*
 * Registers the home destination and gives callers a way to open it, forwarding its four callbacks
 * unchanged to HomeRoute.
 */
package com.gartevia.invis.presentation.home.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.home.HomeRoute

/**
 * InvisViewModel starts on this same string, so both must change together.
 */
const val HOME_ROUTE = "home"

fun NavController.navigateToHome() {
    // Pushes home onto the back stack with no pop options, so earlier entries stay beneath it.
    navigate(HOME_ROUTE)
}

fun NavGraphBuilder.homeScreen(
    onSettings: () -> Unit,
    onEditApps: () -> Unit,
    onUpgrade: () -> Unit,
    onMessageClick: (Long) -> Unit
) {
    composable(HOME_ROUTE) {
        HomeRoute(
            onSettings = onSettings,
            onEditApps = onEditApps,
            onUpgrade = onUpgrade,
            onMessageClick = onMessageClick
        )
    }
}
