package com.gartevia.invis.presentation.purchase.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.invis.presentation.purchase.PurchaseRoute

/**
 * InvisViewModel starts on, and InvisContent pops, this exact pattern. onTop is the key
 * PurchaseViewModel reads: true (the default, as when the app opens on this screen) makes closing
 * go on to home; opened from inside the app it is false and closing goes back.
 */
const val PURCHASE_ROUTE = "purchase?onTop={onTop}"

fun NavController.navigateToPurchase(onTop: Boolean = false) {
    navigate("purchase?onTop=$onTop")
}

fun NavGraphBuilder.purchaseScreen(
    onBack: () -> Unit,
    onNavToHome: () -> Unit
) {
    composable(
        route = PURCHASE_ROUTE,
        arguments = listOf(navArgument("onTop") {
            type = NavType.BoolType
            defaultValue = true
        })
    ) {
        PurchaseRoute(onBack = onBack, onNavToHome = onNavToHome)
    }
}
