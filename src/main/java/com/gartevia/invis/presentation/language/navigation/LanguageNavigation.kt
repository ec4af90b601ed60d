/*
 * Registers the language screen in a navigation graph and adds a NavController extension that
 * opens it through the same route string.
 */
package com.gartevia.invis.presentation.language.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.language.LanguageRoute

/**
 * Route shared by navigateToLanguage and languageScreen; both read this constant, so they always
 * match.
 */
const val LANGUAGE = "language"

fun NavController.navigateToLanguage() {
    navigate(LANGUAGE)
}

/**
 * onBack is handed unchanged to LanguageRoute, so the caller decides what leaving the screen does.
 */
fun NavGraphBuilder.languageScreen(onBack: () -> Unit) {
    // Opening the screen slides it in toward the start edge and the previous screen out the same
    // way; going back reverses this toward the end edge. Each slide takes 300 ms.
    composable(
        route = LANGUAGE,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
                tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                tween(300)
            )
        }
    ) {
        LanguageRoute(onBack = onBack)
    }
}
