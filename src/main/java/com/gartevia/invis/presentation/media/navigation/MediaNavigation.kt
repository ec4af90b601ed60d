/*
 * Declares the media viewer destination with one Long argument, plus a helper that fills it in.
 */
package com.gartevia.invis.presentation.media.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.invis.presentation.media.MediaRoute

/**
 * The argument name is the key MediaViewModel reads from its SavedStateHandle.
 */
const val MEDIA_ROUTE = "media/{messageId}"

fun NavController.navigateToMedia(messageId: Long) {
    // The id is written into the path, and the LongType argument below parses it back; for
    // example, media/42 gives 42.
    navigate("media/$messageId")
}

fun NavGraphBuilder.mediaScreen(onBack: () -> Unit) {
    composable(
        route = MEDIA_ROUTE,
        arguments = listOf(navArgument("messageId") { type = NavType.LongType })
    ) {
        MediaRoute(onBack = onBack)
    }
}
