/*
 * Registers the translation settings screen in a navigation graph and lets callers open it. The
 * route constant ties the NavController extension to the destination registered by the
 * NavGraphBuilder extension, whose callbacks reach the screen unchanged.
 */
package com.gartevia.invis.presentation.translationsettings.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.invis.presentation.translationsettings.TranslationSettingsRoute

/**
 * Navigation only finds the destination if navigate and composable use this same string.
 */
const val TRANSLATION_SETTINGS = "translation_settings"

fun NavController.navigateToTranslationSettings() {
  navigate(TRANSLATION_SETTINGS)
}

fun NavGraphBuilder.translationSettingsScreen(
  onBack: () -> Unit,
  onSelectLanguage: () -> Unit,
  onUpgrade: () -> Unit,
) {
  // Forward navigation slides content toward Start and back navigation slides it toward End, each
  // taking 300 ms.
  composable(
    route = TRANSLATION_SETTINGS,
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
    },
  ) {
    // The callbacks go straight through, so the caller's graph decides where back, language
    // selection and upgrade lead.
    TranslationSettingsRoute(
      onBack = onBack,
      onSelectLanguage = onSelectLanguage,
      onUpgrade = onUpgrade,
    )
  }
}
