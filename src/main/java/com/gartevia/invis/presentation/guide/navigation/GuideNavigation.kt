/*
 * Registers the guide destination under the "guide" route, rendering GuideRoute and passing both
 * callbacks through unchanged, so the caller's graph decides where they lead.
 */
package com.gartevia.invis.presentation.guide.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.guide.GuideRoute

const val GUIDE_ROUTE = "guide"

fun NavGraphBuilder.guideScreen(
    onSelectApp: () -> Unit,
    onDone: () -> Unit
) {
    composable(GUIDE_ROUTE) {
        GuideRoute(
            onSelectApp = onSelectApp,
            onDone = onDone
        )
    }
}
